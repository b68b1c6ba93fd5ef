/* Stand-in for com.telr.mobile.sdk (StatusListener), the Telr payment SDK, which no registry serves. */
package com.telr.mobile.sdk.service;

import org.springframework.http.ResponseEntity;

/**
 * Told by StatusTask whether the payment was made.
 */
public interface StatusListener {

    void onStatusSucceed(ResponseEntity<?> response);

    void onStatusFailed(ResponseEntity<?> response);
}
