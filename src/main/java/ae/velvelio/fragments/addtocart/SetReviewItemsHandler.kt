/*
 * Singleton callback over a cart detail, order summary and unit type; its body reads only the unit
 * type, and no call changes any state.
 */
package ae.velvelio.fragments.addtocart

import ae.velvelio.adapters.SubCartListingAdapter
import ae.cyneNix.entities.CartListing.CartDetail
import ae.cyneNix.entities.buyer.cartsummary.OrderSummaryDetail

object SetReviewItemsHandler :
    (CartDetail, OrderSummaryDetail, SubCartListingAdapter.UnitType) -> Unit {
    override fun invoke(
        model: CartDetail,
        orderSummaryDetail: OrderSummaryDetail,
        unitType: SubCartListingAdapter.UnitType
    ) {
        // VIEW and EDIT return at once; any other unit type only evaluates the REMOVE constant,
        // which has no effect.
        if (unitType === SubCartListingAdapter.UnitType.VIEW || unitType === SubCartListingAdapter.UnitType.EDIT) return else SubCartListingAdapter.UnitType.REMOVE
    }
}
