/*
 * First step of an add-product form. It collects up to five product images, a main and a sub
 * category, and a name, an HTML description and a keyword list for either English or Arabic.
 * initializeControls binds the views and seeds the image list, and attachListeners wires the
 * clicks and text watchers. onClick then routes taps to the dropdowns, the language switch,
 * keyword adding and the HTML editor. Picked images come back through onActivityResult and are
 * placed in front of the trailing seed entry. The flag isArabicLocal decides which panel and which
 * keyword list are active, and isValidateOne checks everything before the form can move on.
 */
package ae.symeria.fragments.product.addproduct;

import ae.symeria.R;
import ae.symeria.adapters.ProductImageAddAdapter;
import ae.symeria.adapters.ProductKeywordAdapter;
import ae.symeria.callbacks.OnImageAddCallBack;
import ae.symeria.dialogues.CameraOrGalleryOption;
import ae.symeria.util.SymeriaHtmlTextView;
import ae.symeria.util.AppUtils;
import ae.cyneNix.entities.DropDownObject;
import ae.cyneNix.entities.addproduct.ProductKeyWord;
import ae.cyneNix.entities.productlist.ObjProductImage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

public class APFirstChildFragment extends AddProductBaseFragment implements OnImageAddCallBack, CameraOrGalleryOption.OnDialogFragmentClickListener {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_add_product_first;
    }

    public APFirstChildFragment() {
    }

    public static APFirstChildFragment getInstance(Bundle bundle) {
        APFirstChildFragment fragment = new APFirstChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }


    @Override
    protected void initializeControls(View view) {
        super.initializeControls(view);
        rvImages = view.findViewById(R.id.rv_images);

        etDropDownMainCategory = view.findViewById(R.id.etMainCate);
        etDropDownSubCategory = view.findViewById(R.id.etSubCategory);
        llEnglish = view.findViewById(R.id.llEnglish);
        llArabic = view.findViewById(R.id.llArabic);
        llEnglishContainer = view.findViewById(R.id.llEnglishContainer);
        llArabicContainer = view.findViewById(R.id.llArabicContainer);

        tvLanguageArabic = view.findViewById(R.id.languageArabic);
        tvLanguageEnglish = view.findViewById(R.id.langguageEnglish);

        tvNumberArabic = view.findViewById(R.id.arabicNumber);
        tvNumberEnglish = view.findViewById(R.id.englishNumber);


        etPName = view.findViewById(R.id.etPName);
        etPDescription = view.findViewById(R.id.etPDescription);
        lblPDescription = view.findViewById(R.id.lblPDescription);
        etPKeyword = view.findViewById(R.id.etPKeyword);

        etPNameAr = view.findViewById(R.id.etPNameAr);
        etPDescriptionAr = view.findViewById(R.id.etPDescriptionAr);
        lblPDescriptionAr = view.findViewById(R.id.lblPDescriptionAr);
        etPKeywordAr = view.findViewById(R.id.etPKeywordAr);

        btnKeywordEnAdd = view.findViewById(R.id.btnKeywordEnAdd);
        btnKeywordArAdd = view.findViewById(R.id.btnKeywordArAdd);

        recyclerView = view.findViewById(R.id.recyclerView);
        // Keyword chips scroll sideways in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));

        // The adapter starts on the English list; updateKeyword later swaps in whichever list
        // matches isArabicLocal.
        mKeywordAdapter = new ProductKeywordAdapter(mActivity, arrKeywordEnglish);
        recyclerView.setAdapter(mKeywordAdapter);

        // Description fields can't take focus, so a tap reaches onClick and opens the HTML editor
        // instead of the soft keyboard.
        etPDescriptionAr.setFocusable(false);
        etPDescription.setFocusable(false);

        // Only the panel for the current language is shown at start, while the tab highlighting is
        // left as the layout defines it until updateLanguageUi runs.
        llArabicContainer.setVisibility(isArabicLocal ? View.VISIBLE : View.GONE);
        llEnglishContainer.setVisibility(isArabicLocal ? View.GONE : View.VISIBLE);
        setUpImageRecyclerView();
        // Set before updateDropDowns: setOnClickListener makes the view clickable again, which
        // would undo the lock updateDropDowns puts on a main category already chosen.
        etDropDownMainCategory.setOnClickListener(this);
        updateDropDowns();


    }

    @Override
    protected void attachListeners() {

        etDropDownSubCategory.setOnClickListener(this);
        btnKeywordArAdd.setOnClickListener(this);
        btnKeywordEnAdd.setOnClickListener(this);
        llEnglish.setOnClickListener(this);
        llArabic.setOnClickListener(this);
        etPKeyword.addTextChangedListener(keyWordTextWatcherEn);
        etPKeywordAr.addTextChangedListener(keyWordTextWatcherAr);
        etPDescriptionAr.setOnClickListener(this);
        etPDescription.setOnClickListener(this);

        // The small label over each description appears once the field holds at least one
        // character; INVISIBLE keeps its space so the layout does not jump.
        etPDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() >= 1) {
                    lblPDescription.setVisibility(View.VISIBLE);
                } else {
                    lblPDescription.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etPDescriptionAr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() >= 1) {
                    lblPDescriptionAr.setVisibility(View.VISIBLE);
                } else {
                    lblPDescriptionAr.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The tapped position indexes the list the adapter currently shows, which is the list for
        // isArabicLocal, so it is removed from that same list and the adapter is refreshed.
        mKeywordAdapter.setListener((position) -> {
            if (isArabicLocal) {
                arrKeywordArabic.remove(position);
            } else {
                arrKeywordEnglish.remove(position);
            }
            updateKeyword();
        });

    }


    /**
     * The add button is visible only while the keyword field holds text, so a keyword can't be
     * added from an empty field.
     */
    TextWatcher keyWordTextWatcherAr = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence.length() > 0) {
                btnKeywordArAdd.setVisibility(View.VISIBLE);
            } else {
                btnKeywordArAdd.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    TextWatcher keyWordTextWatcherEn = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            if (charSequence.length() > 0) {
                btnKeywordEnAdd.setVisibility(View.VISIBLE);
            } else {
                btnKeywordEnAdd.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Tapped views are compared by identity with the bound fields, and the parent handler runs
     * first for any view.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view == etDropDownMainCategory) {

            showDropDown(getString(R.string.main_category), arrMainCategory, "etMainCate");

        } else if (view == etDropDownSubCategory) {

            // Sub-category choices are narrowed to those under the chosen main category; with none
            // chosen the list may be empty.
            showDropDown(getString(R.string.sub_category), getArraySubCategory(), "etSubCategory");

        } else if (view == llEnglish) {

            updateLanguageUi(true);

        } else if (view == llArabic) {

            updateLanguageUi(false);

        } else if (view == btnKeywordEnAdd) {

            // After the keyword is added, clearing the field fires the watcher with length 0 and
            // hides the add button again.
            addKeyWord(etPKeyword.getText().toString());
            etPKeyword.setText(null);
            AppUtils.hideSoftKeyboard(mActivity);

        } else if (view == btnKeywordArAdd) {

            addKeyWord(etPKeywordAr.getText().toString());
            etPKeywordAr.setText(null);
            AppUtils.hideSoftKeyboard(mActivity);

        } else if (view == etPDescription) {
            showHTMLEditor(etPDescription);
        } else if (view == etPDescriptionAr) {
            showHTMLEditor(etPDescriptionAr);

        }

    }

    @Override
    public void onImageAddClick() {
        // A false flag makes the next picked image an added image rather than a replacement for
        // the first entry.
        isThumbnailEdit = false;
        showImagePickerDialog();
    }

    @Override
    public void onDeleteImage(String productImageId, int position) {

        // An empty id is not recorded in deletedImages; any other id is.
        if (!TextUtils.isEmpty(productImageId)) {
            deletedImages.add(productImageId);
        }

        arrProductImages.remove(position);
        mImageAdapter.updateList(arrProductImages);

        // Once only the seed entry is left, the next image added gets the thumbnail flag.
        if (arrProductImages.size() == 1) {
            isThumbnail = true;
        }
    }

    @Override
    public void onEditImage(String productImageId, int position) {
        // The picker result replaces index 0, whatever position was tapped.
        editThumbnailId = productImageId;
        isThumbnailEdit = true;
        showImagePickerDialog();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 100 and RESULT_OK are handled; the picked Uri comes from
        // the "path" extra.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {

            Uri mImageUri = data.getParcelableExtra("path");
            try {
                // Example: list [A with id "x", seed] after an edit becomes deletedImages ["x"]
                // and list [new thumbnail, seed]. When the edited entry has no id, nothing is
                // removed and the new image is simply put in front.
                if (isThumbnailEdit) {
                    if (!TextUtils.isEmpty(editThumbnailId)) {
                        deletedImages.add(editThumbnailId);
                        arrProductImages.remove(0);
                    }
                    arrProductImages.add(0, new ObjProductImage(mImageUri.getPath(), true));
                    mImageAdapter.updateList(arrProductImages);
                    rvImages.scrollToPosition(mImageAdapter.getItemCount());
                    rvImages.smoothScrollToPosition(mImageAdapter.getItemCount());

                    // Both branches clear isThumbnail, so only the first image added after the
                    // list empties carries the flag.
                    isThumbnail = false;
                    return;
                }

                // Loads the image to make sure it can be read before it is added
                MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), mImageUri);
                // New images go just before the last entry, so the seed entry stays at the end:
                // [seed] becomes [img, seed], then [img, img2, seed].
                arrProductImages.add(arrProductImages.size() - 1, new ObjProductImage(mImageUri.getPath(), isThumbnail));
                mImageAdapter.updateList(arrProductImages);
                rvImages.scrollToPosition(mImageAdapter.getItemCount());
                rvImages.smoothScrollToPosition(mImageAdapter.getItemCount());

                isThumbnail = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Width and height come from the picker dialog, which was given a 4:3 ratio, and are passed on
     * unchanged.
     */
    @Override
    public void onCameraClick(int w, int h) {
        launchCameraIntent(w, h);
    }

    @Override
    public void onGalleryClick(int w, int h) {
        launchGalleryIntent(w,h);

    }

    @Override
    public void onCross() {

    }

    public void getModel() {
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a message and moves
     * the user to the faulty field. isArabic() picks which language's name, description and
     * keywords are checked; the other language is not checked. Returns true only when every check
     * passes.
     */
    public boolean isValidateOne() {

        // Fewer than two entries means there is no real image besides the seed entry.
        if (arrProductImages == null || arrProductImages.size() < 2) {
            showErrorToast(getString(R.string.please_select_at_least_one));
            showImagePickerDialog();
            return false;
        } else if (etDropDownMainCategory.getText().toString().length() < 1) {
            showErrorToast(getString(R.string.please_select_main_category));
            etDropDownMainCategory.performClick();
            return false;
        } else if (etDropDownSubCategory.getText().toString().length() < 1) {
            showErrorToast(getString(R.string.please_select_sub_category));
            etDropDownSubCategory.performClick();
            return false;
        } else if (isArabic()) {
            if (etPNameAr.getText().toString().length() < 1) {
                etPNameAr.setError(getString(R.string.please_enter_product_name));
                // The Arabic panel is switched on first so the field carrying the error is on
                // screen.
                updateLanguageUi(false);
                etPNameAr.requestFocus();
                return false;
            } else if (etPDescriptionAr.getText().toString().length() < 1) {
                showErrorToast(getString(R.string.please_enter_product_description));
                updateLanguageUi(false);
                // performClick opens the HTML editor, since the description field can't take
                // focus.
                etPDescriptionAr.performClick();
                return false;

            } else if (arrKeywordArabic.size() < 1) {
                etPKeywordAr.setError(getString(R.string.please_enter_product_keywords));
                updateLanguageUi(false);
                etPKeywordAr.requestFocus();
                return false;

            }

        } else {

            if (etPName.getText().toString().length() < 1) {
                etPName.setError(getString(R.string.please_enter_product_name));
                updateLanguageUi(true);
                etPName.requestFocus();
                return false;
            } else if (etPDescription.getText().toString().length() < 1) {
                showErrorToast(getString(R.string.please_enter_product_description));
                updateLanguageUi(true);
                etPDescription.performClick();
                return false;
            } else if (arrKeywordEnglish.size() < 1) {
                etPKeyword.setError(getString(R.string.Please_enter_product_keywords));
                updateLanguageUi(true);
                etPKeyword.requestFocus();
                return false;
            }

        }

        return true;

    }

    /**
     * Clears and seeds the list with a single entry that always stays last; this runs on each view
     * creation, so earlier picks are dropped.
     */
    private void setUpImageRecyclerView() {

        arrProductImages.clear();
        arrProductImages.add(new ObjProductImage(true));
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvImages.setLayoutManager(horizontalLayoutManager);
        // The adapter gets the limit 5, and this fragment receives its add, delete and edit
        // callbacks.
        mImageAdapter = new ProductImageAddAdapter(mActivity, arrProductImages, true, 5, APFirstChildFragment.this);
        rvImages.setAdapter(mImageAdapter);

    }

    private void showImagePickerDialog() {
        // Six entries means five images plus the seed entry, so at that point the picker is
        // refused and a limit message is shown.
        if (arrProductImages.size() < 6) {
            CameraOrGalleryOption dialog = CameraOrGalleryOption.newInstance(this);
            dialog.setImageRatio(4,3);
            dialog.show(getChildFragmentManager(), "UpdateStatusDialog");
        } else {
            showMessage(getString(R.string.max_limit_only) + " 5!");
        }
    }




    /**
     * Returns a new list of the sub-categories whose getCityId equals strMainCategory, ignoring
     * case; the source list is unchanged and no match gives an empty list.
     */
    private ArrayList<DropDownObject> getArraySubCategory() {

        ArrayList<DropDownObject> arrSub = new ArrayList<>();

        for (DropDownObject subCategory : arrSubCategory) {
            if (subCategory.getCityId().equalsIgnoreCase(strMainCategory)) {
                arrSub.add(subCategory);
            }
        }

        return arrSub;

    }


    /**
     * True selects English and false selects Arabic. The method sets isArabicLocal, highlights the
     * chosen tab, sets the keyword row direction (LTR or RTL), shows the matching panel and shows
     * that language's keywords.
     */
    private void updateLanguageUi(boolean isEnglish) {

        if (isEnglish) {
            isArabicLocal = false;

            tvNumberEnglish.setBackgroundDrawable(getContext().getDrawable(R.drawable.grey_full_bg_yellow));
            tvNumberArabic.setBackgroundDrawable(getContext().getDrawable(R.drawable.grey_full_bg));

            tvLanguageArabic.setTextColor(getContext().getColor(R.color.greyishBrown));
            tvLanguageEnglish.setTextColor(getContext().getColor(R.color.white));

            llEnglish.setBackgroundColor(getContext().getColor(R.color.colorDot));
            llArabic.setBackgroundColor(getContext().getColor(R.color.color_light_grey_text));

            recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);


        } else {
            isArabicLocal = true;

            tvLanguageArabic.setTextColor(getContext().getColor(R.color.white));
            tvLanguageEnglish.setTextColor(getContext().getColor(R.color.greyishBrown));

            tvNumberArabic.setBackgroundDrawable(getContext().getDrawable(R.drawable.grey_full_bg_yellow));
            tvNumberEnglish.setBackgroundDrawable(getContext().getDrawable(R.drawable.grey_full_bg));

            llArabic.setBackgroundColor(getContext().getColor(R.color.colorDot));
            llEnglish.setBackgroundColor(getContext().getColor(R.color.color_light_grey_text));

            recyclerView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        llArabicContainer.setVisibility(isArabicLocal ? View.VISIBLE : View.GONE);
        llEnglishContainer.setVisibility(isArabicLocal ? View.GONE : View.VISIBLE);
        updateKeyword();
    }

    /**
     * Points the shared adapter at the active language's list and scrolls to its end so the newest
     * keyword is in view.
     */
    private void updateKeyword() {

        if (isArabicLocal) {

            if (arrKeywordArabic != null) {
                mKeywordAdapter.updateAdapter(arrKeywordArabic);
            }

        } else {
            if (arrKeywordEnglish != null) {
                mKeywordAdapter.updateAdapter(arrKeywordEnglish);
            }

        }

        recyclerView.smoothScrollToPosition(mKeywordAdapter.getItemCount());

    }

    /**
     * Appends to the active language's list as typed, with no trimming and with duplicates
     * allowed, then refreshes the chips.
     */
    private void addKeyWord(String value) {
        if (isArabicLocal) {
            arrKeywordArabic.add(new ProductKeyWord(value));
        } else {
            arrKeywordEnglish.add(new ProductKeyWord(value));
        }
        updateKeyword();
    }
}
