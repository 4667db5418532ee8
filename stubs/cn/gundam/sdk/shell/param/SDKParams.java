// Stand-in for the UC game SDK (sign-in and pay service, not available here).
// Named parameters of an SDK call.
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
