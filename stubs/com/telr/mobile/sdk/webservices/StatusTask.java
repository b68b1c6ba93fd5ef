/* Stand-in for com.telr.mobile.sdk (StatusTask), the Telr payment SDK, which no registry serves. It answers
 * UNPAID: the listener gets onStatusFailed, unless a test has set PaymentService.paidForTests. */
package com.telr.mobile.sdk.webservices;

import android.os.AsyncTask;

import com.telr.mobile.sdk.entity.request.status.StatusRequest;
import com.telr.mobile.sdk.entity.response.payment.MobileResponse;
import com.telr.mobile.sdk.service.PaymentService;
import com.telr.mobile.sdk.service.StatusListener;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Asks whether a payment was made; executed with the service URL and the StatusRequest.
 */
public class StatusTask extends AsyncTask<Object, Void, ResponseEntity<MobileResponse>> {

    private final StatusListener listener;

    public StatusTask(StatusListener listener) {
        this.listener = listener;
    }

    @Override
    protected ResponseEntity<MobileResponse> doInBackground(Object... params) {
        if (PaymentService.paidForTests) {
            StatusRequest request = (StatusRequest) params[1];
            MobileResponse.Auth auth = new MobileResponse.Auth("Authorised", "TEST-" + request.getComplete());
            return new ResponseEntity<>(new MobileResponse(null, auth), HttpStatus.OK);
        }
        return new ResponseEntity<>(new MobileResponse(null, new MobileResponse.Auth("Not paid", null)), HttpStatus.PAYMENT_REQUIRED);
    }

    @Override
    protected void onPostExecute(ResponseEntity<MobileResponse> response) {
        if (response.getStatusCode() == HttpStatus.OK) {
            listener.onStatusSucceed(response);
        } else {
            listener.onStatusFailed(response);
        }
    }
}
