/*
 * Shows a full-screen sign-up dialog that takes email, names and password, and can prefill them
 * from a Google or Facebook account. The companion's shared socialAuthModelStatic feeds the form:
 * getInstance sets it, populateData copies it into the fields, and callSocialAuth replaces it when
 * the server has no account for a social ID. Social login results arrive through onActivityResult
 * and end in callSocialAuth, which either logs in or prefills the form. callSignUP then sends the
 * form with any social ID taken from socialAuthModelStatic, and the agreement checkbox gates the
 * sign-up button.
 */
package ae.velvelio.dialogs.signfragmentdialogs

import ae.symeria.R
import ae.symeria.dialogues.TermsAndConditionsDialog
import ae.symeria.entities.SocialAuthModel
import ae.symeria.enumerations.SocialAuthType
import ae.symeria.util.AppUtils
import ae.velvelio.fragments.SignInFragmentV1
import ae.cyneNix.communication.ApiController
import ae.cyneNix.constants.AppConstants
import ae.cyneNix.entities.BaseResponseObject
import ae.cyneNix.entities.LoginResponseObject
import ae.cyneNix.entities.MyOnActivityListener
import ae.cyneNix.entities.ObjUserEntity
import ae.cyneNix.entities.SignUpCallObject
import ae.cyneNix.entities.SignUpResponseObject

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

