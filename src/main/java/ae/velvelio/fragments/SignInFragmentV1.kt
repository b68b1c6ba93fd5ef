/*
 * Shows log-in and sign-up links, each opening its own dialog in this fragment's child fragment
 * manager. The two dialogs can hand off to each other: the register dialog can ask for the login
 * dialog, and the login dialog can pass a SocialAuthModel to open the register dialog. Each
 * hand-off dismisses the current dialog before showing the next one. Activity results are
 * forwarded to a listener that must be set through setOnActivityListener.
 */
package ae.velvelio.fragments

import ae.symeria.base.BaseFragment
import ae.symeria.buyer.BuyerDashBoardActivity
import ae.symeria.entities.SocialAuthModel
import ae.velvelio.dialogs.signfragmentdialogs.LoginDialogFromFragment
import ae.velvelio.dialogs.signfragmentdialogs.RegisterDialogFromFragment
import ae.cyneNix.entities.MyOnActivityListener

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.facebook.appevents.AppEventsLogger

import kotlin.jvm.JvmStatic

class SignInFragmentV1 : BaseFragment() {

    lateinit var tvLogin: TextView
    lateinit var tvSignUp: TextView

    override fun initializationBundle(bundle: Bundle?) {
    }

    override fun getLayoutResourceId() = ae.symeria.R.layout.activity_sign_in_v1

    override fun initializeControls(v: View) {

        tvLogin = v.findViewById(ae.symeria.R.id.tvLogin)
        tvSignUp = v.findViewById(ae.symeria.R.id.tvSignUp)


        // Facebook app-event activation runs only when the host is the buyer dashboard activity.
        if (mActivity is BuyerDashBoardActivity) {
            AppEventsLogger.activateApp((mActivity as BuyerDashBoardActivity).application)

        }

    }

    override fun attachListeners() {

        tvLogin.setOnClickListener { startLoginDialog() }
        tvSignUp.setOnClickListener { startRegisterDialog(SocialAuthModel()) }

    }

    private fun startRegisterDialog(socialAuthModelPass: SocialAuthModel) {
        val mDialog = RegisterDialogFromFragment.getInstance(requireActivity(), socialAuthModelPass)
        mDialog.setOnStartLoginDialog {
            mDialog.dismiss()
            startLoginDialog()
        }
        mDialog.show(childFragmentManager, "mDialog")
    }


    private fun startLoginDialog() {
        // Reads the companion flag, so the value passed to the most recent getInstance call
        // applies.
        val mDialog = LoginDialogFromFragment.getInstance(requireActivity(), isGuestCheckout)
        mDialog.setOnStartRegisterDialog {
            mDialog.dismiss()
            startRegisterDialog(it)
        }
        mDialog.show(childFragmentManager, "mDialog")
    }

    override fun onResume() {
        super.onResume()
        // Marks the profile tab as checked each time the fragment resumes; any failure while doing
        // so is ignored.
        if (mActivity is BuyerDashBoardActivity) {
            try {
                (mActivity as BuyerDashBoardActivity).mBottomNavigationView.menu.
                        findItem(ae.symeria.R.id.navigation_profile).isChecked = true
            } catch (e: Exception) {
            }
        }
    }





    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // If no listener has been set, the lateinit read throws and the catch drops the
            // result.
            onActivityResultListener.onActivityResult(requestCode, resultCode, data)

        } catch (e: Exception) {
        }

    }
    lateinit var onActivityResultListener: MyOnActivityListener

    fun setOnActivityListener(onActivityResultListener:MyOnActivityListener){
        this.onActivityResultListener = onActivityResultListener
    }



    companion object {
        /**
         * Shared by all instances through the companion object, not kept per fragment or in its
         * arguments.
         */
        var isGuestCheckout: Boolean = false
        @JvmStatic
        fun getInstance(mBundle: Bundle?, isGuestCheckout:Boolean) = SignInFragmentV1().apply {

            Companion.isGuestCheckout = isGuestCheckout
            arguments = mBundle
        }
    }
}
