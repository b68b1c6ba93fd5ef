/*
 * Shows a bottom-anchored, full-screen dialog where the user picks a quantity and variant options
 * for one product before it goes to a cart. onCreateDialog builds the window, initializeControls
 * fills the image, title, price, stock hint and variant list from the product model, and
 * attachListeners then wires the plus, minus and add buttons and a text watcher on the count
 * field. Picking a variant opens a drop-down whose choice is written back into the product model
 * and matched against the inventory list, which updates price, image and stock. Results reach
 * OnAddToCartDialogClick: the add button reports with true and then dismisses, and onDismiss
 * reports again with false whenever the selection is valid.
 */
package ae.velvelio.dialogs

import ae.symeria.R
import ae.symeria.dialogues.BaseDialogFragment
import ae.symeria.dialogues.DropDownDialogFragment
import ae.symeria.util.AppUtils
import ae.symeria.util.ProductHandling
import ae.velvelio.adapters.VariantListSelectionAdapterNew
import ae.cyneNix.entities.DropDownObject
import ae.cyneNix.entities.productlist.ProductListModel
import ae.cyneNix.utils.CustomToast
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The constructor receives the product, the starting count and the result callback. Because every
 * parameter has a default, the class also has a no-argument constructor, and that is the case the
 * null-callback check in onCreateDialog handles.
 */
