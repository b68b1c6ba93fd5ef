/*
 * Shows a full-screen login sheet that cannot be cancelled by back or outside taps, and signs a
 * user in by email and password, Facebook or Google. Every outcome goes to the host, which is cast
 * to SignInActivityV1. onCreateDialog builds the window and calls initializeControls, which binds
 * the views, sets up both providers and then wires the listeners, so views must be bound before
 * attachListener runs. Facebook and Google sign-ins end in callSocialAuth, which logs the user in,
 * shows an error, or opens registration through startSignUpActivity. Provider results come back
 * through onActivityResult.
 */
package ae.velvelio.dialogs

import ae.symeria.R
import ae.symeria.activities.auth.ForgetPasswordActivity
import ae.symeria.entities.SocialAuthModel
import ae.symeria.enumerations.SocialAuthType
import ae.symeria.util.AppUtils
import ae.velvelio.activities.SignInActivityV1
import ae.cyneNix.communication.ApiController
import ae.cyneNix.entities.BaseResponseObject
import ae.cyneNix.entities.LoginCallObject
import ae.cyneNix.entities.LoginResponseObject
import ae.cyneNix.entities.MyOnActivityListener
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
import java.util.Arrays

/**
 * Results are delivered by casting activity to SignInActivityV1, so this dialog must be shown from
 * that activity. It registers itself with that activity as its MyOnActivityListener.
 */
class LoginDialog(private val givenActivity: Activity? = null) : DialogFragment(),MyOnActivityListener {

    // A dialog the system re-created through the no-argument constructor uses its host activity.
    val mActivity: Activity get() = givenActivity ?: requireActivity()

    /**
     * False means the password is masked. The ivShowPassword click handler flips this flag
     * together with the field's transformation method and the icon.
     */
    var isPasswordShowing = false
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Request code for the Google sign-in intent. onActivityResult checks it before testing for
     * Facebook request codes.
     */
    private val GOOGLE_SIGN_IN = 1
    /**
     * Created in setUpFacebookLogin. onActivityResult forwards Facebook results to it, and it then
     * fires the callback registered on LoginManager.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Invoked with 0 from onDismiss on every dismissal, whatever closed the dialog.
     */
    private var mOnDismissListener: ((Int) -> Unit)? = null
    /**
     * Kept so the keyboard listener can be removed when attachListener runs again and in
     * onDestroyView.
     */
    private var keyboardUnregistrar: Unregistrar? = null

    val TAG = "BaseDialogFragment"

