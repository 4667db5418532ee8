/*
 * Robolectric tests that start MainActivity and check the results through what the app logs, read
 * by UnityMessages under the YLAPI, StoneUMeng and UnityPlayer tags. They cover four things:
 * start-up sets the channel and the current activity, every lifecycle step reaches the SDK, the
 * install-permission request comes back from the settings screen's result, and an uncaught
 * exception reaches Unity. Each test builds its own activity. The log lists are read only after
 * the main looper has run, so work posted to it is included.
 */
package com.dortetix.miaoyuelibrary;

import static com.dortetix.miaoyuelibrary.UnityMessages.logs;
import static com.dortetix.miaoyuelibrary.UnityMessages.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;

import com.ralrovex.android.stonearena.GameConstInfo;
import com.stone.Activity.Permission.AndroidPermissionUtil;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import xing.dortetix.com.uploadlog.UploadLogMng;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartPreInitsUmengWithTheChannelAndSetsTheCurrentActivity() {
        // setup() takes the activity through create, start and resume, so the checks below see the
        // state after a normal launch.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertTrue(logs("StoneUMeng").contains("PreInit"));
        assertEquals("uc", GameConstInfo.GetStoneChannel(activity));
        assertSame(activity, UnityPlayer.currentActivity);
        // YLAPI logs each lifecycle call as the name, the activity's simple name and the array of
        // extra arguments; onCreate has none, hence the [].
        assertTrue(logs("YLAPI").contains("onCreate MainActivity []"));
    }

    @Test
    public void lifecycleIsForwardedToTheSdk() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Drives each remaining callback at least once; restart is reached only because stop comes
        // just before it.
        controller.pause().stop().restart().start().resume()
                .newIntent(new Intent("next"))
                .saveInstanceState(new Bundle())
                .configurationChange(new Configuration());
        Intent request = new Intent("pick");
        controller.get().startActivityForResult(request, 7);
        // receiveResult hands the result to the activity's onActivityResult as if the started
        // activity had finished; the request code 7 is found from the intent passed in.
        shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();

        // Joined into one string so each check is a substring search; "call MainActivity" matches
        // the name-then-activity format that YLAPI's lifecycle logging writes.
        String log = String.join("\n", logs("YLAPI"));
        for (String call : Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onNewIntent", "onSaveInstanceState", "onConfigurationChanged", "onActivityResult", "onDestroy")) {
            assertTrue(call, log.contains(call + " MainActivity"));
        }
    }

    @Test
    public void installPermissionRequestReportsTheSettingsScreensResult() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // False until the shadow package manager allows package installs and true right after, so
        // the check reads the current setting on every call.
        assertEquals(false, AndroidPermissionUtil.HasPermission_installUnknownApp());
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals(true, AndroidPermissionUtil.HasPermission_installUnknownApp());

        AndroidPermissionUtil.ReqPermission_installUnknownApp();
        // The request goes out as an activity-for-result start on the current activity, aimed at
        // the unknown-sources screen for this app's package.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, request.intent.getAction());
        assertEquals("package:com.dortetix.android.miaoyue", request.intent.getDataString());

        // Two results for the same request give two messages in order: 0 after RESULT_OK, then 1
        // after RESULT_CANCELED.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("GameManager.ReqPermissionRes_installUnknownApp 0",
                "GameManager.ReqPermissionRes_installUnknownApp 1"), sent());
    }

    @Test
    public void uncaughtExceptionIsSentToUnityAndDestroyRestoresTheHandler() throws Exception {
        // The default handler is JVM-wide, so it is saved here and put back at the end to keep
        // later tests unaffected.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Like the platform's handler, this one ends the thread's work: nothing after it runs.
        Thread.UncaughtExceptionHandler platform = (t, e) -> {
            throw new IllegalStateException("process killed");
        };
        Thread.setDefaultUncaughtExceptionHandler(platform);
        // Init takes the default handler's place, as the check after Destroy shows, and names the
        // Unity object and method that get the crash text.
        UploadLogMng.Init("GameManager", "OnCrash");
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom", new ArithmeticException("cause"));
        });
        thread.start();
        thread.join();

        String crash = sent().get(0);
        // The message is GameManager.OnCrash followed by the stack trace text, which carries the
        // cause chain, so both exceptions' headlines appear.
        assertTrue(crash, crash.startsWith("GameManager.OnCrash java.lang.IllegalStateException: boom"));
        assertTrue(crash, crash.contains("java.lang.ArithmeticException: cause"));
        UploadLogMng.Destroy();
        assertSame(platform, Thread.getDefaultUncaughtExceptionHandler());
        // Restores the handler saved at the start.
        Thread.setDefaultUncaughtExceptionHandler(before);
    }
}
