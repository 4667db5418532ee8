/*
 * Robolectric tests of AndroidDeviceInfo and GameConstInfo against a started MainActivity. Device
 * strings come from Build and free space from StatFs. Network codes come from the
 * ConnectivityManager shadow, and asset text comes from the packaged assets. Battery and network
 * changes reach Unity as messages until UninitBatteryReceiver is called. The network helper
 * rewrites the shadow's state between checks, so one test can walk through several connection
 * types.
 */
package com.dortetix.miaoyuelibrary;

import static com.dortetix.miaoyuelibrary.UnityMessages.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.mobile.android.stonearena.Tools.AndroidDeviceInfo;
import com.ralrovex.android.stonearena.GameConstInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private MainActivity activity;
    /**
     * Kept so tests can set network state and read back the network callbacks the app registers.
     */
    private ShadowConnectivityManager connectivity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /**
     * Makes one connected network of the given type the active one and clears the other type's
     * slot, so an earlier call's WIFI or MOBILE entry cannot linger; subtype is a TelephonyManager
     * network type, passed as 0 for WIFI.
     */
    private void network(int type, int subtype) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype,
                true, NetworkInfo.State.CONNECTED);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, type == ConnectivityManager.TYPE_WIFI ? info : null);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, type == ConnectivityManager.TYPE_MOBILE ? info : null);
        connectivity.setActiveNetworkInfo(info);
    }

    @Test
    public void deviceInfoComesFromTheDevice() {
        assertEquals(Build.VERSION.RELEASE, AndroidDeviceInfo.GetAndroidVer());
        assertEquals(Build.BRAND, AndroidDeviceInfo.GetDeviceBrand());
        assertEquals(Build.MODEL, AndroidDeviceInfo.GetDeviceModel());
        // The arguments are total, free and available blocks; 40 available blocks at the shadow's
        // 4096-byte block size give 163840 bytes, returned as a decimal string.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 50, 40);
        assertEquals(String.valueOf(40L * 4096), AndroidDeviceInfo.GetAvailableSize());
    }

    @Test
    public void networkTypeCodes() {
        // Expected codes: WIFI gives 1, mobile LTE gives 4, mobile EDGE gives 2 and no active
        // network gives 0.
        network(ConnectivityManager.TYPE_WIFI, 0);
        assertEquals("1", AndroidDeviceInfo.GetNetWorkType());
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals("4", AndroidDeviceInfo.GetNetWorkType());
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals("2", AndroidDeviceInfo.GetNetWorkType());
        // The MOBILE slot still holds the EDGE network from the line before, yet the answer is 0,
        // so only the active network decides.
        connectivity.setActiveNetworkInfo(null);
        assertEquals("0", AndroidDeviceInfo.GetNetWorkType());
    }

    @Test
    public void assetsAndChannel() {
        // The asset text comes back whole, trailing newline included; a missing asset gives null
        // rather than an exception.
        assertEquals("<Channel>uc</Channel>\n", AndroidDeviceInfo.LoadAssetsTextFile(activity, "Preferences.config"));
        assertNull(AndroidDeviceInfo.LoadAssetsTextFile(activity, "missing.txt"));
        assertEquals("uc", GameConstInfo.GetStoneChannel(activity));
    }

    @Test
    public void batteryAndNetworkChangesReachUnityUntilUninit() {
        // Expected to register both the battery broadcast receiver and a ConnectivityManager
        // network callback, which the loop below calls by hand.
        GameConstInfo.InitBatteryReceiver();
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 305));
        // The argument is health_temperature: BATTERY_HEALTH_GOOD is 2 and 305 is the temperature
        // extra as sent, in tenths of a degree Celsius, giving 2_305.
        assertEquals(Arrays.asList("GameManager.AndroidAction_BatteryChanged 2_305"), sent());
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The Network argument is null and only the validated WIFI capabilities are supplied; the
        // expected code is 1, the same as WIFI in networkTypeCodes.
        for (ConnectivityManager.NetworkCallback callback : connectivity.getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(null, wifi);
        }
        assertEquals("GameManager.AndroidAction_NetWorkTypeChanged 1", sent().get(1));

        // After uninit the second battery broadcast sends nothing and the network callback is
        // gone, so the list stays at the two messages above.
        GameConstInfo.UninitBatteryReceiver();
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        assertEquals(Collections.emptySet(), connectivity.getNetworkCallbacks());
        assertEquals(2, sent().size());
    }
}
