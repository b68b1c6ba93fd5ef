/*
 * Manages a product's variants and the inventory options built from them, shown in two lists. When
 * a product arrives in the arguments, the app configuration is fetched and stored first, and only
 * then is the variant list loaded, because the toolbar title and the add button both read the
 * variant limit from the stored configuration. The top list shows variants with an edit/delete
 * menu. The second list shows options that can be opened for editing or switched on and off, one
 * at a time or all together, each change confirmed in a MessageDialog before the server call.
 * Every successful status change or delete ends by reloading the lists from the server.
 */
package ae.symeria.fragments.productmanagement;

import ae.symeria.R;
import ae.symeria.adapters.ProductVariantAdapter;
import ae.symeria.adapters.ProductVariantListAdapter;
import ae.symeria.base.BaseActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.dialogues.MenuOptionDialogFragment;
import ae.symeria.dialogues.MessageDialog;
import ae.symeria.fragments.product.AddNewProductFragment;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.MenuOption;
import ae.cyneNix.entities.ProductVariant.ObjVariantInventroyList;
import ae.cyneNix.entities.ProductVariant.ObjVariantList;
import ae.cyneNix.entities.ProductVariant.ProductVariantListResponse;
import ae.cyneNix.entities.addproduct.AddProductVariantModel;
import ae.cyneNix.entities.addproduct.ObjDeleteVariant;
import ae.cyneNix.entities.addproduct.ObjProductVariantStatus;
import ae.cyneNix.entities.configuration.AppConfigurationResponse;
import ae.cyneNix.entities.productlist.ProductListModel;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

public class ProductVariantListFragment extends ToolbarFragment implements ProductVariantAdapter.OnItemClickListener, AddProductVariantFragment.OnVariantSaveClickListener, ProductVariantListAdapter.OnItemClickListener {

    /**
     * Backing list for the variants adapter; it is cleared and refilled in place on each load, and
     * menu indexes point into it.
     */
    private ArrayList<ObjVariantList> arrVariants = new ArrayList<>();
    /**
     * Backing list for the options adapter; its order gives the positions used by OnItemChecked
     * and callUpdateProductVariantStatus.
     */
    private ArrayList<ObjVariantInventroyList> arrVariantsList = new ArrayList<>();
    private RecyclerView recyclerView1, recyclerView2;
    private ProductVariantAdapter productVariantAdapter;
    private ProductVariantListAdapter productVariantListAdapter;
    private Button btnAddVariant, btnSave;
    private ProductListModel mProductListModel;
    private LinearLayout llTotalVariants;
    private TextView tvVariantCount, tvSelectAll;

    public static ProductVariantListFragment getInstance(Bundle bundle) {
        ProductVariantListFragment variantListFragment = new ProductVariantListFragment();
        variantListFragment.setArguments(bundle);
        return variantListFragment;
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        setBackButton();
        hideToolbarBtnEnd();
        hideToolbarMenuBtn();


        btnAddVariant = view.findViewById(R.id.btnAddVariant);
        tvVariantCount = view.findViewById(R.id.tvVariantCount);
        recyclerView1 = view.findViewById(R.id.recyclerView1);
        recyclerView2 = view.findViewById(R.id.recyclerView2);
        llTotalVariants = view.findViewById(R.id.llTotalVariants);
        tvSelectAll = view.findViewById(R.id.tvSelectAll);
        btnSave = view.findViewById(R.id.btnSave);


        recyclerView1.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView2.setLayoutManager(new LinearLayoutManager(mActivity));
        productVariantAdapter = new ProductVariantAdapter(mActivity, arrVariants);
        // The options adapter receives the product's quantity type, the same value OnItemClick
        // later copies onto an option before editing it.
        productVariantListAdapter = new ProductVariantListAdapter(mActivity, arrVariantsList, mProductListModel.getProductQuantity());
        productVariantListAdapter.setListener(this);
        recyclerView1.setAdapter(productVariantAdapter);
        recyclerView2.setAdapter(productVariantListAdapter);


        // Loading starts only when a product was found in the arguments bundle.
        if (mProductListModel != null) {

            callGetAppConfiguration();
        }

    }