class DialogAddToCartNew(
    private val mProductModel: ProductListModel = ProductListModel(), private val selectedCount: Int = 0,
    private val onAddToCartDialogClick: OnAddToCartDialogClick? = null

) : BaseDialogFragment<Any>(), View.OnClickListener, VariantListSelectionAdapterNew.OnItemClick,
    DropDownDialogFragment.OnDropDownItemSelectListener {
    private var variantListSelectionAdapter: VariantListSelectionAdapterNew? = null
    private var tvTitle: TextView? = null
    private var tvAmount: TextView? = null
    private var ivImage: AppCompatImageView? = null
    private var rvVariants: RecyclerView? = null
    private var tvStockLeft: TextView? = null


    private var tvAdd: ImageButton? = null
    private var tvMinus: ImageButton? = null

    private var tvMinQuantityInfo: TextView? = null
    private var etCount: EditText? = null
    private var btnAddToCart: FrameLayout? = null
    /**
     * Comma-joined selected option names in each language. isValidSelection clears and rebuilds
     * them on every call, so they only hold current data right after that call.
     */
    private var selectedVariantsAr = ""
    private var selectedVariantsEn = ""
    /**
     * 999 acts as the stock cap when the product counts as available on order. Otherwise it is
     * replaced from the inventory data.
     */
    private var mQuantityAvail = 999
    /**
     * Replaced by the model's value in initializeControls, where a 0 is raised to 1.
     */
    private var minimumOrderQuantity = 1
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached when the dialog is built.
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_add_to_cart_new)
        // Views are filled before attachListeners runs, so the counts written during setup do not
        // pass through the minimum-quantity watcher.
        initializeControls(dialog)
        window.attributes.windowAnimations = R.style.MyAnimation_Window
        val wlp = window.attributes
        wlp.gravity = Gravity.BOTTOM
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = wlp
        attachListeners()
        // Re-created by the system through the no-argument constructor: the product and the
        // listener were not kept, so there is nothing to choose and the dialog closes itself.
        if (onAddToCartDialogClick == null) dismiss()
        // The dialog is shown here, before onCreateDialog returns it to the fragment.
        dialog.show()
        return dialog
    }

    protected fun initializeControls(v: Dialog) {
        ivImage = v.findViewById(R.id.ivImage)
        tvTitle = v.findViewById(R.id.tvTitle)
        tvAmount = v.findViewById(R.id.tvAmount)
        rvVariants = v.findViewById(R.id.rvVariants)
        rvVariants?.layoutManager = LinearLayoutManager(activity)
        etCount = v.findViewById(R.id.tvCount)
        tvAdd = v.findViewById(R.id.tvAdd)
        tvMinus = v.findViewById(R.id.tvMinus)
        tvMinQuantityInfo = v.findViewById(R.id.tvMinQuantityInfo)
        tvStockLeft = v.findViewById(R.id.tvStockLeft)
        btnAddToCart = v.findViewById(R.id.btnAddToCart)
        minimumOrderQuantity = mProductModel.minimumOrderQuantity
        // When the product is available on order, setQuantityAvail is skipped: mQuantityAvail
        // stays 999 and the stock and minimum labels keep their layout visibility. This call runs
        // before the 0-to-1 correction below, so a model minimum of 0 writes "0" into the count
        // here.
        if (!isStockAvailOnOrder) {
            setQuantityAvail(getQuantityAvail(mProductModel))
        }
        if (minimumOrderQuantity == 0) {
            minimumOrderQuantity = 1
        }
        AppUtils.loadImage(
            requireActivity(),
            mProductModel.imageThumb,
            ivImage,
            AppUtils.getErrorPlaceHolder(),
            false
        )
        tvTitle!!.text = ProductHandling.getProductName(mProductModel, requireActivity())

        // Discounted products show actualPrice and fall back to price. Others show price only. If
        // the chosen fields are null, tvAmount keeps its layout text.
        if (mProductModel.isDiscount != null && mProductModel.isDiscount) {
            when {
                mProductModel.actualPrice != null -> {
                    tvAmount!!.text = AppUtils.getNumberTextWithAED(
                        mProductModel.actualPrice!!,
                        requireActivity(),
                        -2,
                        -3
                    )
                }
                mProductModel.price != null -> {
                    tvAmount!!.text =
                        AppUtils.getNumberTextWithAED(
                            mProductModel.price!!,
                            requireActivity(),
                            -2,
                            -3
                        )
                }
            }
        } else {
            if (mProductModel.price != null) {
                tvAmount!!.text =
                    AppUtils.getNumberTextWithAED(mProductModel.price!!, requireActivity(), -2, -3)
            }
        }

        // Exceptions here are swallowed, so a missing variant list leaves no adapter.
        etCount!!.setText(selectedCount.toString())
        try {
            variantListSelectionAdapter = VariantListSelectionAdapterNew(
                requireActivity(), mProductModel.variantListData.objVariantList,
                this
            )
            rvVariants!!.adapter = variantListSelectionAdapter
        } catch (e: Exception) {
        }
    }

    protected fun attachListeners() {
        tvAdd!!.setOnClickListener(this)
        tvMinus!!.setOnClickListener(this)
        btnAddToCart!!.setOnClickListener(this)
        etCount!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Any value below the minimum, including an empty field or non-number text that count
            // reads as 0, is replaced by the minimum. For example, with a minimum of 3, typing "1"
            // becomes "3". The replacement fires the watcher again, but the value is then valid,
            // so it stops.
            override fun afterTextChanged(s: Editable) {
                if (!isValidMinimumQuantitySelected) {
                    etCount!!.setText("" + minimumOrderQuantity)
                }
            }
        })
    }

    /*button click*/
    override fun onClick(view: View) {
        when (view) {
            tvAdd -> {
                // For example, with 4 in stock and a count of 4, the user gets a toast instead of
                // 5. Products available on order never hit this check and can grow without limit.
                if (count >= mQuantityAvail && !isStockAvailOnOrder) {
                    CustomToast.makeText(
                        requireContext(),
                        getString(R.string.err_add_to_cart_str),
                        0,
                        2
                    )
                        .show()
                } else {
                    etCount!!.setText((count + 1).toString())
                }
            }
            tvMinus -> {
                // For example, with a minimum of 2 and a count of 2, the field is rewritten to 2
                // and a toast explains why.
                if (count > minimumOrderQuantity) {
                    etCount!!.setText((count - 1).toString())
                } else {
                    etCount!!.setText(minimumOrderQuantity.toString())
                    CustomToast.makeText(
                        requireContext(),
                        getString(R.string.err_less_qty_add_to_cart_str),
                        0,
                        2
                    )
                        .show()
                }
            }
            btnAddToCart -> {
                // With true, the first variant lacking a choice is named in an error dialog, and
                // the dialog stays open.
                if (isValidSelection(true)) {
                    onAddToCartDialogClick?.onAddToCartDialogClick(
                        count.toString(),
                        selectedVariantsEn,
                        selectedVariantsAr,
                        true
                    )
                    // dismiss() leads to onDismiss, which reports the same selection once more
                    // with callAddToCart false.
                    dismiss()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Passing false suppresses messages. Products without variants are always valid, so
        // closing the dialog always reports the current count for them.
        if (isValidSelection(false)) {
            onAddToCartDialogClick?.onAddToCartDialogClick(
                count.toString(),
                selectedVariantsEn,
                selectedVariantsAr,
                false
            )
        }
        super.onDismiss(dialog)
    }

    /**
     * Parses the field on each read. Empty or unparsable text yields 0.
     */
    private val count: Int
        get() {
            var count = 0
            try {
                count = etCount!!.text.toString().toInt()
            } catch (e: Exception) {

            }
            return count
        }
    /*check maximum available quantity*/

    fun setQuantityAvail(qty: Int) {
        // Negative stock is clamped to 0, and on-order products are forced to 999. The count is
        // then reset to the minimum, so choosing a variant discards the quantity typed so far.
        mQuantityAvail = qty
        if (mQuantityAvail < 0) {
            mQuantityAvail = 0
        }
        if (isStockAvailOnOrder) {
            mQuantityAvail = 999
        }
        etCount!!.setText(minimumOrderQuantity.toString())
        // Low stock, 0 through 5, is shown as a hint. For example, a quantity of 3 shows the
        // availability and in-stock texts followed by "(3 left)".
        if (mQuantityAvail <= 5) {
            tvStockLeft!!.text =
                getString(R.string.availability) + " : " + getString(R.string.in_stock_) + "(" + mQuantityAvail + " " + getString(
                    R.string.left
                ) + ")"
            tvStockLeft!!.visibility = View.VISIBLE
        } else {
            tvStockLeft!!.visibility = View.GONE
        }
        // The minimum-quantity line appears only when more than one unit must be ordered.
        if (minimumOrderQuantity > 1) {
            tvMinQuantityInfo!!.text =
                getString(R.string.minimum_order_quantity_for_order) + " " + minimumOrderQuantity
            tvMinQuantityInfo!!.visibility = View.VISIBLE
        } else {
            tvMinQuantityInfo!!.visibility = View.GONE
        }
    }

    override fun onDropDownClicked(position: Int) {
        displayVariantDropDown(position)
    }

    private fun displayVariantDropDown(position: Int) {
        // The variant's list position is passed as the tag, and OnItemSelected parses it back to
        // know which variant to update.
        val dropDownDialogFragment =
            DropDownDialogFragment(activity, "" + position)
        val mFrag = dropDownDialogFragment
        val variantName = AppUtils.getRespectiveLanguageValueIfNotNull(
            requireActivity(), mProductModel.variantListData.objVariantList[position].variantNameEn,
            mProductModel.variantListData.objVariantList[position].variantNameAr
        )
        mFrag.setTitle(variantName)
        val records =
            ArrayList<DropDownObject>()
        // Option names are comma-separated strings. The English and Arabic lists are paired by
        // index.
        val splitEn: Array<String> =
            mProductModel.variantListData.objVariantList[position].optionNameEn.trim { it <= ' ' }
                .split(",".toRegex()).toTypedArray()
        val splitAr: Array<String> =
            mProductModel.variantListData.objVariantList[position].optionNameAr.trim { it <= ' ' }
                .split(",".toRegex()).toTypedArray()
        // An Arabic list shorter than the English one throws for the extra indices, and the catch
        // skips those options. Options whose localized name is empty are left out. Each record's
        // id is its index as text.
        for (i in splitEn.indices) {
            try {
                val language = AppUtils.getRespectiveLanguageValueIfNotNull(
                    requireActivity(),
                    splitEn[i].trim { it <= ' ' },
                    splitAr[i].trim { it <= ' ' }
                )
                if (!TextUtils.isEmpty(language)) {
                    records.add(
                        DropDownObject(
                            "" + i, splitEn[i].trim { it <= ' ' }, splitAr[i].trim { it <= ' ' })
                    )
                }
            } catch (e: Exception) {
                continue
            }
        }
        mFrag.setArrayList(records)
        mFrag.setListener(this)
        mFrag.show(childFragmentManager, "DropDownDialogFragment")
    }


    /**
     * Walks the variants in order and stops at the first one missing either language's choice. For
     * example, choices "Red" and "L" give selectedVariantsEn "Red,L", with no comma after the last
     * item. Any exception counts as invalid.
     */
    private fun isValidSelection(showValidationMessage: Boolean): Boolean {
        selectedVariantsEn = ""
        selectedVariantsAr = ""
        if (!mProductModel.isVariant) {
            return true
        }
        try {
            for (i in mProductModel.variantListData.objVariantList.indices) {
                if (!TextUtils.isEmpty(mProductModel.variantListData.objVariantList[i].selectedTextEn) &&
                    !TextUtils.isEmpty(
                        mProductModel.variantListData.objVariantList[i].selectedTextAr
                    )
                ) {
                    selectedVariantsEn = selectedVariantsEn + mProductModel.variantListData.objVariantList[i].selectedTextEn
                    selectedVariantsAr = selectedVariantsAr + mProductModel.variantListData.objVariantList[i].selectedTextAr
                    if (i < mProductModel.variantListData.objVariantList.size - 1) {
                        selectedVariantsEn = "$selectedVariantsEn,"
                        selectedVariantsAr = "$selectedVariantsAr,"
                    }
                } else {
                    if (showValidationMessage) {
                        val message = String.format(
                            requireActivity().resources.getString(R.string.select_value),
                            AppUtils.getRespectiveLanguageValueIfNotNull(
                                mProductModel.variantListData.objVariantList[i].variantNameEn,
                                mProductModel.variantListData.objVariantList[i].variantNameAr
                            )
                        )
                        showErrorMsg(message)
                    }

                    return false
                }
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * callAddToCart is true when the add button sent the result and false when it came from
     * dismissal.
     */
    interface OnAddToCartDialogClick {
        fun onAddToCartDialogClick(
            count: String,
            variantEn: String,
            variantAr: String,
            callAddToCart: Boolean
        )
    }

    /**
     * The tag is the position string set in displayVariantDropDown. Both language names of the
     * choice are stored into the model, so later validation and the adapter see them.
     */
    override fun OnItemSelected(dropDownObject: DropDownObject, tag: String) {
        val position = Integer.valueOf(tag)
        mProductModel.variantListData.objVariantList[position].selectedTextEn =
            dropDownObject.nameEn
        mProductModel.variantListData.objVariantList[position].selectedTextAr =
            dropDownObject.nameAr
        var isItemFound = false
        // Inventory is looked up only once every variant has a choice. Partial selections just
        // refresh the list.
        if (isValidSelection(false)) {
            for (i in mProductModel.variantListData.objVariantInventroyList.indices) {
                // The match compares the whole joined English selection, trimmed and
                // case-insensitive, so "red,l" matches "Red,L". Order must agree with the variant
                // list order.
                if (selectedVariantsEn.trim { it <= ' ' }
                        .equals(
                            mProductModel.variantListData.objVariantInventroyList[i].variantDetailNameEn.trim { it <= ' ' },
                            ignoreCase = true
                        )
                ) {
                    val quantity =
                        mProductModel.variantListData.objVariantInventroyList[i].quantity
                    val price = mProductModel.variantListData.objVariantInventroyList[i].price
                    tvAmount!!.text =
                        AppUtils.getNumberTextWithAED(price!!, requireActivity(), -2, -3)
                    val imageUrl = mProductModel.variantListData.objVariantInventroyList[i].imageUrl
                    AppUtils.loadImage(
                        requireActivity(),
                        imageUrl, ivImage, AppUtils.getErrorPlaceHolder(),
                        false
                    )
                    // Applies the matched entry's stock, which also resets the count to the
                    // minimum and updates the stock and minimum labels. The first match wins
                    // because of the break.
                    setQuantityAvail(quantity!!)
                    isItemFound = true
                    break
                }
            }
            if (!isItemFound) {
                showErrorMsg(getString(R.string.no_item_found))
            }
        }
        variantListSelectionAdapter!!.notifyDataSetChanged()
    }

    private val isValidMinimumQuantitySelected: Boolean
        get() = count >= minimumOrderQuantity

    /**
     * True only when productQuantity, trimmed, equals "2". A failure such as a null value logs and
     * yields false.
     */
    private val isStockAvailOnOrder: Boolean
        get() = try {
            mProductModel.productQuantity.trim { it <= ' ' }
                .equals("2", ignoreCase = true)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    /**
     * Writes invVarQty into mQuantityAvail as a side effect and returns it. When invVarQty is
     * null, the current value, 999 at first, is returned. An exception yields 0.
     */
    private fun getQuantityAvail(mProductList: ProductListModel): Int {
        return try {
            val mInvVarListEntity = mProductList.objProductInventoryVariantEntity
            if (mInvVarListEntity.invVarQty != null) {
                mQuantityAvail = mInvVarListEntity.invVarQty
            }
            mQuantityAvail
        } catch (e: Exception) {
            0
        }
    }

    fun showErrorMsg(str: String) {
        // Shown as a child fragment with the failure icon and an OK button title.
        val mMessageDialog = MessageDialogV1(requireActivity(), str)
        mMessageDialog.setImageLogoResource(R.drawable.failure_v1)
        mMessageDialog.setButtonTitle(requireActivity().getString(R.string.ok))
        mMessageDialog.setButtonsVisibilityGone(true, false)
        mMessageDialog.show(childFragmentManager, "TAG_")
    }

    companion object {
        fun getInstance(
            bundle: Bundle?,
            productListModel: ProductListModel,
            onAddToCartDialogClick: OnAddToCartDialogClick, btnText: String?,
            selectedCount: Int
        ): DialogAddToCartNew {

            // The bundle only becomes the fragment's arguments. The product, count and callback
            // travel through the constructor and are not in that bundle.
            val dialogFragment = DialogAddToCartNew(productListModel, selectedCount, onAddToCartDialogClick)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }


}
