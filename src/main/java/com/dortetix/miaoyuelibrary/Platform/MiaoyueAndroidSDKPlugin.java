/*
 * Static bridge that Unity calls into to drive the YLAPI SDK. Init sets logging and portrait
 * orientation, optionally starts StoneUMeng, and registers the single callback object. The other
 * entry points start login, account switching, logout, account cancellation, exit, payment and
 * role-data upload. The login, account, exit and payment calls are posted to the current Unity
 * activity's UI thread and return at once. Their outcomes come back through the callbacks
 * registered in Init, which turn each result into a small JSON message with a "code" tag and a
 * numeric "res" and send it through BroadcastMsgToUnity.SDKMsg, so Init has to run before any call
 * whose result Unity waits for.
 */
package com.dortetix.miaoyuelibrary.Platform;

import android.content.pm.ActivityInfo;
import android.util.Log;

import com.hnyl.core.YLAPI;
import com.hnyl.core.YLPayParams;
import com.hnyl.core.YLToken;
import com.hnyl.core.YLUserExtraData;
import com.dortetix.android.umeng.StoneUMeng;
import com.stone.Activity.BroadcastMsgToUnity;
import com.unity3d.player.UnityPlayer;
import com.ralrovex.android.stonearena.GameConstInfo;

import org.json.JSONObject;

public class MiaoyueAndroidSDKPlugin {

    /**
     * Log tag shared by ShowLog and ShowError.
     */
    private static final String TAG = "MiaoyueAndroidSDKPlugin";

    /** 初始化SDK */
    public static void Init(String showLog, String useUmeng) {
        // Boolean.valueOf yields true only for "true" in any letter case. Any other text,
        // including null, turns YLAPI debug logging off.
        YLAPI.getInstance().setLogDebug(Boolean.valueOf(showLog));
        YLAPI.getInstance().setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Only the exact string "1" starts StoneUMeng, and useUmeng must not be null because
        // equals is called on it.
        if(useUmeng.equals("1")) {
            StoneUMeng.Init("YOUR_UMENG_APP_KEY", GameConstInfo.GetStoneChannel(UnityPlayer.currentActivity));
        }

        // This callback object is the only route shown by which init, login, payment and logout
        // results reach Unity. Each handler catches its own JSON errors and logs them instead of
        // throwing back into the SDK.
        YLAPI.getInstance().initSDK(UnityPlayer.currentActivity, new YLAPI.SDKCallBack() {
            @Override
            public void onInitResult(int code) {
                ShowLog("init complete - code=" + code);

                // 通知unity层
                try {
                    JSONObject jres = new JSONObject();
                    jres.put("code", "InitRes");
                    // Any nonzero init code is reported as res 1, so Unity learns only success or
                    // failure, not the SDK's code.
                    if (code == 0) {
                        jres.put("res", 0);
                    } else {
                        jres.put("res", 1);
                    }
                    BroadcastMsgToUnity.SDKMsg(jres.toString());
                } catch (Exception e) {
                    ShowError(e.toString());
                }
            }

            @Override
            public void onLoginResult(YLToken userinfo) {
                ShowLog("login complete - code=" + userinfo.getCode());

                // 通知unity层
                try {
                    JSONObject jres = new JSONObject();
                    jres.put("code", "loginRes");
                    // On success the message carries uid and sign. On failure it carries msg built
                    // from code and SDK text, e.g. code 5 with "timeout" gives "5 - timeout".
                    if (userinfo.getCode() == 0) {
                        jres.put("res", 0);
                        jres.put("uid", userinfo.getUserID());
                        jres.put("sign", userinfo.getSign());
                    } else {
                        jres.put("res", 1);
                        jres.put("msg", userinfo.getCode() + " - " + userinfo.getMsg());
                    }
                    BroadcastMsgToUnity.SDKMsg(jres.toString());
                } catch (Exception e) {
                    ShowError(e.toString());
                }
            }

            @Override
            public void onPayResult(int code) {
                ShowLog("payment complete");

                // 通知unity层
                try {
                    JSONObject jres = new JSONObject();
                    jres.put("code", "payRes");
                    // Payment codes collapse to three outcomes: -153 gives res 0 "success", -152
                    // gives res 1 "cancel", and every other code, e.g. 0, gives res 2 "failed".
                    if (code == -153) {
                        jres.put("res", 0);
                        jres.put("msg", "success");
                    } else if(code == -152){
                        jres.put("res", 1);
                        jres.put("msg", "cancel");
                    } else {
                        jres.put("res", 2);
                        jres.put("msg", "failed");
                    }
                    BroadcastMsgToUnity.SDKMsg(jres.toString());
                } catch (Exception e) {
                    ShowError(e.toString());
                }
            }

            @Override
            public void onLogoutResult(int code) {
                ShowLog("logout complete - code=" + code);

                // 通知unity层
                try {
                    JSONObject jres = new JSONObject();
                    // Logout results are tagged "changeUserRes". Codes 0 and 10 both count as
                    // success (res 0), and every other code gives res 1.
                    jres.put("code", "changeUserRes");
                    if (code == 0 || code == 10)
                    {
                        jres.put("res", 0);
                    }
                    else
                    {
                        jres.put("res", 1);
                    }
                    BroadcastMsgToUnity.SDKMsg(jres.toString());
                }
                catch (Exception e) {
                    ShowError(e.toString());
                }
            }

            @Override
            public void onExit() {

            }
        });
    }

