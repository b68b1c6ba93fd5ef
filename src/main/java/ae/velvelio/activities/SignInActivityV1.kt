/*
 * Sign-in entry screen that, once its controls are set up, launches SignInActivityV1_ and
 * finishes, while still reading intent extras to open a login or register dialog at once. Both
 * dialogs receive this activity and the isFromCartCheckout flag, and a login dialog opened through
 * startLoginDialog from checkout closes this activity when dismissed. Activity results go to one
 * registered MyOnActivityListener. loginSuccessActions stores the session through LocalDataStore
 * and restarts the app on BuyerDashBoardActivity in a fresh task.
 */
package ae.velvelio.activities

import ae.symeria.SymeriaApplication
import ae.symeria.R
import ae.symeria.base.BaseActivity
import ae.symeria.buyer.BuyerDashBoardActivity
import ae.symeria.entities.SocialAuthModel
import ae.symeria.util.LocalDataStore
import ae.velvelio.dialogs.LoginDialog
import ae.velvelio.dialogs.RegisterDialog
import ae.cyneNix.constants.AppConstants
import ae.cyneNix.entities.LoginResponseObject
import ae.cyneNix.entities.MyOnActivityListener

import android.content.Intent
import android.widget.TextView

import com.facebook.appevents.AppEventsLogger

class SignInActivityV1 : BaseActivity(){


    /**
     * Read from the INTENT_IS_FROM_CHECKOUT extra and handed to every dialog this activity opens.
     */
    var isFromCartCheckout = false
    var isOpenLoginOrRegister = false

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_sign_in_v1
    }

    override fun initializeControls() {

        // finish() only marks the activity for closing, so the setup below still runs before it
        // goes away.
        startActivity(Intent(this,SignInActivityV1_::class.java))
        finish()


        AppEventsLogger.activateApp(application);
        tvLogin = findViewById(R.id.tvLogin)
        tvSignUp = findViewById(R.id.tvSignUp)

        AppEventsLogger.activateApp(application);


        try {
            // With no extras the !! throws and the empty catch leaves the flag false; each extra
            // is read in its own try so one failure does not skip the others.
            isFromCartCheckout =  intent.extras!!.getBoolean("INTENT_IS_FROM_CHECKOUT",false)
            if (isFromCartCheckout){
                startLoginDialog()
            }
        }catch (i:Exception){}


        try {
            if (intent.extras!!.getBoolean("INTENT_OPEN_LOGIN",false)){
                isOpenLoginOrRegister = true
                startLoginDialog()
            }
        }catch (i:Exception){}

        try {
            if (intent.extras!!.getBoolean("INTENT_OPEN_REGISTER",false)){
                isOpenLoginOrRegister = true

                // A new default SocialAuthModel is passed, the same as from the sign-up button.
                val socialAuthModel = SocialAuthModel()
                startRegisterDialog(socialAuthModel)
            }
        }catch (i:Exception){}


    }
    lateinit var tvLogin: TextView
    lateinit var tvSignUp: TextView
    override fun attachListeners() {
        tvLogin.setOnClickListener {
            // Opens the login dialog directly, so unlike startLoginDialog it never sets the
            // dismiss listener that finishes this activity.
            LoginDialog.getInstance(this,isFromCartCheckout).show(supportFragmentManager, "mDialog")
        }

        tvSignUp.setOnClickListener {
            val socialAuthModel = SocialAuthModel()
            startRegisterDialog(socialAuthModel)
        }
    }

    fun startRegisterDialog(socialAuthModel: SocialAuthModel){
        // Login and register dialogs share the fragment tag mDialog.
        RegisterDialog.getInstance(this,socialAuthModel,isFromCartCheckout).show(supportFragmentManager, "mDialog")
    }

    fun startLoginDialog(){
        LoginDialog.getInstance(this,isFromCartCheckout).apply {

            show(supportFragmentManager, "mDialog")

            // Only a checkout-started login closes this activity once the dialog is dismissed.
            if (isFromCartCheckout){
                setmOnDismissListener {
                    finish()
                }
            }
        }

    }

    /**
     * Single receiver for results delivered to this activity; each call to setOnActivityListner
     * replaces the previous one.
     */
    lateinit var onActivityResultListener: MyOnActivityListener
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The listener may not have been set yet
        try {
            onActivityResultListener.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {}
    }

    fun setOnActivityListner(onActivityResultListener:MyOnActivityListener){
        this.onActivityResultListener = onActivityResultListener
    }


    fun loginSuccessActions(loginObject : LoginResponseObject) {
        // A null or empty token leaves saveToken uncalled, while the login flag and user data
        // below are stored regardless.
        if(!loginObject.data.token.isNullOrEmpty())
        {
            LocalDataStore.saveToken(loginObject.data.token)
        }

        LocalDataStore.isLogin(true)

        LocalDataStore.saveUserData(loginObject.data)
        val intent: Intent


        // All three branches pick BuyerDashBoardActivity and clear the seller side, so userType
        // and storeExist do not change the outcome.
        if (loginObject.data.userType != null && loginObject.data.userType!! == 1) {
            if (loginObject.data.storeExist) {
                intent = Intent(this, BuyerDashBoardActivity::class.java)
                LocalDataStore.setSellerSide(false)
            } else {
                intent = Intent(this, BuyerDashBoardActivity::class.java)
                LocalDataStore.setSellerSide(false)
            }
        } else {
            intent = Intent(this, BuyerDashBoardActivity::class.java)
            LocalDataStore.setSellerSide(false)
        }

        intent.putExtra(AppConstants.PrefConstants.SIGN_UP_DATA, loginObject.data)
        intent.putExtra(
            AppConstants.PrefConstants.GOTO_CART_LISTING_AFTER_LOGIN,
            SymeriaApplication.getGotoPaymentOnLogin
        )
        // Reset after copying so the go-to-cart request applies to this one login only.
        SymeriaApplication.getGotoPaymentOnLogin = false

        // CLEAR_TASK together with NEW_TASK removes this screen and every earlier one from the
        // back stack, so back does not return to sign-in.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)

    }

}
