// Stand-in for the UC game SDK (sign-in and pay service, not available here).
// Thrown when a call comes before initSdk.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
}
