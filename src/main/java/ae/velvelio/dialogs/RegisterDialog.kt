/*
 * Shows a full-screen registration dialog that checks email, first name, last name and password
 * locally and then posts a sign-up request through ApiController; on success it passes the result
 * to the host SignInActivityV1 and dismisses. Facebook and Google sign-in each build a
 * SocialAuthModel, and callSocialAuth sends it to the server. Depending on the server's reply,
 * that either logs the user in or fills the form so the user can finish registering. Prefill data
 * and the cart-checkout flag live in companion-object fields that getInstance sets before
 * construction, so every instance shares them and they remain set after dismissal. onCreateDialog
 * finds views and wires listeners, onActivityResult routes social results back, and onDismiss
 * removes the keyboard listener and notifies the dismiss callback.
 */
package ae.velvelio.dialogs

import ae.symeria.R
import ae.symeria.entities.SocialAuthModel
import ae.symeria.enumerations.SocialAuthType
import ae.symeria.util.AppUtils
import ae.velvelio.activities.SignInActivityV1
import ae.cyneNix.communication.ApiController
import ae.cyneNix.entities.BaseResponseObject
import ae.cyneNix.entities.LoginResponseObject
import ae.cyneNix.entities.MyOnActivityListener
import ae.cyneNix.entities.ObjUserEntity
import ae.cyneNix.entities.SignUpCallObject
import ae.cyneNix.entities.SignUpResponseObject

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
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
import android.view.WindowManager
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
import com.google.gson.Gson

import org.json.JSONException

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

/**
 * Implements MyOnActivityListener so a SignInActivityV1 host can register this dialog through
 * setOnActivityListner in attachListener; givenActivity is used only by mActivity.
 */
class RegisterDialog(private val givenActivity: Activity? = null) : DialogFragment(), MyOnActivityListener {

    // A dialog the system re-created through the no-argument constructor uses its host activity.
    val mActivity: Activity get() = givenActivity ?: requireActivity()

    val TAG = "BaseDialogFragment"
    lateinit var btnSignIn: Button
    lateinit var etEmailAddress: EditText
    lateinit var etFirstName: EditText
    lateinit var etLastName: EditText
    lateinit var etPassword: EditText
    lateinit var mcvLogin: MaterialCardView
    lateinit var btnClose: ImageButton
    lateinit var ivShowPassword: ImageView
    /**
     * Whether the password is currently shown as plain text; only the ivShowPassword click handler
     * flips it, and it starts hidden.
     */
    var isPasswordShowing = false
    lateinit var tvFacebook: TextView
    lateinit var tvGoogle: TextView
    /**
     * Optional callback set through setmOnDismissListener; onDismiss always invokes it with 0.
     */
    private var mOnDismissListener: ((Int) -> (Unit))? = null
    /**
     * Kept so onDismiss can remove the keyboard listener registered in attachListener; it stays
     * null when no activity was attached at that time.
     */
    private var keyboardUnregistrar: Unregistrar? = null

    //Social Login
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Request code passed to startActivityForResult for the Google intent; onActivityResult
     * compares against it to pick the Google branch.
     */
    private val GOOGLE_SIGN_IN = 1
    /**
     * Created in setUpFacebookLogin; onActivityResult forwards Facebook request codes to it, which
     * then fires the callback registered in logRegister.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Never clicked by the user directly: the tvFacebook handler calls performClick on it.
     */
    lateinit var fbLoginButton: LoginButton


    companion object {

        /**
         * Writes the static fields before building the dialog, so a second call overwrites the
         * prefill and checkout flag seen by any instance already showing.
         */
        fun getInstance(
            mActivity: Activity,
            socialAuthModel_: SocialAuthModel,
            isFromCartCheckout_: Boolean
        ): RegisterDialog {
            socialAuthModelStatic = socialAuthModel_
            isFromCartCheckout = isFromCartCheckout_
            return RegisterDialog(mActivity)
        }

        /**
         * Starts as an empty model; callSocialAuth replaces it on status 217 or a data-less
         * success, and getSignUpObject reads its type to attach a social id.
         */
        var socialAuthModelStatic = SocialAuthModel()
        var isFromCartCheckout = false
    }


