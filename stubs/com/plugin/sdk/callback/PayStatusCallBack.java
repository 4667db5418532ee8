// Stand-in for the aggregation SDK (sign-in and pay service, not available here): a channel's pay result.
package com.plugin.sdk.callback;

public interface PayStatusCallBack {
    void paySuccessful();
}
