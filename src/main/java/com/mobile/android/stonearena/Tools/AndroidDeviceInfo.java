/*
 * Static helpers that read device facts for Unity: Android and OpenGL ES versions, brand and
 * model, this process's memory use, free space on the data partition, the current network type as
 * a numeric string code, and the text of an assets file. The methods that need a Context take it
 * from UnityPlayer.currentActivity, except LoadAssetsTextFile, which receives one.
 * NetworkCallbackImpl reuses GetNetWorkType to classify cellular links.
 */
package com.mobile.android.stonearena.Tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;
import com.ralrovex.android.stonearena.GameConstInfo;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;

public class AndroidDeviceInfo {

	/** 获取Android版本号 */
	public static String GetAndroidVer() {
		return android.os.Build.VERSION.RELEASE;
	}
	
	/** 获取OpenGLES版本号 */
	public static String GetGLESVer() {
		// Needs a live UnityPlayer.currentActivity. The version comes back as text such as "3.2".
		ActivityManager am = (ActivityManager) UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();
		return info.getGlEsVersion();
	}
	
	/** 获取设备品牌 */
	public static String GetDeviceBrand() {
		return android.os.Build.BRAND;
	}
	
	/** 获取设备型号 */
	public static String GetDeviceModel() {
		return android.os.Build.MODEL;
	}
	
	/** 获取可用内存大小(M) */
	public static int GetCurMemory() {
		// Returns this process's memory use in MB. The listed summary stats, reported in
		// kilobytes, are summed and then divided by 1024 with integer truncation, e.g. 307200 KB
		// gives 300.
		int totalPss = 0;
		Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
		Debug.getMemoryInfo(memoryInfo);

		// getMemoryStat exists only from API 23, so older releases return 0.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int java = Integer.parseInt(memoryInfo.getMemoryStat("summary.java-heap"));
			int nativeHeap = Integer.parseInt(memoryInfo.getMemoryStat("summary.native-heap"));
			int code = Integer.parseInt(memoryInfo.getMemoryStat("summary.code"));
			int stack = Integer.parseInt(memoryInfo.getMemoryStat("summary.stack"));
			int graphics = Integer.parseInt(memoryInfo.getMemoryStat("summary.graphics"));
			int other = Integer.parseInt(memoryInfo.getMemoryStat("summary.private-other"));
			int system = Integer.parseInt(memoryInfo.getMemoryStat("summary.system"));
			int totalswappss = Integer.parseInt(memoryInfo.getMemoryStat("summary.total-swap"));

			totalPss = java + nativeHeap + code + stack + other + system;
		} else {
			// 低版本不统计
			totalPss = 0;
		}
		
		return totalPss / 1024;
	}
	
	/** 获取可用存储空间大小（字节） */
	public static String GetAvailableSize() {
		// Free bytes on the data partition as a decimal string. Any exception from StatFs yields
		// "0".
		try {
			File pathFile = Environment.getDataDirectory();
			final StatFs stat = new StatFs(pathFile.getPath());

			long currentSize = 0;
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				currentSize = stat.getAvailableBytes();
			} else {
				// Before API 18 the size is block size times available blocks. Both values are
				// held in longs, so the product is computed in long, e.g. 4096 × 250000 =
				// 1024000000.
				long blockSize = stat.getBlockSize();
				long blockCount = stat.getAvailableBlocks();
				currentSize = blockSize * blockCount;
			}
			return "" + currentSize;
		} catch (Exception e) {
		}

		return "0";
	}
	
	/** 获取网络类型 */
	public static String GetNetWorkType() {
		// Result codes are "0" for no usable network, "1" for Wi-Fi, "2" to "5" for cellular
		// generation, and "6" for a cellular link of unrecognised subtype. Wi-Fi is checked first,
		// so with both connected the result is "1".
		ConnectivityManager cm = (ConnectivityManager) UnityPlayer.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(cm == null) {
			return "0";
		}

		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
		// A missing or unavailable active network returns "0" before either transport is
		// inspected.
		if(activeNetInfo == null || !activeNetInfo.isAvailable()) {
			return "0";
		}
		
		NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if(netInfo != null) {
			NetworkInfo.State netState = netInfo.getState();
			if(netState != null) {
				if (netState == NetworkInfo.State.CONNECTED || netState == NetworkInfo.State.CONNECTING) {
					return "1";
				}
			}
		}

		netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if(netInfo != null) {
			NetworkInfo.State netState = netInfo.getState();
			String typeName = netInfo.getSubtypeName();
			if(netState != null) {
			if (netState == NetworkInfo.State.CONNECTED || netState == NetworkInfo.State.CONNECTING) {
				// The generation comes from the active network's subtype, while the connected
				// check and typeName come from the mobile network info. For example, an active LTE
				// link gives "4".
				switch (activeNetInfo.getSubtype()) {
					case TelephonyManager.NETWORK_TYPE_NR:
						return "5";
					case TelephonyManager.NETWORK_TYPE_LTE:
						return "4";
					case TelephonyManager.NETWORK_TYPE_HSPAP:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_UMTS:
						return "3";
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_IDEN:
						return "2";
					default:
						// Unlisted subtypes fall back to the mobile subtype name, compared
						// ignoring case: "WCDMA" gives "3" and any unmatched name gives "6".
						if (typeName.equalsIgnoreCase("TD-SCDMA")
							|| typeName.equalsIgnoreCase("WCDMA")
							|| typeName.equalsIgnoreCase("CDMA2000")) {
							return "3";
						} else {
							return "6"; //未知网络类型
						}
				}
			}
			}
		}
		
		// Reached when neither Wi-Fi nor mobile is connected or connecting, even though some
		// active network is available.
		return "0";
	}

	/** 读取assets文件件中的字符串 */
	public static String LoadAssetsTextFile(Context context, String fileName) {
		String res = null;
		InputStream inputstream = null;
		
		try {
			// Returns the whole file decoded as UTF-8, or null if opening or reading throws. The
			// error is logged rather than propagated.
			inputstream = context.getAssets().open(fileName);
			// The buffer is sized from available() and filled completely, however many reads it takes.
			int length = inputstream.available();

			byte[] buf = new byte[length];
			new DataInputStream(inputstream).readFully(buf);

			res = new String(buf, "utf8");
		} catch (Exception e) {
			GameConstInfo.ShowErrorLog("LoadAssetsTextFile - " + e.toString());
		}

		// Closing sits after the try, so the stream is released whether or not reading succeeded.
		// It is still null only when open itself failed.
		if (inputstream != null) {
			try {
				inputstream.close();
			} catch (Exception e) {
				GameConstInfo.ShowErrorLog("LoadAssetsTextFile - " + e.toString());
			}
		}

		// The logged line includes the full file text.
		GameConstInfo.ShowLog("LoadAssetsTextFile - end (res=" + (res == null ? "null" : res) + ")");
		return res;
	}
}
