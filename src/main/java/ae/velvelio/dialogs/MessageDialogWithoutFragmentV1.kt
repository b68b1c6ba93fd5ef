/*
 * Shows a non-cancelable message dialog in a transparent style. The constructor inflates the
 * layout, hides the negative button, looks up the views, fills in the message and its caps
 * setting, and routes both buttons to onClick. onClick reports the tapped button to the optional
 * listener and then dismisses. The setters change views that the constructor looks up, so they
 * work on any instance once it is built.
 */
package ae.velvelio.dialogs

import ae.symeria.R
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

class MessageDialogWithoutFragmentV1 : Dialog, View.OnClickListener {

    lateinit var tvMessage: TextView
    lateinit var tvTitle: TextView
    lateinit var btnNegative: Button
    lateinit var btnPositive: Button
    lateinit var ivLogo: ImageView
    private var listener: OnMessageClickListener? = null
    var mContext: Context
    var msg = ""
    /**
     * Kept alongside the view's caps state; initView applies it to the message view when the
     * dialog is built.
     */
    var isMsgAllCaps = true
    var h = Handler()

    fun setListener(listener: OnMessageClickListener?) {
        this.listener = listener
    }

    /**
     * A resource id of 0 is ignored, so the logo from the layout stays.
     */
    fun setImageLogoResource(imageLogoResource: Int) {
        if(imageLogoResource != 0)
            ivLogo.setImageResource(imageLogoResource)

    }

    fun setButtonTitle(titleButton: String){
        btnPositive.text = titleButton;
    }

    fun setNegativeButtonTitle(titleNegativeButton: String){
        btnNegative.text = titleNegativeButton
    }

    /**
     * Arguments mean "hide": true sets GONE and false sets VISIBLE, so (true, false) hides only
     * the negative button.
     */
    fun setButtonsVisibilityGone(negative: Boolean, positive: Boolean) {
        btnPositive.visibility = if (positive) View.GONE else View.VISIBLE
        btnNegative.visibility = if (negative) View.GONE else View.VISIBLE
    }

    fun setMessageAllCaps(allCaps: Boolean)
    {
        this.isMsgAllCaps = allCaps
        tvMessage.setAllCaps(allCaps)
    }


    constructor(mContext: Context, message: String) : super(
        mContext,
        R.style.TransparentProgressDialog
    )
    {
        this.mContext = mContext
        // Must be set before initView, which copies msg into tvMessage.
        msg = message

        setTitle(null)
        setCancelable(false)
        setOnCancelListener(null)
        setContentView(R.layout.message_dialoge_v1)

        btnNegative = findViewById(R.id.btnNegative);
        btnPositive = findViewById(R.id.btnPositive);

        // The negative button starts hidden. initView looks up the same view again, so it stays
        // hidden until setButtonsVisibilityGone shows it.
        btnNegative.visibility = View.GONE

        initView()
    }




    private fun initView() {

        tvMessage = findViewById(R.id.tvMessage)

        tvTitle = findViewById(R.id.tvTitle)

        btnNegative = findViewById(R.id.btnNegative);
        btnPositive = findViewById(R.id.btnPositive);

        ivLogo = findViewById(R.id.ivLogo);

        tvMessage.text = msg

        tvMessage.setAllCaps(isMsgAllCaps)

        attachListener()
    }

    private fun attachListener() {

        btnNegative.setOnClickListener(this)
        btnPositive.setOnClickListener(this)

    }

    override fun onClick(v: View) {

        // Compares views by identity. With no listener set, a tap still dismisses the dialog.
        if (v === btnNegative) {
            listener?.OnNegativeClick();
            dismiss();
        } else if (v === btnPositive) {
            listener?.OnPositiveClick();
            dismiss();
        }


    }


    interface OnMessageClickListener {
        fun OnPositiveClick();

        fun OnNegativeClick();
    }

    /**
     * Also makes the title view visible, whatever visibility it has in the layout.
     */
    fun setMTitle(title: String) {
        tvTitle.text = title
        tvTitle.visibility = View.VISIBLE
    }
}