    //用户登录
    public static void Login() {
        // A cached token with code 0 is reported straight to Unity in the same loginRes shape that
        // onLoginResult uses, without starting the SDK login. Otherwise login runs on the UI
        // thread and its outcome arrives later through onLoginResult.
        YLToken userinfo = YLAPI.getInstance().getUserInfo();
        if(userinfo.getCode() == 0) {
            ShowLog("login  - userInfo already exist");

            // 通知unity层
            try {
                JSONObject jres = new JSONObject();
                jres.put("code", "loginRes");
                jres.put("res", 0);
                jres.put("uid", userinfo.getUserID());
                jres.put("sign", userinfo.getSign());
                BroadcastMsgToUnity.SDKMsg(jres.toString());
            } catch (Exception e) {
                ShowError(e.toString());
            }
        }
        else {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    YLAPI.getInstance().login(UnityPlayer.currentActivity);
                }
            });
        }
    }

    // 切换账号
    public static void  UserCenter() {
        // The method returns before switchAccount runs, and nothing is sent to Unity from here.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YLAPI.getInstance().switchAccount(UnityPlayer.currentActivity);
            }
        });
    }

    //注销清理
    public static void Logout()
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YLAPI.getInstance().logout(UnityPlayer.currentActivity);
            }
        });
    }

    //注销账号
    public static void CancelAccount()
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YLAPI.getInstance().cancleAccount(UnityPlayer.currentActivity);
            }
        });
    }

    /** 退出sdk,游戏闪退退出时调用 */
    public static void Exit() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YLAPI.getInstance().exit(UnityPlayer.currentActivity);
            }
        });
    }

    //充值
    public static void Pay(final String proId, final String proName, final String proDesc, final float money, final String notifyUrl, final String customStr,
                        final String serverId, final String serverName, final String roleId, final String roleName,
                        final int roleLev, final String roleVip, final int isTest)
    {
        // All thirteen arguments are final so the anonymous Runnable can capture them. They are
        // copied into a fresh YLPayParams on the UI thread, and the outcome returns through
        // onPayResult.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YLPayParams params = new YLPayParams();
                params.setProductid(proId);
                params.setProductname(proName);
                params.setProductdesc(proDesc);
                params.setMoney(money);
                params.setCburl(notifyUrl);
                params.setAttach(customStr);
                params.setSid(serverId);
                params.setServername(serverName);
                params.setRoleid(roleId);
                params.setRolename(roleName);
                params.setRoleLevel(roleLev);
                params.setVip(roleVip);
                params.setIstest(isTest);

                YLAPI.getInstance().pay(UnityPlayer.currentActivity, params);
            }
        });
    }

    /** 上传用户游戏角色信息到SDK */
    public static void UploadGameEvent(int submitType, String roleId, String roleName, int roleLevel,
                                       long roleCreateTime, String serverId, String serverName,
                                       String moneyNum, int vipLevel) {
        // Unlike the other SDK actions, this runs on the calling thread, not the UI thread. Only
        // the role, server, money and VIP values come from the caller. The guild, power, gender
        // and profession fields below get the same fixed defaults (null, "0", 0, 0L or "无") on
        // every call.
        YLUserExtraData data = new YLUserExtraData();
        //上传类型
        data.setDataType(submitType);
        data.setRoleID(roleId);
        data.setRoleName(roleName);
        data.setRoleLevel(roleLevel);
        data.setRoleCreateTime(roleCreateTime);

        // 所在服务器id
        data.setServerID(serverId);
        //所在服务器名称
        data.setServerName(serverName);
        // 金币 注意格式必须字符串
        data.setMoneyNum(moneyNum);
        // vip等级
        data.setVip(vipLevel);

        // 工会id
        data.setGuildId(null);
        // 工会名称
        data.setGuildName(null);
        // 工会等级
        data.setGuildLevel("0");
        // 工会长id
        data.setGuildLeader(null);
        // 工会成员id
        data.setGuildroleid(0);
        // 工会成员名字
        data.setGuildrolename("无");
        // 战斗力
        data.setPower(0L);
        // 角色类型
        data.setGender("无");
        // 职业id
        data.setProfessionid(0);
        // 职业名称
        data.setProfession("无");
        // 转职id
        data.setProfessionroleid(0);
        // 转职名称
        data.setProfessionrolename("无");

        // No upload result is reported to Unity by this class.
        YLAPI.getInstance().submitExtendData(UnityPlayer.currentActivity, data);
    }

    /** 获取渠道原始id */
    public static int GetChid() {
        // This getter and the two below call YLAPI synchronously on the caller's thread and return
        // its value unchanged.
        return YLAPI.getInstance().getChid();
    }

    /** 获取用户协议 */
    public static String GetProtocol() {
        return YLAPI.getInstance().getProtocol();
    }

    /** 获取隐私须知 */
    public static String GetPrivacy() {
        return YLAPI.getInstance().getPrivacy();
    }

    private static void ShowLog(String logMsg) {
        // Gated by GameConstInfo.showLog, which is separate from the showLog string passed to
        // Init; that string only controls YLAPI's own logging.
        if (!GameConstInfo.showLog) return;

        Log.d(TAG, logMsg);

    }

    private static void ShowError(String errMsg) {
        // Errors are always logged, whatever GameConstInfo.showLog says.
        Log.e(TAG, errMsg);
    }
}
