/*
 * Forwards a Unity game's analytics calls to the Umeng SDK: PreInit and then Init configure it,
 * and the lifecycle and login methods send events only once Init has run. Two static flags
 * coordinate this, so a resume that arrives before Init is replayed by Init.
 */
package com.dortetix.android.umeng;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.ralrovex.android.stonearena.GameConstInfo;

public class StoneUMeng
{
    private static boolean isInited;
    /**
     * Records resumed state even before init, so an early resume is not lost.
     */
    private static boolean isResume;
    public static void PreInit(Context context, String appKey, String channel)
    {
        Log.i("StoneUMeng", "PreInit");
        UMConfigure.setLogEnabled(true);
        UMConfigure.preInit(context, appKey, channel);
    }
    
    public static void Init(String appkey, String channel)
    {
        Log.i("StoneUMeng", "Init");
        UMConfigure.setLogEnabled(GameConstInfo.showLog);
        UMConfigure.submitPolicyGrantResult(UnityPlayer.currentActivity, true);
        UMConfigure.init(UnityPlayer.currentActivity, appkey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

        isInited = true;

        // Example: OnResume runs first, sets isResume and returns, then Init reaches here and
        // sends that deferred resume.
        if (isResume)
        {
            OnResume();
        }
    }

    public static void OnResume()
    {
        // Set before the init check so Init can replay it.
        isResume = true;

        if (!isInited)
            return;
        Log.i("StoneUMeng", "OnResume");
        MobclickAgent.onResume(UnityPlayer.currentActivity);
    }

    public static void OnPause()
    {
        isResume = false;

        if (!isInited)
            return;
        Log.i("StoneUMeng", "OnPause");
        MobclickAgent.onPause(UnityPlayer.currentActivity);
    }

    public static void Event_PlayerLogin(String uniqueId, String provider)
    {
        if (!isInited)
            return;
        Log.i("StoneUMeng", "Event_PlayerLogin");
        // The SDK takes provider first, the reverse of this method's parameter order.
        MobclickAgent.onProfileSignIn(provider, uniqueId);
    }

    public static void Event_PlayerLogout()
    {
        if (!isInited)
            return;
        Log.i("StoneUMeng", "Event_PlayerLogout");
        MobclickAgent.onProfileSignOff();
    }

}
