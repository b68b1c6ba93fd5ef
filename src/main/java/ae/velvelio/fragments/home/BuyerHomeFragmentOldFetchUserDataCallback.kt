/*
 * Stores user data from a login-style response in LocalDataStore, but only if all checks pass.
 */
package ae.velvelio.fragments.home

import ae.symeria.util.LocalDataStore
import ae.cyneNix.communication.ApiController
import ae.cyneNix.entities.BaseResponseObject
import ae.cyneNix.entities.LoginResponseObject

object BuyerHomeFragmentOldFetchUserDataCallback : ApiController.OnPostExecution {
    override fun onPostExecution(response: BaseResponseObject?) {
        if (response == null) return
        // The cast throws if the response is not a LoginResponseObject.
        val loginResponse = response as LoginResponseObject
        if (!loginResponse.isSuccess) return
        // A status code of 217 stops the save even on success, while a null status code lets it
        // continue.
        if (loginResponse.statusCode != null && loginResponse.statusCode.toInt() == 217) return
        if (loginResponse.data == null) return
        LocalDataStore.saveUserData(loginResponse.data)
    }
}
