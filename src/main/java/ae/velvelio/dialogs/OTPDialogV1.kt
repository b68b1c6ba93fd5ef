/*
 * Shows a dialog that cannot be cancelled, sends a one-time code to the user, and checks the code
 * the user types in. Creating the dialog finds its views, sends a code, and connects the resend
 * and confirm buttons. When the OTP field is full, it clicks confirm itself. Confirm picks one of
 * three verify calls: the seller sign-up call when sellerSignUp is set, the guest-checkout call
 * when the shared isGuestCheckout flag is set, and the phone-update call otherwise. Phone and
 * guest success report back through phoneVerified and close the dialog. Seller sign-up success
 * saves the user and restarts the app in the seller or buyer screen.
 */
package ae.velvelio.dialogs

import ae.symeria.R
import ae.symeria.buyer.BuyerDashBoardActivity
import ae.symeria.seller.activities.OpenShopActivity
import ae.symeria.util.AppUtils
import ae.symeria.util.LocalDataStore
import ae.cyneNix.communication.ApiController
import ae.cyneNix.constants.AppConstants
import ae.cyneNix.entities.BaseResponseObject
import ae.cyneNix.entities.GuestVerifyOTPResponseObject
import ae.cyneNix.entities.ObjUserEntity
import ae.cyneNix.entities.SignUpCallObject
import ae.cyneNix.entities.SignUpResponseObject
import ae.cyneNix.entities.UpdatePhoneObject
import ae.cyneNix.entities.UserData
import ae.cyneNix.utils.CustomToast
import ae.cyneNix.utils.otp.OTPListener
import ae.cyneNix.utils.otp.OtpTextView
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

/**
 * Both constructor values are kept only in fields, not in fragment arguments, so they exist only
 * on an instance built by code such as getInstance. userData supplies the phone, email and first
 * name for every request.
 */
