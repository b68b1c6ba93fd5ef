/*
 * Focus-change listener singleton whose handler ignores every focus event.
 */
package ae.velvelio.fragments.addtocart

import android.view.View

object AddToCartStepTwoFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
    }
}
