/*
 * Holds shared constants for talking to Unity (GameObject names, callback and event names) and a
 * small amount of static runtime state. GetStoneChannel reads the channel once from an asset
 * config file and caches it in a static field. InitBatteryReceiver registers a battery broadcast
 * receiver and a network callback on UnityPlayer.currentActivity, and UninitBatteryReceiver
 * removes both, so the two should be called as a pair. Every battery broadcast updates the static
 * health and temperature fields and is sent on to Unity through BroadcastMsgToUnity. ShowLog and
 * ShowErrorLog print only while showLog is true.
 */
package com.ralrovex.android.stonearena;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.BatteryManager;
import android.util.Log;

import com.mobile.android.stonearena.Tools.AndroidDeviceInfo;
import com.mobile.android.stonearena.Tools.NetworkCallbackImpl;
import com.stone.Activity.BroadcastMsgToUnity;
import com.unity3d.player.UnityPlayer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GameConstInfo {
    private static final String TAG = "GameConstInfo";

    public static  boolean showLog = true;//是否打印日志

    public static  final String umengAppKey_yihaoandroid = "YOUR_UMENG_APP_KEY";//友盟
    /**
     * Cache filled lazily by GetStoneChannel; it becomes "unknown" when no channel tag is found.
     */
    private static String umengChannel_yihaoandroid = "";

    public static int batteryHealth = 0;//电池健康状况,2 : Health=“好”。这意味着电池状态良好-例如，BatteryHealth等于BATTERY_HEALTH_GOOD(2)。
    /**
     * Set from BatteryManager.EXTRA_TEMPERATURE, which Android reports in tenths of a degree
     * Celsius, for example 305 means 30.5 °C; 0 until the first broadcast.
     */
    public static int batteryTemperature = 0;
    /**
     * Kept static so UninitNetWorkTypeReceiver can unregister the same instance that
     * InitNetWorkTypeReceiver registered.
     */
    static public NetworkCallbackImpl networkCallback = null;

    public static  final String GoName_gameManager = "GameManager";
    public static  final String GoName_sdkCallback = "game_sdk_api";

    public static  final String Callback_InitRes = "InitRes";
    public static  final String Callback_LoginRes = "loginRes";
    public static  final String Callback_ChangeUserRes = "changeUserRes";
    public static  final String Callback_BindRes = "bindRes";
    public static  final String Callback_PayRes = "payRes";
    public static  final String Callback_ExitRes = "exitRes";

    public  static final String PostEventType_NewPlayer = "CreateRole";
    public  static final String PostEventType_LevelUp = "PlayerLevUp";
    public  static final String PostEventType_EnterGame = "EnterGame";
    public  static final String PostEventType_LogoutPlayer = "PlayerLogout";

    public  static final String PostEventType_GameCoinsChanged = "CoinsChanged";

    public static String GetStoneChannel(Context context)
    {
        if (umengChannel_yihaoandroid == null || umengChannel_yihaoandroid == "")
        {
            String txt = AndroidDeviceInfo.LoadAssetsTextFile(context, "Preferences.config");

            // Matches the first <Channel>…</Channel> tag whose content is letters, digits or
            // underscores.
            Pattern pattern = Pattern.compile("<Channel>(\\w|_)+</Channel>");
            Matcher matcher = pattern.matcher(txt);
            if (matcher.find()) {
                String match = matcher.group();
                // Cuts off the 9-character opening tag and the 10-character closing tag, for
                // example <Channel>abc</Channel> (length 22) gives substring(9, 12) = "abc".
                umengChannel_yihaoandroid = match.substring(9, match.length() - 10);

                ShowLog("GetStoneChannel - match="+umengChannel_yihaoandroid);
            }

            if (umengChannel_yihaoandroid == null || umengChannel_yihaoandroid == "") {
                umengChannel_yihaoandroid = "unknown";
                ShowLog("GetStoneChannel - set Channel to null");
            }
        }

        return umengChannel_yihaoandroid;
    }

    public static void  InitBatteryReceiver()
    {
        ShowLog("InitBatteryReceiver");
        // Battery changes are broadcast as sticky intents, so onReceive normally runs once right
        // after registration with the current values.
        UnityPlayer.currentActivity.registerReceiver(mBroadcastReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        //同时注册网络状态回调
        InitNetWorkTypeReceiver();
    }

    public static void  InitNetWorkTypeReceiver()
    {
        // Each call creates and registers a new callback, replacing the stored reference.
        networkCallback = new NetworkCallbackImpl();
        // A request built with no extra settings is passed, so the callback follows networks
        // matching the builder's default capabilities.
        NetworkRequest request = new NetworkRequest.Builder().build();
        ConnectivityManager  connectivityManager = (ConnectivityManager)UnityPlayer.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }
    }

    private static BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            //获取当前电池管理的状态
            batteryHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH,0);
            //获取当前电池的温度
            batteryTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,0);

            BroadcastMsgToUnity.BatteryMsg(batteryHealth,batteryTemperature);
        }
    };

    public static  void UninitBatteryReceiver()
    {
        ShowLog("UninitBatteryReceiver");
        // The same static receiver instance must be passed as was registered in
        // InitBatteryReceiver.
        UnityPlayer.currentActivity.unregisterReceiver(mBroadcastReceiver);
        //同时注销网络状态回调
        UninitNetWorkTypeReceiver();
    }

    public static void UninitNetWorkTypeReceiver()
    {
        ConnectivityManager  connectivityManager = (ConnectivityManager)UnityPlayer.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
        {
            try {
                // Any exception from unregistering, for example when the callback was never
                // registered, is only logged so teardown can carry on.
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (Exception e) {
                ShowErrorLog(e.toString());
            }
        }
    }

    public static void ShowLog(String logStr)
    {
        if (!showLog) {
            return;
        }

        Log.d(TAG, logStr);
    }

    public static void ShowErrorLog(String logStr)
    {
        if (!showLog) {
            return;
        }

        Log.e(TAG, logStr);
    }
}
