// Stand-in for the UC game SDK (sign-in and pay service, not available here).
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}
