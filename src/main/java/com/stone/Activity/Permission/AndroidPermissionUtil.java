/*
 * Checks for and requests the Android permission to install apps from unknown sources, using the
 * current Unity activity. ReqPermission_installUnknownApp opens the system settings page for this
 * app with request code ReqCode_InstallUnknownApp, and BaseMainActivity.onActivityResult forwards
 * the result to Unity.
 */
package com.stone.Activity.Permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class AndroidPermissionUtil {

    public static final int ReqCode_InstallUnknownApp = 12325;

    public static  boolean HasPermission_installUnknownApp()
    {
        // Below Android O, permission is always reported as granted, since
        // canRequestPackageInstalls is only available from API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            Log.d("AndroidStartupAPK",  "install-permission for Android "+Build.VERSION.SDK_INT);
            return true;
        }

        boolean b = UnityPlayer.currentActivity.getPackageManager().canRequestPackageInstalls();
        if (b)
        {
            Log.d("AndroidStartupAPK",  "already has install-permission");
            return true;
        }
        else
        {
            return false;
        }
    }

    public static void ReqPermission_installUnknownApp()
    {
        Log.d("AndroidStartupAPK",  "to get install permission");
        // The package: URI makes the settings screen open directly on this app's entry.
        Uri uri = Uri.parse("package:" + UnityPlayer.currentActivity.getPackageName());

        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        UnityPlayer.currentActivity.startActivityForResult(intent, ReqCode_InstallUnknownApp);
    }
}
