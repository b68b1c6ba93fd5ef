/*
 * Lists the buyer's saved addresses as the first checkout step, checks the chosen one with the
 * server, and makes the submit button either go forward or go back. initializeControls links the
 * list to the shared addressList and then loads the addresses. The loader fills addressList with
 * work and home entries, picks a starting entry and passes it to onAddressItemSelect, which is
 * also the path a tap takes. That method calls the verify endpoint, sets isValidAddress, marks one
 * entry as selected and refreshes the adapter. onClick later reads isValidAddress to choose
 * between step 2 and going back.
 */
package ae.velvelio.fragments.addtocart

import ae.symeria.R
import ae.symeria.base.BaseFragment
import ae.symeria.buyer.BuyerDashBoardActivity
import ae.velvelio.adapters.AddressSelectionAdapter
import ae.cyneNix.entities.address.AddressListData
import ae.cyneNix.entities.address.BuyerAddressListResponseV1
import ae.cyneNix.entities.cart.VerifyAddressResponse
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView

class AddToCartStepOneFragment : BaseFragment() {
    lateinit var addToCartParent: AddToCartParentFragment
    lateinit var emptyAddress: LinearLayout
    /**
     * Stays false until a verify response reports the city as available; onClick reads it to
     * decide where submit leads.
     */
    var isValidAddress = false
    lateinit var adapter: AddressSelectionAdapter
    lateinit var btnSubmit: Button
    lateinit var llMain: RelativeLayout
    lateinit var mcvAddNewAddress: MaterialCardView
    lateinit var btnAddNewAddress: MaterialCardView
    lateinit var recyclerView: RecyclerView
    /**
     * Passed to the adapter when it is created and then only cleared and refilled, never replaced,
     * so changes to entries show once updateAdapter runs.
     */
    private var addressList = ArrayList<AddressListData>()

