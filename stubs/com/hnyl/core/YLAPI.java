// Stand-in for the aggregation SDK (sign-in and pay service, not available here). It reads its
// settings from the asset yl_sdk.properties, creates the channel plug-in named there, hands the
// game's calls to that channel and turns the channel's callbacks into SDKCallBack calls.
package com.hnyl.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.hnyl.core.model.PayBean;
import com.hnyl.core.utils.LogUtil;
import com.hnyl.core.utils.Utils;
import com.plugin.sdk.base.MWChannels;
import com.plugin.sdk.base.ReportData;
import com.plugin.sdk.callback.ExitCallBack;
import com.plugin.sdk.callback.InitCallback;
import com.plugin.sdk.callback.LoginCallBack;
import com.plugin.sdk.callback.PayStatusCallBack;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class YLAPI {
    private static final String TAG = "YLAPI";
    private static final String SETTINGS_FILE = "yl_sdk.properties";
    public static final int INIT_FAILED = 1;
    public static final int NOT_LOGGED_IN = -1;
    /** Logout code for an ended account; the game counts it as success. */
    public static final int ACCOUNT_CANCELLED = 10;
    public static final int PAY_SUCCESS = -153;

    private static YLAPI instance;
    private Map<String, String> settings;
    private int screenOrientation;
    private MWChannels channel;
    private SDKCallBack callBack;
    private YLToken token;

    public interface SDKCallBack {
        void onInitResult(int code);

        void onLoginResult(YLToken userinfo);

        void onPayResult(int code);

        void onLogoutResult(int code);

        void onExit();
    }

    private final LoginCallBack loginCallBack = new LoginCallBack() {
        @Override
        public void loginData(String channelId, String channelName, String data) {
            String userId = channelName + "_" + digest(data).substring(0, 16);
            token = new YLToken(0, userId, digest(channelId + "|" + userId + "|" + data), "success");
            callBack.onLoginResult(token);
        }

        @Override
        public void onLogoutResult(int code) {
            token = null;
            callBack.onLogoutResult(code);
        }
    };

    public static YLAPI getInstance() {
        if (instance == null) {
            instance = new YLAPI();
        }
        return instance;
    }

    public void setLogDebug(boolean debug) {
        LogUtil.setDebug(debug);
    }

    public void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    public void initSDK(Activity activity, final SDKCallBack sdkCallBack) {
        callBack = sdkCallBack;
        HashMap<String, Object> channels = new HashMap<>();
        try {
            Class<?> pluginClass = Class.forName(settings().get("channel_class"));
            ((MWChannels) pluginClass.getDeclaredConstructor().newInstance()).onInitChannels(channels);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "initSDK - no channel plug-in: " + e);
            callBack.onInitResult(INIT_FAILED);
            return;
        }
        channel = (MWChannels) channels.values().iterator().next();
        channel.init(activity, false, new ReportData(), new InitCallback() {
            @Override
            public void onSuccess() {
                callBack.onInitResult(0);
            }

            @Override
            public void onFailed() {
                callBack.onInitResult(INIT_FAILED);
            }
        });
    }

    /** The signed-in user, or a token with code NOT_LOGGED_IN. */
    public YLToken getUserInfo() {
        return token != null ? token : new YLToken(NOT_LOGGED_IN, null, null, "not logged in");
    }

    public void login(Activity activity) {
        channel.login(activity, loginCallBack);
    }

    public void switchAccount(Activity activity) {
        channel.switchAccountLogin(loginCallBack);
    }

    public void logout(Activity activity) {
        channel.logout(activity, loginCallBack);
    }

    public void cancleAccount(Activity activity) {
        LogUtil.d("cancleAccount - " + getUserInfo().getUserID());
        token = null;
        callBack.onLogoutResult(ACCOUNT_CANCELLED);
    }

    public void exit(Activity activity) {
        channel.exitGame(new ExitCallBack() {
        });
    }

    public void pay(Activity activity, YLPayParams params) {
        String orderId = UUID.randomUUID().toString().replace("-", "");
        String amount = String.format(Locale.US, "%.2f", params.getMoney());
        String accountId = getUserInfo().getUserID();
        String signType = "MD5";
        String sign = digest("accountId=" + accountId + "&amount=" + amount + "&cpOrderId=" + orderId
                + "&notifyUrl=" + params.getCburl() + "&signType=" + signType);
        PayBean order = new PayBean(orderId,
                new PayBean.ChannelData(params.getCburl(), amount, accountId, signType, sign));
        channel.pay(params, order, new PayStatusCallBack() {
            @Override
            public void paySuccessful() {
                callBack.onPayResult(PAY_SUCCESS);
            }
        });
    }

    public void submitExtendData(Activity activity, YLUserExtraData data) {
        channel.onSubmitData(activity, data);
    }

    public int getChid() {
        return Integer.parseInt(settings().get("chid"));
    }

    public String getProtocol() {
        return settings().get("protocol");
    }

    public String getPrivacy() {
        return settings().get("privacy");
    }

    public void onCreate(Activity activity) {
        lifecycle("onCreate", activity);
    }

    public void onStart(Activity activity) {
        lifecycle("onStart", activity);
    }

    public void onResume(Activity activity) {
        lifecycle("onResume", activity);
    }

    public void onPause(Activity activity) {
        lifecycle("onPause", activity);
    }

    public void onStop(Activity activity) {
        lifecycle("onStop", activity);
    }

    public void onRestart(Activity activity) {
        lifecycle("onRestart", activity);
    }

    public void onDestroy(Activity activity) {
        lifecycle("onDestroy", activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        lifecycle("onNewIntent", activity, intent);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        lifecycle("onSaveInstanceState", activity, outState);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        lifecycle("onConfigurationChanged", activity, newConfig.orientation);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lifecycle("onActivityResult", activity, requestCode, resultCode, data);
    }

    private void lifecycle(String name, Activity activity, Object... args) {
        Log.i(TAG, name + " " + activity.getClass().getSimpleName() + " " + Arrays.toString(args));
    }

    private Map<String, String> settings() {
        if (settings == null) {
            settings = Utils.getAssetPropConfig(Utils.getContext(), SETTINGS_FILE);
        }
        return settings;
    }

    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
