// Stand-in for the UC game SDK (sign-in and pay service, not available here).
// Thrown when a call gets no activity.
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
}
