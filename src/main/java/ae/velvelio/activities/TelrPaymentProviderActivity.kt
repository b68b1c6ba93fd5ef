/*
 * Runs a Telr hosted payment inside a WebView and hands the outcome back to its caller as JSON.
 * onCreate reads a MobileRequest from the intent, prepares it through PaymentService and starts a
 * PaymentTask, whose result arrives in onPaymentLoadPageSuccess or onPaymentLoadPageFailure. On
 * success the start URL loads in the WebView, and when the gateway reaches its close or abort page
 * a StatusTask checks the transaction, whose callbacks end the activity. Results are returned
 * through finishActivityAndReturnResult, and pending tasks are cancelled on back press and
 * destruction.
 */
package ae.velvelio.activities

import ae.symeria.R
import ae.velvelio.models.PaymentResponse

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson
import com.telr.mobile.sdk.entity.request.payment.MobileRequest
import com.telr.mobile.sdk.entity.request.status.StatusRequest
import com.telr.mobile.sdk.entity.response.payment.MobileResponse
import com.telr.mobile.sdk.service.InitiatePaymentListener
import com.telr.mobile.sdk.service.PaymentService
import com.telr.mobile.sdk.service.StatusListener
import com.telr.mobile.sdk.webservices.PaymentTask
import com.telr.mobile.sdk.webservices.StatusTask

import org.springframework.http.ResponseEntity

class TelrPaymentProviderActivity : Activity() ,  InitiatePaymentListener,StatusListener{
    private var webView: WebView? = null
    /**
     * Set only after the first PaymentTask starts without an exception; onResume uses it to decide
     * whether to start another.
     */
    private var isLoaded: Boolean = false
    private var canceldMSG = ""

    //Payment Service Which Includes All Services Like Payment Service
    private var paymentService: PaymentService? = null

    //Request Object
    private var mobileRequest: MobileRequest? = null
    /**
     * Kept so closeRunningTasks can cancel them; each stays null until first started.
     */
    private var paymentTask: PaymentTask? = null
    private var statusTask: StatusTask? = null

    //Extras UI Constants
    private var successActivtyName: String? = null
    private var failedActivityName: String? = null
    private var isSecurityEnabled = false

    /**
     * onCreate Activty
     *
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        canceldMSG= getString(R.string.you_have_canceled_the_payment)
        try {
            //Create A Payment Service Instance
            paymentService = PaymentService()
            val intent = this.intent
            //Read Extra Parameter Which was passed from our Holder Activty
            mobileRequest = intent.getParcelableExtra<Parcelable>(EXTRA_MESSAGE) as MobileRequest
            // Both outcomes point at SuccessFailActivity, which closes itself as soon as it is
            // created.
            this.successActivtyName = "ae.velvelio.activities.SuccessFailActivity"
            this.failedActivityName = "ae.velvelio.activities.SuccessFailActivity"
            // Security defaults to on when the extra is missing.
            this.isSecurityEnabled = intent.getBooleanExtra(IS_SECURITY_ENABLED, true)
            this.paymentService!!.a(
                this.mobileRequest,
                this.successActivtyName,
                this.failedActivityName,
                this.isSecurityEnabled
            )
            //Get Device Information
            this.mobileRequest!!.setDevice(paymentService!!.a())
            paymentService!!.a(this.mobileRequest)
            //Intiate Request Task
            paymentTask = PaymentTask(this, this)
            paymentTask!!.execute(url, this.mobileRequest)
            isLoaded = true
        } catch (e: Exception) {
            // Any setup error ends the activity with success false and the exception message.
            finishActivityAndReturnResult(PaymentResponse(false,e.message,null))
        }
    }


    private fun finishActivityAndReturnResult(paymentResponse: PaymentResponse?){
        val resultIntent = Intent()
        // A null response leaves the extra as an empty string.
        var theData =""
        paymentResponse?.apply {
            theData = Gson().toJson(this).toString()
        }
        resultIntent.putExtra(PAYMENT_RESPONSE, theData)
        // RESULT_OK is set for failures too, so the caller must read the success flag from the
        // JSON.
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Repeats the payment request only when onCreate did not get as far as setting isLoaded.
     */
    public override fun onResume() {
        //if it's not Loaded call the api again
        if (!isLoaded) {
            //Intiate Request Task
            paymentTask = PaymentTask(this, this)
            paymentTask!!.execute(url, this.mobileRequest)
        }
        super.onResume()
    }


