/*
 * Shows a full-screen, bottom-anchored login dialog that cannot be cancelled by back or outside
 * taps, and signs a user in by email and password, by Facebook or by Google. It can also hand off
 * to registration or guest checkout. onCreateDialog builds the window and calls
 * initializeControls, which binds the views, sets up both social providers and wires the listeners
 * through attachListener. Email login runs isValid and then callLogin, while both social paths
 * build a SocialAuthModel and meet in callSocialAuth, which either completes login through
 * AppUtils or passes the model to the callback set by setOnStartRegisterDialog. Provider screens
 * report back through onActivityResult, which routes each result by request code.
 */
package ae.velvelio.dialogs.signfragmentdialogs

import ae.symeria.R
import ae.symeria.activities.auth.ForgetPasswordActivity
import ae.symeria.entities.SocialAuthModel
import ae.symeria.enumerations.SocialAuthType
import ae.symeria.util.AppUtils
import ae.velvelio.fragments.SignInFragmentV1
import ae.cyneNix.communication.ApiController
import ae.cyneNix.entities.BaseResponseObject
import ae.cyneNix.entities.LoginCallObject
import ae.cyneNix.entities.LoginResponseObject
import ae.cyneNix.entities.MyOnActivityListener
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.card.MaterialCardView
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import org.json.JSONException

/**
 * Implements MyOnActivityListener so that a parent SignInFragmentV1 can register this dialog in
 * attachListener. givenActivity is set when the dialog is built through getInstance.
 */
