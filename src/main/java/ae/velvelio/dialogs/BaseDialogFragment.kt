/*
 * Base for bottom-anchored, full-width dialogs. A subclass names its layout, looks up its views
 * from the finished Dialog and attaches listeners, while onCreateDialog builds the window around
 * them. Concrete subclasses must also supply onClick, since the interface is declared here but not
 * implemented.
 */
package ae.velvelio.dialogs

import ae.symeria.R
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment(), View.OnClickListener {
    @LayoutRes
    protected abstract fun layoutID(): Int


    protected abstract fun initializeControls(v: Dialog?)

    protected abstract fun attachListener()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(layoutID())
        dialog.window?.attributes?.windowAnimations = R.style.MyAnimation_Window
        var wlmp: WindowManager.LayoutParams? = null
        // Written back through the attributes setter so the window applies the new bottom gravity
        // and match-parent width.
        wlmp = dialog.window?.attributes
        wlmp?.gravity = Gravity.BOTTOM
        wlmp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = wlmp
        // Runs after setContentView so the subclass can find its views through the dialog.
        initializeControls(dialog)
        attachListener()
        dialog.show()
        return dialog
    }
}
