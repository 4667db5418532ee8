/*
 * Tests that StoneUMeng starts when the plugin is initialised, replays the resume it missed, and
 * drops sign-ins that arrive before init. The static isInited flag is reset through reflection
 * before each test because it persists across tests in the same JVM. Sign-ins are logged by
 * UMeng's worker thread, so a helper polls the MobclickAgent log until the wanted account appears.
 */
package com.dortetix.miaoyuelibrary;

import static com.dortetix.miaoyuelibrary.UnityMessages.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dortetix.android.umeng.StoneUMeng;
import com.dortetix.miaoyuelibrary.Platform.MiaoyueAndroidSDKPlugin;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoneUMengTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void start() throws Exception {
        Field isInited = StoneUMeng.class.getDeclaredField("isInited");
        isInited.setAccessible(true);
        isInited.set(null, false);
        // The activity is started after the reset, so its pre-init and resume run while StoneUMeng
        // is not yet initialised.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Waits for UMeng's worker to log the account that it signed in. */
    private static String signedIn(String uid) throws InterruptedException {
        // Up to 100 tries 100 ms apart, about ten seconds; an empty result means the line never
        // came, and the callers' contains checks then fail.
        for (int i = 0; i < 100; i++) {
            for (String line : logs("MobclickAgent")) {
                if (line.contains("\"puid\":\"" + uid + "\"")) {
                    return line;
                }
            }
            Thread.sleep(100);
        }
        return "";
    }

    @Test
    public void initStartsUmengReplaysTheResumeAndForwardsEvents() throws Exception {
        MiaoyueAndroidSDKPlugin.Init("true", "1");
        assertTrue(UMConfigure.getInitStatus());
        assertTrue(logs("UMConfigure").contains("channel is uc"));
        controller.pause();
        List<String> stone = logs("StoneUMeng");
        // From the Init entry onwards the log must read Init, OnResume, OnPause: the resume from
        // before init is replayed right after it, and then the real pause follows.
        assertEquals(Arrays.asList("Init", "OnResume", "OnPause"), stone.subList(stone.indexOf("Init"), stone.size()));

        StoneUMeng.Event_PlayerLogin("player1", "uc");
        assertTrue(signedIn("player1").contains("{\"provider\":\"uc\",\"puid\":\"player1\"}"));
    }

    @Test
    public void loginBeforeInitIsDropped() throws Exception {
        // Sent before Init, so it must never reach MobclickAgent.
        StoneUMeng.Event_PlayerLogin("early", "uc");
        MiaoyueAndroidSDKPlugin.Init("true", "1");
        StoneUMeng.Event_PlayerLogin("later", "uc");
        String seen = signedIn("later");
        assertTrue(seen, seen.contains("later"));
        // Checked only after the later sign-in has shown up, which gives the worker time to log
        // the early one had it been queued.
        assertFalse(String.join("\n", logs("MobclickAgent")).contains("early"));
    }
}