    /**
     * When the Payment Page loaded Successfully Onpayment Load page Success Will be Called
     *
     * @param response
     */
    override fun onPaymentLoadPageSuccess(response: ResponseEntity<*>) {
            /*Action Will be called on Every User Action On the web-view or web-page. We Used Here
      * For Knowing The Status of the loaded Page*/
        try {
            webView = findViewById<WebView>(R.id.webview)
            val webSettings = webView!!.settings
            // JavaScript is turned on for the gateway page.
            webSettings.javaScriptEnabled = true
            Log.d("devtag", response.body.toString())
            webView!!.webViewClient = object : WebViewClient() {
                override fun onPageStarted(
                    // Will be called when User starts Processing
                    view: WebView,
                    url: String,
                    favicon: Bitmap?
                ) {
                    try {
                        super.onPageStarted(view, url, favicon)
                        // Reaching either gateway end page starts a status check instead of
                        // returning at once; its outcome arrives in onStatusSucceed or
                        // onStatusFailed.
                        if (url == "https://secure.telr.com/gateway/webview_close.html" || url == "https://secure.telr.com/gateway/webview_abort.html") {
                            val statusRequest = StatusRequest()
                            statusRequest.key = mobileRequest!!.key
                            statusRequest.store = mobileRequest!!.store
                            // The completion code comes from the webview part of the initial
                            // payment response captured by this closure.
                            statusRequest.complete =
                                (response.body as MobileResponse).webview.code
                            statusTask = StatusTask(this@TelrPaymentProviderActivity)
                            statusTask!!.execute(completeUrl, statusRequest)
                        }
                    } catch (e: Exception) {
                        val message = e.message
                        val paymentResponse = PaymentResponse(false, message, null)
                        finishActivityAndReturnResult(paymentResponse)
                    }
                }
            }
            // Load the Url as a Web-view
            if ((response.body as MobileResponse).webview != null) {
                // Reached only when the response carries a webview part; the else branch reports
                // the auth message as the failure reason.
                val startUrl: String = (response.body as MobileResponse).webview.start
                webView!!.loadUrl(startUrl)
            } else {
                finishActivityAndReturnResult(PaymentResponse(false, (response.body as MobileResponse).auth.message, null))
            }
        } catch (e: Exception) {
            finishActivityAndReturnResult(PaymentResponse(false, e.message, null))
        }
    }

    override fun onPaymentLoadPageFailure(response: ResponseEntity<*>) {
        // Failure results carry the raw response with an empty message.
        finishActivityAndReturnResult(PaymentResponse(false, "", response))
    }

    override fun onStatusSucceed(response: ResponseEntity<*>) {
        try {
            // Only this status path reports success true, with the raw response embedded for the
            // caller.
            finishActivityAndReturnResult(PaymentResponse(true, "", response))
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onStatusFailed(response: ResponseEntity<*>) {
        try {
            finishActivityAndReturnResult(PaymentResponse(false, "", response))
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Declared without override, it reports a pending status as a failure, the same as
     * onStatusFailed.
     */
    fun onStatusPending(response: ResponseEntity<*>) {
        try {
            finishActivityAndReturnResult(PaymentResponse(false, "", response))
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        closeRunningTasks()
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (webView != null) {
            webView!!.clearHistory()
        }
        // Back press leaves without calling finishActivityAndReturnResult, so the caller gets the
        // default cancelled result with no payment extra.
        closeRunningTasks()
        super.onBackPressed()
    }

    /**
     * close all runing task while closing the current activtiy
     */
    private fun closeRunningTasks() {
        // Each task is cancelled only if it was created.
        if (paymentTask != null) {
            paymentTask!!.cancel(true)
        }
        if (statusTask != null) {
            statusTask!!.cancel(true)
        }
    }

    companion object {
        /**
         * Intent key under which the caller puts the MobileRequest parcelable.
         */
        const val EXTRA_MESSAGE = "com.telr.mobile.sdk.MESSAGE"
        const val IS_SECURITY_ENABLED = "securityEnabled"
        const val IS_SECURITY_ENABLED1 = "isSecurityEnabled"
        /**
         * Result extra key holding the JSON PaymentResponse, or an empty string.
         */
        const val PAYMENT_RESPONSE = "paymentResponse"
        const val FAILED_ACTIVTY_CLASS_NAME = "failedClass"
        const val FAILED_ACTIVITY_NAME = "failedActivityName"
        const val SUCCESS_ACTIVTY_CLASS_NAME = "successClass"
        const val SUCCESS_ACTIVTY_NAME = "successActivtyName"
        const val MOBILE_REQUEST = "mobileRequest"
        /**
         * Endpoint for the initial payment request, used by onCreate and onResume; completeUrl
         * receives the status check.
         */
        private const val url: String = "https://secure.telr.com/gateway/mobile.xml"
        private const val completeUrl: String = "https://secure.telr.com/gateway/mobile_complete.xml"
    }
}
