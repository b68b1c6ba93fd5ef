/* Stand-in for com.telr.mobile.sdk (PaymentService), the Telr payment SDK, which no registry serves. The
 * stand-in answers UNPAID: PaymentTask cannot open a payment page and StatusTask reports not paid, so a
 * payment never completes. Only a test may set paidForTests. */
package com.telr.mobile.sdk.service;

import android.os.Build;

import com.telr.mobile.sdk.entity.request.payment.MobileRequest;

/**
 * Prepares a payment request (the method names follow the obfuscated SDK).
 */
public class PaymentService {

    /**
     * For tests only: when true, PaymentTask opens the page and StatusTask reports the payment as paid.
     * Defaults to false (unpaid).
     */
    public static boolean paidForTests = false;

    public PaymentService() {
    }

    /** Takes the result screens and security flag; the stand-in opens no screens, so nothing is kept. */
    public void a(MobileRequest request, String successActivityName, String failedActivityName, boolean securityEnabled) {
    }

    /** Description of this device for MobileRequest.setDevice. */
    public String a() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }

    /** Nothing to prepare: the stand-in sends no request. */
    public void a(MobileRequest request) {
    }
}
