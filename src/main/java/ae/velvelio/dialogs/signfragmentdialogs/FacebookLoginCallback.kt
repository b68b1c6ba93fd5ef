/*
 * Handles the Facebook login result for RegisterDialogFromFragment: a cancel does nothing, an
 * error is logged, and a success starts an async Graph API me request. Its reply goes to
 * MeRequestCallback, which reaches the dialog through this object's dialog field.
 */
package ae.velvelio.dialogs.signfragmentdialogs

import android.os.Bundle
import android.util.Log

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult

class FacebookLoginCallback(val dialog: RegisterDialogFromFragment) : FacebookCallback<LoginResult> {
    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
        Log.d("LoginActivity1122err", error.message.toString())
        error.message
    }

    override fun onSuccess(loginResult: LoginResult) {

        val request: GraphRequest = GraphRequest.newMeRequest(
            loginResult.accessToken, MeRequestCallback(this)
        )
        val parameters = Bundle()
        parameters.putString("fields", "id,name,email")
        request.parameters = parameters
        request.executeAsync()
    }
}
