/*
 * Shows a purchased order line (its store, rating, product, price and quantity) and collects a
 * return request for it: a quantity, a reason picked from a server-supplied list, remarks, and
 * attached photos. The host sets the order and product through the setters before the view is
 * built, because populateData reads them once and copies their IDs into a single SaveReturnItem.
 * Pressing the return button validates the form, asks for confirmation, uploads any new photos
 * through a dialog, then fills the remaining fields into the same SaveReturnItem and sends it
 * through apiController.
 */
package ae.symeria.fragments.buyerorder;

import ae.symeria.R;
import ae.symeria.adapters.ProductImageAddAdapter;
import ae.symeria.base.BaseFragment;
import ae.symeria.base.NavigationDrawerActivity;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.callbacks.OnImageAddCallBack;
import ae.symeria.dialogues.CameraOrGalleryOption;
import ae.symeria.dialogues.MessageDialog;
import ae.symeria.dialogues.UploadingDialogFragment;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.DropDownObject;
import ae.cyneNix.entities.DropDownResponseObject;
import ae.cyneNix.entities.UploadFileObject;
import ae.cyneNix.entities.ordernew.OrderBasicDetail;
import ae.cyneNix.entities.ordernew.OrderProductList;
import ae.cyneNix.entities.productlist.ObjProductImage;
import ae.cyneNix.entities.returnitem.ReturnImages;
import ae.cyneNix.entities.returnitem.SaveReturnItem;
import ae.cyneNix.utils.CircleImageView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Besides the usual view callbacks, it receives add and delete events from the photo strip and
 * camera or gallery choices from the picker dialog.
 */
public class ReturnItemRequestFragment extends ToolbarFragment implements OnImageAddCallBack, CameraOrGalleryOption.OnDialogFragmentClickListener {
    public static String TAG = "ReturnItemRequestFragment";

    private CircleImageView ivShopLogo;
    private TextView tvShopName;
    private TextView tvRatings;
    private RatingBar ratingBar;
    private ImageButton btnChat;
    private ImageView ivProductImage;
    private ImageButton btnNotes;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvQuantity;
    private RecyclerView rvImages;
    private EditText etQuantity;
    private EditText etReason;
    private EditText etRemarks;
    private LinearLayout llReason;
    private Button btnReturnItem;

    private OrderBasicDetail orderBasicDetail;
    private OrderProductList product;
    /**
     * One request object is reused: populateData sets the order and product IDs and getSaveReturn
     * overwrites the user-entered fields on every submit.
     */
    private SaveReturnItem saveReturnItem;
    private ProductImageAddAdapter mImageAdapter;
    /**
     * The entry created with true is the add-photo tile and is kept last; picked photos are
     * inserted in front of it.
     */
    private ArrayList<ObjProductImage> arrProductImages = new ArrayList<>();
    /**
     * Filled asynchronously by callGetReturnDropDown, so it stays empty until the server answers.
     */
    private ArrayList<DropDownObject> arrReturnReason = new ArrayList<>();

    /**
     * Set only when a reason is picked from the drop-down, then copied into the request by
     * getSaveReturn.
     */
    private String returnReasonID = "";

    public ReturnItemRequestFragment() {
    }

    public static ReturnItemRequestFragment getInstance(Bundle bundle) {
        return new ReturnItemRequestFragment();
    }

    @Override
    protected void initializationBundle(Bundle bundle) {
    }

