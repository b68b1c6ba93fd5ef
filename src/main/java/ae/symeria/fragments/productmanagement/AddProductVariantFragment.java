/*
 * Lets a user create or edit one product variant: a name in English and Arabic, plus a list of
 * options that are either plain bilingual values or colors with a hex code. initView fills two
 * option lists from a passed-in model when editing, or starts a fresh model. Text watchers show
 * the add buttons only when the needed fields are filled. Adding goes through addKeyWord, deleting
 * through onDelete, and deleting an option that already existed is recorded in the model's delete
 * arrays. Save runs validate, then builds a request from the model and the product set by
 * setProductModel, which must be set first, and posts it through ApiController.
 */
package ae.symeria.fragments.productmanagement;

import ae.symeria.R;
import ae.symeria.adapters.ProductOptionsAdapter;
import ae.symeria.base.ToolbarFragment;
import ae.symeria.dialogues.DropDownDialogFragment;
import ae.symeria.util.AppUtils;
import ae.cyneNix.communication.ApiController;
import ae.cyneNix.entities.DropDownObject;
import ae.cyneNix.entities.ProductVariant.ProductVariantOption;
import ae.cyneNix.entities.addproduct.AddProductVariantModel;
import ae.cyneNix.entities.productlist.ProductListModel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import java.util.ArrayList;

/**
 * Handles drop-down selection, option deletion from the adapter and the "has color" checkbox; view
 * clicks reach onClick below.
 */
