/*
 * Shows a centered, non-cancelable confirmation that a named product was put in the cart, with one
 * button to keep shopping and one to check out. The caller passes the context, product name and
 * two callbacks through the constructor or getInstance. onCreateDialog inflates the layout, fills
 * the description from productName, wires both buttons and returns the AlertDialog. Each button
 * closes the dialog and then runs its own callback.
 */
package ae.velvelio.dialogs

import ae.symeria.R
import ae.cyneNix.entities.productlist.ProductListModel
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class AddToCartSuccessDialog(
    var mContext: Context? = null,
    val productName: String = "",
    val onContinueShopping: (String) -> Unit = {},
    val onCheckOut: (String) -> Unit = {}
) : DialogFragment() {
    val TAG = "BaseDialogFragment"
    private lateinit var tvDesc: TextView
    lateinit var btnContinueShopping: FrameLayout
    lateinit var btnCheckOut: FrameLayout
    var model: ProductListModel? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system through the no-argument constructor: the product name and the
        // callbacks were not kept, and only the buttons close the dialog, so it closes itself.
        if (mContext == null) {
            // Set before dismissing because initializeControls still runs afterwards and reads
            // mContext with a not-null assertion to fetch the format string.
            mContext = requireContext()
            dismiss()
        }

        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.dialog_add_to_cart_success, null)

        // Build dialog
        val builder = AlertDialog.Builder(context!!)
        val dialog = builder.create()

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // The transparent window background means only the inflated layout's own background is
        // drawn, while FLAG_DIM_BEHIND darkens the screen beneath the dialog.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.attributes.gravity = Gravity.CENTER
        initializeControls(view)
        // Must run after initializeControls, because the lateinit buttons are assigned there and
        // reading them earlier throws UninitializedPropertyAccessException.
        attachListener()
        dialog.setView(view)
        return dialog
    }

    fun initializeControls(v: View) {
        tvDesc = v.findViewById(R.id.tvDesc)
        btnContinueShopping = v.findViewById(R.id.btnContinueShopping)
        btnCheckOut = v.findViewById(R.id.btnCheckOut)

        // The string resource is a format pattern whose placeholder takes productName.
        tvDesc.setText(String.format(mContext!!.getString(R.string.has_been_added_into_cart_formated), productName))
    }

    fun attachListener() {
        // Both handlers close the dialog before running the callback, and each always passes an
        // empty string to it.
        btnContinueShopping.setOnClickListener {
            dismiss()
            onContinueShopping("")
        }
        btnCheckOut.setOnClickListener {
            dismiss()
            onCheckOut("")
        }
    }

    companion object {
        /**
         * Same as calling the constructor directly, except that all four arguments are required
         * here instead of falling back to the constructor defaults.
         */
        fun getInstance(context: Context, productName: String,
                        onContinueShopping: (String) -> Unit,
                        onCheckOut: (String) -> Unit): AddToCartSuccessDialog {
            return AddToCartSuccessDialog(context, productName, onContinueShopping, onCheckOut)
        }
    }


}
