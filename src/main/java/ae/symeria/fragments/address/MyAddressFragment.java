/*
 * Shows the buyer's saved addresses from the server, active ones first, and lets the buyer add,
 * edit or delete an address or make one the default. Add and edit hand off to
 * BuyerDashBoardActivity, so the host must be that activity. Default and delete each call the
 * server and then reload the whole list. The int read into editAddressFrom from the arguments
 * picks the proceed button's label and where back leads.
 */
package ae.symeria.fragments.address;

import ae.symeria.R;
import ae.symeria.adapters.AddressListAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.buyer.BuyerDashBoardActivity;
import ae.symeria.dialogues.MessageDialog;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.address.AddressListData;
import ae.cyneNix.entities.address.BuyerAddressListResponse;
import ae.cyneNix.entities.address.MakeDefaultAddress;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MyAddressFragment extends ToolbarFragment implements AddressListAdapter.OnAddressListener {


    private Button btnAddNewAddress;
    private TextView btnPTC;
    private LinearLayout llNoData;

    private RecyclerView recyclerView;
    private ArrayList<AddressListData> arrayList = new ArrayList<>();
    private AddressListAdapter mAdapter;

    /**
     * Code of the screen that opened this list, matched against EditAddressFrom values. The
     * default 0 matches none, so the proceed button stays hidden and back behaves normally.
     */
    public int editAddressFrom=0;

    public static MyAddressFragment getInstance(Bundle bundle, String tag, int reqcode) {
        MyAddressFragment fragment = new MyAddressFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {
        if (bundle != null) {
            editAddressFrom = bundle.getInt(AppConstants.PrefConstants.IS_FROM_ADDRESS);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_my_address;
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.addresses;
    }

    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        setBackButton();
        setBtnToolbarEndDrawable(R.drawable.ic_add_new_icon);

        btnPTC = view.findViewById(R.id.btnPTC);

        llNoData = view.findViewById(R.id.emptyAddress);
        btnAddNewAddress = view.findViewById(R.id.btnAddNewAddress);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is bound to arrayList, which populateData refills and hands back through
        // setArrayList.
        mAdapter = new AddressListAdapter(mActivity, arrayList, this);
        recyclerView.setAdapter(mAdapter);

        // Cart listing and add-to-cart show the proceed button with different labels; any other
        // code hides it.
        if (editAddressFrom == EditAddressFrom.CART_LISTING.getIntValue()) {
            btnPTC.setText(mActivity.getString(R.string.proceed_to_checkout));
            btnPTC.setVisibility(View.VISIBLE);
        } else if (editAddressFrom ==  EditAddressFrom.ADD_TO_CART.getIntValue()) {
            btnPTC.setText(mActivity.getString(R.string.proceed_to_shipping_cart));
            btnPTC.setVisibility(View.VISIBLE);
        } else {
            btnPTC.setVisibility(View.GONE);
        }
        callGetBuyerAddressListing();
    }

    private void callGetBuyerAddressListing() {
        // Reloads only when a user id is present. The result is cast to BuyerAddressListResponse
        // and passed to populateData, which also handles a null response.
        if (mUserData != null && mUserData.getUserID() != null) {
            try {
                apiController.callGetAddressListing(mUserData.getUserID(), result -> {
                    populateData(((BuyerAddressListResponse) result));
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds arrayList with active addresses first and the rest after, keeping server order
     * within each group: [A inactive, B active, C inactive] becomes [B, A, C]. A null isActive
     * counts as inactive. An empty or missing data list hides the list and shows the empty view; a
     * null response leaves the adapter untouched.
     */
    private void populateData(BuyerAddressListResponse response) {
        ArrayList<AddressListData> arrListTrue = new ArrayList<>();
        ArrayList<AddressListData> arrListFalse = new ArrayList<>();
        arrayList.clear();
        if (response != null) {
            if (response.getData() != null && response.getData().size() > 0) {
                for (AddressListData data : response.getData()) {
                    if (data.getIsActive() != null && data.getIsActive()) {
                        arrListTrue.add(data);
                    } else {
                        arrListFalse.add(data);
                    }
                }
                if (arrListTrue.size() > 0) {
                    arrayList.addAll(arrListTrue);
                }
                if (arrListFalse.size() > 0) {
                    arrayList.addAll(arrListFalse);
                }
                mAdapter.setArrayList(arrayList);
            } else {
                recyclerView.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void attachListeners() {
        btnAddNewAddress.setOnClickListener(this);
        btnPTC.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btnAddNewAddress) {
            ((BuyerDashBoardActivity) mActivity).showAddNewAddressFragment(null, false);

        } else if (v == btnPTC) {
            // Goes through backButtonClicked, so when opened from the cart listing this opens the
            // shopping cart instead of going back.
            backButtonClicked();
        }
    }

    /**
     * Passes the chosen address, so the add screen opens in edit mode.
     */
    @Override
    public void OnAddressEditClickListener(AddressListData data) {
        ((BuyerDashBoardActivity) mActivity).showAddNewAddressFragment(data, false);
    }

    @Override
    public void OnAddressDefaultClickListener(AddressListData data) {
        // Marks the chosen address active by its id, then reloads whatever the result is, so the
        // list shows the server's state.
        MakeDefaultAddress ma = new MakeDefaultAddress();
        ma.setCusAddId(data.getCusAddID());
        ma.setIsActive(true);
        try {
            apiController.callMakeDefaultAddress(ma, result -> {
                callGetBuyerAddressListing();
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void OnAddressDeleteClickListener(AddressListData data) {
        // Deleting waits for the user to confirm.
        showConfirmationDialog(data);
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {
        ((BuyerDashBoardActivity) mActivity).showAddNewAddressFragment(null,false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void backButtonClicked() {

        // When opened from the cart listing, back returns to the shopping cart; every other case
        // uses the base behavior.
        if (editAddressFrom == EditAddressFrom.CART_LISTING.getIntValue()) {
            ((BuyerDashBoardActivity) mActivity).showShoppingCartFragment();
        } else {
            super.backButtonClicked();
        }

    }

    /**
     * Only the positive button deletes; the negative one just closes the dialog.
     */
    private void showConfirmationDialog(AddressListData data) {
        MessageDialog messageDialog = new MessageDialog(mActivity, getString(R.string.do_you_want_to_delete_address));
        messageDialog.setListener(new MessageDialog.OnMessageClickListener() {
            @Override
            public void OnPositiveClick() {
                callDeleteAddress(data);
            }

            @Override
            public void OnNegativeClick() {

            }
        });
        messageDialog.show(getFragmentManager(), "MessageDialog");
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    /**
     * Deletes by the address id and reloads the list whatever the result is.
     */
    private void callDeleteAddress(AddressListData data) {
        try {
            apiController.callDeleteAddressByID(data.getCusAddID(), result -> {
                callGetBuyerAddressListing();
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
