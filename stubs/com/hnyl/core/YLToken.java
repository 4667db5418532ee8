// Stand-in for the aggregation SDK (sign-in and pay service, not available here): a sign-in result.
// Code 0 is a signed-in user.
package com.hnyl.core;

public class YLToken {
    private final int code;
    private final String userID;
    private final String sign;
    private final String msg;

    public YLToken(int code, String userID, String sign, String msg) {
        this.code = code;
        this.userID = userID;
        this.sign = sign;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getUserID() {
        return userID;
    }

    public String getSign() {
        return sign;
    }

    public String getMsg() {
        return msg;
    }
}