class OTPDialogV1(
    private val userData: UserData = UserData(),
    private val phoneVerified: ((Boolean) -> Unit)? = null
) : DialogFragment(),
    View.OnClickListener {

    /**
     * Nullable, but it is assigned in initializeControls before attachListeners runs. Later uses
     * unwrap it with !!, so they depend on that order.
     */
    var otpTextView: OtpTextView? = null
    lateinit var tvDescription: TextView
    lateinit var tvResendCode: TextView
    var signUpCallObject: SignUpCallObject? = null

    /**
     * Created in initializeControls from the fragment's context. Every send and verify request
     * goes through it.
     */
    lateinit var apiController: ApiController

    lateinit var tvValidate: TextView
    lateinit var btnValidate: FrameLayout
    /**
     * Read when the dialog is created and on each confirm. It chooses both the send request and
     * the verify request, and it takes priority over isGuestCheckout.
     */
    var sellerSignUp: Boolean = false
    /**
     * Called with true from onDismiss on every dismissal. When it is left null, nothing is called.
     */
    var dismissUnit: ((isDismissed: Boolean) -> Unit)? = null

    /**
     * Sets up the window before the content: no title, no cancel by back press or outside touch, a
     * transparent background so the layout's own shape shows, a dimmed activity behind, and
     * centred placement.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_otp, null)
        val builder: AlertDialog.Builder = AlertDialog.Builder(context!!)
        val m_alertDialog: AlertDialog = builder.create()
        m_alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        m_alertDialog.setCancelable(false)
        m_alertDialog.setCanceledOnTouchOutside(false)
        val window: Window = m_alertDialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        // initializeControls may dismiss and return early, but it finds every view first, so
        // attachListeners can still use them.
        initializeControls(view)
        attachListeners()
        m_alertDialog.setView(view)
        return m_alertDialog
    }

    /**
     * Binds the views. Then it either closes a dialog that has no callback, or shows the phone
     * message and requests a code.
     */
    fun initializeControls(v: View) {
        apiController = ApiController(requireContext())
        tvDescription = v.findViewById(R.id.tvDesc)
        tvResendCode = v.findViewById(R.id.tvResendCode)
        tvValidate = v.findViewById(R.id.tvValidate)
        btnValidate = v.findViewById(R.id.btnConfirm)
        otpTextView = v.findViewById(R.id.otpTextView)
        // Re-created by the system through the no-argument constructor: the phone and the callback
        // were not kept and the dialog can't be cancelled, so it sends no code and closes itself.
        if (phoneVerified == null) {
            dismiss()
            return
        }
        tvDescription.text = getPhoneNumber(userData.phoneNo)

        // Runs from onCreateDialog, so every dialog the app shows sends a new code. sellerSignUp
        // must be set before the dialog is shown, or the non-seller request path is taken.
        callGetOTPCode()
    }

    /**
     * Builds "sent text, phone, enter text" with the phone part enlarged and coloured. The span
     * starts at codeSentText.length, which is the separating space, and runs for phoneNov.length
     * characters. It therefore covers that space and every character of phoneNov except the final
     * period. Example: codeSentText of length 10 and phoneNov "+1-555." (7 characters) give a span
     * from 10 to 17 over " +1-555".
     */
    private fun getPhoneNumber(phoneNo: String): SpannableString {

        val codeSentText: String = getString(R.string.a_code_has_been_sent)
        val codeEnterText: String = getString(R.string.enter_it_to_verify)

        // The period ends the first sentence and is counted in the spanned length.
        var phoneNov = phoneNo + "."
        try {
            // In Arabic the dialing code is shown after the number
            if (AppUtils.isArabic(context)) {
                // Example: "+1-555" splits into ["+1", "555"] and becomes "555-1+.". A number with
                // no "-" makes index 1 throw, and the empty catch keeps the plain phoneNo + "."
                // form.
                val tempCodeSeparate: List<String> = phoneNo.split("-")
                phoneNov = tempCodeSeparate[1] + "-" + tempCodeSeparate[0].replace("+", "") + "+."
            }

        } catch (e: Exception) {
        }

        val message = "$codeSentText $phoneNov $codeEnterText"
        val spannableString = SpannableString(message)
        spannableString.setSpan(
            AbsoluteSizeSpan(requireActivity().getResources().getDimensionPixelSize(R.dimen.font_16)),
            codeSentText.length,
            codeSentText.length + phoneNov.length,
            0
        )

        spannableString.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.colorNeavyBlue)),
            codeSentText.length,
            codeSentText.length + phoneNov.length,
            0
        )
        return spannableString


    }

    /**
     * Connects both buttons to onClick. onOTPComplete calls performClick on the confirm button, so
     * a full code goes through the same length checks and verify choice as a tap.
     */
    fun attachListeners() {
        tvResendCode.setOnClickListener(this)
        btnValidate.setOnClickListener(this)

        otpTextView!!.otpListener = object : OTPListener {
            override fun onInteractionListener() {

            }


            override fun onOTPComplete(otp: String) {
                btnValidate.performClick()

            }
        }
    }

    /**
     * The resend link sends a new code by the same path as the first send. For confirm, an empty
     * code and a code of 1 to 5 characters show different prompts and send nothing. Six or more
     * characters go on to verification.
     */
    override fun onClick(v: View) {
        if (v == tvResendCode) {
            callGetOTPCode()
        } else if (v == btnValidate) {
            if (otpTextView!!.otp!!.length < 1) {
                CustomToast.makeText(
                    requireContext(), getString(R.string.please_enter_otp_code),
                    CustomToast.LENGTH_LONG, 2
                ).show()
            } else if (otpTextView!!.otp!!.length < 6) {
                CustomToast.makeText(
                    requireContext(), getString(R.string.please_enter_valid_otp_code),
                    CustomToast.LENGTH_LONG, 2
                ).show()
            } else {

                // The order sets priority: if sellerSignUp and isGuestCheckout are both true, the
                // seller sign-up call is used.
                if (sellerSignUp) {
                    callVerifyOTPCodeSellerSignUp(userData.email, "", otpTextView!!.otp!!)
                } else if (isGuestCheckout) {
                    callVerifyOTPCodeForGuestCheckout(userData.phoneNo, otpTextView!!.otp!!)
                } else {
                    callVerifyOTPCode(userData.phoneNo, otpTextView!!.otp!!)
                }

            }
        }
    }

    /**
     * Verifies the typed code using the email as the key. Only a 200 status is handled: the
     * response is read as SignUpResponseObject, and a false isSuccess or null data shows the
     * server message. A null response or any other status shows nothing.
     */
    private fun callVerifyOTPCodeSellerSignUp(email: String?, code: String?, otpCode: String) {
        apiController.callVerifyOTPCode(email, otpCode, object : ApiController.OnPostExecution {
            override fun onPostExecution(baseResponseObject: BaseResponseObject?) {
                if (baseResponseObject != null) {
                    if (baseResponseObject.statusCode != null && baseResponseObject.statusCode == 200) {

                        val signUpResponseObject =
                            baseResponseObject as SignUpResponseObject

                        if (signUpResponseObject.isSuccess) {
                            if (signUpResponseObject.data != null) {
                                val signUpData = signUpResponseObject.data
                                // The user is saved and marked logged in before the next screen
                                // starts, so that screen already finds the session.
                                LocalDataStore.saveUserData(signUpResponseObject.data)
                                AppUtils.setPrefs(AppConstants.PrefConstants.IS_LOGIN, true)
                                if (signUpData != null) {
                                    var intent: Intent
                                    // A userType of 1 marks the user as a seller and opens
                                    // OpenShopActivity with CREATE_SHOP. Any other value opens the
                                    // buyer dashboard with the seller side turned off.
                                    if (signUpData.userType == 1) {
                                        AppUtils.setPrefs(AppConstants.PrefConstants.IS_SELLER, true)
                                        intent = Intent(context, OpenShopActivity::class.java)
                                        intent.putExtra(AppConstants.PrefConstants.CREATE_SHOP, true)
                                    } else {
                                        intent = Intent(context, BuyerDashBoardActivity::class.java)
                                        LocalDataStore.setSellerSide(false)
                                    }

                                    intent.putExtra(
                                        AppConstants.PrefConstants.SIGN_UP_DATA,
                                        signUpResponseObject.data as Parcelable
                                    )
                                    // CLEAR_TASK with NEW_TASK removes the current task's
                                    // activities, including the one hosting this dialog, so Back
                                    // cannot return to sign-up.
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    startActivity(intent)
                                }

                            } else {
                                val serverErrorMsg = AppUtils.getServerMessage(
                                    context,
                                    baseResponseObject
                                )
                                showErrorToast(serverErrorMsg)
                            }
                        } else {
                            val serverErrorMsg = AppUtils.getServerMessage(
                                context,
                                baseResponseObject
                            )
                            showErrorToast(serverErrorMsg)

                        }
                    }
                }
            }

        })
    }

    /**
     * Sends a code by one of two requests. In seller sign-up, it also renames the confirm button
     * and rewrites the description to mention both phone and email, replacing the text set by
     * initializeControls. Otherwise, it sends phone, email, first name and the shared
     * isGuestCheckout flag. In both cases, a null or non-200 status shows the server message or a
     * generic failure, a 200 shows the server message or the sent notice, and a null response
     * shows nothing.
     */
    private fun callGetOTPCode() {
        if (sellerSignUp) {
            tvValidate.text = getString(R.string.validate_otp_and_continue)
            if (userData != null) {
                var descText = ""

                val smsCode = getString(R.string.sent_otp_mobile)
                val mobileNo: String = userData.phoneNo
                // Joining into a String keeps only the characters of getPhoneNumber's message, so
                // its size and colour spans are not carried over. The HTML below styles only the
                // email.
                descText += smsCode + getPhoneNumber(mobileNo) + " , "
                // The email is wrapped in a font tag so fromHtml colours it. It is then placed
                // into the sent_otp_email format string.
                val mail: String = "<font color='#2c3036'>(" + userData.email + ")</font>"
                val someText = getString(R.string.sent_otp_email)
                descText += String.format(someText, mail)
                tvDescription.text = HtmlCompat.fromHtml(descText, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // Holds the three userData values that the seller send request takes.
                val uObj: ObjUserEntity = ObjUserEntity()
                uObj.email = userData.email
                uObj.phoneNo = userData.phoneNo
                uObj.firstName = userData.firstName
                try {
                    apiController.callGetOTPCode(
                        uObj.phoneNo,
                        uObj.email,
                        uObj.firstName,
                        object : ApiController.OnPostExecution {
                            override fun onPostExecution(baseResponseObject: BaseResponseObject?) {
                                if (baseResponseObject != null) {


                                    if (baseResponseObject.statusCode == null ||
                                        baseResponseObject.statusCode != 200
                                    ) {
                                        CustomToast.makeText(
                                            context, if (AppUtils.getServerMessage(
                                                    context,
                                                    baseResponseObject
                                                ) != null
                                            )
                                                AppUtils.getServerMessage(context, baseResponseObject)
                                            else
                                                getString(R.string.something_went_wrong),
                                            CustomToast.LENGTH_LONG, 3
                                        ).show()
                                    } else {
                                        CustomToast.makeText(
                                            context, if (AppUtils.getServerMessage(
                                                    context,
                                                    baseResponseObject
                                                ) != null
                                            )
                                                AppUtils.getServerMessage(context, baseResponseObject)
                                            else
                                                getString(R.string.otp_sent),
                                            CustomToast.LENGTH_LONG, 1
                                        ).show()

                                    }

                                }
                            }

                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } else {
            try {
                apiController.callGetOTPCodeV1(
                    userData.phoneNo,
                    userData.email,
                    userData.firstName,
                    isGuestCheckout,
                    object : ApiController.OnPostExecution {
                        override fun onPostExecution(baseResponseObject: BaseResponseObject?) {
                            if (baseResponseObject != null) {
                                // This inner try catches an exception from requireContext, which
                                // throws if the fragment is no longer attached when the response
                                // arrives. In that case the toast is skipped.
                                try {
                                    if (baseResponseObject.statusCode == null ||
                                        baseResponseObject.statusCode != 200
                                    ) {
                                        CustomToast.makeText(
                                            requireContext(), if (AppUtils.getServerMessage(
                                                    requireContext(),
                                                    baseResponseObject
                                                ) != null
                                            )
                                                AppUtils.getServerMessage(
                                                    requireContext(),
                                                    baseResponseObject
                                                )
                                            else
                                                getString(R.string.something_went_wrong),
                                            CustomToast.LENGTH_LONG, 3
                                        ).show()
                                    } else {
                                        CustomToast.makeText(
                                            requireContext(), if (AppUtils.getServerMessage(
                                                    requireContext(),
                                                    baseResponseObject
                                                ) != null
                                            )
                                                AppUtils.getServerMessage(
                                                    requireContext(),
                                                    baseResponseObject
                                                )
                                            else
                                                getString(R.string.otp_sent),
                                            CustomToast.LENGTH_LONG, 1
                                        ).show()

                                    }
                                } catch (e: Exception) {
                                }


                            }
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Verifies the phone-update code using the body from getRequestBody. A 200 response is read as
     * SignUpResponseObject. Success with non-null data calls phoneVerified with true and
     * dismisses. A false isSuccess or null data shows the server message and keeps the dialog open
     * for another try.
     */
    private fun callVerifyOTPCode(phone: String?, otpCode: String) {
        try {
            apiController.callVerifyOTPCodeOnPhoneUpdate(
                getRequestBody(phone, otpCode),
                object : ApiController.OnPostExecution {
                    override fun onPostExecution(baseResponseObject: BaseResponseObject?) {

                        if (baseResponseObject != null) {
                            if (baseResponseObject.statusCode != null && baseResponseObject.statusCode == 200) {
                                val signUpResponseObject =
                                    baseResponseObject as SignUpResponseObject

                                if (signUpResponseObject.isSuccess) {
                                    if (signUpResponseObject.data != null) {
                                        // The callback runs before dismiss, so the caller learns
                                        // the result before onDismiss calls dismissUnit.
                                        phoneVerified?.invoke(true)
                                        this@OTPDialogV1.dismiss()
                                    } else {
                                        val serverErrorMsg = AppUtils.getServerMessage(
                                            requireContext(),
                                            baseResponseObject
                                        )
                                        showErrorToast(serverErrorMsg)
                                    }
                                } else {
                                    val serverErrorMsg =
                                        AppUtils.getServerMessage(
                                            requireContext(),
                                            baseResponseObject
                                        )
                                    showErrorToast(serverErrorMsg)

                                }
                            }
                        }


                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * isGuestCheckout lives in the companion, so one value is shared by every instance. It is read
     * at send and verify time, so a later getInstance call changes it for a dialog that is already
     * showing.
     */
    companion object {
        var isGuestCheckout: Boolean = false

        @JvmStatic
        fun getInstance(
            userData: UserData,
            guestCheckout: Boolean,
            phoneVerified: (Boolean) -> Unit
        ): OTPDialogV1 {
            // Sets the shared flag before building the dialog. Building OTPDialogV1 directly
            // leaves the last value in place.
            isGuestCheckout = guestCheckout
            val productInfoDialog =
                OTPDialogV1(userData, phoneVerified)
            return productInfoDialog
        }

    }

    /**
     * Same flow as callVerifyOTPCode against the guest-checkout endpoint, but the response is read
     * as GuestVerifyOTPResponseObject. Success needs its data to be exactly true; false or null
     * shows the server message.
     */
    private fun callVerifyOTPCodeForGuestCheckout(phone: String?, otpCode: String) {
        try {
            apiController.callVerifyOTPCodeOnPhoneUpdateForGuestCheckout(
                getRequestBody(phone, otpCode),
                object : ApiController.OnPostExecution {
                    override fun onPostExecution(baseResponseObject: BaseResponseObject?) {

                        if (baseResponseObject != null) {
                            if (baseResponseObject.statusCode != null && baseResponseObject.statusCode == 200) {

                                val guestVerifyOTPResponseObject =
                                    baseResponseObject as GuestVerifyOTPResponseObject

                                if (guestVerifyOTPResponseObject.isSuccess) {
                                    if (guestVerifyOTPResponseObject.data == true) {
                                        phoneVerified?.invoke(true)
                                        this@OTPDialogV1.dismiss()
                                    } else {
                                        val serverErrorMsg = AppUtils.getServerMessage(
                                            requireContext(),
                                            baseResponseObject
                                        )
                                        showErrorToast(serverErrorMsg)
                                    }
                                } else {
                                    val serverErrorMsg =
                                        AppUtils.getServerMessage(
                                            requireContext(),
                                            baseResponseObject
                                        )
                                    showErrorToast(serverErrorMsg)

                                }
                            }
                        }


                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Packs the phone and typed code into the body that both phone verify calls send.
     */
    private fun getRequestBody(phone: String?, otpCode: String): UpdatePhoneObject {
        var signUpCallObject = UpdatePhoneObject()
        signUpCallObject.phone = phone
        signUpCallObject.otpCode = otpCode
        return signUpCallObject
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs on every dismissal, including the early close in initializeControls and the close after
     * a verified code. A null dismissUnit throws at !!, and the empty catch ignores it, as it does
     * any exception from the callback itself.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            dismissUnit!!.invoke(true)
        } catch (e: Exception) {
        }
    }


    /**
     * Shows the message in a long toast with type 3, the same type the send failures use. A null
     * message is passed to CustomToast unchanged.
     */
    fun showErrorToast(message: String?) {
        CustomToast.makeText(
            requireContext(), message,
            CustomToast.LENGTH_LONG, 3
        ).show()
    }


}
