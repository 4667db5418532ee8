/*
 * Robolectric tests of MiaoyueAndroidSDKPlugin running over the YLAPI and UCGameSdk stubs. Each
 * plugin call is expected to answer as a game_sdk_api.OnEvent message carrying a JSON body. Before
 * each test both SDK singletons are reset and the plugin is initialised again, so tokens,
 * receivers and pay state don't carry over between tests. The stub login hands out a fresh random
 * sid every time, so comparing two login answers shows whether a cached token was reused.
 */
package com.dortetix.miaoyuelibrary;

import static com.dortetix.miaoyuelibrary.UnityMessages.logs;
import static com.dortetix.miaoyuelibrary.UnityMessages.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.dortetix.miaoyuelibrary.Platform.MiaoyueAndroidSDKPlugin;
import com.hnyl.core.YLAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.uc.gamesdk.UCGameSdk;

@RunWith(RobolectricTestRunner.class)
public class MiaoyueAndroidSDKPluginTest {
    private static final String GAME = "game_sdk_api.OnEvent ";
    private static final String CHANGE_USER_OK = GAME + "{\"code\":\"changeUserRes\",\"res\":0}";

    @Before
    public void start() throws Exception {
        // Both SDK classes keep a static instance created on first use; nulling it through
        // reflection gives each test a new object with no token, receiver or init flag.
        for (Class<?> sdk : new Class<?>[] {YLAPI.class, UCGameSdk.class}) {
            java.lang.reflect.Field instance = sdk.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // userPays is static and outlives a test, so it is set back to unpaid.
        UCGameSdk.setUserPays(false);
        // Started before Init so a current activity exists; the UC stub throws
        // AliLackActivityException when given a null activity.
        Robolectric.buildActivity(MainActivity.class).setup();
        MiaoyueAndroidSDKPlugin.Init("true", "0");
    }

    private static String last() {
        List<String> sent = sent();
        // Most checks only need the newest message; an empty list would throw
        // IndexOutOfBoundsException here.
        return sent.get(sent.size() - 1);
    }

    private static String login() {
        MiaoyueAndroidSDKPlugin.Login();
        String res = last();
        // uid is the channel name uc, an underscore and 16 hex digits of an MD5, and sign is a
        // full MD5 in hex; \w matches both.
        assertTrue(res, res.matches(java.util.regex.Pattern.quote(GAME)
                + "\\{\"code\":\"loginRes\",\"res\":0,\"uid\":\"uc_\\w+\",\"sign\":\"\\w+\"}"));
        return res;
    }

    @Test
    public void initReportsSuccess() {
        assertEquals(GAME + "{\"code\":\"InitRes\",\"res\":0}", last());
    }

    @Test
    public void secondLoginIsAnsweredFromTheCachedToken() {
        String first = login();
        // Each stub login makes a new sid, so an identical second answer can only come from the
        // token already held.
        assertEquals(first, login());
    }

    @Test
    public void switchAccountAndLogoutDropTheToken() {
        String first = login();
        // UserCenter is expected to drop the token and answer changeUserRes 0, so the next login
        // goes back to UC and gets a new uid and sign.
        MiaoyueAndroidSDKPlugin.UserCenter();
        assertEquals(CHANGE_USER_OK, last());
        String second = login();
        assertNotEquals(first, second);

        MiaoyueAndroidSDKPlugin.Logout();
        assertEquals(CHANGE_USER_OK, last());
        assertNotEquals(second, login());
    }

    @Test
    public void cancelAccountEndsTheAccount() {
        login();
        MiaoyueAndroidSDKPlugin.CancelAccount();
        assertEquals(CHANGE_USER_OK, last());
        // YLAPI.cancleAccount clears the token, so getUserInfo now returns a NOT_LOGGED_IN token;
        // the game still gets res 0 because it counts ACCOUNT_CANCELLED as success.
        assertNotEquals(0, YLAPI.getInstance().getUserInfo().getCode());
    }

    @Test
    public void exitReportsAndEndsTheProcess() {
        login();
        List<Integer> exits = new ArrayList<>();
        // Records each exit status and throws, so System.exit cannot end the test JVM; the empty
        // checkPermission allows everything else, including removing this manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("the test JVM stays");
            }
        });
        try {
            MiaoyueAndroidSDKPlugin.Exit();
            // Exit reports through the same changeUserRes message before the process is ended.
            assertEquals(CHANGE_USER_OK, last());
        } finally {
            System.setSecurityManager(null);
        }
        // Both ways out are expected: Process.killProcess on this pid, which the shadow records,
        // and System.exit(0), which the manager above stopped.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(Arrays.asList(0), exits);
    }

    @Test
    public void payHandsTheOrderToUcAndReportsOnlyAPaidOrder() {
        // Pulls the uid out of the login JSON so it can be matched against the order's accountId.
        String uid = login().replaceAll(".*\"uid\":\"(\\w+)\".*", "$1");
        MiaoyueAndroidSDKPlugin.Pay("p1", "Gems", "60 gems", 6f, "https://example.com/notify", "extra",
                "s1", "Server 1", "r1", "Hero", 10, "0", 0);
        // The UC stub logs the SDKParams map, and HashMap's text form prints key=value pairs; 6f
        // becomes amount=6.00 through Locale.US and %.2f.
        String order = logs("UCGameSdk").get(0);
        for (String field : new String[] {"notifyUrl=https://example.com/notify", "amount=6.00", "cpOrderId=",
                "accountId=" + uid, "signType=MD5", "sign="}) {
            assertTrue(order, order.contains(field));
        }
        // An unpaid pay page gives a null OrderInfo and no payRes, so the last message is still
        // the login answer.
        assertTrue(last().contains("loginRes"));

        // Once the user pays, the stub hands back an OrderInfo for the order, and the game is
        // expected to see payRes 0 with msg success.
        UCGameSdk.setUserPays(true);
        MiaoyueAndroidSDKPlugin.Pay("p1", "Gems", "60 gems", 6f, "https://example.com/notify", "extra",
                "s1", "Server 1", "r1", "Hero", 10, "0", 0);
        assertEquals(GAME + "{\"code\":\"payRes\",\"res\":0,\"msg\":\"success\"}", last());
    }

    @Test
    public void roleDataReachesUc() {
        // The role fields are expected in the SDKParams that the UC stub logs for submitRoleData;
        // the create time passes through unchanged as a long.
        MiaoyueAndroidSDKPlugin.UploadGameEvent(1, "r1", "Hero", 10, 1700000000L, "s1", "Server 1", "100", 0);
        String role = logs("UCGameSdk").get(0);
        for (String field : new String[] {"roleId=r1", "roleName=Hero", "roleLevel=10", "roleCTime=1700000000",
                "zoneId=s1", "zoneName=Server 1"}) {
            assertTrue(role, role.contains(field));
        }
    }

    @Test
    public void sdkValuesComeFromItsSettings() {
        // Read by YLAPI from its yl_sdk.properties asset; chid is parsed as an int, so a
        // non-numeric value would throw NumberFormatException.
        assertEquals(17, MiaoyueAndroidSDKPlugin.GetChid());
        assertEquals("https://example.com/protocol.html", MiaoyueAndroidSDKPlugin.GetProtocol());
        assertEquals("https://example.com/privacy.html", MiaoyueAndroidSDKPlugin.GetPrivacy());
    }
}
