/*
 * Second step of the add-product form: it shows the fragment_add_product_second layout and runs
 * only the inherited control setup, with no arguments read and no listeners attached.
 */
package ae.symeria.fragments.product.addproduct;

import ae.symeria.R;

import android.os.Bundle;
import android.view.View;

public class APSecondChildFragment extends AddProductBaseFragment  {

    public APSecondChildFragment() {
    }

    public static APSecondChildFragment getInstance(Bundle bundle) {
        APSecondChildFragment fragment = new APSecondChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {
    }


    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);

    }

    @Override
    protected void attachListeners() {

    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_add_product_second;
    }
}
