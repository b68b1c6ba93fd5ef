/* Stand-in for com.telr.mobile.sdk (PaymentTask), the Telr payment SDK, which no registry serves. It answers
 * UNPAID: no payment page is opened and the listener gets onPaymentLoadPageFailure. Only when a test sets
 * PaymentService.paidForTests does it report a page whose start URL is the Telr close page, which leads the
 * caller to the status check. */
package com.telr.mobile.sdk.webservices;

import android.content.Context;
import android.os.AsyncTask;

import com.telr.mobile.sdk.entity.response.payment.MobileResponse;
import com.telr.mobile.sdk.service.InitiatePaymentListener;
import com.telr.mobile.sdk.service.PaymentService;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Opens the payment page; executed with the service URL and the MobileRequest.
 */
public class PaymentTask extends AsyncTask<Object, Void, ResponseEntity<MobileResponse>> {

    private final InitiatePaymentListener listener;

    public PaymentTask(Context context, InitiatePaymentListener listener) {
        this.listener = listener;
    }

    @Override
    protected ResponseEntity<MobileResponse> doInBackground(Object... params) {
        if (PaymentService.paidForTests) {
            MobileResponse.Webview page = new MobileResponse.Webview("test", "https://secure.telr.com/gateway/webview_close.html");
            return new ResponseEntity<>(new MobileResponse(page, null), HttpStatus.OK);
        }
        return new ResponseEntity<>(HttpStatus.SERVICE_UNAVAILABLE);
    }

    @Override
    protected void onPostExecute(ResponseEntity<MobileResponse> response) {
        if (response.getStatusCode() == HttpStatus.OK) {
            listener.onPaymentLoadPageSuccess(response);
        } else {
            listener.onPaymentLoadPageFailure(response);
        }
    }
}
