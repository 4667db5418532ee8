/*
 * Forwards each lifecycle and system callback of this Unity host activity to the YLAPI singleton
 * and passes the activity itself along. Every override calls the BaseMainActivity implementation
 * first and only then YLAPI. The base class has therefore finished its own handling before the SDK
 * sees the event.
 */
package com.dortetix.miaoyuelibrary;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.hnyl.core.YLAPI;
import com.stone.Activity.BaseMainActivity;

public class MainActivity extends BaseMainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // YLAPI gets the activity only after super.onCreate has returned, so it receives a fully
        // created activity.
        YLAPI.getInstance().onCreate(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes go through unfiltered, so YLAPI sees the result of every
        // request this activity receives.
        YLAPI.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YLAPI.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YLAPI.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YLAPI.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        YLAPI.getInstance().onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YLAPI.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YLAPI.getInstance().onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // YLAPI receives the same Bundle after super has already written its state into it.
        YLAPI.getInstance().onSaveInstanceState(this, outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        YLAPI.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        YLAPI.getInstance().onStop(this);
    }
}
