/*
 * Shows the edit-profile screen as a toolbar fragment with a back button, the edit_profile title
 * and its end toolbar button hidden. Once the layout is inflated, it loads the stored user's
 * profile picture into an image view.
 */
package ae.velvelio.fragments.profile

import ae.symeria.R
import ae.symeria.base.ToolbarFragment
import ae.symeria.util.AppUtils
import ae.symeria.util.LocalDataStore
import android.os.Bundle
import android.view.View
import android.widget.ImageView

class EditProfileV1Fragment() : ToolbarFragment() {

    lateinit var ivProfile: ImageView

    companion object {
        @JvmStatic
        fun getInstance(bundle: Bundle?): EditProfileV1Fragment {
            val profileV1Fragment = EditProfileV1Fragment()
            profileV1Fragment.arguments = bundle
            return profileV1Fragment
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_profile_edit_v1
    }

    override fun initializationBundle(bundle: Bundle?) {

    }

    override fun initializeControls(v: View) {
        super.initializeControls(v)
        setBackButton()
        btnToolbarEnd.visibility=View.GONE
        // The view is bound here, before populateData reads the lateinit field, which would throw
        // if it were read unassigned.
        ivProfile=v.findViewById(R.id.ivProfile)
        populateData()
    }

    override fun attachListeners() {

    }

    private fun populateData() {
        val user=LocalDataStore.getUserData()
        // With no stored user, the image is left as the layout sets it.
        if(user!=null){
            AppUtils.loadImage(requireContext(),
                user.profileImage,
                ivProfile,
                AppUtils.getErrorPlaceHolder(),
                false);
        }
    }

    override fun OnToolbarStartButtonClickListener() {

    }

    override fun OnToolbarEndButtonClickListener() {

    }

    override fun setToolbarTitle(): Int {
        return R.string.edit_profile

    }

}
