/* Stand-in for com.telr.mobile.sdk (InitiatePaymentListener), the Telr payment SDK, which no registry
 * serves. */
package com.telr.mobile.sdk.service;

import org.springframework.http.ResponseEntity;

/**
 * Told by PaymentTask whether the payment page could be opened.
 */
public interface InitiatePaymentListener {

    void onPaymentLoadPageSuccess(ResponseEntity<?> response);

    void onPaymentLoadPageFailure(ResponseEntity<?> response);
}
