/*
 * Adapts the UC game SDK to the MWChannels plugin interface, so the caller drives init, login,
 * logout, exit, pay and role reporting through one object. init must run first: it reads the game
 * ID from an asset properties file, stores the activity and init callback, registers eventReceiver
 * with the SDK and starts SDK initialisation. The SDK answers asynchronously through
 * eventReceiver, whose handlers forward results to whichever InitCallback, LoginCallBack or
 * PayStatusCallBack was stored most recently. Those callback fields are only set by init, login,
 * switchAccountLogin, logout and pay, so each must run before its matching events arrive.
 */
package com.pridevio.other.sdk;

import android.app.Activity;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.hnyl.core.YLPayParams;
import com.hnyl.core.YLUserExtraData;
import com.hnyl.core.model.PayBean;
import com.hnyl.core.utils.LogUtil;
import com.hnyl.core.utils.Utils;
import com.plugin.sdk.base.MWChannels;
import com.plugin.sdk.base.ReportData;
import com.plugin.sdk.callback.ExitCallBack;
import com.plugin.sdk.callback.InitCallback;
import com.plugin.sdk.callback.LoginCallBack;
import com.plugin.sdk.callback.PayStatusCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JYChannelsSDK extends MWChannels {

    public final String CHANNEL_ID = "17";
    public final String CHANNEL_NAME = "uc";
    public final int GAME_ID = 827723;
    private static final String PLUGIN_FILE = "plugin_uc.properties";
    public static final int SUCCESS = 0;
    private Activity mActivity;
    private InitCallback mInitCallback;
    private UCGameSdk sdk;
    private LoginCallBack mLoginCallBack;
    private PayStatusCallBack mPayStatusCallBack;

    // 事件编号为UC SDK的事件ID
    private SDKEventReceiver eventReceiver = new SDKEventReceiver() {
        @Subscribe(event = 1)
        private void onInitSucc() {
            mInitCallback.onSuccess();
        }

        @Subscribe(event = 2)
        private void onInitFailed() {
            mInitCallback.onFailed();
        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            // Wraps the SDK session id as a one-key JSON string, for example {"sid":"abc"}, which
            // is handed on together with channel id 17 and name uc.
            JSONObject json = new JSONObject();
            try {
                json.put("sid", sid);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // Successful logins are reported through loginData; login failures (event 5) are only
            // logged, so the caller gets no callback for them.
            mLoginCallBack.loginData(CHANNEL_ID,CHANNEL_NAME,json.toString());
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String errorMsg) {
            Log.e("jysdk","收到回调登录失败 "+errorMsg);
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            mLoginCallBack.onLogoutResult(SUCCESS);
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {

        }
        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            // 支付过程中用户退出
            // /!| 不要在这里添加任何与用户交互的代码
            if (orderInfo != null) {
                mPayStatusCallBack.paySuccessful();
            }
        }

        @Subscribe(event = 15)
        private void onExitSucc(String arg) {
            // 游戏退出成功，可选择：
            //         1.关闭Activity，但必须在关闭Activity之后调用killProcess方法，否则SDK的进程无法关闭
            //         2.直接调用android.os.Process.killProcess方法关闭进程
            mLoginCallBack.onLogoutResult(SUCCESS);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }

        @Subscribe(event = 16)
        private void onExitCanceled() {
            // 退出游戏取消，若需对用户的cancel操作进行统计，可在此添加代码
            // /!| 不要在这里添加任何与用户交互的代码
            LogUtil.d("******onExitCanceled******");
        }

    };


    @Override
    public void onInitChannels(HashMap<String, Object> channelsSDKs) {
        // Registers a new instance rather than this one under the fixed key JYChannelsSDK, so the
        // caller looks the adapter up by that key.
        JYChannelsSDK jyChannelsSDK = new JYChannelsSDK();
        channelsSDKs.put("JYChannelsSDK", jyChannelsSDK);
    }

    @Override
    public void init(Activity mActivity, boolean initLocationDialog,
                     ReportData reportData, InitCallback initCallBack, String... initInfo) {
        this.mActivity = mActivity;
        mInitCallback = initCallBack;

        try {
            // Returns early with onFailed when the asset file cannot be loaded, before the SDK is
            // touched.
            Map<String, String> dataInfo = Utils.getAssetPropConfig(Utils.getContext(), PLUGIN_FILE);
            if (dataInfo == null) {
                mInitCallback.onFailed();
                return;
            }
            String gameId = dataInfo.get("gameId");

            // The receiver is registered before initSdk so that the init success or failure events
            // are not missed.
            sdk = UCGameSdk.defaultSdk();
            sdk.registerSDKEventReceiver(eventReceiver);

            // 创建初始化参数信息对象
            ParamInfo gameParamInfo = new ParamInfo();
            // 游戏ID读取自配置文件
            gameParamInfo.setGameId(Integer.valueOf(gameId));
            // 配置布局方向，如游戏为横屏，则配置UCOrientation.LANDSCAPE，否则配置UCOrientation.PORTRAIT
            gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);

            // 创建SDK参数类
            SDKParams sdkParams = new SDKParams();
            sdkParams.put("gameParams", gameParamInfo);

            sdkParams.put("game_had_request_permission", false);

            // Initialisation is asynchronous: the result arrives as event 1 or 2, which calls
            // mInitCallback.
            sdk.initSdk(mActivity, sdkParams);

        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void login(Activity mActivity, LoginCallBack mLoginCallBack) {
        // The callback is stored before sdk.login because the outcome comes back through the event
        // receiver rather than a return value.
        this.mLoginCallBack = mLoginCallBack;
        try {
            // sdk is assigned only in init, so login relies on init having run first.
            sdk.login(mActivity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void switchAccountLogin(LoginCallBack mLoginCallBack) {
        this.mLoginCallBack = mLoginCallBack;
        try {
            // An account switch is a logout through the activity saved in init; the logout result
            // arrives as event 13 and is reported to the newly stored callback.
            sdk.logout(mActivity, null);
        } catch (AliLackActivityException e) {
            throw new RuntimeException(e);
        } catch (AliNotInitException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void logout(Activity mActivity, LoginCallBack mLoginCallBack) {
        this.mLoginCallBack = mLoginCallBack;
        try {
            // Unlike login, SDK exceptions here are rethrown unchecked instead of only being
            // logged.
            sdk.logout(mActivity, null);
        } catch (AliLackActivityException e) {
            throw new RuntimeException(e);
        } catch (AliNotInitException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void exitGame(ExitCallBack exitCallBack)  {
        try {
            // The exit outcome comes back through the exit events 15 and 16 of eventReceiver, not
            // through the passed ExitCallBack.
            sdk.exit(mActivity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(YLPayParams payParams, PayBean order, PayStatusCallBack mPayStatusCallBack) {
        this.mPayStatusCallBack = mPayStatusCallBack;

        // 流程:
        //     1. 构建参与CP签名的参数
        //     2. 创建SDKParams实例，传递支付请求参数
        //     3. 执行SDK的支付调用

// 1. 构建参与CP签名的参数
        Map<String, String> signParams = new HashMap<>();
        // All payment values, including the ready-made signature, come from the server order's
        // channel_data; this method only copies them into the request.
        signParams.put("notifyUrl", order.getChannel_data().getNotifyUrl());
        signParams.put("amount", order.getChannel_data().getAmount());
        signParams.put("cpOrderId", order.getOut_trade_no());
        signParams.put("accountId",order.getChannel_data().getAccountId());
        signParams.put("signType", order.getChannel_data().getSignType());

// 2. 传递支付请求参数
        SDKParams params = new SDKParams();

// 将参与签名的字段拼装到同一个Map中，再统一放入SDKParams
        Map<String, Object> cpSignParamMap = new HashMap<String, Object>();
        // The string map is copied into an Object map so it can go into SDKParams in one putAll
        // call.
        cpSignParamMap.putAll(signParams);
        params.putAll(cpSignParamMap);

// 将签名数据也放到SDKParams，其key值为sign
        params.put("sign", order.getChannel_data().getSign());


        try {
            // The payment result arrives later through eventReceiver; errors thrown here are only
            // logged, and the PayStatusCallBack is not called.
            sdk.pay(mActivity, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmitData(Activity activity, YLUserExtraData userExtraData) {
        try {
            // SDK exceptions are rethrown unchecked, so a role report before init or without an
            // activity fails loudly.
            sdk.submitRoleData(activity, createUserParams(userExtraData));
        } catch (AliNotInitException e) {
            throw new RuntimeException(e);
        } catch (AliLackActivityException e) {
            throw new RuntimeException(e);
        }
    }

    private SDKParams createUserParams(YLUserExtraData extraData) {
        SDKParams roledata = new SDKParams();

        // Maps the game's role and server fields onto the key names the SDK expects; values are
        // passed through as returned by YLUserExtraData.
        roledata.put("roleId", extraData.getRoleID());//角色ID
        roledata.put("roleName", extraData.getRoleName());//角色名
        roledata.put("roleLevel", extraData.getRoleLevel());//角色级别
        roledata.put("roleCTime", extraData.getRoleCreateTime());//当前角色创建时间
        roledata.put("zoneId", extraData.getServerID());//当前角色区/服ID
        roledata.put("zoneName", extraData.getServerName());//当前角色区/服name
        Log.d("fusion_sdk", "上报参数:" + roledata);
        return roledata;

    }
}
