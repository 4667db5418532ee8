// Stand-in for the UC game SDK (sign-in and pay service, not available here).
// A receiver's @Subscribe methods get the SDK's events.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