    /**
     * The variant list is requested only inside the configuration callback, after the
     * configuration is saved. This means LocalDataStore holds the variant limit by the time
     * callGetVariantList and setVariantListData read it. A null response stops the chain, and
     * nothing is loaded.
     */
    private void callGetAppConfiguration() {
        try {
            apiController.callGetAppConfigration(response -> {
                if (response != null) {
                    LocalDataStore.saveAppConfiguration(((AppConfigurationResponse) response).getData());
                    callGetVariantList(mProductListModel.getProductID());
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on first load and again after every successful status change or delete. The add button
     * is shown first and setVariantListData may hide it again. The select-all label is recomputed
     * only after the options list has been replaced, so it reflects the fresh statuses.
     */
    private void callGetVariantList(String productID) {
        if (apiController != null) {
            try {
                apiController.callGetProductVariantList(productID, object -> {
                    ProductVariantListResponse resp = (ProductVariantListResponse) object;

                        btnAddVariant.setVisibility(View.VISIBLE);
                        // The title is the add-variant-up-to text followed by the configured
                        // limit, for example the text plus " 3".
                        updateToolbarTitle(getString(R.string.add_variant_upto) + " " + LocalDataStore.getAppConfiguration().getNoOfVariant());
                        setVariantListData(resp);
                        tvSelectAll.setText(getString(isAllVariatSelected() == 1 ? R.string.unselect_all : R.string.select_all));
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each list is replaced only when the response carries it, so a missing part leaves the
     * previous contents on screen.
     */
    private void setVariantListData(ProductVariantListResponse resp) {
        if (resp != null) {
            if (resp.getData() != null) {
                if (resp.getData().getObjVariantList() != null) {
                    arrVariants.clear();
                    arrVariants.addAll(resp.getData().getObjVariantList());
                    productVariantAdapter.updateAdapter(arrVariants);

                    // Hides the add button once the configured limit is reached: with a limit of
                    // 3, two variants keep it visible and three hide it.
                    btnAddVariant.setVisibility(arrVariants.size() >= LocalDataStore.getAppConfiguration().getNoOfVariant() ? View.GONE : View.VISIBLE);
                }
                if (resp.getData().getObjVariantInventroyList() != null) {
                    arrVariantsList.clear();
                    arrVariantsList.addAll(resp.getData().getObjVariantInventroyList());
                    productVariantListAdapter.updateAdapter(arrVariantsList);
                    String variantCount = String.valueOf(arrVariantsList.size());
                    tvVariantCount.setText(mActivity.getResources().getString(R.string.total_options) + " (" + variantCount + ")");
                    productVariantListAdapter.updateAdapter(arrVariantsList);
                    // The total-options row appears only when at least one option exists.
                    llTotalVariants.setVisibility(resp.getData().getObjVariantInventroyList().size() >= 1 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    @Override
    protected void attachListeners() {
        btnAddVariant.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        productVariantAdapter.setListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == btnAddVariant) {
            showAddVariantFragment(null, false, arrVariants.size());

        } else if (view == tvSelectAll) {
            // allVariant set to 1 marks a request covering every option of the product. The new
            // status is the opposite of the current overall state: if every option is active, all
            // are switched off, otherwise all are switched on. The dialog text and image follow
            // that status.
            ObjProductVariantStatus obj = new ObjProductVariantStatus();
            obj.setAllVariant(1);
            obj.setStatus(isAllVariatSelected() == 1 ? 0 : 1);
            obj.setProducId(mProductListModel.getProductID());
            MessageDialog messageDialog = new MessageDialog(mActivity, getString(obj.getStatus() == 1 ? R.string.do_you_want_to_add_variat_options_to_product : R.string.do_you_want_to_remove_variat_options_to_product));
            messageDialog.setListener(new MessageDialog.OnMessageClickListener() {
                @Override
                public void OnNegativeClick() {
                    messageDialog.dismiss();
                }

                @Override
                public void OnPositiveClick() {
                    // Position 0 only fills the parameter; with allVariant set to 1, the callback
                    // updates every option instead of one position.
                    callUpdateProductVariantStatus(obj, 0);
                }
            });
            messageDialog.setImageLogoResource(obj.getStatus() == 1 ? R.drawable.select_variant_option : R.drawable.unselect_variant_option);
            messageDialog.setButtonTitle(getString(R.string.str_continue));
            messageDialog.show(getChildFragmentManager(), "MessageDialog");
        }

    }

    /**
     * Returns 1 only when every option has a non-null, true status, and 0 as soon as one does not.
     * An empty list returns 1, so the label then reads unselect all.
     */
    private int isAllVariatSelected() {
        int selected = 1;
        for (ObjVariantInventroyList obj : arrVariantsList) {
            if (obj.getStatusId() == null || !obj.getStatusId()) {
                selected = 0;
                break;
            }
        }
        return selected;
    }


    @Override
    protected void initializationBundle(Bundle bundle) {
        if (bundle != null) {
            mProductListModel = bundle.getParcelable(AppConstants.PrefConstants.SELLER_PRODUCT);

        }
    }

    /**
     * A menu tap on a variant row, where x is the variant's index in arrVariants.
     */
    @Override
    public void OnMenuClick(int x) {
        variantOptionMenu(x);
    }

    /**
     * A null model with isEdit false opens the add screen; the edit menu passes a filled model
     * with isEdit true. The product model is handed to the new fragment before it replaces this
     * one.
     */
    private void showAddVariantFragment(AddProductVariantModel addProductVariantModel, boolean isEdit, int x) {
        AddProductVariantFragment addProductVariantFragment = AddProductVariantFragment.getInstance(addProductVariantModel, isEdit, x);
        addProductVariantFragment.setProductModel(mProductListModel);
        ((BaseActivity) mActivity).replaceFragment(addProductVariantFragment, false, false, true, AddProductVariantFragment.TAG);
    }

    @Override
    public void OnVariantSaveClickListener(AddProductVariantModel addProductVariantModel) {

    }

    @Override
    public void OnVariantUpdateClickListener(AddProductVariantModel addProductVariantModel, int x) {
    }

    /**
     * Sends the product and the chosen option in a bundle under the keys that
     * EditProductVariantFragment.initializationBundle reads.
     */
    public void showEditProductVariant(ObjVariantInventroyList model) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppConstants.PrefConstants.SELLER_PRODUCT, mProductListModel);
        bundle.putParcelable(AppConstants.PrefConstants.VARIANT_MODEL, model);
        EditProductVariantFragment editProductVariantFragment = EditProductVariantFragment.getInstance(bundle);
        ((BaseActivity) getActivity()).replaceFragment(editProductVariantFragment, false, false, true, AddNewProductFragment.Tag);
    }


    @Override
    public void OnItemClick(ObjVariantInventroyList objVariantInventroyList) {
        // EditProductVariantFragment decides from the quantity type whether to show the quantity
        // field, so the product's value is copied onto the option here.
        objVariantInventroyList.setQuantityType(mProductListModel.getProductQuantity());
        showEditProductVariant(objVariantInventroyList);
    }

    /**
     * Builds a single-option request (allVariant 0) with the option id and the new status, and
     * sends it only after the user confirms. Cancelling just dismisses the dialog.
     */
    @Override
    public void OnItemChecked(ObjVariantInventroyList objVariantInventroyList, final int pos, boolean isSelected) {
        ObjProductVariantStatus obj = new ObjProductVariantStatus();
        obj.setAllVariant(0);
        obj.setId(objVariantInventroyList.getId());
        obj.setStatus(isSelected ? 1 : 0);
        obj.setProducId(mProductListModel.getProductID());
        MessageDialog messageDialog = new MessageDialog(mActivity, getString(isSelected ? R.string.do_you_want_to_add_variat_option : R.string.do_you_want_to_remove_variat_option));
        messageDialog.setListener(new MessageDialog.OnMessageClickListener() {
            @Override
            public void OnNegativeClick() {
                messageDialog.dismiss();
            }

            @Override
            public void OnPositiveClick() {
                callUpdateProductVariantStatus(obj, pos);
            }
        });
        messageDialog.setImageLogoResource(isSelected ? R.drawable.select_variant_option : R.drawable.unselect_variant_option);
        messageDialog.setButtonTitle(getString(R.string.str_continue));
        messageDialog.show(getChildFragmentManager(), "MessageDialog");
    }

    /**
     * On success, mirrors the change locally first, for every option or only the one at x, then
     * updates the select-all label and the adapter. It then reloads from the server so the screen
     * matches the stored state. A failed response shows the server message; a null response or an
     * exception leaves the lists unchanged.
     */
    private void callUpdateProductVariantStatus(ObjProductVariantStatus obj, int x) {
        try {
            new Gson().toJson(obj);
            if (apiController == null)
                apiController = new ApiController(mActivity);
            apiController.callUpdateProductVariantStatus(obj, object -> {
                    if (object != null) {
                        if (object.isSuccess()) {
                            if (obj.getAllVariant() == 1){
                                for (int i = 0; i < arrVariantsList.size(); i++) {
                                    arrVariantsList.get(i).setStatusId(obj.getStatus() == 1 ? true : false);
                                }
                            }else
                                arrVariantsList.get(x).setStatusId(obj.getStatus() == 1 ? true : false);

                            tvSelectAll.setText(getString(isAllVariatSelected() == 1 ? R.string.unselect_all : R.string.select_all));
                            productVariantListAdapter.updateAdapter(arrVariantsList);
                            if (mProductListModel != null) {
                                callGetVariantList(mProductListModel.getProductID());
                            }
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

    @Override
    public void OnItemClick(String type) {

    }

    /**
     * Menu id 1 opens the variant at x for editing, and id 2 asks to delete it; x indexes
     * arrVariants as it was when the menu opened.
     */
    private void variantOptionMenu(int x) {
        final ArrayList<MenuOption> menuOptionArrayList = new ArrayList<>();
        menuOptionArrayList.add(new MenuOption(getString(R.string.edit), 1, R.drawable.ic_edit));
        menuOptionArrayList.add(new MenuOption(getString(R.string.delete), 2, R.drawable.ico_delete_cart));
        MenuOptionDialogFragment menuOptionDialogFragment = new MenuOptionDialogFragment(getActivity());
        menuOptionDialogFragment.setArrayList(menuOptionArrayList);
        menuOptionDialogFragment.setListener(new MenuOptionDialogFragment.OnMenuItemClickListener() {
            @Override
            public void OnItemSelected(MenuOption menuOption, int position) {
                if (menuOption.getID() == 1) {
                    ObjVariantList objVariantList = arrVariants.get(x);

                    AddProductVariantModel addProductVariantModel = new AddProductVariantModel();
                    addProductVariantModel.setVariantId(objVariantList.getId());
                    // The boolean color flag is stored as 1 or 0.
                    addProductVariantModel.setHasColor(objVariantList.getHasColor() ? 1 : 0);
                    addProductVariantModel.setProductVariantNameEn(getTextFromObject(objVariantList.getVariantNameEn()).trim());
                    addProductVariantModel.setProductVariantNameAr(getTextFromObject(objVariantList.getVariantNameAr()).trim());
                    // The comma-separated option names and color codes are split into arrays, so
                    // "Red,Blue" becomes two entries; trim applies to the whole string before the
                    // split.
                    addProductVariantModel.setOptionNameEn(getTextFromObject(objVariantList.getOptionNameEn()).trim().split(","));
                    addProductVariantModel.setOptionNameAr(getTextFromObject(objVariantList.getOptionNameAr()).trim().split(","));
                    addProductVariantModel.setColorCode(getTextFromObject(objVariantList.getColorCode()).trim().split(","));
                    showAddVariantFragment(addProductVariantModel, true, menuOptionArrayList.size());
                } else if (menuOption.getID() == 2) {
                    MessageDialog dialog = new MessageDialog(mActivity, getString(R.string.do_you_want_to_remove_variat_options_to_product));

                    dialog.setListener(new MessageDialog.OnMessageClickListener() {
                        @Override
                        public void OnNegativeClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public void OnPositiveClick() {
                            callDeleteProductVariant(x);
                        }
                    });
                    dialog.setImageLogoResource(R.drawable.ico_delete_cart_item);
                    dialog.setButtonTitle(getString(R.string.yes_remove_item));
                    dialog.show(getChildFragmentManager(), "MessageDialog");
                }
            }
        });
        menuOptionDialogFragment.show(getChildFragmentManager(), MenuOptionDialogFragment.TAG);
    }

    /**
     * Deletes the variant at the given index of arrVariants, sending its id together with the
     * product id. On success it reloads both lists; on failure it shows the server message, and
     * exceptions are only printed.
     */
    final void callDeleteProductVariant(int position) {

            try {
                if (apiController == null) {
                    apiController = new ApiController(mActivity);
                }
                ObjDeleteVariant objDeleteVariant = new ObjDeleteVariant(arrVariants.get(position).getId(), mProductListModel.getProductID());
                Log.d("11223344",new Gson().toJson(objDeleteVariant));
                apiController.callDeleteProductVariant(objDeleteVariant, object -> {
                        if (object != null) {
                            if (object.isSuccess()) {
                                callGetVariantList(mProductListModel.getProductID());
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


    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_product_variant_list;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.add_variant_upto;
    }
}
