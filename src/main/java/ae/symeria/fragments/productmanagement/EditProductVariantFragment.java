/*
 * Shows an edit screen for one inventory option of a product: its price, its quantity and which of
 * the product's images it uses. initializationBundle unpacks the product and the option from the
 * arguments; initializeControls then builds the toolbar title and the views, and populateData
 * fills the fields and pre-selects the option's image in a horizontal image list. Tapping an image
 * moves the single selection and records its id in selectedProductImageId. Save runs validate and,
 * if it passes, writes the field values and the selected image id back into the option object and
 * sends it through ApiController, going back on success.
 */
package ae.symeria.fragments.productmanagement;

import ae.symeria.R;
import ae.symeria.adapters.ProductImageSelectAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.util.AppUtils;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.ProductVariant.ObjVariantInventroyList;
import ae.cyneNix.entities.productlist.ProductListModel;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

public class EditProductVariantFragment extends ToolbarFragment implements View.OnClickListener , ProductImageSelectAdapter.OnItemClick {
    public static final String TAG = "EditProductVariantFragment";
    /**
     * Id of the chosen product image, sent on save; it stays 0 when none of the product's images
     * matches the option's image id.
     */
    int selectedProductImageId=0;
    private ProductListModel mProductListModel;
    private ObjVariantInventroyList objVariantInventroyList;
    Button btnSave;
    RecyclerView rvImages;
    TextView tvTitle;
    String title;
    EditText etVariantPrice,etVariantQuantity;
    LinearLayout llQty;
    private ProductImageSelectAdapter mImageAdapter;
    /**
     * Attaches the given bundle as arguments; the bundle is expected to carry the product under
     * SELLER_PRODUCT and the option under VARIANT_MODEL.
     */
    public static EditProductVariantFragment getInstance(Bundle bundle)
    {
        EditProductVariantFragment variantFragment=new EditProductVariantFragment();
        variantFragment.setArguments(bundle);
        return variantFragment;
    }
    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);

        // Reads objVariantInventroyList, so the arguments must already have been unpacked by
        // initializationBundle. The name shown in the toolbar and in tvTitle is picked by app
        // language from the English and Arabic names.
        title = AppUtils.getRespectiveLanguageValueIfNotNull(mActivity, objVariantInventroyList.getVariantDetailNameEn(), objVariantInventroyList.getVariantDetailNameAr());
        setBackButton();
        hideToolbarMenuBtn();
        hideToolbarBtnEnd();
        updateToolbarTitle(title);
        initView(view);

    }

    @Override
    protected void attachListeners() {
        btnSave.setOnClickListener(this);
    }

    @Override
    protected void initializationBundle(Bundle bundle) {
        if (bundle != null) {
            mProductListModel = (ProductListModel) bundle.getParcelable(AppConstants.PrefConstants.SELLER_PRODUCT);
            objVariantInventroyList = (ObjVariantInventroyList) bundle.getParcelable(AppConstants.PrefConstants.VARIANT_MODEL);

        }
    }
    private void initView(View view) {
        etVariantPrice = view.findViewById(R.id.etVariantPrice);
        etVariantQuantity = view.findViewById(R.id.etVariantQuantity);
        llQty = view.findViewById(R.id.llQty);
        rvImages = view.findViewById(R.id.rv_images);
        btnSave = view.findViewById(R.id.btnSave);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // The adapter must exist before populateData runs, because populateData pushes the
        // pre-selected image list into it through updateList.
        setImagesRecyclerView();
        populateData();
    }
    private void populateData() {
        if(objVariantInventroyList.getPrice()!=null)
            etVariantPrice.setText(Double.toString(objVariantInventroyList.getPrice()));
        // When the option's quantity type is "2", the quantity row is hidden and the field holds
        // "0". validate then skips the quantity check, and the parse in
        // getAddVariantInventoryObject still yields 0.
        if(objVariantInventroyList.getQuantityType().equalsIgnoreCase("2")) {
            llQty.setVisibility(View.GONE);
            etVariantQuantity.setText("0");
        } else {
            if(objVariantInventroyList.getQuantity()!=null)
                etVariantQuantity.setText(Integer.toString(objVariantInventroyList.getQuantity()));
        }
        if(objVariantInventroyList.getProductImageId()!=null)
        {
            if(!TextUtils.isEmpty(objVariantInventroyList.getProductImageId().toString()))
            {
                Boolean found = false;
                for (int i = 0; i < mProductListModel.getObjProductImages().size(); i++) {
                    // Subtracting and testing for zero compares the two ids by numeric value.
                    if(( objVariantInventroyList.getProductImageId()
                            - mProductListModel.getObjProductImages().get(i).getId()) == 0) {
                        // The matching image is marked selected and every non-matching image is
                        // cleared, so the list mirrors the option's stored image.
                        mProductListModel.getObjProductImages().get(i).setSelected(true);
                        selectedProductImageId = mProductListModel.getObjProductImages().get(i).getId();
                        found = true;
                    } else {
                        mProductListModel.getObjProductImages().get(i).setSelected(false);
                    }
                }
                // When no image of the product carries the option's image id, the option is saved
                // with 0.
                if(!found)
                    selectedProductImageId = 0;
                mImageAdapter.updateList(mProductListModel.getObjProductImages());
            }
        }
    }
    private void setImagesRecyclerView() {
        // horizontal list of the product's images
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvImages.setLayoutManager(linearLayoutManager);
        mImageAdapter = new ProductImageSelectAdapter(mActivity, mProductListModel.getObjProductImages(), this);
        rvImages.setAdapter(mImageAdapter);
    }

    @Override
    public void onClick(View view) {

        if (view == btnSave) {
            AppUtils.hideSoftKeyboard(mActivity);
            if (validate()) {
                callAddVariantInventory();
            }
        }
    }

    /**
     * Creates the ApiController lazily. On a successful response it shows the server message and
     * performs a toolbar back click to leave the screen; on failure it shows the server message as
     * an error and stays. A null response does nothing, and exceptions are only printed.
     */
    private void callAddVariantInventory() {
        try {
            if (apiController == null)
                apiController = new ApiController(mActivity);
            apiController.callAddVariantInventory(getAddVariantInventoryObject(), object -> {
                        if (object != null) {
                            if (object.isSuccess()) {
                                showSuccessToast(getServerMessage(object));
                                btnToolbarBack.performClick();
                            } else {
                                showErrorToast(getServerMessage(object));
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the edited values into the option object received in the arguments and returns it as
     * the request body. The parses rely on validate having passed; for example, a price text of
     * "12.5" becomes 12.5, and a hidden quantity row gives 0.
     */
    private ObjVariantInventroyList getAddVariantInventoryObject() {
        objVariantInventroyList.setPrice(Double.valueOf(etVariantPrice.getText().toString()));
        objVariantInventroyList.setQuantity(Integer.valueOf(etVariantQuantity.getText().toString()));
        objVariantInventroyList.setProductImageId(selectedProductImageId);
        Log.d("11223344",new Gson().toJson(objVariantInventroyList));
        return  objVariantInventroyList;
    }
    /**
     * Checks the price first, then the quantity only when the quantity type is not "2". It puts an
     * error on the first failing field and focuses it. A price that cannot be parsed counts as 0,
     * so "abc", "0" and "-3" are all rejected by the price<=0 test, while "12.5" passes.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(etVariantPrice.getText().toString().trim())) {
            etVariantPrice.setError(getString(R.string.please_enter_item_price));
            etVariantPrice.requestFocus();
            return false;
        }
        double price;
        try {
            price = Double.valueOf(etVariantPrice.getText().toString());
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price<=0) {
            etVariantPrice.setError(getString(R.string.please_enter_item_price));
            etVariantPrice.requestFocus();
            return false;
        }
        if (!objVariantInventroyList.getQuantityType().equalsIgnoreCase("2")) {
            if (TextUtils.isEmpty(etVariantQuantity.getText().toString().trim())) {
                etVariantQuantity.setError(getString(R.string.please_enter_quantity));
                etVariantQuantity.requestFocus();
                return false;
            }
            try {
                // Parsed only to test that the text is a whole number: "4" passes, and "4.5" shows
                // the quantity error.
                Integer.valueOf(etVariantQuantity.getText().toString());
            } catch (NumberFormatException e) {
                etVariantQuantity.setError(getString(R.string.please_enter_quantity));
                etVariantQuantity.requestFocus();
                return false;
            }
        }
        return true;
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Called by the adapter with the tapped position. It selects that image, clears the others,
     * stores the image's id for saving and refreshes the adapter with the updated list.
     */
    @Override
    public void onItemclick(int position) {
        for (int i = 0; i < mProductListModel.getObjProductImages().size(); i++) {

            if (i == position) {
                mProductListModel.getObjProductImages().get(i).setSelected(true);
                selectedProductImageId = mProductListModel.getObjProductImages().get(i).getId();

            } else {
                mProductListModel.getObjProductImages().get(i).setSelected(false);
            }

        }
        mImageAdapter.updateList(mProductListModel.getObjProductImages());
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.edit_product_variant_fragment;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.add_variant;
    }
}