public class AddProductVariantFragment extends ToolbarFragment implements DropDownDialogFragment.OnDropDownItemSelectListener, ProductOptionsAdapter.OnItemDeleteListener, CompoundButton.OnCheckedChangeListener {
    public static String TAG = "AddProductVariatDialog";
    private EditText etVariantName, etVariantNameAr;
    private EditText etOption, etOptionAr;
    private EditText etColorCode, etColorName, etColorNameAr;
    private CheckBox cbHasColor;
    private LinearLayout flHasColor;
    private FrameLayout btnAddVariant;
    private ImageButton btnColorAdd;
    private Button btnSave;
    private RecyclerView rvOptions, rvColor;
    LinearLayout llColorEn;
    ArrayList<DropDownObject> variantTypesDropDown = new ArrayList<>();
    /**
     * Chooses which of the two option lists, views and request layouts are active; the checkbox
     * and an edited model's has-color value set it.
     */
    Boolean isColor = false;
    Boolean isArabicLocal = false;
    /**
     * Either the model passed in for editing, or the fresh one made in initView; the request
     * reuses it, so its delete arrays and delete-variant value are sent.
     */
    private AddProductVariantModel addProductVariantModel;
    private OnVariantSaveClickListener listener;
    /**
     * Supplies product id, price and quantity to the request; it is dereferenced during save, so
     * setProductModel must run before the user can press save.
     */
    private ProductListModel mProductListModel;
    int postion;
    LinearLayout llMeasurement;
    LinearLayout llOptMeasurement;
    Boolean isEdit = false;
    /**
     * One adapter shared by rvOptions and rvColor; updateOptions swaps its data between the
     * general and color lists.
     */
    private ProductOptionsAdapter adapter;
    /**
     * Shows the color add button only while color name, Arabic name and code are all non-empty;
     * INVISIBLE keeps its layout space, unlike the option button's GONE.
     */
    TextWatcher twVarientColor = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!TextUtils.isEmpty(etColorName.getText()) && !TextUtils.isEmpty(etColorNameAr.getText()) && !TextUtils.isEmpty(etColorCode.getText())) {
                btnColorAdd.setVisibility(View.VISIBLE);
            } else {
                btnColorAdd.setVisibility(View.INVISIBLE);
            }
            // Runs after the visibility check, so one keystroke with a comma can fire the watcher
            // twice: once for the typed text and once after the comma is stripped.
            try {
                resetTextIfComma(etColorName);
                resetTextIfComma(etColorNameAr);
            } catch (Exception e) {

            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * Strips every comma and puts the cursor at the end, e.g. "Red,Blue" becomes "RedBlue" with
     * the cursor at 7. The setText call fires the watchers again, but the second pass finds no
     * comma and stops, so option values never hold a comma.
     */
    private void resetTextIfComma(EditText editText) {
        if (editText.getText().toString().contains(",")) {
            String reTxt = editText.getText().toString().replace(",", "");
            editText.setText(reTxt);
            editText.setSelection(reTxt.length());
        }

    }

    /**
     * Shows the option add button only when both English and Arabic option texts are non-empty,
     * and strips commas from both.
     */
    TextWatcher twVarientOptEn = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!TextUtils.isEmpty(etOption.getText()) && !TextUtils.isEmpty(etOptionAr.getText())) {
                btnAddVariant.setVisibility(View.VISIBLE);
            } else {
                btnAddVariant.setVisibility(View.GONE);
            }
            try {
                resetTextIfComma(etOption);
                resetTextIfComma(etOptionAr);
            } catch (Exception e) {

            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    int variantIndex = 0;


    /**
     * Builds the screen from a model, an edit flag and an index. A non-null model makes initView
     * switch to edit mode whatever isEdit says, because it sets isEdit to true there.
     */
    public static AddProductVariantFragment getInstance(AddProductVariantModel addProductVariantModel, boolean isEdit, int variantIndex) {
        AddProductVariantFragment fragment = new AddProductVariantFragment();
        fragment.setAddProductVariantModel(addProductVariantModel);
        fragment.setEdit(isEdit);
        fragment.setVariantIndex(variantIndex);
        return fragment;
    }

    public void setListener(OnVariantSaveClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initializeControls(View v) {
        super.initializeControls(v);
        setBackButton();
        hideToolbarMenuBtn();
        hideToolbarBtnEnd();
        initView(v);

    }

    @Override
    protected void attachListeners() {
        attachListener();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.add_product_variant_fragment;
    }

    @Override
    protected void initializationBundle(Bundle bundle) {

    }

    @Override
    protected void OnToolbarStartButtonClickListener() {

    }

    @Override
    protected void OnToolbarEndButtonClickListener() {

    }

    @Override
    protected int setToolbarTitle() {
        return R.string.add_variant;
    }

    /**
     * Binds views, connects the shared adapter to both lists, then seeds state from the model;
     * updateVariantTypeView at the end shows the layout for the current isColor.
     */
    private void initView(View v) {
        btnAddVariant = v.findViewById(R.id.btnAddVariant);
        cbHasColor = v.findViewById(R.id.cbHasColor);
        flHasColor = v.findViewById(R.id.flHasColor);
        etVariantName = v.findViewById(R.id.etVariantName);
        etVariantNameAr = v.findViewById(R.id.etVariantNameAr);
        etVariantNameAr.setGravity(Gravity.RIGHT);
        etOption = v.findViewById(R.id.etOption);
        etOptionAr = v.findViewById(R.id.etOptionAr);
        etOptionAr.setGravity(Gravity.RIGHT);
        etColorName = v.findViewById(R.id.etColorName);
        // etColorCode is assigned inside the array argument, so it is bound before the utility
        // call uses it.
        AppUtils.setEditTextGravity(new EditText[]{etColorCode = v.findViewById(R.id.etColorCode)});
        etColorNameAr = v.findViewById(R.id.etColorNameAr);
        btnColorAdd = v.findViewById(R.id.btnColorAdd);
        llMeasurement = v.findViewById(R.id.llMeasurement);
        llColorEn = v.findViewById(R.id.llColor);
        llOptMeasurement = v.findViewById(R.id.llOptMeasurement);
        btnSave = v.findViewById(R.id.btnSave);
        rvOptions = v.findViewById(R.id.recyclerView);
        rvOptions.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // arrGeneralOptions is already non-null here because field initializers run before any
        // method, even though it is declared further down.
        adapter = new ProductOptionsAdapter(mActivity, arrGeneralOptions);
        rvOptions.setAdapter(adapter);
        rvColor = v.findViewById(R.id.rvColor);
        rvColor.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rvColor.setAdapter(adapter);
        if (addProductVariantModel == null) {
            // A fresh model gets delete-variant value 0, as against 2 on the edit branch below.
            addProductVariantModel = new AddProductVariantModel();
            addProductVariantModel.setDeleteVariant(0);
        } else {
            isEdit = true;
            // In edit mode the color checkbox container is hidden, so the type of an existing
            // variant can't be switched.
            flHasColor.setVisibility(View.GONE);
            // Delete arrays start empty so onDelete can grow them by one per removed option.
            addProductVariantModel.setDeleteOptionNameEn(new String[]{});
            addProductVariantModel.setDeleteOptionNameAr(new String[]{});
            addProductVariantModel.setDeleteVariant(2);
            isColor = addProductVariantModel.getHasColor() == 1;
            cbHasColor.setChecked(addProductVariantModel.getHasColor() == 1);
            updateToolbarTitle(getString(R.string.edit));
            etVariantName.setText(addProductVariantModel.getProductVariantNameEn());
            etVariantNameAr.setText(addProductVariantModel.getProductVariantNameAr());
            if (isColor) {
                // Each index sits in its own try, so if the Arabic or color array is shorter, the
                // out-of-range read skips only that entry, and entries with any blank part are
                // skipped too. Loaded options are built with false as last argument, which keeps
                // them out of the save request.
                for (int i = 0; i < addProductVariantModel.getOptionNameEn().length; i++) {
                    try {
                        String key = addProductVariantModel.getOptionNameEn()[i].trim();
                        String keyAr = addProductVariantModel.getOptionNameAr()[i].trim();
                        String colorCode = addProductVariantModel.getColorCode()[i].trim();
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(keyAr) && !TextUtils.isEmpty(colorCode)) {
                            ProductVariantOption productVariantOption = new ProductVariantOption(key, keyAr, colorCode, isColor, false);
                            arrColorOptions.add(productVariantOption);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    // Plain options load only when both name arrays have equal length; otherwise
                    // the list stays empty. Blank pairs are skipped.
                    if (addProductVariantModel.getOptionNameEn().length == addProductVariantModel.getOptionNameAr().length) {
                        for (int i = 0; i < addProductVariantModel.getOptionNameEn().length; i++) {
                            String key = addProductVariantModel.getOptionNameEn()[i];
                            String keyAr = addProductVariantModel.getOptionNameAr()[i];
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(keyAr)) {
                                ProductVariantOption productVariantOption = new ProductVariantOption(key, keyAr, "", isColor, false);
                                arrGeneralOptions.add(productVariantOption);
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            updateOptions();

        }

        updateVariantTypeView();
    }

    /**
     * Points the shared adapter at the list for the current mode and scrolls toward its end so a
     * newly added chip shows. The color branch is skipped if arrColorOptions is null.
     */
    private void updateOptions() {
        if (!isColor) {
            adapter.updateAdapter(arrGeneralOptions);
            rvOptions.smoothScrollToPosition(adapter.getItemCount());
        } else {
            if (arrColorOptions != null) {
                adapter.updateAdapter(arrColorOptions);
                rvColor.smoothScrollToPosition(adapter.getItemCount());
            }
        }
    }

    /**
     * Editor actions chain color entry: next or done on the English name moves focus to the Arabic
     * name, and on the Arabic name hides the keyboard and opens the picker by clicking
     * etColorCode.
     */
    private void attachListener() {
        cbHasColor.setOnCheckedChangeListener(this);
        btnAddVariant.setOnClickListener(this);
        btnColorAdd.setOnClickListener(this);
        etOption.setOnClickListener(this);
        etOptionAr.setOnClickListener(this);
        etColorName.setOnClickListener(this);
        etOption.addTextChangedListener(twVarientOptEn);
        etOptionAr.addTextChangedListener(twVarientOptEn);
        etColorName.addTextChangedListener(twVarientColor);
        etColorNameAr.addTextChangedListener(twVarientColor);
        etColorCode.addTextChangedListener(twVarientColor);
        btnSave.setOnClickListener(this);
        adapter.setListener(this);
        etColorCode.setOnClickListener(this);
        etColorName.setOnEditorActionListener((v, actionId, event) -> {
            // IME action ids are checked first, so the key event is read only when the action id
            // matches neither.
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                etColorNameAr.requestFocus();

                return true;
            }
            return false;
        });
        etColorNameAr.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                AppUtils.hideSoftKeyboard(mActivity);
                etColorCode.performClick();
                return true;
            }
            return false;
        });
    }


    /**
     * Routes clicks: each add button appends an option and clears its inputs, save validates and
     * sends, and the color code field opens the picker.
     */
    @Override
    public void onClick(View v) {
        if (v == btnAddVariant) {
            // Inputs are cleared even when addKeyWord rejects a duplicate, so a rejected entry
            // simply vanishes.
            addKeyWord(etOption.getText().toString(), etOptionAr.getText().toString(), "");
            etOption.setText(null);
            etOption.setError(null);
            etOptionAr.setText(null);
            etOptionAr.setError(null);
            AppUtils.hideSoftKeyboard(mActivity);
        } else if (v == btnColorAdd) {
            // Only the English color name is checked here; the button is already visible only when
            // all three fields are filled.
            if (!TextUtils.isEmpty(etColorName.getText().toString().trim())) {
                addKeyWord(etColorName.getText().toString(), etColorNameAr.getText().toString(), etColorCode.getText().toString());
                etColorName.setText(null);
                etColorNameAr.setText(null);
                etColorCode.setText(null);
                AppUtils.hideSoftKeyboard(mActivity);
            } else {
                etColorName.setError(getString(R.string.enter_color_name_en));
            }
            etColorCode.setError(null);

        } else if (v == btnSave) {
            if (validate()) {
                callAddProductVariant();
            }
        } else if (v == etColorCode) {
            showColorPicker(etColorCode);
        }
    }


    /**
     * Creates the API controller on first use. On success it shows the server message and presses
     * the toolbar back button to leave; on failure it shows the error, and a null response is
     * ignored. Exceptions while building the request, such as a non-numeric quantity, are caught
     * and logged, and no call is made.
     */
    private void callAddProductVariant() {
        try {

            if (apiController == null) {
                apiController = new ApiController(mActivity);
            }
            apiController.callAddNewProductVariant(getAddProductVariantObject(), baseResponseObject -> {
                if (baseResponseObject != null) {
                    if (baseResponseObject.isSuccess()) {
                        showSuccessToast(getServerMessage(baseResponseObject));
                        btnToolbarBack.performClick();
                    } else {
                        showErrorToast(getServerMessage(baseResponseObject));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the edit model, or a new one, with names, product data and only the options marked
     * new. E.g. editing a variant with 3 loaded options after adding 2 sends option arrays of
     * length 2; removed existing options go through the delete arrays onDelete filled.
     */
    private AddProductVariantModel getAddProductVariantObject() {
        AddProductVariantModel variantModel = new AddProductVariantModel();
        if (addProductVariantModel != null) {
            variantModel = addProductVariantModel;
        }
        variantModel.setProductId(mProductListModel.getProductID());
        variantModel.setProductVariantNameEn(etVariantName.getText().toString());
        variantModel.setProductVariantNameAr(etVariantNameAr.getText().toString());
        variantModel.setProductPrice(mProductListModel.getPrice());
        // Integer.valueOf throws NumberFormatException if the product quantity text is not a whole
        // number.
        variantModel.setProductQuantity(Integer.valueOf(mProductListModel.getProductQuantity()));
        String[] optNameEn, optNameAr, cColorCode;

        if (isColor) {
            variantModel.setHasColor(1);
            // All three arrays use the same count, so newIndex fills them in step and never runs
            // past their end.
            optNameEn = new String[getCountWithNewOptions(arrColorOptions)];
            optNameAr = new String[getCountWithNewOptions(arrColorOptions)];
            cColorCode = new String[getCountWithNewOptions(arrColorOptions)];
            int newIndex = 0;
            for (int i = 0; i < arrColorOptions.size(); i++) {
                if (arrColorOptions.get(i).isNewEdit()) {
                    optNameEn[newIndex] = arrColorOptions.get(i).getValue();
                    optNameAr[newIndex] = arrColorOptions.get(i).getValueAr();
                    cColorCode[newIndex++] = arrColorOptions.get(i).getColorCode();
                }
            }
        } else {
            variantModel.setHasColor(0);
            optNameEn = new String[getCountWithNewOptions(arrGeneralOptions)];
            optNameAr = new String[getCountWithNewOptions(arrGeneralOptions)];
            // Plain variants send an empty color code array, not null.
            cColorCode = new String[0];
            int newIndex = 0;
            for (int i = 0; i < arrGeneralOptions.size(); i++) {
                if (arrGeneralOptions.get(i).isNewEdit()) {
                    optNameEn[newIndex] = arrGeneralOptions.get(i).getValue();
                    optNameAr[newIndex++] = arrGeneralOptions.get(i).getValueAr();
                }
            }
        }
        variantModel.setOptionNameEn(optNameEn);
        variantModel.setOptionNameAr(optNameAr);
        variantModel.setColorCode(cColorCode);
        Log.d(TAG, new Gson().toJson(variantModel));
        return variantModel;
    }

    /**
     * Counts options with the new flag; entries loaded from the edit model were built with false,
     * so they are excluded.
     */
    private int getCountWithNewOptions(ArrayList<ProductVariantOption> productVariantOptions) {
        int count = 0;
        for (int i = 0; i < productVariantOptions.size(); i++) {
            if (productVariantOptions.get(i).isNewEdit()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Opens the color picker with brightness but no alpha slider; the chosen color is written into
     * the given field.
     */
    private void showColorPicker(EditText editText) {
        new ColorPickerDialog.Builder(mActivity, 4)
                .setTitle(getString(R.string.select_color_code))
                .setPreferenceName("MyColorPickerDialog")
                .setPositiveButton(getString(R.string.select), (ColorEnvelopeListener) (envelope, fromUser) -> {
                    // The library's hex code carries alpha first (AARRGGBB), so substring(2) keeps
                    // only RGB, e.g. "FFFF0000" becomes "#FF0000".
                    String hexCode = "#" + envelope.getHexCode().substring(2);
                    editText.setError(null);
                    editText.setText(hexCode);
                })
                .setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss())
                .attachAlphaSlideBar(false)
                .attachBrightnessSlideBar(true).show();
    }


    /**
     * Checks fields in a fixed order and stops at the first failure, putting the error on that
     * field and moving focus to it. Names are trimmed before the empty check; option texts are
     * not.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(etVariantName.getText().toString().trim())) {
            etVariantName.setError(getString(R.string.please_enter_variant_name_en));
            etVariantName.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(etVariantNameAr.getText().toString().trim())) {
            etVariantNameAr.setError(getString(R.string.please_enter_variant_name_ar));
            etVariantNameAr.requestFocus();
            return false;
        }
        if (!isColor) {
            // Field checks run only while the list is empty. Text typed but not added still fails,
            // through the toast at the end, because only the add button puts it into the list.
            if (arrGeneralOptions.size() < 1) {

                if (etOption.getText().toString().length() < 1) {
                    etOption.setError(getString(R.string.enter_option_value_en));
                    etOption.requestFocus();
                    return false;
                }
                if (etOptionAr.getText().toString().length() < 1) {
                    etOptionAr.setError(getString(R.string.enter_option_value_ar));
                    etOptionAr.requestFocus();
                    return false;
                }
                if (arrGeneralOptions.size() < 1) {
                    showErrorToast(getString(R.string.add_some_options));
                    etOption.requestFocus();
                    return false;
                }
            }
        } else {
            // Same flow for colors: all three fields must be filled, and then the empty-list toast
            // still asks the user to add the color.
            if (isColor && arrColorOptions.size() < 1) {

                if (etColorName.getText().toString().length() < 1) {
                    etColorName.setError(getString(R.string.enter_color_name_en));
                    etColorName.requestFocus();
                    return false;
                }
                if (etColorNameAr.getText().toString().length() < 1) {
                    etColorNameAr.setError(getString(R.string.enter_color_name_ar));
                    etColorNameAr.requestFocus();
                    return false;
                }
                if (etColorCode.getText().toString().length() < 1) {
                    etColorCode.setError(getString(R.string.select_color_code));
                    etColorCode.requestFocus();
                    return false;
                }
                if (arrColorOptions.size() < 1) {
                    showErrorToast(getString(R.string.add_some_color_options));
                    etColorName.requestFocus();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Appends a new option (last flag true) to the list for the current mode, unless an existing
     * entry matches the English or Arabic text ignoring case. E.g. adding "small" when "Small"
     * exists returns early, and the views are not refreshed.
     */
    private void addKeyWord(String key, String keyAr, String colorCode) {
        if (!isColor) {
            for (ProductVariantOption option : arrGeneralOptions) {
                if (option.getValue().equalsIgnoreCase(key)) {
                    return;
                }
                if (option.getValueAr().equalsIgnoreCase(keyAr)) {
                    return;
                }
            }
            arrGeneralOptions.add(new ProductVariantOption(key, keyAr, colorCode, isColor, true));
        } else {
            for (ProductVariantOption option : arrColorOptions) {
                if (option.getValue().equalsIgnoreCase(key)) {
                    return;
                }
                if (option.getValueAr().equalsIgnoreCase(keyAr)) {
                    return;
                }
            }

            arrColorOptions.add(new ProductVariantOption(key, keyAr, colorCode, isColor, true));
        }
        updateOptions();

    }

    /**
     * Kept apart, so switching the checkbox back and forth keeps entries typed under each mode.
     */
    private ArrayList<ProductVariantOption> arrGeneralOptions = new ArrayList<ProductVariantOption>();
    private ArrayList<ProductVariantOption> arrColorOptions = new ArrayList<ProductVariantOption>();


    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Shows the input row and list for the current mode and hides the others, then rebinds the
     * shared adapter.
     */
    private void updateVariantTypeView() {
        if (isColor) {
            llOptMeasurement.setVisibility(View.GONE);
            llColorEn.setVisibility(View.VISIBLE);
            rvOptions.setVisibility(View.GONE);
            rvColor.setVisibility(View.VISIBLE);
        } else {
            llColorEn.setVisibility(View.GONE);
            rvOptions.setVisibility(View.VISIBLE);
            rvColor.setVisibility(View.GONE);
            llOptMeasurement.setVisibility(View.VISIBLE);
        }
        updateOptions();
    }


    /**
     * position indexes the list for the current mode. An option added in this session is only
     * removed from the adapter. One loaded from the model also has its English and Arabic values
     * appended to the model's delete arrays, each grown by one, before removal.
     */
    @Override
    public void onDelete(int position) {
        if (isColor) {
            if (arrColorOptions.get(position).isNewEdit()) {
                adapter.removeAtPosition(position);
                return;
            }

            // Models made in initView for new variants never got delete arrays, so they are
            // created empty here before their length is read.
            if (addProductVariantModel.getDeleteOptionNameEn() == null) {
                addProductVariantModel.setDeleteOptionNameEn(new String[]{});
            }
            if (addProductVariantModel.getDeleteOptionNameAr() == null) {
                addProductVariantModel.setDeleteOptionNameAr(new String[]{});
            }
            String[] deleteOptionNameEn = new String[addProductVariantModel.getDeleteOptionNameEn().length + 1];
            String[] deleteOptionNameAr = new String[addProductVariantModel.getDeleteOptionNameAr().length + 1];
            // The copy loop reads both arrays by the English length, so the two delete arrays must
            // stay the same length; each call grows both by one.
            for (int i = 0; i < addProductVariantModel.getDeleteOptionNameEn().length; i++) {
                deleteOptionNameEn[i] = addProductVariantModel.getDeleteOptionNameEn()[i];
                deleteOptionNameAr[i] = addProductVariantModel.getDeleteOptionNameAr()[i];
            }
            deleteOptionNameEn[deleteOptionNameEn.length - 1] = arrColorOptions.get(position).getValue();
            deleteOptionNameAr[deleteOptionNameAr.length - 1] = arrColorOptions.get(position).getValueAr();
            addProductVariantModel.setDeleteOptionNameEn(deleteOptionNameEn);
            addProductVariantModel.setDeleteOptionNameAr(deleteOptionNameAr);

        } else {
            if (arrGeneralOptions.get(position).isNewEdit()) {
                adapter.removeAtPosition(position);
                return;
            }
            if (addProductVariantModel.getDeleteOptionNameAr() == null) {
                addProductVariantModel.setDeleteOptionNameAr(new String[]{});
            }
            if (addProductVariantModel.getDeleteOptionNameEn() == null) {
                addProductVariantModel.setDeleteOptionNameEn(new String[]{});
            }
            String[] deleteOptionNameEn = new String[addProductVariantModel.getDeleteOptionNameEn().length + 1];
            String[] deleteOptionNameAr = new String[addProductVariantModel.getDeleteOptionNameAr().length + 1];
            for (int i = 0; i < addProductVariantModel.getDeleteOptionNameEn().length; i++) {
                deleteOptionNameEn[i] = addProductVariantModel.getDeleteOptionNameEn()[i];
                deleteOptionNameAr[i] = addProductVariantModel.getDeleteOptionNameAr()[i];
            }
            deleteOptionNameEn[deleteOptionNameEn.length - 1] = arrGeneralOptions.get(position).getValue();
            deleteOptionNameAr[deleteOptionNameAr.length - 1] = arrGeneralOptions.get(position).getValueAr();
            addProductVariantModel.setDeleteOptionNameEn(deleteOptionNameEn);
            addProductVariantModel.setDeleteOptionNameAr(deleteOptionNameAr);
        }
        adapter.removeAtPosition(position);
    }


    /**
     * Must run before save, since getAddProductVariantObject reads product id, price and quantity
     * from this model.
     */
    public void setProductModel(ProductListModel mProductListModel) {
        this.mProductListModel = mProductListModel;
    }

    @Override
    public boolean isArabic() {
        return AppUtils.isArabic(mActivity);
    }

    /**
     * Shows the variant types list in a drop-down dialog under the child fragment manager, with
     * this fragment getting the selection.
     */
    private void showDropDown(String key, String extra) {
        DropDownDialogFragment dropDownDialogFragment = new DropDownDialogFragment(getActivity(), extra);
        dropDownDialogFragment.setTitle(key);
        dropDownDialogFragment.setArrayList(variantTypesDropDown);
        dropDownDialogFragment.setListener(this);
        dropDownDialogFragment.show(getChildFragmentManager(), "DropDownDialogFragment");
    }


    /**
     * Callbacks for a saved variant; the update form also carries the index of the edited variant.
     */
    public interface OnVariantSaveClickListener {
        void OnVariantSaveClickListener(AddProductVariantModel variantModel);

        void OnVariantUpdateClickListener(AddProductVariantModel variantModel, int varientIndex);
    }


    public void setEdit(Boolean edit) {
        isEdit = edit;
    }

    public void setVariantIndex(int index) {
        variantIndex = index;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public void setAddProductVariantModel(AddProductVariantModel addProductVariantModel) {
        this.addProductVariantModel = addProductVariantModel;
    }


    /**
     * Switching the checkbox changes mode, layout and adapter data at once; the option lists
     * themselves are kept.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        isColor = b;
        updateVariantTypeView();
    }
}
