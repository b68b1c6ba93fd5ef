/* Stand-in for com.zoho.salesiqembed (ZohoSalesIQ), the Zoho SalesIQ SDK, which no registry serves: a
 * plain no-op stand-in. */
package com.zoho.salesiqembed;

import android.app.Application;

/**
 * SalesIQ set-up; does nothing.
 */
public final class ZohoSalesIQ {

    private ZohoSalesIQ() {
    }

    public static void init(Application application, String appKey, String accessKey) {
    }

    public static void showLauncher(boolean show) {
    }
}
