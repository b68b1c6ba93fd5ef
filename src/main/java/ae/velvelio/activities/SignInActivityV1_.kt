/*
 * Hosts the sign-in form by placing a SignInFragmentV1 into containerSignIn as soon as its
 * controls are initialised; it attaches no listeners of its own.
 */
package ae.velvelio.activities

import ae.symeria.SymeriaApplication
import ae.symeria.R
import ae.symeria.base.BaseActivity
import ae.velvelio.fragments.SignInFragmentV1

import android.os.Bundle

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class SignInActivityV1_ : BaseActivity() {
    override fun getLayoutResourceId(): Int {
        return R.layout.activity_sign_in_v1_
    }

    override fun initializeControls() {
        openSignInFragment()
    }

    override fun attachListeners() {

    }
    fun openSignInFragment() {
        val bundle = Bundle()
        // Passes an empty Bundle and whether the app-wide getGotoPaymentOnLogin flag is exactly
        // true, so null or false both give false.
        val signInFragment = SignInFragmentV1.getInstance(bundle,
            SymeriaApplication.getGotoPaymentOnLogin == true)
        val fm: FragmentManager = supportFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        ft.replace(R.id.containerSignIn, signInFragment, "tag")
        // Commits even if the activity state was already saved, accepting that the replacement can
        // be lost on restore.
        ft.commitAllowingStateLoss()
    }

}
