// Stand-in for the aggregation SDK (sign-in and pay service, not available here): the channel plug-in API.
// YLAPI creates the plug-in class named in its settings, whose onInitChannels registers the
// channel object that then gets the calls below.
package com.plugin.sdk.base;

import android.app.Activity;

import com.hnyl.core.YLPayParams;
import com.hnyl.core.YLUserExtraData;
import com.hnyl.core.model.PayBean;
import com.plugin.sdk.callback.ExitCallBack;
import com.plugin.sdk.callback.InitCallback;
import com.plugin.sdk.callback.LoginCallBack;
import com.plugin.sdk.callback.PayStatusCallBack;

import java.util.HashMap;

public abstract class MWChannels {
    public abstract void onInitChannels(HashMap<String, Object> channelsSDKs);

    public abstract void init(Activity activity, boolean initLocationDialog, ReportData reportData,
                              InitCallback initCallBack, String... initInfo);

    public abstract void login(Activity activity, LoginCallBack loginCallBack);

    public abstract void switchAccountLogin(LoginCallBack loginCallBack);

    public abstract void logout(Activity activity, LoginCallBack loginCallBack);

    public abstract void exitGame(ExitCallBack exitCallBack);

    public abstract void pay(YLPayParams payParams, PayBean order, PayStatusCallBack payStatusCallBack);

    public abstract void onSubmitData(Activity activity, YLUserExtraData userExtraData);
}
