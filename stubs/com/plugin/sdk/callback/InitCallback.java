// Stand-in for the aggregation SDK (sign-in and pay service, not available here): a channel's init result.
package com.plugin.sdk.callback;

public interface InitCallback {
    void onSuccess();

    void onFailed();
}
