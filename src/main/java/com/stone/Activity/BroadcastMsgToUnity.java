/*
 * Sends native events to Unity GameObjects named in GameConstInfo through UnitySendMessage, whose
 * payload is always a single string. Numbers and flags are therefore encoded as text before
 * sending.
 */
package com.stone.Activity;

import com.unity3d.player.UnityPlayer;
import com.ralrovex.android.stonearena.GameConstInfo;

public class BroadcastMsgToUnity {

    public  static void BatteryMsg(int batteryHealth,int batteryTemperature){
        GameConstInfo.ShowLog(String.format("onReceive ACTION_BATTERY_CHANGED : %d_%d",
                batteryHealth,batteryTemperature));
        UnityPlayer.UnitySendMessage(GameConstInfo.GoName_gameManager, "AndroidAction_BatteryChanged",
                String.format("%d_%d", batteryHealth, batteryTemperature));
    }

    public  static  void NetworkTypeMsg(String networkType){
        UnityPlayer.UnitySendMessage(GameConstInfo.GoName_gameManager, "AndroidAction_NetWorkTypeChanged",networkType);
    }

    public  static  void PermissionRes_installUnknownApp(boolean isOk){
        if(isOk) {
            // Unity receives "0" when the permission was granted and "1" when it was not.
            UnityPlayer.UnitySendMessage(GameConstInfo.GoName_gameManager, "ReqPermissionRes_installUnknownApp", "0");
        }
        else{
            UnityPlayer.UnitySendMessage(GameConstInfo.GoName_gameManager, "ReqPermissionRes_installUnknownApp", "1");
        }
    }

    public  static void SDKMsg(String jsonStr)
    {
        // SDK events go to a separate GameObject from the device events above, as a JSON string
        // passed through unchanged.
        UnityPlayer.UnitySendMessage(GameConstInfo.GoName_sdkCallback, "OnEvent", jsonStr);
    }
}
