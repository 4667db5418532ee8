/*
 * Application class that first runs YLGameApplication's startup and then pre-initialises
 * StoneUMeng with an app key and GameConstInfo's channel.
 */
package com.dortetix.miaoyuelibrary;

import com.hnyl.core.YLGameApplication;
import com.dortetix.android.umeng.StoneUMeng;
import com.ralrovex.android.stonearena.GameConstInfo;

public class MainApplication extends YLGameApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        StoneUMeng.PreInit(this, "YOUR_UMENG_APP_KEY", GameConstInfo.GetStoneChannel(this));
    }

}