    /**
     * All views must be bound before populateData and setUpImageRecyclerView run, since both write
     * to them directly.
     */
    @Override
    protected void initializeControls(View rootView) {
        super.initializeControls(rootView);
        setBackButton();
        hideToolbarBtnEnd();

        ivShopLogo = (CircleImageView) rootView.findViewById(R.id.ivShopLogo);
        tvShopName = (TextView) rootView.findViewById(R.id.tvShopName);
        tvRatings = (TextView) rootView.findViewById(R.id.tvRatings);
        ratingBar = (RatingBar) rootView.findViewById(R.id.ratingBar);
        btnChat = (ImageButton) rootView.findViewById(R.id.btnChat);
        ivProductImage = (ImageView) rootView.findViewById(R.id.ivProductImage);
        btnNotes = (ImageButton) rootView.findViewById(R.id.btnNotes);
        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        tvPrice = (TextView) rootView.findViewById(R.id.tvPrice);
        tvQuantity = (TextView) rootView.findViewById(R.id.tvQuantity);
        rvImages = (RecyclerView) rootView.findViewById(R.id.rv_images);
        etQuantity = (EditText) rootView.findViewById(R.id.etQuantity);
        etReason = (EditText) rootView.findViewById(R.id.etReason);
        etRemarks = (EditText) rootView.findViewById(R.id.etRemarks);
        llReason = (LinearLayout) rootView.findViewById(R.id.llReason);
        btnReturnItem = (Button) rootView.findViewById(R.id.btnReturnItem);

        populateData();
        setUpImageRecyclerView();
        // The reason fetch runs last and does not block the screen; a drop-down opened before it
        // returns gets the list as it is at that moment.
        callGetReturnDropDown();
    }

