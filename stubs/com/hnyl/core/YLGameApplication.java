// Stand-in for the aggregation SDK (sign-in and pay service, not available here): the application base
// class, which keeps the application context for Utils.getContext().
package com.hnyl.core;

import android.app.Application;

import com.hnyl.core.utils.Utils;

public class YLGameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.setContext(this);
    }
}
