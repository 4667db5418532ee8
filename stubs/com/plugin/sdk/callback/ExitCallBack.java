// Stand-in for the aggregation SDK (sign-in and pay service, not available here): handed to a channel's exitGame.
package com.plugin.sdk.callback;

public interface ExitCallBack {
}
