/*
 * Shows the profile screen, with the stored user's picture, name and member-since date above a
 * list of actions. initializeControls binds the views and then calls poplateData. That method
 * builds the rows from getProfileData, passes them to ProfileListAdapterV1 with this fragment as
 * click listener, and fills the header. Taps come back through onProfileItemClick, which maps the
 * row position to a call on the host, cast to NavigationDrawerActivity. When the host is the buyer
 * dashboard, onResume also marks the profile tab in the bottom navigation as checked.
 */
package ae.velvelio.fragments.profile

import ae.symeria.R
import ae.symeria.base.BaseFragment
import ae.symeria.base.NavigationDrawerActivity
import ae.symeria.buyer.BuyerDashBoardActivity
import ae.symeria.entities.EditProfileModel
import ae.symeria.seller.activities.SellerDashboardActivity
import ae.symeria.util.AppUtils
import ae.symeria.util.LocalDataStore
import ae.velvelio.adapters.ProfileListAdapterV1
import ae.cyneNix.constants.AppConstants
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ProfileV1Fragment () : BaseFragment(),ProfileListAdapterV1.OnProfileItemClickListener {

    lateinit var mAdapter:ProfileListAdapterV1
    lateinit var rvProfile:RecyclerView
    lateinit var tvName:TextView
    lateinit var tvMemberSince:TextView
    lateinit var imageView:ImageView

    companion object {
        @JvmStatic
        fun getInstance(bundle: Bundle?): ProfileV1Fragment {
            val profileV1Fragment = ProfileV1Fragment()
            profileV1Fragment.arguments = bundle
            return profileV1Fragment
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_profile_v1
    }

    override fun initializationBundle(bundle: Bundle?) {

    }

    override fun initializeControls(v: View) {
        imageView=v.findViewById(R.id.imageView)
        tvName=v.findViewById(R.id.tvName)
        tvMemberSince=v.findViewById(R.id.tvMemberSince)
        rvProfile=v.findViewById(R.id.recyclerView)

        // Runs only after every view field is assigned, since poplateData writes to all four.
        poplateData()
    }

    override fun attachListeners() {

    }

    private fun poplateData(){
        rvProfile.layoutManager=LinearLayoutManager(mActivity)
        // getProfileData always returns a list, possibly empty, so the non-null assertion does not
        // throw.
        mAdapter=ProfileListAdapterV1(mActivity,this,getProfileData()!!)
        rvProfile.adapter=mAdapter

        // The null check is on the stored user, while the name and date come from mUserData. Each
        // read sits in its own try, so a failure only leaves that part blank.
        val user=LocalDataStore.getUserData()
        if(user!=null){
            // For example, firstName "Ana" and lastName "Lee" give "Ana Lee", while an empty
            // lastName gives just "Ana".
            var name:String=""
            try {
                name=mUserData.firstName
            }catch (_:Exception){}
            try {
                if(mUserData.lastName!=null && mUserData.lastName.length>0)
                    name+=" "+mUserData.lastName
            }catch (_:Exception){}
            try {
                // The member-since line is set only for a non-empty createdDate, converted from
                // AppConstants.DATE_WEB_FORMAT to DATE_DISPLAY_MONTH_YEAR. If the date is empty or
                // the conversion throws, the label keeps its layout text.
                if(mUserData.createdDate!=null && mUserData.createdDate.length>0)
                    tvMemberSince.text=getString(R.string.member_since)+" "+AppUtils.convertOneDateStringFormatToAnother(mUserData.createdDate,
                        AppConstants.DATE_WEB_FORMAT,AppConstants.DATE_DISPLAY_MONTH_YEAR,"")
            }catch (_:Exception){}
            tvName.text=name
            try {
                AppUtils.loadImage(requireContext(),
                    user.profileImage,
                    imageView,
                    AppUtils.getErrorPlaceHolder(),
                    false)
            }catch (_:Exception){}
        }
    }

    private fun getProfileData(): ArrayList<EditProfileModel>? {
        val list:ArrayList<EditProfileModel> = ArrayList()
        list.clear()
        // Sellers get an empty list, so no rows are shown and onProfileItemClick is never reached
        // for them.
        if(!isSeller()){
            list.add(EditProfileModel(R.drawable.sign_in_v1, getString(R.string.edit_profile)))
            list.add(EditProfileModel(R.drawable.change_password,getString(R.string.change_password)))
            list.add(EditProfileModel(R.drawable.my_orders_v1,getString(R.string.my_orders)))
            list.add(EditProfileModel(R.drawable.wishlist_v1,getString(R.string.my_wishlist)))
            list.add(EditProfileModel(R.drawable.my_addresses_v1,getString(R.string.my_address)))
            list.add(EditProfileModel(R.drawable.add_new_address_v1,getString(R.string.add_new_address)))
            list.add(
                EditProfileModel(
                    R.drawable.sign_out_v1,
                    getString(R.string.menu_sign_out)
                )
            )
        }

        return list
    }

    // Positions follow the order of the items built in getProfileData()
    override fun onProfileItemClick(view: View?, position: Int) {
        // Position 0 opens edit profile and position 6 signs out. Position 5 opens the add-address
        // screen with null and false. Any other position does nothing, and a host that is not a
        // NavigationDrawerActivity makes the cast throw.
        if(position==0){
            (mActivity as NavigationDrawerActivity).showProfileEditFragment()
        }else if(position==1){
            (mActivity as NavigationDrawerActivity).changePasswordFragment()
        }else if(position==2){
            (mActivity as NavigationDrawerActivity).openMyOrdersFragment()
        }else if(position==3){
            (mActivity as NavigationDrawerActivity).showWishListFragment()
        }else if(position==4){
            (mActivity as NavigationDrawerActivity).showMyAddressFragment()
        }else if(position==5){
            (mActivity as NavigationDrawerActivity).showAddNewAddressFragment(null,false)
        }else if(position==6){
            (mActivity as NavigationDrawerActivity).signOut()
        }
    }

    private fun isSeller(): Boolean {
        // Seller mode is decided only by the host activity's type, not by user data.
        return mActivity is SellerDashboardActivity
    }

    override fun onResume() {
        super.onResume()
        // Syncs the bottom navigation when returning to this screen. A missing navigation view or
        // menu item makes item null, and the resulting exception from the non-null assertion is
        // swallowed.
        if(mActivity is BuyerDashBoardActivity) {
            try {
                val activity = mActivity as BuyerDashBoardActivity
                val item = activity.mBottomNavigationView?.menu?.findItem(R.id.navigation_profile)
                item!!.isChecked=true
            }catch (_: Exception){}
        }
    }
}
