/* Stand-in for com.zoho.livechat.android (ZohoLiveChat), the Zoho SalesIQ SDK, which no registry serves: a
 * plain no-op stand-in. */
package com.zoho.livechat.android;

/**
 * Live chat settings; do nothing.
 */
public final class ZohoLiveChat {

    private ZohoLiveChat() {
    }

    public static final class Chat {

        private Chat() {
        }

        public static void setTheme(int theme) {
        }
    }
}
