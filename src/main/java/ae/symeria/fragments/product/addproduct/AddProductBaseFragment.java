/*
 * Holds the shared state and form logic for the add-product screens: the input views, dropdown
 * option lists, selected ids and keyword lists that subclasses bind and use. initializeControls
 * settles the main category id from the user data and then requests dropdown data, whose callback
 * only saves the response in LocalDataStore. updateDropDowns later reads that stored response, so
 * it fills nothing until the save has happened. OnItemSelected receives each dropdown pick by key,
 * shows its localized, trimmed name and records the chosen id in the matching str field. The
 * policy and quantity picks also change which fields are shown.
 */
package ae.symeria.fragments.product.addproduct;

import ae.symeria.R;
import ae.symeria.adapters.ProductImageAddAdapter;
import ae.symeria.adapters.ProductKeywordAdapter;
import ae.symeria.base.BaseFragment;
import ae.symeria.dialogues.TermsAndConditionsDialog;
import ae.symeria.util.SymeriaHtmlTextView;
import ae.symeria.util.LocalDataStore;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.entities.DropDownObject;
import ae.cyneNix.entities.addproduct.AddProductDDResponse;
import ae.cyneNix.entities.addproduct.ProductKeyWord;
import ae.cyneNix.entities.productlist.ObjProductImage;
import ae.cyneNix.entities.productlist.ProductListModel;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public abstract class AddProductBaseFragment extends BaseFragment {

    public EditText etPName, etPNameAr, etPQuantity, etPKeyword, etPKeywordAr, etPPriceItem, etPPriceVAT, etVATValueWithPercentage;
    public CheckBox cbAgreement;
    public SymeriaHtmlTextView etPDescription, etPDescriptionAr;
    public TextView lblPDescription, lblPDescriptionAr;
    public RadioGroup rgFragile;
    public RadioButton rbYes, rbNo;
    public RecyclerView recyclerView;
    public ImageButton btnKeywordEnAdd, btnKeywordArAdd;
    public LinearLayout llEnglish, llArabic, llQuantity, llArabicContainer, llEnglishContainer;
    public CardView llAgreement;
    public AppCompatTextView tvLanguageEnglish, tvLanguageArabic, tvNumberEnglish, tvNumberArabic, tvAgreement, tvAmount;
    public AppCompatEditText etDropDownMainCategory, etDropDownSubCategory, etDropDownProductTime;
    public RadioButton cbBuyer, cbSeller;
    public TextInputLayout tilReturnTime;
    public AppCompatEditText etWeightNew, etDropDownWeight, etDropDownPolicy, etDropDownTime, etDropDownQuantityAvailable;
    public RecyclerView rvImages;
    public ArrayList<DropDownObject> arrMainCategory = new ArrayList<>();
    public ArrayList<DropDownObject> arrMainSubCategory = new ArrayList<>();
    public ArrayList<DropDownObject> arrSubCategory = new ArrayList<>();
    public ArrayList<DropDownObject> arrProductTime = new ArrayList<>();
    public ArrayList<DropDownObject> arrWeight = new ArrayList<>();
    public ArrayList<DropDownObject> arrPolicy = new ArrayList<>();
    public ArrayList<DropDownObject> arrQuantityAvailable = new ArrayList<>();
    public ArrayList<DropDownObject> arrReturnTime = new ArrayList<>();
    public ProductKeywordAdapter mKeywordAdapter;
    public ProductImageAddAdapter mImageAdapter;

    public Boolean isThumbnailEdit = false;
    public String editThumbnailId = "";

    public  ArrayList<ObjProductImage> arrProductImages=new ArrayList<>();
    public ArrayList<String> deletedImages=new ArrayList<>();
    public SpannableString ssAgreement;
    public ProductListModel mProductListModel;

    /**
     * Ids of the current dropdown choices, written by OnItemSelected; strMainCategory may instead
     * start from the user's category id set in initializeControls.
     */
    public String strMainCategory = "", strSubCategory = "", strProductTime = "", strWeight = "", strReturnPolicy = "", strReturnTime = "", strQuantityAvailable = "";

    /**
     * Chooses the keyword list that updateKeyword shows: the Arabic list when true, the English
     * list otherwise.
     */
    public boolean isArabicLocal = false;
    public double mNetAmount = 0.0;
    public double mVatAmount = 0.0;
    public double mAmount = 0.0;

    public boolean isEdit=true;
    public boolean isThumbnail=true;
    // Return policy id for which no return time is asked
    public String policy = "92c72d5c-9bd0-4fb9-a8f8-7fa61b0756f0";
    public boolean isUpdated=false;
    public ArrayList<ProductKeyWord> arrKeywordEnglish = new ArrayList<>();
    public ArrayList<ProductKeyWord> arrKeywordArabic = new ArrayList<>();

    @Override
    protected void initializeControls(View view) {
        if (mUserData != null) {
            strMainCategory = mUserData.getCatID();
            // An all-zero category id on mUserData is replaced by the shop's own category. Each
            // link of the shop-data chain is null-checked because any of them may be absent.
            // strMainCategory is read again after this replacement.
            if (strMainCategory!=null && strMainCategory.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && LocalDataStore.getShopData() != null && LocalDataStore.getShopData().getOpenShopCall() != null && LocalDataStore.getShopData().getOpenShopCall().getObjStoreEntity() != null) {
                mUserData.setCatID(LocalDataStore.getShopData().getOpenShopCall().getObjStoreEntity().getCatID());
                strMainCategory = mUserData.getCatID();
            }
        }

        // Runs only after the category id is settled. The request just stores its response, so
        // updateDropDowns must be called afterwards to fill the fields from it.
        callDropDowns();

    }


    private void callDropDowns() {
        try {
            // The callback casts the response to AddProductDDResponse and saves it where
            // updateDropDowns reads it; nothing on screen changes here.
            apiController.callAddProductDropdownData(response -> {
                LocalDataStore.saveAddProductDropDowns((AddProductDDResponse) response);
            });
        } catch (Exception e) {
            // A failure is only printed, and the screen goes on without fresh dropdown data.
            e.printStackTrace();
        }
    }

    /**
     * A value of "2" hides the quantity row. Any other value, for example "1", enables the
     * quantity field, fills it from the product model and shows the row. value must not be null.
     */
    private void updateQuantity(String value) {
        if (value.equalsIgnoreCase("2")) {
            llQuantity.setVisibility(View.GONE);
        } else {
            etPQuantity.setEnabled(true);
            etPQuantity.setText(getProductQuantity());
            llQuantity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the inventory variant quantity as text, so 5 becomes "5", or an empty string when
     * there is no product model or no inventory variant, which leaves the quantity field blank.
     */
    private String getProductQuantity() {
        if (mProductListModel != null && mProductListModel.getObjProductInventoryVariantEntity() != null) {
            return String.valueOf(mProductListModel.getObjProductInventoryVariantEntity().getInvVarQty());
        } else {
            return "";
        }

    }

    /**
     * Swaps the keyword adapter's data to the list for the current language and then scrolls
     * towards the end. mKeywordAdapter and recyclerView must already be set.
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
     * Turns a fixed character range of ssAgreement into a clickable, underlined link in the
     * primary colour. ssAgreement must be set before this runs, and the offsets must fit its text
     * in the chosen language.
     */
    private void setAgreementText() {
       ClickableSpan  cs1 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // The dialog's callback ticks cbAgreement, so the box is checked from the dialog
                // rather than by the user.
                TermsAndConditionsDialog dialog = new TermsAndConditionsDialog(AppConstants.T_N_C_SELLER_ID, mActivity, "Terms And Conditions", () -> {
                    cbAgreement.setChecked(true);
                });
                dialog.show(getChildFragmentManager(), "termsAndConditionsDialog");
            }
        };
        // The ranges differ per language. The end offset is exclusive, so 13 to 33 covers 20
        // characters and 10 to 21 covers 11.
        if (isArabic()) {
            ssAgreement.setSpan(cs1, 10, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssAgreement.setSpan(new UnderlineSpan(), 10, 21, 0);
            ssAgreement.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorPrimary)), 10, 21, 0);
        } else {
            ssAgreement.setSpan(cs1, 13, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssAgreement.setSpan(new UnderlineSpan(), 13, 33, 0);
            ssAgreement.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.colorPrimary)), 13, 33, 0);
        }

        tvAgreement.setText(ssAgreement);
        // Without LinkMovementMethod the ClickableSpan receives no taps, and the text only looks
        // like a link.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

    }
    /**
     * Fills the category fields from the stored dropdown response and does nothing until the
     * callDropDowns callback has saved one.
     */
    public void updateDropDowns() {
        AddProductDDResponse response = LocalDataStore.getAddProductDropDownData();
        if (response != null && response.getData() != null) {
            if (response.getData().getShopCategory() != null) {

               // arrMainCategory takes the list from the response. The first entry whose id
               // matches strMainCategory, ignoring case, is shown, and then the field is made
               // non-clickable.
               arrMainCategory= response.getData().getShopCategory();
                for (DropDownObject objMainCategory : arrMainCategory) {
                    if (objMainCategory.getId().equalsIgnoreCase(strMainCategory)) {
                        etDropDownMainCategory.setText(isArabic() ? objMainCategory.getNameAr() : objMainCategory.getNameEn());
                        etDropDownMainCategory.setClickable(false);
                        break;
                    }
                }
            }
            if (response.getData().getCategory() != null) {
                // Both lists are cleared first so repeated calls add no duplicates. arrSubCategory
                // gets every category, while arrMainSubCategory keeps only those whose getCityId
                // equals strMainCategory. With categories A (X) and B (Y) and strMainCategory X,
                // it holds [A] and arrSubCategory holds [A, B].
                arrMainSubCategory.clear();
                arrSubCategory.clear();
                arrSubCategory.addAll(response.getData().getCategory());
                for (DropDownObject objCategory : response.getData().getCategory()) {
                    if (objCategory.getCityId().equalsIgnoreCase(strMainCategory)) {
                        arrMainSubCategory.add(objCategory);
                    }

                    if (mProductListModel != null && objCategory.getId().equalsIgnoreCase(mProductListModel.getCategoryID())) {
                        etDropDownSubCategory.setText(getTextFromObject(isArabic() ? objCategory.getNameAr() : objCategory.getNameEn()));
                        // The loop goes on so categories listed after the product's own
                        // category are still added to arrMainSubCategory.
                    }
                }
            }

        }
    }


    @Override
    public void OnItemSelected(DropDownObject ob, String key) {
        // The base class handles the pick first. Each key matches at most one branch below, since
        // the key strings differ.
        super.OnItemSelected(ob, key);
        // Keys are compared ignoring case. Choosing a main category updates the text and
        // strMainCategory.
        if (key.equalsIgnoreCase("etMainCate")) {
            etDropDownMainCategory.setText((isArabic() ? ob.getNameAr() : ob.getNameEn()).trim());
            strMainCategory = ob.getId();
        }
        if (key.equalsIgnoreCase("etSubCategory")) {
            etDropDownSubCategory.setText((isArabic() ? ob.getNameAr() : ob.getNameEn()).trim());
            strSubCategory = ob.getId();
        }
        if (key.equalsIgnoreCase("etDropDownProductTime")) {
            etDropDownProductTime.setText((isArabic() ? ob.getNameAr() : ob.getNameEn()).trim());
            strProductTime = ob.getId();
        }
        if (key.equalsIgnoreCase("etDropDownWeight")) {
            etDropDownWeight.setText((isArabic() ? ob.getNameAr() : ob.getNameEn()).trim());
            strWeight = ob.getId();
        }
        if (key.equalsIgnoreCase("etDropDownPolicy")) {
            etDropDownPolicy.setText((isArabic() ? ob.getNameAr() : ob.getNameEn()).trim());
            strReturnPolicy = ob.getId();
            // Choosing the policy held in the policy field hides the return time input. Any change
            // of policy also clears the previous return time, so it cannot carry over to a policy
            // it was not chosen for.
            tilReturnTime.setVisibility(strReturnPolicy.equalsIgnoreCase(policy) ? View.GONE : View.VISIBLE);
            etDropDownTime.setText("");
            strReturnTime = "";
        }
        if (key.equalsIgnoreCase("etDropDownTime")) {
            etDropDownTime.setText((isArabic() ? ob.getNameAr() : ob.getNameEn()).trim());
            strReturnTime = ob.getId();
        }
        if (key.equalsIgnoreCase("etDropDownQuantityAvailable")) {
            etDropDownQuantityAvailable.setText((isArabic() ? ob.getNameAr() : ob.getNameEn()).trim());
            strQuantityAvailable = ob.getId();
            // The chosen id decides in updateQuantity whether the quantity row is shown.
            updateQuantity(ob.getId());
        }

    }
}
