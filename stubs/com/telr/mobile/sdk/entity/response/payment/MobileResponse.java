/* Stand-in for com.telr.mobile.sdk (MobileResponse), the Telr payment SDK, which no registry serves: a plain
 * holder. Field names matter: the app reads body.auth.tranref from its JSON. */
package com.telr.mobile.sdk.entity.response.payment;

/**
 * Answer to a payment or status request: the payment page (webview) or the authorisation (auth).
 */
public class MobileResponse {

    private final Webview webview;
    private final Auth auth;

    public MobileResponse(Webview webview, Auth auth) {
        this.webview = webview;
        this.auth = auth;
    }

    /** The payment page, or null when none was opened. */
    public Webview getWebview() {
        return webview;
    }

    public Auth getAuth() {
        return auth;
    }

    /** Payment page: its code for the status request and its start URL. */
    public static class Webview {
        private final String code;
        private final String start;

        public Webview(String code, String start) {
            this.code = code;
            this.start = start;
        }

        public String getCode() {
            return code;
        }

        public String getStart() {
            return start;
        }
    }

    /** Authorisation result and the transaction reference. */
    public static class Auth {
        private final String message;
        private final String tranref;

        public Auth(String message, String tranref) {
            this.message = message;
            this.tranref = tranref;
        }

        public String getMessage() {
            return message;
        }
    }
}
