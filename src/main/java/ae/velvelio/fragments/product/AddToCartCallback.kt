/*
 * Handles the response to adding a product to the cart for a ProductDetailFragment. A null or
 * failed response shows an OK dialog. Otherwise the cart count is refreshed, and then one outcome
 * follows: a missing payload or exceeded quantity shows the server message, an edit goes back, and
 * a new add opens a success dialog. That dialog's two actions either refresh the count again or
 * move to checkout through whichever activity hosts the fragment.
 */
package ae.velvelio.fragments.product

import ae.symeria.R
import ae.symeria.buyer.BuyerDashBoardActivity
import ae.velvelio.activities.ProductDetailActivity
import ae.velvelio.dialogs.AddToCartSuccessDialog
import ae.cyneNix.communication.ApiController
import ae.cyneNix.entities.BaseResponseObject
import ae.cyneNix.entities.cart.AddToCartResponse

class AddToCartCallback(private val fragment: ProductDetailFragment) : ApiController.OnPostExecution {
    override fun onPostExecution(baseResponse: BaseResponseObject?) {
        if (baseResponse == null) {
            fragment.showOkDialog(fragment.getString(R.string.error_something_went_wrong), false)
            return
        }

        // The cast throws if the response is not an AddToCartResponse.
        val response = baseResponse as AddToCartResponse
        if (!response.isSuccess) {
            fragment.showOkDialog(fragment.getServerMessage(baseResponse), false)
            return
        }

        // This runs before the payload checks, so the count refreshes on every successful
        // response, including ones that end in an error dialog.
        fragment.callGetCartCountWithoutShowCount()

        if (response.data == null) {
            fragment.showOkDialog(fragment.getServerMessage(baseResponse), false)
            return
        } else if (response.data.isQuantityExceed != null && response.data.isQuantityExceed) {
            fragment.showOkDialog(fragment.getServerMessage(baseResponse), false)
            return
        } else if (response.data.isQuantityExceed != null && response.data.isQuantityExceed) {
            fragment.showOkDialog(fragment.getServerMessage(baseResponse), false)
            return
        } else if (fragment.isEdit == true) {
            fragment.performBack()
            return
        } else {
            // The dialog text is the localized name, the count and the selected variants joined by
            // spaces; for example, "Shirt", 2 and "Red" give "Shirt 2 Red". The !! throws if
            // mProductModel is null.
            val productDetails = if (fragment.isArabic) {
                fragment.mProductModel!!.nameAr + " " + fragment.getCount() + " " + fragment.selectedVariantsAr
            } else {
                fragment.mProductModel!!.nameEn + " " + fragment.getCount() + " " + fragment.selectedVariantsEn
            }
            AddToCartSuccessDialog.getInstance(fragment.requireContext(),
                productDetails,
                {
                    fragment.callGetCartCountWithoutShowCount()
                },
                {
                    // The second action picks the checkout path by host type; any other activity
                    // type does nothing.
                    if (fragment.mActivity is BuyerDashBoardActivity) {
                        (fragment.mActivity as BuyerDashBoardActivity).showShoppingCartFragmentNew()
                    } else if (fragment.mActivity is ProductDetailActivity) {
                        try {
                            fragment.fromOtherActivityClick.onCheckout()
                        } catch (e: Exception)
                        {
                        }
                    }
                }).show(fragment.childFragmentManager, "mDialog")
            return
        }
    }
}