    /**
     * Builds a plain Dialog on the host activity with no title and a transparent window
     * background. initializeControls runs right after setContentView because every lateinit view
     * field is assigned there. activity!! throws if the fragment is not attached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_register_v1)
        initializeControls(dialog)

        val window = dialog.window!!
        window.attributes.windowAnimations = R.style.MyAnimation_Window
        val wlp = window.attributes
        wlp.gravity = Gravity.BOTTOM
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Width and height both match the parent. Together with SOFT_INPUT_ADJUST_NOTHING, the
        // layout is not resized when the keyboard opens; the keyboard listener hides mcvLogin
        // instead.
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = wlp
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return dialog
    }

    /**
     * Order matters: views are looked up first, then setUpFacebookLogin reads btnFBLogin and the
     * Google client is built before attachListener uses them. populateData runs last so the
     * prefill lands in fields that already exist.
     */
    fun initializeControls(v: Dialog) {
        mcvLogin = v.findViewById(R.id.mcvLogin)
        btnClose = v.findViewById(R.id.btnClose)
        etEmailAddress = v.findViewById(R.id.etEmailAddress)
        etFirstName = v.findViewById(R.id.etFirstName)
        etLastName = v.findViewById(R.id.etLastName)
        etPassword = v.findViewById(R.id.etPassword)
        ivShowPassword = v.findViewById(R.id.ivShowPassword)
        btnSignIn = v.findViewById(R.id.btnSignIn)
        tvFacebook = v.findViewById(R.id.tvFacebook)
        tvGoogle = v.findViewById(R.id.tvGoogle)

        AppUtils.setEditTextGravityCenterVerticalAndStart(etEmailAddress, etFirstName, etPassword)
        setUpFacebookLogin(v)
        setUpGoogleLogin()
        attachListener()
        populateData()

    }

    /**
     * Copies the shared social model into the form and always clears the password. It runs at
     * creation and again after callSocialAuth stores a new model, so a social reply can refill an
     * open form.
     */
    private fun populateData() {
        etEmailAddress.setText(socialAuthModelStatic?.email)
        etFirstName.setText(socialAuthModelStatic?.firstName)
        etLastName.setText(socialAuthModelStatic?.lastName)
        etPassword.setText("")
    }

