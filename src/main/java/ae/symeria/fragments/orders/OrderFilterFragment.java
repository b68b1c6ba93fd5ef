/*
 * Toolbar screen that supplies only its title, the order list filter string; its layout id is 0
 * and each hook has an empty body.
 */
package ae.symeria.fragments.orders;

import ae.symeria.R;
import ae.symeria.base.ToolbarFragment;

import android.os.Bundle;

public class OrderFilterFragment extends ToolbarFragment {


    @Override
    protected int getLayoutResourceId() {
        return 0;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    @Override
    protected void attachListeners() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected int setToolbarTitle() {
        return R.string.order_list_filter;
    }
}
