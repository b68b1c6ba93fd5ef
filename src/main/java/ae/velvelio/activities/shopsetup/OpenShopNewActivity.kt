/*
 * Supplies ToolbarActivity with the open_shop_activity layout and the open_shop title string; its
 * toolbar button and listener hooks take no action.
 */
package ae.velvelio.activities.shopsetup

import ae.symeria.R
import ae.symeria.base.ToolbarActivity

class OpenShopNewActivity : ToolbarActivity() {
    override fun OnToolbarStartButtonClickListener() {

    }

    override fun OnToolbarEndButtonClickListener() {

    }

    override fun attachListeners() {

    }

    override fun getLayoutResourceId(): Int {
        return R.layout.open_shop_activity
    }

    override fun setToolbarTitle(): Int {
        return R.string.open_shop
    }

}
