/*
 * Shows a centered, non-cancelable message dialog with an optional title, an optional logo and up
 * to two buttons, and reports presses to an OnMessageClickListener. Callers set the message
 * through the constructor and adjust the rest with the setters. All of it is read once, when
 * initView runs inside onCreateDialog, so setters called after the dialog is created do not change
 * what is shown. Each button press calls the matching listener method, if a listener is set, and
 * then dismisses the dialog.
 */
package ae.velvelio.dialogs

import ae.symeria.R
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class MessageDialogV1(var mContext: Context? = null, var message: String = "") : DialogFragment(), View.OnClickListener {
    /**
     * An empty value for either button title leaves that button's text from the layout unchanged.
     */
    var titleButton = ""
    var titleNegativeButton = ""
    /**
     * Zero means no logo was given, and initView then leaves the layout's image in place.
     */
    private var imageLogoResource = 0
    private var title = ""
    lateinit var btnPositive: Button
    lateinit var btnNegative: Button
    private var listener: OnMessageClickListener? = null

    interface OnMessageClickListener {
        fun OnNegativeClick()
        fun OnPositiveClick()
    }

    fun setImageLogoResource(imageLogoResource: Int) {
        this.imageLogoResource = imageLogoResource
    }

    fun setListener(listener: OnMessageClickListener?) {
        this.listener = listener
    }

    fun setButtonTitle(titleButton: String) {
        this.titleButton = titleButton
    }

    fun setNegativeButtonTitle(titlePositiveButton: String) {
        titleNegativeButton = titlePositiveButton
    }


    /**
     * True hides the matching button with View.GONE, so it takes up no space in the layout.
     */
    var hideNegative = false
    var hidePositive = false
    fun setButtonsVisibilityGone(negative: Boolean, positive: Boolean) {
        this.hideNegative = negative
        this.hidePositive = positive
    }

    /**
     * Applies to the message text only, and defaults to upper case.
     */
    var isMsgAllCaps = true


    fun setMessageAllCaps(allCaps: Boolean) {
        isMsgAllCaps = allCaps
    }

    override fun onCreateDialog(savedState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        var lp: WindowManager.LayoutParams? = null
        val view: View = inflater.inflate(R.layout.message_dialoge_fragment_v1, null)


        // Build dialog
        val builder = AlertDialog.Builder(context!!)
        val dialog: AlertDialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        lp = dialog.window?.attributes
        lp?.gravity = Gravity.CENTER
        initView(view)
        dialog.setView(view)
        // Re-created by the system through the no-argument constructor: the message and the
        // settings were not kept, and only the buttons close the dialog, so it closes itself.
        if (mContext == null) dismiss()
        return dialog
    }


    lateinit var tvMessage: TextView
    lateinit var tvTitle: TextView
    lateinit var ivLogo: ImageView
    private fun initView(v: View) {
        tvMessage = v.findViewById(R.id.tvMessage)
        tvTitle = v.findViewById(R.id.tvTitle)
        btnNegative = v.findViewById(R.id.btnNegative)
        btnPositive = v.findViewById(R.id.btnPositive)
        ivLogo = v.findViewById(R.id.ivLogo)
        tvMessage!!.text = message
        tvMessage!!.isAllCaps = isMsgAllCaps
        if (imageLogoResource != 0) {
            ivLogo!!.setImageResource(imageLogoResource)
        }
        if (!TextUtils.isEmpty(titleButton)) {
            btnPositive!!.text = titleButton
        }
        if (!TextUtils.isEmpty(titleNegativeButton)) {
            btnNegative!!.text = titleNegativeButton
        }
        // The trim drops every character at or below a space, so a title made only of blanks, such
        // as "  ", counts as empty and tvTitle keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(title.trim { it <= ' ' })) {
            tvTitle!!.text = title
            tvTitle!!.visibility = View.VISIBLE
        }
        btnPositive!!.visibility = if (hidePositive) View.GONE else View.VISIBLE
        btnNegative!!.visibility = if (hideNegative) View.GONE else View.VISIBLE
        // Called last, after the lateinit buttons above have been assigned.
        attachListener()
    }

    private fun attachListener() {
        btnNegative!!.setOnClickListener(this)
        btnPositive!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Compared by identity, so only the two buttons registered in attachListener are handled.
        // The listener runs before the dialog is dismissed.
        if (v === btnNegative) {
            if (listener != null) {
                listener!!.OnNegativeClick()
            }
            dismiss()
        } else if (v === btnPositive) {
            if (listener != null) {
                listener!!.OnPositiveClick()
            }
            dismiss()
        }
    }

    fun setTitle(title: String) {
        this.title = title
    }

    override fun onStart() {
        super.onStart()
    }
}
