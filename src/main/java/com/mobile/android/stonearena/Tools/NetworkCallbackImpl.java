/*
 * Network callback that reports changes to Unity through BroadcastMsgToUnity.NetworkTypeMsg, using
 * the codes of AndroidDeviceInfo.GetNetWorkType, whenever a network's capabilities change while it
 * is validated.
 */
package com.mobile.android.stonearena.Tools;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.stone.Activity.BroadcastMsgToUnity;

public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
	
	public static final String GoName_battery = "GameManager";
	
	@Override
	public void onAvailable(Network network) {
		super.onAvailable(network);
	}

	@Override
	public void onLost(Network network) {
		super.onLost(network);
	}

	//监测网络变化有效
	@Override
	public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
		super.onCapabilitiesChanged(network, networkCapabilities);
		// Unvalidated updates send nothing. Wi-Fi sends "1", any other non-cellular transport
		// sends "0", and cellular asks GetNetWorkType, which returns "1" if Wi-Fi is also
		// connected.
		if(networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
			if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
				BroadcastMsgToUnity.NetworkTypeMsg("1");
			}
			else if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
				String nt = AndroidDeviceInfo.GetNetWorkType();
				BroadcastMsgToUnity.NetworkTypeMsg(nt);
			}
			else {
				BroadcastMsgToUnity.NetworkTypeMsg("0");
			}
		}
	}
	
}
