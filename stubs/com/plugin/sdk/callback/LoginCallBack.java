// Stand-in for the aggregation SDK (sign-in and pay service, not available here): a channel's sign-in and sign-out results.
package com.plugin.sdk.callback;

public interface LoginCallBack {
    void loginData(String channelId, String channelName, String data);

    void onLogoutResult(int code);
}
