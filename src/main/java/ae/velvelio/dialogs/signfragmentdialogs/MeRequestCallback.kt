/*
 * Turns the Graph API me reply into a SocialAuthModel and passes it to the register dialog's
 * callSocialAuth. A missing id or name raises JSONException, which shows a generic error dialog on
 * the dialog's child fragment manager instead.
 */
package ae.velvelio.dialogs.signfragmentdialogs

import ae.symeria.R
import ae.symeria.entities.SocialAuthModel
import ae.symeria.enumerations.SocialAuthType
import ae.symeria.util.AppUtils

import android.text.TextUtils
import android.util.Log

import com.facebook.GraphRequest
import com.facebook.GraphResponse

import org.json.JSONException
import org.json.JSONObject

class MeRequestCallback(private val callback: FacebookLoginCallback) : GraphRequest.GraphJSONObjectCallback {
    override fun onCompleted(
        jsonObject: JSONObject,
        response: GraphResponse
    ) {
        Log.d("LoginActivity1122", response.toString())

        try {
            val socialAuthModel = SocialAuthModel()
            socialAuthModel.fbID=jsonObject.getString("id")

            // Splits on single spaces: "Ann Marie Lee" gives firstName "Ann" and lastName "Marie
            // Lee", while a one-word name leaves lastName untouched.
            val name = jsonObject
                .getString("name")
                .split(" ".toRegex())
                .toTypedArray()
            socialAuthModel.firstName=name[0]
            if (name.size > 1)
                socialAuthModel.lastName=name.drop(1).joinToString(" ")
            // Email is read with optString because the reply may lack it; an empty value leaves
            // the model's email unset.
            if (!TextUtils.isEmpty(jsonObject.optString("email")))
                socialAuthModel.email=jsonObject.optString("email")
            socialAuthModel.type = SocialAuthType.FACEBOOK
            callback.dialog.callSocialAuth(socialAuthModel)
        } catch (e: JSONException) {
            Log.d("LoginActivity1122catch", e.message.toString())
            e.printStackTrace()
            AppUtils.showOkDialog(
                callback.dialog.requireContext(),
                callback.dialog.childFragmentManager,
                callback.dialog.getString(R.string.error_something_went_wrong)
                , false
            )
        }
    }

}
