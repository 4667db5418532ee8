// Stand-in for the aggregation SDK (sign-in and pay service, not available here): debug log, on while
// YLAPI.setLogDebug(true) is in force.
package com.hnyl.core.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "YLSDK";
    private static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
