/*
 * Sets its layout and closes itself at once in onCreate; the payment screen names it as both
 * success and failure target.
 */
package ae.velvelio.activities

import ae.symeria.R

import android.app.Activity
import android.os.Bundle

class SuccessFailActivity:Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_success_fail)
        finish()
    }
}