    /**
     * Without an apiController nothing is fetched and arrReturnReason keeps whatever it held.
     */
    private void callGetReturnDropDown() {
        if (apiController == null) return;
        try {
            apiController.callGetReturnReasons(response -> {
                if (response == null) return;
                DropDownResponseObject returnReasonList = (DropDownResponseObject) response;
                // The list is replaced only when the response carries reasons; a missing data
                // block leaves the previous entries in place.
                if (returnReasonList.getData() != null && returnReasonList.getData().getReturnReason() != null) {
                    arrReturnReason.clear();
                    arrReturnReason.addAll(returnReasonList.getData().getReturnReason());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing first and re-adding the add-tile keeps exactly one tile even if the strip is set up
     * again.
     */
    private void setUpImageRecyclerView() {
        arrProductImages.clear();
        arrProductImages.add(new ObjProductImage(true));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvImages.setLayoutManager(layoutManager);
        mImageAdapter = new ProductImageAddAdapter(mActivity, arrProductImages, false, 5, this);
        rvImages.setAdapter(mImageAdapter);
    }

    /**
     * Does nothing beyond creating an empty request when the setters were not called, so the order
     * and product must be set before this runs.
     */
    private void populateData() {
        saveReturnItem = new SaveReturnItem();
        if (orderBasicDetail != null) {
            // In Arabic mode the Arabic store name is preferred and the English one is the
            // fallback; in English mode only the English name is used.
            if (AppUtils.isArabic(mActivity)) {
                if (!TextUtils.isEmpty(orderBasicDetail.getStoreNameAr())) {
                    tvShopName.setText(orderBasicDetail.getStoreNameAr());
                } else if (!TextUtils.isEmpty(orderBasicDetail.getStoreNameEn())) {
                    tvShopName.setText(orderBasicDetail.getStoreNameEn());
                }

                String strStatus = "";
                if (!TextUtils.isEmpty(orderBasicDetail.getOrdStatusNameAr())) {
                    strStatus = orderBasicDetail.getOrdStatusNameAr();
                } else if (!TextUtils.isEmpty(orderBasicDetail.getOrdStatusName())) {
                    strStatus = orderBasicDetail.getOrdStatusName();
                }
            } else {
                if (!TextUtils.isEmpty(orderBasicDetail.getStoreNameEn())) {
                    tvShopName.setText(orderBasicDetail.getStoreNameEn());
                }

                String strStatus = "";
                if (!TextUtils.isEmpty(orderBasicDetail.getOrdStatusName())) {
                    strStatus = orderBasicDetail.getOrdStatusName();
                }
            }
            // The logo is loaded only when a URL exists, so the view keeps its layout default
            // otherwise.
            if (!TextUtils.isEmpty(orderBasicDetail.getProfileImage())) {
                Picasso.get().load(orderBasicDetail.getProfileImage())
                        .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                        .onlyScaleDown()
                        .placeholder(AppUtils.getPlaceHolder())
                        .error(AppUtils.getErrorPlaceHolder())
                        .into(ivShopLogo);
            }

            // Rating
            if (orderBasicDetail.getStoreRating() != null) {
                try {
                    String strFinal = "";
                    // The rating is shown with one decimal, e.g. 3.46 becomes "3.5", while the bar
                    // itself gets the unrounded value.
                    strFinal = String.format("%.1f", orderBasicDetail.getStoreRating());

                    int colorPrimary = ContextCompat.getColor(mActivity, R.color.colorDot);
                    LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
                    // Layer 2 of a RatingBar's progress LayerDrawable is the filled-star layer, so
                    // only the filled stars are tinted.
                    stars.getDrawable(2).setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);
                    ratingBar.setNumStars(5);
                    ratingBar.setRating(orderBasicDetail.getStoreRating());
                    tvRatings.setText(String.format(mActivity.getString(R.string.str_rating), strFinal));
                } catch (Exception e) {
                    e.getMessage();
                }
            } else {
                // With no rating, the text reads as 0.0 and the bar is left untouched.
                tvRatings.setText(String.format(getString(R.string.str_rating), "0.0"));
            }
            updateToolbarTitle(String.format(getString(R.string.order_no_label), orderBasicDetail.getOrdNumber()));

            // These IDs identify which order, order detail and store the return belongs to; they
            // are copied once here and not touched again on submit.
            saveReturnItem.setOrdId(orderBasicDetail.getOrdID());
            saveReturnItem.setOrdDetId(orderBasicDetail.getOrdDetID());
            saveReturnItem.setOrdDetStoId(orderBasicDetail.getOrdDetStoID());
        }

        if (product != null) {
            if (!TextUtils.isEmpty(product.getImageName())) {
                Picasso.get().load(product.getImageName())
                        .resize(AppUtils.getPicassoMaxImageLoadWidth(), AppUtils.getPicassoMaxImageLoadWidth())
                        .onlyScaleDown()
                        .placeholder(AppUtils.getPlaceHolder())
                        .error(AppUtils.getErrorPlaceHolder())
                        .into(ivProductImage);
            }

            // Defaults to 1 when the ordered quantity is null, and this value bounds the return
            // quantity below.
            int quantity = 1;
            if (product.getOrdDetProQty() != null) {
                quantity = product.getOrdDetProQty();
            }
            tvQuantity.setText("x" + String.valueOf(quantity));

            if (product.getOrdDetTotalPrice() != null) {
                // The displayed price is the line's total price, which already covers the quantity.
                tvPrice.setText(AppUtils.getNumberTextWithAED(product.getOrdDetTotalPrice().doubleValue(), mActivity));
            } else {
                tvPrice.setText(AppUtils.getNumberTextWithAED(0.0 * quantity, mActivity));
            }
            if (AppUtils.isArabic(mActivity)) {
                if (!TextUtils.isEmpty(product.getNameAr())) {
                    tvTitle.setText(product.getNameAr());
                } else if (!TextUtils.isEmpty(product.getNameEn())) {
                    tvTitle.setText(product.getNameEn());
                }
            } else {
                if (!TextUtils.isEmpty(product.getNameEn())) {
                    tvTitle.setText(product.getNameEn());
                }
            }

            // The notes button only appears when the order line has a delivery note to show.
            btnNotes.setVisibility(TextUtils.isEmpty(product.getOrdDetDelNote()) ? View.GONE : View.VISIBLE);
            AppUtils.setTextViewGravity(tvTitle);

            // The input filter is given the range 1 to the ordered quantity, and the field starts
            // at the full quantity, e.g. an order of 3 starts at 3.
            etQuantity.setFilters(new InputFilter[]{new BaseFragment.InputFilterMinMax(1, quantity)});
            etQuantity.setText(String.valueOf(quantity));

            // The price and delivery charges sent are those of the whole order line, whatever
            // quantity is entered.
            saveReturnItem.setProductId(product.getProductId());
            saveReturnItem.setReturnItemTotalPrice(product.getOrdDetTotalPrice());
            saveReturnItem.setReturnItemDelCharges(product.getOrdDelCharges());
        }
    }

    @Override
    protected void attachListeners() {
        btnChat.setOnClickListener(this);
        btnNotes.setOnClickListener(this);
        llReason.setOnClickListener(this);
        etReason.setOnClickListener(this);
        btnReturnItem.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_return_item_request;
    }

    /**
     * Views are compared by identity, so each branch handles exactly one bound view.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == btnChat) {
            if (orderBasicDetail == null) return;
            startConversation(orderBasicDetail.getOrdDetStoID(), orderBasicDetail.getStoreNameEn(), orderBasicDetail.getProfileImage(), orderBasicDetail.getStoreNameAr());
        } else if (view == btnNotes) {
            showNotes(product.getOrdDetDelNote());
        } else if (view == llReason || view == etReason) {
            showDropDown(getString(R.string.select_reason), arrReturnReason, "etReason", false);
        } else if (view == btnReturnItem) {
            // Nothing is sent unless both quantity and reason are filled; the confirmation dialog
            // only appears after validation passes.
            if (!isValidate()) return;

            saveReturnItem();
        }
    }

    @Override
    protected void OnToolbarStartButtonClickListener() {
    }

    @Override
    protected void OnToolbarEndButtonClickListener() {
    }

    @Override
    protected int setToolbarTitle() {
        return R.string.empty;
    }

    /**
     * A negative answer just closes the dialog; only a positive answer starts the upload and save
     * chain.
     */
    private void saveReturnItem() {
        MessageDialog messageDialog = new MessageDialog(mActivity, getString(R.string.you_want_to_return_your_item));
        messageDialog.setListener(new MessageDialog.OnMessageClickListener() {
            @Override
            public void OnNegativeClick() {
                messageDialog.dismiss();
            }

            @Override
            public void OnPositiveClick() {
                messageDialog.dismiss();
                uploadFiles();
            }
        });
        messageDialog.setImageLogoResource(R.drawable.ico_return_dialog);
        messageDialog.setButtonTitle(getString(R.string.yes_return_item));
        messageDialog.show(getChildFragmentManager(), "MessageDialog");
    }

    /**
     * Only selections tagged "etReason" are handled here; the name shown follows the app language
     * while the stored value is the reason's ID.
     */
    @Override
    public void OnItemSelected(DropDownObject objDropDown, String id) {
        super.OnItemSelected(objDropDown, id);
        if (id.equalsIgnoreCase("etReason")) {
            etReason.setText(isArabic() ? objDropDown.getNameAr() : objDropDown.getNameEn());
            returnReasonID = objDropDown.getId();
            // Clears the "required" error that isValidate may have set on this field.
            etReason.setError(null);
        }
    }

    /**
     * Must be called before the view is created, since populateData reads this field only once.
     */
    public void setOrderBasicDetail(OrderBasicDetail orderBasicDetail) {
        this.orderBasicDetail = orderBasicDetail;
    }

    public void setProductList(OrderProductList product) {
        this.product = product;
    }


    /**
     * pos is the adapter position, which matches the list index because the adapter is handed this
     * same list.
     */
    @Override
    public void onDeleteImage(String imageUrl, int pos) {
        arrProductImages.remove(pos);
        mImageAdapter.updateList(arrProductImages);
    }

    @Override
    public void onEditImage(String imageUrl, int pos) {

    }

    @Override
    public void onCameraClick(int aspectX, int aspectY) {
        launchCameraIntent(aspectX, aspectY);
    }

    @Override
    public void onGalleryClick(int aspectX, int aspectY) {
        launchGalleryIntent(aspectX, aspectY);
    }

    @Override
    public void onCross() {

    }

    @Override
    public void onImageAddClick() {
        // The count includes the add-tile, so a size of 1 to 3 allows another photo and at most
        // three photos can be attached.
        if (arrProductImages.size() <= 3) {
            CameraOrGalleryOption cameraOrGalleryOption = CameraOrGalleryOption.newInstance(this);
            cameraOrGalleryOption.setImageRatio(4, 3);
            cameraOrGalleryOption.show(getChildFragmentManager(), "UpdateStatusDialog");
        } else {
            showMessage(getString(R.string.max_limit_only_3));
        }
    }

    /**
     * Only results with request code 100 and RESULT_OK are handled; the picked image's Uri arrives
     * in the "path" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Uri imageUri = data.getParcelableExtra("path");

            try {
                // The bitmap itself is discarded; loading it only ensures the Uri can be read,
                // because an IOException skips adding the photo.
                MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);

                // Inserting at size minus one keeps the add-tile in last place, e.g. with [photo,
                // tile] the new photo lands at index 1.
                arrProductImages.add(arrProductImages.size() - 1, new ObjProductImage(imageUri.getPath()));
                mImageAdapter.updateList(arrProductImages);
                // Scrolling to the end brings the newest photo and the add-tile into view.
                rvImages.scrollToPosition(mImageAdapter.getItemCount());
                rvImages.smoothScrollToPosition(mImageAdapter.getItemCount());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both fields are checked even when the first fails, so every empty field shows its error at
     * once.
     */
    private boolean isValidate() {
        boolean bValid = true;

        if (TextUtils.isEmpty(etQuantity.getText().toString())) {
            bValid = false;
            etQuantity.setError(getString(R.string.required));
        }

        // Only the shown text is checked, not returnReasonID.
        if (TextUtils.isEmpty(etReason.getText().toString())) {
            bValid = false;
            etReason.setError(getString(R.string.required));
        }
        return bValid;
    }

    /**
     * Only entries flagged as newly added are uploaded; anything else in the strip, including the
     * add-tile, is not sent.
     */
    private void uploadFiles() {
        final ArrayList<ReturnImages> images = new ArrayList<>();
        final ArrayList<UploadFileObject> filePathList = new ArrayList<>();
        for (ObjProductImage objProductImage : arrProductImages) {
            if (objProductImage.getNewlyAdded() != null && objProductImage.getNewlyAdded()) {
                filePathList.add(new UploadFileObject(objProductImage.getFilePath()));
            }
        }

        // With photos, the save waits for the upload dialog to report the server paths; without
        // photos, the request is saved right away with an empty image list.
        if (filePathList.size() > 0) {
            UploadingDialogFragment uploadingDialogFragment = new UploadingDialogFragment(getActivity());
            uploadingDialogFragment.setFilesList(filePathList);
            uploadingDialogFragment.setListener(new UploadingDialogFragment.OnFileUploadFinished() {
                @Override
                public void OnFileUploadFinished(ArrayList<UploadFileObject> arrFinalPath) {
                    // The list is cleared first so each finished upload fills it with only the
                    // paths just returned, one ReturnImages per uploaded file.
                    images.clear();
                    for (UploadFileObject ob : arrFinalPath) {
                        images.add(new ReturnImages(ob.getTempPath()));
                    }
                    SaveReturnItem saveReturn = getSaveReturn();
                    saveReturn.setObjReturnImages(images);

                    callSaveReturnRequest(saveReturn);
                }

                @Override
                public void OnFileUploadError() {

                }
            });
            uploadingDialogFragment.show(getFragmentManager(), "UploadingDialogFragment");
        } else {
            // Sends the same shared request object, here with no images attached.
            SaveReturnItem saveReturn = getSaveReturn();
            saveReturn.setObjReturnImages(images);
            callSaveReturnRequest(saveReturn);
        }
    }

    /**
     * Without an apiController the request is silently not sent.
     */
    public void callSaveReturnRequest(SaveReturnItem saveReturn) {
        if (apiController == null) return;
        try {
            apiController.callSaveReturnRequest(saveReturn, response -> {
                if (response == null) return;
                // On success the host is cast to NavigationDrawerActivity to open the orders
                // screen, so this fragment relies on being hosted by that activity; a failure only
                // shows the server's message.
                if (response.isSuccess()) {
                    showSuccessToast(getServerMessage(response));
                    ((NavigationDrawerActivity) mActivity).openMyOrdersFragment(3);
                } else {
                    showErrorToast(getServerMessage(response));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the current form values into the shared request just before sending, so edits made
     * after opening the confirmation are still included.
     */
    private SaveReturnItem getSaveReturn() {
        saveReturnItem.setReturnReasonId(returnReasonID);
        saveReturnItem.setReturnReasonDetail(etRemarks.getText().toString());
        // Relies on isValidate having rejected an empty field, and on the input filter keeping the
        // text within 1 to the ordered quantity.
        saveReturnItem.setReturnQuantity(Integer.valueOf(etQuantity.getText().toString()));
        getJsonBody(saveReturnItem);
        return saveReturnItem;
    }
}