class LoginDialogFromFragment(private val givenActivity: Activity? = null) : DialogFragment(),
    MyOnActivityListener {

    // A dialog the system re-created through the no-argument constructor uses its host activity.
    val mActivity: Activity get() = givenActivity ?: requireActivity()

    val TAG = "BaseDialogFragment"
    lateinit var btnClose: ImageButton
    lateinit var etEmailAddress: EditText
    lateinit var etPassword: EditText
    lateinit var btnSignIn: Button
    lateinit var btnForgetScreen: TextView
    lateinit var fbLoginButton: LoginButton
    lateinit var tvFacebook: TextView
    lateinit var tvGoogle: TextView
    lateinit var tvContinueAsGuest: TextView
    lateinit var mcvCreateNewAccount: MaterialCardView
    /**
     * True while the password is shown as plain text. Only the ivShowPassword click handler flips
     * it, and it starts false, so the first tap reveals the text.
     */
    var isPasswordShowing = false
    lateinit var ivShowPassword: ImageView
    /**
     * Created in setUpFacebookLogin and fed Facebook results in onActivityResult. It stays null
     * until setup runs.
     */
    private var callbackManager: CallbackManager? = null
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Request code for the Google sign-in screen, used in onActivityResult to tell its result
     * apart from Facebook's.
     */
    private val GOOGLE_SIGN_IN = 1
    /**
     * Kept so the keyboard listener can be removed before it is registered again and in
     * onDestroyView.
     */
    private var keyboardUnregistrar: Unregistrar? = null

    /**
     * Receives the model when the user must register. While it is null, the registration paths do
     * nothing.
     */
    private var startRegisterDialog: ((SocialAuthModel) -> Unit)? = null

    companion object {
        /**
         * Lives in the companion, so one value is shared by every instance, and the last
         * getInstance call decides it. initializeControls reads it to show or hide the guest
         * option, including in a dialog re-created by the system.
         */
        var isGuestCheckout = false

        /**
         * Sets the shared guest flag before initializeControls reads it, which happens when the
         * dialog is created.
         */
        fun getInstance(mActivity: Activity, isGuestCheckout_: Boolean): LoginDialogFromFragment {
            val loginDialogFromCart = LoginDialogFromFragment(mActivity)
            isGuestCheckout = isGuestCheckout_
            return loginDialogFromCart
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_login_v1)
        // Back presses and outside taps do not close the dialog. btnClose calls dismiss.
        dialog.setCancelable(false)

        // Has to run after setContentView, because the findViewById lookups search the content
        // that was just set.
        initializeControls(dialog)

        dialog.window!!.attributes.windowAnimations = R.style.MyAnimation_Window
        // Puts the window at the bottom and makes it fill the screen. Assigning attributes back to
        // the window is what applies the changed values.
        val wmlp = dialog.window!!.attributes
        wmlp.gravity = Gravity.BOTTOM
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = wmlp

        return dialog
    }

    fun initializeControls(v: Dialog) {
        mcvCreateNewAccount = v.findViewById(R.id.mcvCreateNewAccount)
        btnClose = v.findViewById(R.id.btnClose)
        etEmailAddress = v.findViewById(R.id.etEmailAddress)
        etPassword = v.findViewById(R.id.etPassword)
        ivShowPassword = v.findViewById(R.id.ivShowPassword)
        btnSignIn = v.findViewById(R.id.btnSignIn)
        btnForgetScreen = v.findViewById(R.id.btnForgetScreen)
        tvFacebook = v.findViewById(R.id.tvFacebook)
        tvGoogle = v.findViewById(R.id.tvGoogle)
        tvContinueAsGuest = v.findViewById(R.id.tvContinueAsGuest)

        val array = arrayOf(etEmailAddress, etPassword)
        // The spread operator passes both fields as separate vararg arguments.
        AppUtils.setEditTextGravityCenterVerticalAndStart(*array)

        // The guest option stays visible only when the shared flag is true.
        if (!isGuestCheckout) {
            tvContinueAsGuest.visibility = View.GONE
        }

        // Both providers are set up before attachListener, because tvFacebook's click uses
        // fbLoginButton and tvGoogle's click dereferences mGoogleSignInClient with !!.
        setUpFacebookLogin(v)
        setUpGoogleLogin()
        attachListener()
    }

    private fun setUpFacebookLogin(v: Dialog) {
        fbLoginButton = v.findViewById(R.id.btnFBLogin)
        // The email permission makes the email field available to the Graph request below, while
        // public_profile covers id and name.
        fbLoginButton.setReadPermissions(listOf("public_profile", "email"))
        // Binding the button to this fragment makes the login result arrive in this fragment's
        // onActivityResult, which forwards it to callbackManager.
        fbLoginButton.fragment = this
        callbackManager = CallbackManager.Factory.create()

        // Registers on the LoginManager singleton, tied to this dialog's callbackManager, so
        // success leads into the Graph profile request.
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    val request = GraphRequest.newMeRequest(
                        loginResult.accessToken
                    ) { `object`, response ->
                        Log.v("LoginActivity", response.toString())
                        try {
                            val authModel = SocialAuthModel()
                            authModel.fbID = `object`.getString("id")
                            // The first word becomes firstName and the rest is rejoined as
                            // lastName. For example, "A B C" gives firstName "A" and lastName "B
                            // C", while a one-word name leaves lastName unset.
                            val name = `object`.getString("name").split(" ".toRegex())
                                .toTypedArray()
                            authModel.firstName = name[0]
                            if (name.size > 1) {
                                authModel.lastName = name.drop(1).joinToString(" ")
                            }
                            // Email is copied only when the response carries a non-empty value;
                            // otherwise the model's email stays unset.
                            if (!TextUtils.isEmpty(`object`.optString("email"))) {
                                authModel.email = `object`.optString("email")
                            }
                            authModel.type = SocialAuthType.FACEBOOK
                            callSocialAuth(authModel)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            AppUtils.showOkDialog(
                                requireContext(),
                                childFragmentManager,
                                getString(R.string.error_something_went_wrong),
                                false
                            )
                        }
                    }
                    val parameters = Bundle()
                    // Limits the profile response to the three fields the callback reads.
                    parameters.putString("fields", "id,name,email")
                    request.parameters = parameters
                    request.executeAsync()
                }

                override fun onCancel() {
                }

                override fun onError(error: FacebookException) {
                    error.message
                }
            })
    }

    /**
     * Picks the identifier sent to the server: the Facebook ID for Facebook and the email for
     * Google. A Google model never has fbID set, so without the switch the call would send no ID.
     */
    internal fun callSocialAuth(socialAuthModel: SocialAuthModel) {
        val userID = socialAuthModel.fbID
        val emailAddress = socialAuthModel.email
        var socialAuthId = userID
        if (socialAuthModel.type == SocialAuthType.GOOGLE)
            socialAuthId = emailAddress

        try {
            ApiController(requireContext()).callSocialAuthWithoutLoginCheck(
                socialAuthId,
                true,
                object : ApiController.OnPostExecution {
                    override fun onPostExecution(`object`: BaseResponseObject?) {
                        // The response can arrive after the dialog is removed, and requireContext
                        // would then throw, so the callback stops early.
                        if (!isAdded) return
                        if (`object` != null) {
                            val loginResponseObject = `object` as LoginResponseObject?
                            if (loginResponseObject!!.isSuccess && loginResponseObject.statusCode != 217) {
                                if (loginResponseObject.data != null) {
                                    AppUtils.loginSuccessActions(requireContext(), loginResponseObject)
                                } else {
                                    startSignUpActivity(socialAuthModel)
                                }
                            } else {
                                if (loginResponseObject.statusCode != null && loginResponseObject.statusCode == 217) {
                                    startSignUpActivity(socialAuthModel)
                                } else {
                                    AppUtils.showOkDialog(
                                        requireContext(),
                                        childFragmentManager,
                                        getString(R.string.error_something_went_wrong),
                                        false
                                    )
                                }
                            }
                        } else {
                            AppUtils.showOkDialog(
                                requireContext(),
                                childFragmentManager,
                                getString(R.string.error_something_went_wrong),
                                false
                            )
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Passes the social data on to the registration callback, so that screen can use the names and
     * email gathered here.
     */
    private fun startSignUpActivity(socialAuthModel: SocialAuthModel) {
        startRegisterDialog?.invoke(socialAuthModel)
    }

    fun attachListener() {
        if (activity != null) {
            // Removes any earlier registration first, so repeated calls do not stack keyboard
            // listeners on the activity.
            keyboardUnregistrar?.unregister()
            keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(
                activity!!,
                object : KeyboardVisibilityEventListener {
                    // Hides the create-account card while the keyboard is open and shows it again
                    // when the keyboard closes.
                    override fun onVisibilityChanged(isOpen: Boolean) {
                        if (isOpen) {
                            mcvCreateNewAccount.visibility = View.GONE
                        } else {
                            mcvCreateNewAccount.visibility = View.VISIBLE
                        }
                    }
                })
        }
        try {
            // Lets a parent SignInFragmentV1 hold this dialog as its activity listener. Any
            // exception here is swallowed.
            val fragment = parentFragment
            if (fragment is SignInFragmentV1) {
                fragment.setOnActivityListener(this)
            }
        } catch (e: Exception) {

        }

        btnClose.setOnClickListener {
            dismiss()
        }

        ivShowPassword.setOnClickListener {
            if (isPasswordShowing) {
                etPassword.transformationMethod = PasswordTransformationMethod()
                isPasswordShowing = false
                ivShowPassword.setImageDrawable(
                    ContextCompat.getDrawable(
                        mActivity,
                        R.drawable.password_show_inactive
                    )
                )
            } else {
                etPassword.transformationMethod = null
                isPasswordShowing = true
                ivShowPassword.setImageDrawable(
                    ContextCompat.getDrawable(
                        mActivity,
                        R.drawable.password_show_active
                    )
                )
            }

            // Moves the caret to the end of the text after the transformation changes, so typing
            // continues from the end.
            etPassword.setSelection(etPassword.length())
        }

        btnSignIn.setOnClickListener {
            if (isValid())
                callLogin()
        }

        // Pressing Done on the keyboard runs the same validation and login as the button.
        // Returning false leaves the event unconsumed.
        etPassword.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                btnSignIn.performClick()
            }
            false
        }

        btnForgetScreen.setOnClickListener(View.OnClickListener {
            AppUtils.socialLogout(requireContext())
            val intent = Intent(requireContext(), ForgetPasswordActivity::class.java)
            startActivity(intent)
        })
        btnForgetScreen.setOnClickListener {
            val intent = Intent(requireContext(), ForgetPasswordActivity::class.java)
            startActivity(intent)
        }

        // The visible text forwards the tap to the Facebook LoginButton, which starts the flow
        // with the permissions and callback set up above.
        tvFacebook.setOnClickListener {
            fbLoginButton.performClick()
        }

        // The result comes back to onActivityResult under GOOGLE_SIGN_IN.
        tvGoogle.setOnClickListener {
            val signInIntent = mGoogleSignInClient!!.signInIntent
            startActivityForResult(signInIntent, GOOGLE_SIGN_IN)
        }

        tvContinueAsGuest.setOnClickListener {
            performGuestCheckout()
        }

        mcvCreateNewAccount.setOnClickListener {
            // Opens registration with an empty model, so no social data is prefilled.
            startRegisterDialog?.invoke(SocialAuthModel())
        }
    }

    private fun performGuestCheckout() {
        AppUtils.performGuestCheckout(context)
    }

    /**
     * Checks the email first and reports only the first problem. For example, a bad email together
     * with an empty password shows just the email field error. It returns true only when both
     * checks pass.
     */
    private fun isValid(): Boolean {
        if (!AppUtils.isValidEmail(etEmailAddress.text.toString())) {
            etEmailAddress.error = getString(R.string.err_enter_valid_email)
        } else if (etPassword.text.toString().length == 0) {
            AppUtils.showErrorToast(
                requireContext(),
                getString(R.string.err_enter_password)
            )
        } else {
            return true
        }
        return false
    }

    /**
     * Sends the typed email and password as they are, without trimming.
     */
    private fun callLogin() {
        val loginCallObject = LoginCallObject()
        loginCallObject.email = (etEmailAddress.text.toString())
        loginCallObject.password = (etPassword.text.toString())

        try {
            ApiController(requireContext()).callLogin(
                loginCallObject,
                object : ApiController.OnPostExecution {
                    override fun onPostExecution(`object`: BaseResponseObject?) {
                        if (!isAdded) return
                        if (`object` != null) {
                            val loginResponseObject = `object` as LoginResponseObject?
                            if (loginResponseObject!!.isSuccess) {
                                // A successful response without data is still treated as a failure
                                // and shows the server's message.
                                if (loginResponseObject.data != null) {
                                    AppUtils.loginSuccessActions(context, loginResponseObject)
                                } else {
                                    AppUtils.showOkDialog(
                                        requireContext(),
                                        childFragmentManager,
                                        AppUtils.getServerMessage(requireContext(), loginResponseObject),
                                        false
                                    )
                                }
                            } else {
                                AppUtils.showOkDialog(
                                    requireContext(),
                                    childFragmentManager,
                                    AppUtils.getServerMessage(requireContext(), loginResponseObject),
                                    false
                                )
                            }
                        } else {
                            AppUtils.showOkDialog(
                                requireContext(),
                                childFragmentManager,
                                getString(R.string.error_something_went_wrong),
                                false
                            )
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setUpGoogleLogin() {
        // Requests the email because callSocialAuth uses it as the Google identifier.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
    }

    /**
     * Google results are matched by request code. Any other code goes to the Facebook
     * callbackManager only when the Facebook SDK recognizes it as its own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, which sends
                // control to the catch block.
                val account = task.getResult(ApiException::class.java)
                handleGoogleSignInResult(account!!)
            } catch (e: ApiException) {
                // 16 is the status code for a sign-in cancelled by the user
                if (e.statusCode != 16) {
                    e.printStackTrace()
                    AppUtils.showErrorToast(requireContext(), getString(R.string.error_something_went_wrong))
                }
            }

        } else {
            if (FacebookSdk.isFacebookRequestCode(requestCode)) {
                callbackManager!!.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Builds the model from the Google profile's names and email, leaving fbID unset, which is why
     * callSocialAuth falls back to the email for Google.
     */
    private fun handleGoogleSignInResult(acount: GoogleSignInAccount) {
        val socialAuthModel = SocialAuthModel()
        socialAuthModel.firstName = acount.givenName
        socialAuthModel.lastName = acount.familyName
        socialAuthModel.email = acount.email
        socialAuthModel.type = SocialAuthType.GOOGLE
        callSocialAuth(socialAuthModel)
    }

    override fun onDestroyView() {
        // The listener is registered on the activity, which outlives this dialog's views. Removing
        // it stops later keyboard changes from touching mcvCreateNewAccount after the views are
        // destroyed.
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
    }

    /**
     * Stores the registration callback. Until it is set, the create-account button and the
     * registration outcomes of callSocialAuth have no effect.
     */
    fun setOnStartRegisterDialog(unit: (SocialAuthModel) -> Unit) {
        this.startRegisterDialog = unit
    }

}