class RegisterDialogFromFragment(private val givenActivity: Activity? = null) : DialogFragment(),
    MyOnActivityListener {

    // A dialog the system re-created through the no-argument constructor uses its host activity.
    val mActivity: Activity get() = givenActivity ?: requireActivity()

    val TAG = "BaseDialogFragment"

    /**
     * Set through setOnStartLoginDialog and invoked with 0 when the login card is tapped; while it
     * is unset, the tap does nothing.
     */
    private var startLoginDialog: ((Int) -> Unit)? = null
    /**
     * Created in setUpFacebookLogin during onCreateDialog and fed Facebook results in
     * onActivityResult, whose !! relies on that setup having run.
     */
    private var callbackManager: CallbackManager? = null
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Request code for the Google sign-in intent, which lets onActivityResult tell Google results
     * apart from Facebook ones.
     */
    private val GOOGLE_SIGN_IN = 1

    /**
     * All views live on this hand-built Dialog, so they are bound and wired in initializeControls
     * before the window is stretched to fill the screen from the bottom.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_register_v1)
        initializeControls(dialog)
        dialog.window!!.attributes.windowAnimations = R.style.MyAnimation_Window
        val wmlp: WindowManager.LayoutParams = dialog.window!!.getAttributes()
        wmlp.gravity = Gravity.BOTTOM
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = wmlp
        // The window does not resize when the keyboard opens; instead, the keyboard listener in
        // attachListener hides mcvLogin while the keyboard is shown.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        return dialog
    }

    /**
     * Bound in initializeControls; reading any of these before onCreateDialog runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mcvLogin: MaterialCardView
    lateinit var btnClose: ImageButton
    lateinit var etEmailAddress: EditText
    lateinit var etFirstName: EditText
    lateinit var etLastName: EditText
    lateinit var etPassword: EditText
    lateinit var ivShowPassword: ImageView
    lateinit var btnSignIn: Button
    lateinit var tvFacebook: TextView
    lateinit var tvGoogle: TextView
    lateinit var tvAgreement: TextView
    lateinit var cbAgreement: CheckBox

    /**
     * Views are bound first because every later call reads them. setUpFacebookLogin binds
     * fbLoginButton, which the Facebook click handler clicks, and populateData runs last to fill
     * the fields and sync the sign-in button with the checkbox.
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
        tvAgreement = v.findViewById(R.id.tvAgreement)
        cbAgreement = v.findViewById(R.id.cbAgreement)

        AppUtils.setEditTextGravityCenterVerticalAndStart(
            *arrayOf<EditText>(
                etEmailAddress,
                etFirstName,
                etLastName,
                etPassword
            )
        )
        setUpFacebookLogin(v)
        setUpGoogleLogin()
        attachListener()
        populateData()
    }

    /**
     * Runs at creation and again whenever callSocialAuth stores a new model, so social data
     * overwrites what the user typed. The password is always cleared, and the button follows the
     * checkbox without changing it.
     */
    private fun populateData() {
        etEmailAddress.setText(socialAuthModelStatic.email)
        etFirstName.setText(socialAuthModelStatic.firstName)
        etLastName.setText(socialAuthModelStatic.lastName)
        etPassword.setText("")

        setBtnSignInEnabled(cbAgreement.isChecked)
    }

    /**
     * True while the password shows as plain text; flipped by the ivShowPassword click handler.
     */
    var isPasswordShowing = false
    /**
     * Kept so onDestroyView can unregister the keyboard listener; it stays null when no activity
     * was attached as attachListener ran.
     */
    private var keyboardUnregistrar: Unregistrar? = null

    fun attachListener() {
        // The guard covers only this registration; without an activity, the keyboard no longer
        // toggles mcvLogin, but the rest of the wiring still runs.
        if (activity != null )
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(
            activity!!
        ) { isOpen ->
            if (isOpen) {
                mcvLogin.visibility = View.GONE
            } else {
                mcvLogin.visibility = View.VISIBLE
            }
        }

        try {
            // Only a SignInFragmentV1 parent receives this dialog as its activity listener; with
            // any other parent, or none, nothing is registered.
            if (parentFragment is SignInFragmentV1) {
                (parentFragment as SignInFragmentV1).setOnActivityListener(this)
            }
        } catch (e: Exception) {
        }

        btnClose.setOnClickListener { v: View? -> this.dismiss() }
        // A null transformation method shows the raw characters and a PasswordTransformationMethod
        // masks them; the icon is swapped to match the new state.
        ivShowPassword.setOnClickListener { v: View? ->
            if (isPasswordShowing) {
                etPassword.setTransformationMethod(PasswordTransformationMethod())
                isPasswordShowing = false
                ivShowPassword.setImageDrawable(
                    ContextCompat.getDrawable(
                        mActivity,
                        R.drawable.password_show_inactive
                    )
                )
            } else {
                etPassword.setTransformationMethod(null)
                isPasswordShowing = true
                ivShowPassword.setImageDrawable(
                    ContextCompat.getDrawable(
                        mActivity,
                        R.drawable.password_show_active
                    )
                )
            }
            // Puts the cursor after the last character once the display changes, so a 6-character
            // password gets selection 6.
            etPassword.setSelection(etPassword.length())
        }
        btnSignIn.setOnClickListener { v: View? ->
            AppUtils.hideSoftKeyboard(requireActivity())
            // Validation stops at the first failing check, so each tap reports a single problem
            // before any request is sent.
            if (valid()) callSignUP()
        }

        // Calls AppUtils.socialLogout first, then clicks the Facebook LoginButton, whose result
        // returns through onActivityResult to FacebookLoginCallback.
        tvFacebook.setOnClickListener { view: View? ->
            AppUtils.socialLogout(requireContext())
            Log.d("LoginActivity1122", "clicked")
            fbLoginButton.performClick()
        }

        tvGoogle.setOnClickListener { v: View? ->
            val signInIntent: Intent = mGoogleSignInClient!!.getSignInIntent()
            startActivityForResult(signInIntent, GOOGLE_SIGN_IN)
        }
        mcvLogin.setOnClickListener {
            startLoginUpActivity()
        }
        tvAgreement.setOnClickListener {
            showTermsAndConditonDialog()
        }
        cbAgreement.setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
            setBtnSignInEnabled(b)
        }
    }

    /**
     * Shared by the checkbox listener and populateData; the disabled state dims the button to 60%
     * opacity and swaps the tick drawable.
     */
    private fun setBtnSignInEnabled(b: Boolean) {
        if (b) {
            btnSignIn.alpha = 1.0f
            btnSignIn.isEnabled = true
            cbAgreement.setButtonDrawable(R.drawable.tick_active)
        } else {
            btnSignIn.alpha = 0.6f
            btnSignIn.isEnabled = false
            cbAgreement.setButtonDrawable(R.drawable.tick_inactive)
        }
    }

    private fun startLoginUpActivity() {
        startLoginDialog?.invoke(0)
    }

    /**
     * Checks in this order: email present, email format via AppUtils.isValidEmail, first name,
     * last name, password present, and password at least 6 characters. Name and email errors sit
     * on the EditText, while password errors appear as a toast. For example, a 5-character
     * password with every other field filled fails only the last check.
     */
    private fun valid(): Boolean {
        return if (etEmailAddress.text.toString().isEmpty()) {
            etEmailAddress.error = getString(R.string.err_enter_email)
            etEmailAddress.requestFocus()
            false
        } else if (!AppUtils.isValidEmail(etEmailAddress.text.toString())) {
            etEmailAddress.error = getString(R.string.err_enter_valid_email)
            etEmailAddress.requestFocus()
            false
        } else if (etFirstName.text.toString().isEmpty()) {
            etFirstName.error = getString(R.string.err_enter_first_name)
            etFirstName.requestFocus()
            false
        } else if (etLastName.text.toString().isEmpty()) {
            etLastName.error = getString(R.string.err_enter_last_name)
            etLastName.requestFocus()
            false
        } else if (etPassword.text.toString().isEmpty()) {
            AppUtils.showErrorToast(requireContext(), getString(R.string.err_enter_password))
            etPassword.requestFocus()
            false
        } else if (etPassword.text.toString().length < 6) {
            AppUtils.showErrorToast(requireContext(), getString(R.string.err_enter_password_6))
            etPassword.requestFocus()
            false
        } else {
            true
        }
    }

    /**
     * Sends the form through ApiController. On success, the returned data is wrapped in a
     * LoginResponseObject so the same loginSuccessActions used for social login runs, and then the
     * dialog closes. A server failure shows the server's message, a null response shows nothing,
     * and an exception while starting the call is only printed.
     */
    private fun callSignUP() {
        try {
            ApiController(requireContext()).callSignUp(getSignUpObject(),
                false,
                object : ApiController.OnPostExecution {
                    override fun onPostExecution(response: BaseResponseObject?) {
                        // The reply can arrive after the dialog has been removed; without this
                        // check, requireContext below would throw.
                        if (!isAdded) return
                        if (response != null) {
                            // Relies on callSignUp delivering a SignUpResponseObject for this
                            // call.
                            val objResponse = response as SignUpResponseObject
                            if (objResponse.isSuccess) {
                                var loginData = LoginResponseObject()
                                loginData.data = objResponse.data

                                AppUtils.loginSuccessActions(requireContext(), loginData)
                                dismiss()
                            } else {
                                AppUtils.showOkDialog(
                                    requireContext(),
                                    childFragmentManager,
                                    AppUtils.getServerMessage(requireContext(), response), false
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
     * Copies the fields as typed, then attaches a social ID from socialAuthModelStatic: the email
     * when its type is GOOGLE, and otherwise its fbID. So a sign-up finished after a Facebook
     * prefill carries the Facebook id.
     */
    private fun getSignUpObject(): SignUpCallObject {
        val objSignUpCallObject = SignUpCallObject()
        objSignUpCallObject.objUserEntity = ObjUserEntity()
        objSignUpCallObject.objUserEntity!!.firstName = etFirstName.text.toString()
        objSignUpCallObject.objUserEntity!!.lastName = etLastName.text.toString()
        objSignUpCallObject.objUserEntity!!.email = etEmailAddress.text.toString()
        objSignUpCallObject.objUserEntity!!.password = etPassword.text.toString()

        try {
            if (socialAuthModelStatic != null) {
                if (!socialAuthModelStatic.type.toString().isEmpty()) {
                    if (socialAuthModelStatic.type == SocialAuthType.GOOGLE)
                        objSignUpCallObject.objUserEntity!!.googleUserId =
                            socialAuthModelStatic.email
                    else
                        objSignUpCallObject.objUserEntity!!.facebookUserId =
                            socialAuthModelStatic.fbID
                }
            }
        } catch (e: Exception) {
        }
        Gson().toJson(objSignUpCallObject)
        return objSignUpCallObject
    }

    /**
     * Lets the host decide what happens when the user switches to login; startLoginUpActivity
     * invokes it with 0.
     */
    fun setOnStartLoginDialog(function: (Int) -> Unit) {
        startLoginDialog = function
    }

    /**
     * Unregisters the keyboard listener, whose lambda holds mcvLogin, before the views are torn
     * down.
     */
    override fun onDestroyView() {
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
    }


    /**
     * The email scope is requested because callSocialAuth and getSignUpObject use the Google email
     * as the social ID.
     */
    private fun setUpGoogleLogin() {
        // Configure Google Sign In
        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
    }

    lateinit var fbLoginButton: LoginButton

    /**
     * setFragment(this) sends the Facebook login result to this fragment's onActivityResult, where
     * callbackManager forwards it to the FacebookLoginCallback registered on LoginManager.
     */
    private fun setUpFacebookLogin(v: Dialog) {
        //init facebook login button
        fbLoginButton = v.findViewById(R.id.btnFBLogin)
        fbLoginButton.setReadPermissions(
            listOf(
                "public_profile",
                "email"
            )
        )
        fbLoginButton.setFragment(this)
        callbackManager = CallbackManager.Factory.create()

        LoginManager.getInstance()
            .registerCallback(callbackManager, FacebookLoginCallback(this))
    }

    /**
     * Checks the social ID with the server, using the email for GOOGLE and the fbID for any other
     * type. Success with data logs the user in. Success without data, or a statusCode of 217,
     * stores the model in socialAuthModelStatic and prefills the form. Any other failure, or a
     * null response, shows a generic error dialog.
     */
    fun callSocialAuth(socialAuthModel: SocialAuthModel) {
        val socialAuthID =
            if (socialAuthModel.type == SocialAuthType.GOOGLE) socialAuthModel.email else socialAuthModel.fbID
        try {
            ApiController(requireContext()).callSocialAuthWithoutLoginCheck(
                socialAuthID,
                true,
                object : ApiController.OnPostExecution {
                    override fun onPostExecution(response: BaseResponseObject?) {
                        if (!isAdded) return
                        if (response != null) {
                            val objResponse = response as LoginResponseObject
                            // A statusCode of 217 is kept out of the success branch, so it reaches
                            // the else branch and prefills the form instead.
                            if (objResponse.isSuccess && (objResponse.statusCode == null
                                || objResponse.statusCode != 217)
                            ) {
                                if (objResponse.data != null) {
                                    AppUtils.loginSuccessActions(requireContext(), objResponse)
                                } else {
                                    socialAuthModelStatic = socialAuthModel
                                    populateData()
                                }
                            } else {
                                if (objResponse.statusCode == null || objResponse.statusCode != 217) {
                                    AppUtils.showOkDialog(
                                        requireContext(),
                                        childFragmentManager,
                                        getString(R.string.error_something_went_wrong)
                                        , false
                                    )
                                } else {
                                    socialAuthModelStatic = socialAuthModel
                                    populateData()
                                }
                            }
                        } else {
                            AppUtils.showOkDialog(
                                requireContext(),
                                childFragmentManager,
                                getString(R.string.error_something_went_wrong)
                                , false
                            )
                        }
                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lives outside any instance, so each dialog shows whatever model the last getInstance or
     * callSocialAuth stored, including after re-creation.
     */
    companion object {
        var socialAuthModelStatic = SocialAuthModel()

        /**
         * Stores the model before constructing, so the new dialog's populateData reads it when its
         * window is created.
         */
        fun getInstance(
            mActivity: Activity,
            socialAuthModel_: SocialAuthModel
        ): RegisterDialogFromFragment {
            socialAuthModelStatic = socialAuthModel_
            return RegisterDialogFromFragment(mActivity)
        }
    }

    /**
     * Google results are matched by request code. Anything else reaches Facebook's callbackManager
     * only when the SDK claims the code, and unrelated results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException on failure; a user cancel stays silent, while any
                // other status code shows an error toast.
                val account = task.getResult(ApiException::class.java)!!
                handleGoogleSignInResult(account)
            } catch (e: ApiException) {
                // The ApiException status code indicates the detailed failure reason.
                if (e.statusCode != CommonStatusCodes.CANCELED) {
                    e.printStackTrace()
                    AppUtils.showErrorToast(requireContext(), getString(R.string.error_something_went_wrong))
                }
            }
        } else {
            if (FacebookSdk.isFacebookRequestCode(requestCode))
                callbackManager!!.onActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * Google supplies given and family names separately, so no splitting is needed, unlike the
     * Facebook path.
     */
    private fun handleGoogleSignInResult(they: GoogleSignInAccount) {
        val socialAuthModel = SocialAuthModel()
        socialAuthModel.firstName = they.givenName
        socialAuthModel.lastName = they.familyName
        socialAuthModel.email = they.email
        socialAuthModel.type = SocialAuthType.GOOGLE

        callSocialAuth(socialAuthModel)
    }

    /**
     * Opens the buyer terms as a child of this dialog, with only an OK button and no close button.
     */
    fun showTermsAndConditonDialog() {
        val dialog: TermsAndConditionsDialog = TermsAndConditionsDialog(
            AppConstants.T_N_C_BUYER_ID, mActivity
        )
        dialog.setStringButton(getString(R.string.ok))
        dialog.showCloseButton(false)
        dialog.show(childFragmentManager, "TermsAndConditionsDialog")
    }

}