    companion object {
        // The bundle is ignored; each call returns a new fragment with nothing preset.
        fun getInstance(bundle: Bundle?): AddToCartStepOneFragment {
            return AddToCartStepOneFragment()
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_add_to_cart_step_one
    }

    override fun initializationBundle(bundle: Bundle) {}
    override fun initializeControls(v: View) {
        // This cast requires the fragment to be hosted as a child of AddToCartParentFragment; any
        // other parent throws a ClassCastException here.
        addToCartParent = parentFragment as AddToCartParentFragment

        llMain = v.findViewById(R.id.llMain)
        emptyAddress = v.findViewById(R.id.emptyAddress)
        // Stays hidden until the first successful verify response makes it visible.
        llMain.visibility = View.GONE
        btnSubmit = v.findViewById(R.id.btnSubmit)
        btnAddNewAddress = v.findViewById(R.id.btnAddNewAddress)
        mcvAddNewAddress = v.findViewById(R.id.mcvAddNewAddress)
        recyclerView = v.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = AddressSelectionAdapter(
            requireContext(), addressList, mUserData
        ) { pos: Int -> onAddressItemSelect(pos) }
        recyclerView.adapter = adapter
        callGetBuyerAddressListing()
        // Submit stays disabled and dimmed until a verify response with data arrives for some
        // address.
        btnSubmit.isEnabled = false
        btnSubmit.alpha = 0.6f
    }

    private fun onAddressItemSelect(pos: Int) {
        // A negative position is ignored, but a position past the end of addressList would throw
        // on the next lines.
        if (mUserData != null && pos >= 0) {
            val userID = mUserData.userID
            val cusAddID = addressList[pos].cusAddID
            apiController.callVerifyAddressV1(
                userID, cusAddID, true
            ) { baseResponse ->
                if (baseResponse != null) {
                    val response = baseResponse as VerifyAddressResponse
                    if (response.isSuccess) {
                        if (response.data != null) {
                            var serverMessage = getServerMessage(response)
                            // A null cityAvailable counts as unavailable, because the comparison
                            // is against true.
                            if (response.data.addressVerification.cityAvailable == true) {
                                isValidAddress = true
                                btnSubmit.isEnabled = true
                                btnSubmit.alpha = 1f
                                btnSubmit.text = getString(R.string.proceed_to_payment)
                                // Clearing the message means the adapter shows no server text when
                                // the address is usable.
                                serverMessage = ""
                            } else {
                                isValidAddress = false
                                // The button is enabled in both branches; only its text and the
                                // isValidAddress flag differ.
                                btnSubmit.isEnabled = true
                                btnSubmit.alpha = 1f
                                btnSubmit.text = getString(R.string.back_to_cart)
                            }
                            // Selection moves only after a successful response with data, so a
                            // failed check keeps the previous selection.
                            for (i in addressList.indices) {
                                addressList[i].isSelected = pos == i
                            }
                            llMain.visibility = View.VISIBLE
                            adapter.updateAdapter(addressList, serverMessage)
                        }
                    } else {
                        // A null response reaches neither this toast nor any other feedback.
                        showErrorToast(getServerMessage(baseResponse))
                    }
                }
            }
        }
    }

    override fun attachListeners() {
        btnSubmit.setOnClickListener(this)
        mcvAddNewAddress.setOnClickListener(this)
        btnAddNewAddress.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if (view === btnSubmit) {
            if (isValidAddress) {
                // A valid address moves the parent to step 2.
                addToCartParent.setStepView(2, null, "", false)
            } else {
                // When the city is unavailable, the same button takes the user back.
                addToCartParent.performBack()
            }
        } else if (view === mcvAddNewAddress) {
            (mActivity as BuyerDashBoardActivity).showAddNewAddressFragment(null, false)
        } else if (view === btnAddNewAddress) {
            (mActivity as BuyerDashBoardActivity).showAddNewAddressFragment(null, false)
        }
    }

    private fun callGetBuyerAddressListing() {
        // Without a user ID, nothing loads and submit stays disabled.
        if (mUserData != null && mUserData.userID != null) {
            try {
                apiController.callGetAddressListingV1(
                    mUserData.userID
                ) { baseResponse ->
                    val v = baseResponse as BuyerAddressListResponseV1?
                    if (v != null && v.data != null) {
                        // Null lists are replaced with empty ones so the loops below can safely
                        // use the non-null assertions.
                        if (v.data?.work == null) {
                            v.data?.work = ArrayList()
                        }
                        if (v.data?.home == null) {
                            v.data?.home = ArrayList()
                        }
                        addressList.clear()
                        var isWorkActive = false
                        // Only the first active work address is marked, and the home loop does the
                        // same. Both groups can therefore have a marked entry, and indexOfFirst
                        // later keeps whichever comes first in the combined order.
                        for (i in v.data!!.work.indices) {
                            val data = v.data!!.work[i]
                            if (data.isActive == true) {
                                v.data!!.work[i].isSelected = true
                                isWorkActive = true
                                break
                            }
                        }
                        for (i in v.data!!.home.indices) {
                            val data = v.data!!.home[i]
                            if (data.isActive == true) {
                                v.data!!.home[i].isSelected = true
                                break
                            }
                        }
                        // Work addresses come first when one of them is the active address
                        if (isWorkActive) {
                            addressList.addAll(v.data!!.work)
                            addressList.addAll(v.data!!.home)
                        } else {
                            addressList.addAll(v.data!!.home)
                            addressList.addAll(v.data!!.work)
                        }
                        // With no addresses, verify is not called, so submit stays disabled and
                        // llMain stays hidden.
                        if (addressList.size <= 0) {
                            emptyAddress.visibility = View.VISIBLE
                            llMain.visibility = View.GONE
                        } else {
                            emptyAddress.visibility = View.GONE
                            // The active address is verified; with none active, the first entry is.
                            val activePos = addressList.indexOfFirst { it.isSelected == true }
                            onAddressItemSelect(if (activePos >= 0) activePos else 0)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