    /**
     * The transparent background lets the layout draw its own shape. MATCH_PARENT in both
     * directions with bottom gravity makes the sheet cover the screen and enter with
     * MyAnimation_Window. With setCancelable(false), only btnClose or a code path that calls
     * dismiss closes it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_login_v1)
        dialog.setCancelable(false)
        initializeControls(dialog)
        dialog.window!!.attributes.windowAnimations = R.style.MyAnimation_Window

        val window = dialog.window
        val wlp = window!!.attributes
        wlp.gravity = Gravity.BOTTOM
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = wlp
        return dialog
    }

    /**
     * Assigned in initializeControls during onCreateDialog. Any access before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mcvCreateNewAccount: MaterialCardView
    lateinit var btnClose: ImageButton
    lateinit var etEmailAddress : EditText
    lateinit var etPassword : EditText
    lateinit var btnSignIn : Button
    lateinit var ivShowPassword : ImageView
    lateinit var btnForgetScreen : TextView
    lateinit var tvFacebook : TextView
    lateinit var tvGoogle : TextView
    lateinit var fbLoginButton : LoginButton

    fun initializeControls(v:Dialog){
        mcvCreateNewAccount = v.findViewById(R.id.mcvCreateNewAccount)
        btnClose = v.findViewById(R.id.btnClose)
        etEmailAddress  = v.findViewById(R.id.etEmailAddress)
        etPassword = v.findViewById(R.id.etPassword)
        ivShowPassword = v.findViewById(R.id.ivShowPassword)
        btnSignIn = v.findViewById(R.id.btnSignIn)
        btnForgetScreen = v.findViewById(R.id.btnForgetScreen)
        tvFacebook = v.findViewById(R.id.tvFacebook)
        tvGoogle = v.findViewById(R.id.tvGoogle)
        AppUtils.setEditTextGravityCenterVerticalAndStart(etEmailAddress,etPassword)
        // The Google client must exist before attachListener, because the tvGoogle click reads it
        // with a non-null assertion.
        setUpFacebookLogin(v)
        setUpGoogleLogin()
        attachListener()
    }

    private fun setUpFacebookLogin(v: Dialog) {
        fbLoginButton = v.findViewById(R.id.btnFBLogin)
        // Asks for profile and email. A user may still withhold the email, so the Graph callback
        // reads it with optString.
        fbLoginButton.setReadPermissions(Arrays.asList("public_profile", "email"))
        // Routes the Facebook login activity result to this fragment's onActivityResult instead of
        // the activity's.
        fbLoginButton.setFragment(this)
        callbackManager = CallbackManager.Factory.create()
        // The callback is registered on the shared LoginManager. It only fires once
        // callbackManager receives the forwarded activity result.
        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // After Facebook login, a Graph "me" request fetches the user's fields. The
                    // lambda runs asynchronously when the response arrives.
                    val request = GraphRequest.newMeRequest(
                        loginResult.accessToken
                    ) { jsonObject, graphResponse ->
                        Log.v("LoginActivity", graphResponse.toString())
                        try {
                            val model = SocialAuthModel()
                            model.fbID = jsonObject.getString("id")
                            val name = jsonObject.getString("name")
                            // The first word becomes firstName and the rest is rejoined as
                            // lastName. For example, "A B C" gives firstName "A" and lastName "B
                            // C", while a single-word name leaves lastName unset.
                            val arr = name.split(" ".toRegex()).toTypedArray()
                            model.firstName = arr[0]
                            if (arr.size > 1) {
                                model.lastName = arr.drop(1).joinToString(" ")
                            }
                            // optString returns an empty string when email is absent, and in that
                            // case model.email stays unset.
                            if (!TextUtils.isEmpty(jsonObject.optString("email"))) {
                                model.email = jsonObject.optString("email")
                            }
                            model.type = SocialAuthType.FACEBOOK
                            callSocialAuth(model)

                        } catch (e: JSONException) {
                            // Raised when id or name is missing from the response. The user sees
                            // the generic error dialog and no sign-in call is made.
                            e.printStackTrace()
                            (activity as SignInActivityV1).showOkDialog(
                                getString(R.string.error_something_went_wrong),false)
                        }

                    }
                    val parameters = Bundle()
                    // Limits the response to the three fields that the callback reads.
                    parameters.putString("fields", "id,name,email")
                    request.parameters = parameters
                    request.executeAsync()
                }

                override fun onError(exception: FacebookException) {
                    exception.message
                }

                override fun onCancel() {
                }
            })
    }
    internal fun callSocialAuth(socialAuthModel: SocialAuthModel) {

        // Facebook users are identified by their Facebook id and Google users by their email, so
        // Google sign-in depends on requestEmail in setUpGoogleLogin.
        var socialId = socialAuthModel.fbID
        if (socialAuthModel.type == SocialAuthType.GOOGLE) {
            socialId = socialAuthModel.email
        }
        try {
            ApiController(requireContext()).callSocialAuthWithoutLoginCheck(socialId,true,
                object : ApiController.OnPostExecution {
                    override fun onPostExecution(baseResponse: BaseResponseObject?) {
                        if(baseResponse!= null){
                            val resObj = baseResponse as LoginResponseObject
                            // Outcomes: success with a status other than 217 and non-null data
                            // calls loginSuccessActions, and the same without data opens
                            // registration. Status 217 opens registration whatever isSuccess is.
                            // Any other failure shows the generic error, as does a null response.
                            if (resObj.isSuccess && resObj.statusCode != 217) {
                                if (resObj.data != null) {
                                    (activity as SignInActivityV1).loginSuccessActions(resObj)
                                } else {
                                    startSignUpActivity(socialAuthModel)
                                }
                            } else {
                                if (resObj.statusCode != 217) {
                                    (activity as SignInActivityV1).showOkDialog(
                                        getString(R.string.error_something_went_wrong),false)
                                } else {
                                    startSignUpActivity(socialAuthModel)
                                }
                            }
                        }else{
                            (activity as SignInActivityV1).showOkDialog(
                                getString(R.string.error_something_went_wrong),false)
                        }
                    }
                })
        } catch (e: Exception) {
            // Exceptions thrown while starting the call are only printed, and the user sees no
            // message.
            e.printStackTrace()
        }

    }
    /**
     * Asks the host to open registration prefilled from the model. This dialog stays open only
     * when the shared isFromCartCheckout flag is true.
     */
    private fun startSignUpActivity(socialAuthModel: SocialAuthModel) {
        (activity as SignInActivityV1).startRegisterDialog(socialAuthModel)
        if(!isFromCartCheckout){
            dismiss()
        }
    }
    fun attachListener(){
        activity?.let {
            // Removing any earlier registration keeps repeated attachListener calls from stacking
            // keyboard listeners.
            keyboardUnregistrar?.unregister()
            keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(it, object: KeyboardVisibilityEventListener {
                // Hiding the create-account card while the keyboard is open frees space for the
                // input fields.
                override fun onVisibilityChanged(isOpen: Boolean) {
                    if (isOpen){
                        mcvCreateNewAccount.visibility = View.GONE
                    }else{
                        mcvCreateNewAccount.visibility = View.VISIBLE

                    }
                }
            })
        }

        try {
            // Registers only with a SignInActivityV1 host. Any exception thrown here is ignored.
            if(activity is SignInActivityV1){
                (activity as SignInActivityV1).setOnActivityListner(this)
            }
        }catch (e:Exception){

        }
        btnClose.setOnClickListener(object:View.OnClickListener{
                override fun onClick(view: View?) {
                    dismiss()
                }
            })

        // Toggles between masked and plain text. A null transformation method shows the raw
        // characters.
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
                isPasswordShowing = true;
                ivShowPassword.setImageDrawable(
                    ContextCompat.getDrawable(
                        mActivity,
                        R.drawable.password_show_active
                    )
                )
            }
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            etPassword.setSelection(etPassword.length());
        }
        btnSignIn.setOnClickListener {
            // callLogin runs only after both checks in isValid pass.
            if (isValid()) {
                callLogin()
            }
        }
        btnForgetScreen.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                AppUtils.socialLogout(requireContext())
                val intent = Intent(requireContext(), ForgetPasswordActivity::class.java)
                startActivity(intent)
            }


            })
        btnForgetScreen.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(requireContext(), ForgetPasswordActivity::class.java)
                startActivity(intent)
            }


        })

        tvFacebook.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                // The styled text view starts the Facebook SDK flow by clicking the LoginButton
                // bound in setUpFacebookLogin.
                fbLoginButton.performClick()
            }


        })
        tvGoogle.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                // Set by setUpGoogleLogin inside initializeControls, so it is non-null once the
                // dialog has been created.
                val signInIntent: Intent = mGoogleSignInClient!!.signInIntent
                startActivityForResult(signInIntent, GOOGLE_SIGN_IN)
            }


        })
        mcvCreateNewAccount.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                // An empty model opens registration with no prefilled fields.
                val model = SocialAuthModel();
                startSignUpActivity(model)
            }


        })
    }

    /**
     * The email is checked first, and an invalid email stops validation with an inline error. The
     * password toast appears only after the email passes, and only for an empty string, since
     * spaces count as input.
     */
    private fun isValid(): Boolean {
        return if (!AppUtils.isValidEmail(etEmailAddress.text.toString())) {
            etEmailAddress.error = getString(R.string.err_enter_valid_email)
            false
        } else if (etPassword.text.toString().isEmpty()) {
            AppUtils.showErrorToast(requireContext(),getString(R.string.err_enter_password))
            false
        } else {
            true
        }
    }
    /**
     * Outcomes: success with data calls loginSuccessActions. Success without data, or any failure,
     * shows the server message. A null response shows the generic error.
     */
    private fun callLogin() {
        val loginObject = LoginCallObject()
        loginObject.email = etEmailAddress.text.toString()
        loginObject.password = etPassword.text.toString()
        try {
            ApiController(requireContext()).callLogin(loginObject,
                object : ApiController.OnPostExecution {
                    override fun onPostExecution(baseResponse: BaseResponseObject?) {
                        if(baseResponse != null){
                            val resObj = baseResponse as LoginResponseObject
                            if (resObj.isSuccess) {
                                if (resObj.data != null) {
                                    (activity as SignInActivityV1).loginSuccessActions(resObj)
                                } else {
                                    (activity as SignInActivityV1).showOkDialog(
                                        AppUtils.getServerMessage(requireContext(),baseResponse),false)
                                }
                            } else {
                                (activity as SignInActivityV1).showOkDialog(
                                AppUtils.getServerMessage(requireContext(),baseResponse),false)
                            }
                        }else{
                            (activity as SignInActivityV1).showOkDialog(
                                getString(R.string.error_something_went_wrong),false)
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun setUpGoogleLogin(){
        // requestEmail makes account.email available, and callSocialAuth needs it as the Google
        // identifier.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(
            requireContext(), gso)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                // The non-null assertion throws NullPointerException if the task yields no
                // account, and the ApiException handler below does not catch that.
                handleGoogleSignInResult(account!!)
            } catch (e: ApiException) {
                // 16: the user cancelled the sign-in flow
                if (e.statusCode != 16) {
                    e.printStackTrace()
                    AppUtils.showErrorToast(requireContext(), getString(R.string.error_something_went_wrong))
                }
            }
        } else if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            // Feeds Facebook results to callbackManager, which then calls onSuccess, onError or
            // onCancel on the registered callback.
            callbackManager!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun handleGoogleSignInResult(acount: GoogleSignInAccount) {
        val model = SocialAuthModel()
        // givenName and familyName can be null on GoogleSignInAccount, and are copied as they are.
        model.firstName = acount.givenName
        model.lastName = acount.familyName
        model.email = acount.email
        model.type = SocialAuthType.GOOGLE
        callSocialAuth(model)
    }

    companion object {
        var defaultCategoryId: String = ""
        /**
         * Lives in the companion object, so the value from the most recent getInstance call
         * applies to every LoginDialog instance.
         */
        var isFromCartCheckout: Boolean = false
        /**
         * Builds the dialog with an explicit activity and sets the shared isFromCartCheckout flag
         * that startSignUpActivity reads.
         */
        fun getInstance(mActivity: Activity, isFromCart: Boolean): LoginDialog {
            val mObject = LoginDialog(mActivity)
            isFromCartCheckout = isFromCart
            return mObject
        }
    }
    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setmOnDismissListener(mOnDismissListener: (Int) -> Unit) {
        this.mOnDismissListener = mOnDismissListener
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Exceptions thrown by the listener are swallowed, so dismissal still completes.
        try {
            mOnDismissListener?.invoke(0)
        } catch (e: Exception) {

        }
    }

    override fun onDestroyView() {
        // Unregistering before the view is destroyed stops keyboard events from reaching
        // mcvCreateNewAccount after teardown.
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
    }


}
