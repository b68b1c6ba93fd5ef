/*
 * Declares a BaseDialogFragment subclass that only supplies its layout. Its click handler,
 * listener wiring and control setup are all empty.
 */
package ae.velvelio.dialogs

import ae.symeria.R
import ae.cyneNix.entities.productlist.ProductListModel
import android.app.Dialog
import android.view.View

class ProductAddToCartDialog : BaseDialogFragment() {

    var model : ProductListModel?= null


    override fun onClick(v: View) {
    }

    override fun attachListener()
    {

    }

    override fun initializeControls(v: Dialog?) {

    }

    override fun layoutID(): Int {

        return R.layout.product_add_to_cart_dialog
    }
    companion object
    {
        // lateinit with no assignment in this class, so reading it before something sets it throws
        // UninitializedPropertyAccessException.
        public lateinit var TAG : String
    }
}
