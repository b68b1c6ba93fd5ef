/*
 * Shows a single "OK" dialog in the transparent style. The init block inflates the layout, hides
 * the negative button, labels the positive one from the ok string and makes it dismiss the dialog.
 * Cancelable is off, so tapping the button closes it.
 */
package ae.velvelio.dialogs

import ae.symeria.R
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView

class OkMessageDialogWithoutFragementV1(context: Context) : Dialog(context, R.style.TransparentProgressDialog) {
    var mCtx: Context
    private var iv: ImageView? = null
    var h = Handler()

    /**
     * Only forwards to Dialog.show.
     */
    override fun show() {
        super.show()
    }

    init {
        setTitle(null)
        setCancelable(false)
        setOnCancelListener(null)
        mCtx = context
        setContentView(R.layout.message_dialoge_fragment_v1)
        val btnNegative = findViewById<Button>(R.id.btnNegative)
        btnNegative.visibility = View.GONE
        val btnPositive = findViewById<Button>(R.id.btnPositive)
        btnPositive.text = mCtx.getString(R.string.ok)
        btnPositive.setOnClickListener{
            dismiss()
        }

    }
}
