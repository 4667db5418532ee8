// Stand-in for the UC game SDK (sign-in and pay service, not available here).
// The paid order that the pay page reports when the user leaves it.
package cn.gundam.sdk.shell.open;

public class OrderInfo {
    private final String cpOrderId;

    public OrderInfo(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }
}
