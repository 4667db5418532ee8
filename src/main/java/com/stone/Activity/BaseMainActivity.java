/*
 * Unity main activity that relays the result of the install-unknown-apps settings screen to Unity
 * and forwards onPause and onResume to StoneUMeng.
 */
package com.stone.Activity;

import android.content.Intent;

import com.dortetix.android.umeng.StoneUMeng;
import com.stone.Activity.Permission.AndroidPermissionUtil;
import com.unity3d.player.UnityPlayerActivity;

public class BaseMainActivity extends UnityPlayerActivity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode)
		{
			// Only the request code used by AndroidPermissionUtil is handled; other results are
			// left to the base class.
			case AndroidPermissionUtil.ReqCode_InstallUnknownApp:
			{
				boolean isOK = resultCode == RESULT_OK;
				BroadcastMsgToUnity.PermissionRes_installUnknownApp(isOK);
				break;
			}
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		StoneUMeng.OnPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StoneUMeng.OnResume();
	}
}
