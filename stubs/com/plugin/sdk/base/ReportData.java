// Stand-in for the aggregation SDK (sign-in and pay service, not available here): report settings handed to a channel's init.
package com.plugin.sdk.base;

public class ReportData {
}