    fun attachListener() {
        activity?.let {
            // Hides mcvLogin while the soft keyboard is open and shows it again when the keyboard
            // closes. The returned Unregistrar is kept for onDismiss.
            keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(activity!!, object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    if (isOpen)
                        mcvLogin.visibility = View.GONE
                    else
                        mcvLogin.visibility = View.VISIBLE
                }
            })
        }

        try {
            // Only a SignInActivityV1 host receives this dialog as its activity listener; any
            // exception from the registration is ignored.
            if (activity is SignInActivityV1) {
                (activity as SignInActivityV1).setOnActivityListner(this)
            }
        } catch (ex: Exception) {

        }

        btnClose.setOnClickListener {
            dismiss()
        }
        // Switches between masked and plain password text and swaps the icon to match. Changing
        // transformationMethod moves the cursor, so the last step puts it back at the end of the
        // text.
        ivShowPassword.setOnClickListener {
            if (isPasswordShowing) {
                etPassword.transformationMethod = PasswordTransformationMethod()
                isPasswordShowing = false
                ivShowPassword.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.password_show_inactive))
            } else {
                etPassword.transformationMethod = null
                isPasswordShowing = true
                ivShowPassword.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.password_show_active))
            }
            etPassword.setSelection(etPassword.length())
        }

        // Hides the keyboard first. The request is sent only when valid() returns true, so failing
        // input produces just the field error or toast.
        btnSignIn.setOnClickListener {
            AppUtils.hideSoftKeyboard(requireActivity())
            if (valid())
                callSignUP()
        }


        //Social login attachement
        tvFacebook.setOnClickListener {
            // Calls AppUtils.socialLogout before triggering fbLoginButton. The outcome arrives
            // through onActivityResult, then callbackManager, then logRegister's callback.
            AppUtils.socialLogout(requireContext())
            fbLoginButton.performClick()
        }

        tvGoogle.setOnClickListener {
            // mGoogleSignInClient was set by setUpGoogleLogin during initializeControls, before
            // this listener could fire. The picked account returns to onActivityResult under
            // GOOGLE_SIGN_IN.
            val signInIntent = mGoogleSignInClient!!.signInIntent
            startActivityForResult(signInIntent, GOOGLE_SIGN_IN)
        }

        mcvLogin.setOnClickListener {
            startLoginUpActivity()
        }

    }

    /**
     * Outside cart checkout, asks the host SignInActivityV1 to open its login dialog, then
     * dismisses this one in either case.
     */
    private fun startLoginUpActivity() {
        if (!isFromCartCheckout)
            (activity as SignInActivityV1).startLoginDialog()
        dismiss()
    }


    /**
     * Checks the fields in order and stops at the first failure. Email and name errors are set on
     * the field; password errors are shown as a toast. Example: all fields filled with password
     * "abc12" (5 chars) fails the length check and returns false, while "abc123" returns true.
     */
    private fun valid(): Boolean {
        if (etEmailAddress.text.toString().length == 0) {
            etEmailAddress.error = getString(R.string.err_enter_email)
            etEmailAddress.requestFocus()
        } else if (!AppUtils.isValidEmail(etEmailAddress.text.toString())) {
            etEmailAddress.error = getString(R.string.err_enter_valid_email)
            etEmailAddress.requestFocus()
        } else if (etFirstName.text.toString().length == 0) {
            etFirstName.error = getString(R.string.err_enter_first_name)
            etFirstName.requestFocus()
        } else if (etLastName.text.toString().length == 0) {
            etLastName.error = getString(R.string.err_enter_last_name)
            etLastName.requestFocus()
        } else if (etPassword.text.toString().length == 0) {
            AppUtils.showErrorToast(requireContext(), getString(R.string.err_enter_password))
            etPassword.requestFocus()
        } else if (etPassword.text.toString().length < 6) {
            AppUtils.showErrorToast(requireContext(), getString(R.string.err_enter_password_6))
            etPassword.requestFocus()
        } else {
            return true
        }
        return false
    }

    /**
     * A null response does nothing. On success the sign-up data is wrapped in a
     * LoginResponseObject so the host's loginSuccessActions can handle it like a login; on failure
     * the server's message appears in an OK dialog. Exceptions thrown while starting the call are
     * only printed.
     */
    private fun callSignUP() {
        try {
            val apiController = ApiController(
                requireContext()
            )
            apiController.callSignUp(getSignUpObject(), false, object : ApiController.OnPostExecution {
                override fun onPostExecution(response: BaseResponseObject?) {
                    if (response != null) {
                        val responseModel = response as SignUpResponseObject
                        if (responseModel.isSuccess) {
                            val loginResponse = LoginResponseObject()
                            loginResponse.data = responseModel.data
                            (activity as? SignInActivityV1)?.loginSuccessActions(loginResponse)
                            dismiss()
                        } else {
                            (activity as? SignInActivityV1)?.showOkDialog(
                                AppUtils.getServerMessage(
                                    requireContext(),
                                    response
                                ), false
                            )
                        }
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the four form fields into a new ObjUserEntity. When the stored social type's text is
     * non-empty, GOOGLE stores the email as googleUserId and every other type stores fbID as
     * facebookUserId. This is the same id mapping callSocialAuth uses.
     */
    private fun getSignUpObject(): SignUpCallObject {
        val signUpCallObject = SignUpCallObject()
        signUpCallObject.objUserEntity = ObjUserEntity()
        signUpCallObject.objUserEntity.firstName = etFirstName.text.toString()
        signUpCallObject.objUserEntity.lastName = etLastName.text.toString()
        signUpCallObject.objUserEntity.email = etEmailAddress.text.toString()
        signUpCallObject.objUserEntity.password = etPassword.text.toString()
        try {
            if (socialAuthModelStatic.type.toString().length != 0) {
                if (socialAuthModelStatic.type == SocialAuthType.GOOGLE) {
                    signUpCallObject.objUserEntity?.googleUserId = socialAuthModelStatic.email
                } else {
                    signUpCallObject.objUserEntity?.facebookUserId = socialAuthModelStatic.fbID
                }
            }
        } catch (ex: Exception) {
        }
        Gson().toJson(signUpCallObject)
        return signUpCallObject
    }

    /**
     * The lambda receives 0 from onDismiss; setting it again replaces the previous one.
     */
    fun setmOnDismissListener(mOnDismissListener: ((Int) -> (Unit))) {
        this.mOnDismissListener = mOnDismissListener
    }


    //--------------------------- Social Login Work
    private fun setUpGoogleLogin() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
    }

    //Face book work
    private fun setUpFacebookLogin(v: Dialog) {
        // setFragment(this) routes the Facebook login result to this fragment's onActivityResult
        // instead of the activity's. Both public_profile and email are requested.
        fbLoginButton = v.findViewById(R.id.btnFBLogin)
        fbLoginButton.setReadPermissions(listOf("public_profile", "email"))
        fbLoginButton.setFragment(this)
        callbackManager = CallbackManager.Factory.create()
        // Registers the result callback on the LoginManager singleton against this dialog's
        // callbackManager.
        logRegister()
    }

    private fun logRegister() { // Callback registration
        LoginManager.getInstance().registerCallback(callbackManager, (object :
            FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // After login, asks the Graph "me" endpoint for id, name and email (see the fields
                // parameter below). The callback runs when the async request completes.
                val request = GraphRequest.newMeRequest(
                    loginResult.accessToken
                ) { `object`, response ->
                    Log.v("LoginActivity", response.toString())
                    try {
                        val socialAuthModel = SocialAuthModel()
                        socialAuthModel.fbID = `object`.getString("id")
                        // The name is split on single spaces: the first token becomes firstName
                        // and the rest, rejoined, becomes lastName. For example, "Ana Maria Lopez"
                        // gives "Ana" and "Maria Lopez"; a one-word name leaves lastName at the
                        // model's default.
                        val arr = `object`.getString("name")!!.split(" ".toRegex()).toTypedArray()
                        socialAuthModel.firstName = arr[0]
                        if (arr.size > 1)
                            socialAuthModel.lastName = arr.drop(1).joinToString(" ")
                        // optString returns an empty string when email is absent, so the model's
                        // email is set only when the account shared one.
                        if (!TextUtils.isEmpty(`object`.optString("email")))
                            socialAuthModel.email = `object`.optString("email")
                        socialAuthModel.type = SocialAuthType.FACEBOOK
                        callSocialAuth(socialAuthModel)
                    } catch (e: JSONException) {
                        // Reached when getString finds no id or name in the reply; the user sees
                        // the generic error dialog.
                        e.printStackTrace()
                        (activity as SignInActivityV1).showOkDialog(
                            getString(R.string.error_something_went_wrong),
                            false
                        )
                    }
                }
                val parameters = Bundle()
                parameters.putString("fields", "id,name,email")
                request.parameters = parameters
                request.executeAsync()
            }

            override fun onCancel() {

            }

            override fun onError(exception: FacebookException) {
                exception.message

            }
        }))
    }


    /**
     * The server lookup key is fbID, or the email for Google accounts. A success whose status is
     * not 217 and that carries data logs the user in. Status 217, or a success without data,
     * stores the model statically and prefills the form. Any other failure, or a null response,
     * shows the generic error dialog.
     */
    fun callSocialAuth(socialAuthModel: SocialAuthModel) {
        var id = socialAuthModel.fbID
        if (socialAuthModel.type == SocialAuthType.GOOGLE) id = socialAuthModel.email
        try {
            ApiController(requireContext()).callSocialAuthWithoutLoginCheck(
                id,
                true,
                object : ApiController.OnPostExecution {
                    override fun onPostExecution(response: BaseResponseObject?) {
                        if (response != null) {
                            val responseModel = response as LoginResponseObject
                            if (responseModel.isSuccess && responseModel.statusCode != 217) {
                                if (responseModel.data != null) {
                                    (activity as? SignInActivityV1)?.loginSuccessActions(
                                        responseModel
                                    )
                                } else {
                                    // Storing the model here also lets a later getSignUpObject
                                    // attach the matching social id to the sign-up request.
                                    socialAuthModelStatic = socialAuthModel
                                    populateData()
                                }
                            } else {
                                if (responseModel.statusCode == 217) {
                                    socialAuthModelStatic = socialAuthModel
                                    populateData()
                                } else {
                                    (activity as? SignInActivityV1)?.showOkDialog(
                                        getString(R.string.error_something_went_wrong),
                                        false
                                    )
                                }

                            }

                        } else {
                            (activity as? SignInActivityV1)?.showOkDialog(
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
     * Routes results by request code: GOOGLE_SIGN_IN goes to the Google task, and Facebook codes
     * go to callbackManager. Other codes reach only the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                // getResult throws ApiException when sign-in failed; the catch below shows a toast
                // for every status except 16.
                handleGoogleSignInResult(account!!)
            } catch (e: ApiException) {
                // Status 16: sign in was cancelled by the user
                if (e.statusCode != 16) {
                    e.printStackTrace()
                    AppUtils.showErrorToast(requireContext(), getString(R.string.error_something_went_wrong))
                }
            }
        } else if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            // Not null here, because setUpFacebookLogin ran during onCreateDialog.
            callbackManager!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Copies the given name, family name and email, and sets type GOOGLE; no fbID is set, so
     * callSocialAuth looks the user up by email.
     */
    private fun handleGoogleSignInResult(acount: GoogleSignInAccount) {
        val socialAuthModel = SocialAuthModel()
        socialAuthModel.firstName = acount.givenName
        socialAuthModel.lastName = acount.familyName
        socialAuthModel.email = acount.email
        socialAuthModel.type = SocialAuthType.GOOGLE
        callSocialAuth(socialAuthModel)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removing the keyboard listener stops callbacks from touching mcvLogin after dismissal.
        // Clearing the field makes a repeated dismiss skip the unregister call.
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        try {
            // Any exception thrown by the dismiss callback is swallowed, so dismissal always
            // completes.
            this.mOnDismissListener?.invoke(0)
        } catch (e: Exception) {

        }
    }


}
