/*
 * Shows a full-screen, bottom-aligned dialog for narrowing a product list by price, distance,
 * category, rating, shipping, city and fulfillment, and reports the result through one of three
 * callbacks. On creation the views are bound and listeners attached, then callFilterRequest picks
 * the data. It uses the caller's current filter if there is one, otherwise a deep copy of the API
 * filter reset to its full ranges. The seek bars and price fields write straight into filterData,
 * and a JSON snapshot taken in callFilterRequest is what onDismiss restores when the dialog closes
 * without applyFilter. applyFilter sets onApplyFilter before dismissing so that the cancel path is
 * skipped.
 */
package ae.velvelio.dialogs

import ae.symeria.R
import ae.symeria.widget.rangeseekbar.widget.OnRangeChangedListener
import ae.symeria.widget.rangeseekbar.widget.RangeSeekBar
import ae.velvelio.adapters.OptionsV1Adapter
import ae.velvelio.adapters.RatingSelectionV1Adapter
import ae.cyneNix.constants.AppConstants
import ae.cyneNix.entities.filter.OptionItem
import ae.cyneNix.entities.filter.PriceTypes
import ae.cyneNix.entities.filterv1.FilterDataV1
import ae.cyneNix.utils.Utils
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import java.util.ArrayList

/**
 * filterData is the caller's current selection and is edited in place. filterAPIData is only read,
 * through a JSON copy, when there is no selection or the user clears. All three callbacks default
 * to doing nothing, and those defaults are what a no-argument construction gets.
 */
class ProductListFilterDialog constructor(
    var mActivity: Activity? = null,
    var filterData: FilterDataV1? = null,
    var filterAPIData: FilterDataV1? = null,
    private val filterApplyUnit: (d: FilterDataV1?) -> Unit = {},
    private val filterApplyClearAll: (d: FilterDataV1?) -> Unit = {},
    private val filterCancelUnit: (d: FilterDataV1?) -> Unit = {}
) : DialogFragment() {
    val TAG: String = "BaseDialogFragment"
    // Set by applyFilter just before dismiss and cleared whenever the views are filled. onDismiss
    // restores the snapshot and calls filterCancelUnit only while it is false.
    private var onApplyFilter: Boolean = false
    // JSON of filterData, taken at the start of each callFilterRequest before any reset or user
    // edit. It stays empty until then.
    private var defaultFilterObjString: String = ""

    //view objects
    private lateinit var mcvGo: MaterialCardView
    private lateinit var btnClose: ImageButton
    private lateinit var sbPrice: RangeSeekBar
    private lateinit var etMin: EditText
    private lateinit var etMax: EditText
    private lateinit var rvCategory: RecyclerView
    private lateinit var rvRating: RecyclerView
    private lateinit var rvShippingOptions: RecyclerView
    private lateinit var rvFulfillment: RecyclerView
    private lateinit var llFulfillment: LinearLayout
    private lateinit var rvCities: RecyclerView
    private lateinit var btnClear: TextView
    private lateinit var btnApply: TextView
    private lateinit var sbDistance: RangeSeekBar
    private lateinit var llMain: LinearLayout

    // Each one is first created over an empty list in initializeControls and then replaced in
    // setRecyclerViews by an adapter over one of filterData's lists.
    private lateinit var adapterCategory: OptionsV1Adapter
    private lateinit var adapterShippingOptions: OptionsV1Adapter
    private lateinit var adapterCities: OptionsV1Adapter
    private lateinit var adapterFulfillment: OptionsV1Adapter
    private lateinit var ratingSelectionV1Adapter: RatingSelectionV1Adapter


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system through the no-argument constructor: the filters and the
        // callbacks were not kept, so there is nothing to choose and the dialog closes itself.
        if (mActivity == null) {
            mActivity = requireActivity()
            // Building still goes on below. With both filter objects null, callFilterRequest finds
            // nothing to show and llMain stays hidden.
            dismiss()
        }
        // Needs the fragment to be attached, since activity is null otherwise and the !! throws.
        val dialog: Dialog = activity?.let { Dialog(it) }!!
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_product_list_filter)
        // Must follow setContentView, because initializeControls looks up every view by id in this
        // dialog.
        initializeControls(dialog)
        val window: Window = dialog.window!!
        window.attributes.windowAnimations = R.style.MyAnimation_Window
        // The layout params are changed and then assigned back to window.attributes, which is what
        // makes the window apply them.
        val wlp: WindowManager.LayoutParams = window.attributes
        wlp.gravity = Gravity.BOTTOM
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = wlp
        return dialog
    }

    fun initializeControls(v: Dialog) {
        llMain = v.findViewById(R.id.llMain)
        // Kept hidden until onFilterDataFetched fills the controls, so a dialog with no data shows
        // no filter controls.
        llMain.visibility = View.GONE
        btnClose = v.findViewById(R.id.btnClose)
        sbPrice = v.findViewById(R.id.sbPrice)
        etMin = v.findViewById(R.id.etMin)
        etMax = v.findViewById(R.id.etMax)
        mcvGo = v.findViewById(R.id.mcvGo)
        rvCategory = v.findViewById(R.id.rvCategory)
        rvRating = v.findViewById(R.id.rvRating)
        rvShippingOptions = v.findViewById(R.id.rvShippingOptions)
        llFulfillment = v.findViewById(R.id.llFulfillment)
        rvFulfillment = v.findViewById(R.id.rvFulfillment)
        rvCities = v.findViewById(R.id.rvCities)
        btnClear = v.findViewById(R.id.btnClear)
        btnApply = v.findViewById(R.id.btnApply)
        sbDistance = v.findViewById(R.id.sbDistance)

        // Each option adapter starts over an empty list, so these lateinit fields are set even if
        // setRecyclerViews never runs. The rating adapter gets no such placeholder.
        adapterCategory = OptionsV1Adapter(mActivity!!, ArrayList())
        adapterShippingOptions = OptionsV1Adapter(mActivity!!, ArrayList())
        adapterCities = OptionsV1Adapter(mActivity!!, ArrayList())
        adapterFulfillment = OptionsV1Adapter(mActivity!!, ArrayList())
        attachListener()
        // Comes after attachListener so the text watchers are already in place when setSbPrice
        // writes float text such as "250.0" and can trim it to "250".
        callFilterRequest(false)
    }

    fun attachListener() {
        btnClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        btnClear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Rebuilds filterData from the API data and hands it straight to
                // filterApplyClearAll, which closes the dialog. With no API data nothing happens.
                callFilterRequest(true)
            }
        })

        btnApply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                applyFilter(false)
            }
        })
        mcvGo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (validETMinMax()) {
                    // applyFilter stores the typed prices before it applies the filter.
                    applyFilter(false)
                }
            }
        })

        // Clamping happens when a field loses focus, not on each keystroke. With a minimum of 100,
        // typing "1" on the way to "150" is therefore not forced up to "100".
        etMin.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                validateMin()
            }
        }
        etMax.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                validateMax()
            }
        }

        // Only whole numbers are kept: anything after a decimal point is dropped
        etMin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The setText below fires this watcher again, but the trimmed text has no point,
                // so the second pass does nothing. Example: "12.5" becomes "12", and "." alone
                // becomes an empty field.
                val value = s!!
                if (value.contains(".")) {
                    etMin!!.setText(value.split(".")[0].toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        etMax.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val value = s!!
                if (value.contains(".")) {
                    etMax!!.setText(value.split(".")[0].toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


    }

    // Reads etMin, using 0 when it does not parse, and takes the upper limit from etMax, falling
    // back to the API maximum and then to 0. Both checks test the original min, so when both hold
    // the second setText wins. Example: with minPrice 50, etMin "900" and etMax "500", etMin
    // becomes "500.0", which the watcher trims to "500".
    private fun validateMin() {
        try {
            var min = 0f
            var max = 0f
            try {
                min = etMin.text.toString().toFloat()
            } catch (e: Exception) {
            }
            try {
                max = filterData!!.priceTypes.maxPrice
            } catch (e: Exception) {
            }
            try {
                max = etMax.text.toString().toFloat()
            } catch (e: Exception) {
            }
            try {
                if (min < filterData!!.priceTypes.minPrice) {
                    etMin.setText(filterData!!.priceTypes.minPrice.toString())
                }
                if (min > max) {
                    etMin.setText(max.toString())
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
    }

    // Mirrors validateMin: the lower limit comes from etMin, falling back to the API minimum, and
    // etMax counts as 0 when it does not parse. With maxPrice 1000, "5000" becomes "1000". An
    // empty etMax with etMin "20" fails max < min and becomes "20".
    private fun validateMax() {
        try {
            var min = 0f
            var max = 0f
            try {
                min = filterData!!.priceTypes.minPrice
            } catch (e: Exception) {
            }
            try {
                min = etMin.text.toString().toFloat()
            } catch (e: Exception) {
            }
            try {
                max = etMax.text.toString().toFloat()
            } catch (e: Exception) {
            }
            try {
                if (max > filterData!!.priceTypes.maxPrice) {
                    etMax.setText(filterData!!.priceTypes.maxPrice.toString())
                }
                if (max < min) {
                    etMax.setText(min.toString())
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
    }

    private fun setSbPrice() {
        sbPrice.setIndicatorTextDecimalFormat("0")
        sbPrice.setIndicatorTextStringFormat(getString(R.string.price_aed))
        sbPrice.leftSeekBar.setTypeface(
            Utils.FontUtils.getFonts(
                mActivity,
                AppConstants.FONT_REGULAR_POP
            )
        )
        sbPrice.rightSeekBar.setTypeface(
            Utils.FontUtils.getFonts(
                mActivity,
                AppConstants.FONT_REGULAR_POP
            )
        )

        sbPrice.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Thumb values are truncated to whole numbers before they are stored. So 12.7 is
                // stored as 12f and the fields show "12".
                val min: Int = leftValue.toInt()
                val max: Int = rightValue.toInt()
                filterData!!.priceTypes.leftPrice = min.toString().toFloat()
                filterData!!.priceTypes.rightPrice = max.toString().toFloat()
                etMin.setText(min.toString())
                etMax.setText(max.toString())
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }
        })

        // leftPrice and rightPrice are pulled inside the bounds before they reach the bar. A
        // stored selection of 0 to 5000 against bounds of 50 to 1000 becomes 50 to 1000.
        if (filterData!!.priceTypes.leftPrice < filterData!!.priceTypes.minPrice) {
            filterData!!.priceTypes.leftPrice = filterData!!.priceTypes.minPrice
        }

        if (filterData!!.priceTypes.rightPrice > filterData!!.priceTypes.maxPrice) {
            filterData!!.priceTypes.rightPrice = filterData!!.priceTypes.maxPrice
        }

        sbPrice.setRange(filterData!!.priceTypes.minPrice, filterData!!.priceTypes.maxPrice)

        sbPrice.setValue(filterData!!.priceTypes.leftPrice, filterData!!.priceTypes.rightPrice)


        // The fields get Float text such as "50.0", which the watchers cut to "50".
        etMin.setText(filterData!!.priceTypes.leftPrice.toString())
        etMax.setText(filterData!!.priceTypes.rightPrice.toString())
    }

    // Unlike the price bar, the distance listener writes only to filterData.distance. It has no
    // text field to update, and the stored values are not clamped to the range first.
    private fun setSbDistance() {
        sbDistance.setIndicatorTextDecimalFormat("0")
        sbDistance.setIndicatorTextStringFormat(getString(R.string.distance_km))
        sbDistance.leftSeekBar.setTypeface(
            Utils.FontUtils.getFonts(
                mActivity,
                AppConstants.FONT_REGULAR_POP
            )
        )
        sbDistance.rightSeekBar.setTypeface(
            Utils.FontUtils.getFonts(
                mActivity,
                AppConstants.FONT_REGULAR_POP
            )
        )

        sbDistance.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                val min: Int = leftValue.toInt()
                val max: Int = rightValue.toInt()
                filterData!!.distance.leftPrice = min.toString().toFloat()
                filterData!!.distance.rightPrice = max.toString().toFloat()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }
        })
        sbDistance.setRange(
            filterData!!.distance.minPrice,
            filterData!!.distance.maxPrice
        )
        sbDistance.setValue(filterData!!.distance.leftPrice, filterData!!.distance.rightPrice)
    }

    private fun callFilterRequest(clearFilter: Boolean) {
        // Taken before anything is reset, so onDismiss can hand back the filter as it was. On
        // clear it is retaken from the current, possibly edited, filterData, but the clear path
        // ends in applyFilter, which skips the restore.
        defaultFilterObjString = Gson().toJson(filterData)
        try {
            // An existing selection is shown as it is. The API data is used only when there is no
            // selection or the user clears, and when both objects are null nothing is shown.
            if (filterData != null && !clearFilter) {
                onFilterDataFetched()
            } else if (filterAPIData != null) {
                // Work on a deep copy of the API data
                val out = Gson().toJson(filterAPIData)
                // Working on a copy keeps edits away from filterAPIData, so a later clear starts
                // again from the untouched API values.
                filterData = Gson().fromJson(out, FilterDataV1::class.java)
                setupData(clearFilter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupData(clearFilter: Boolean) {
        try {
            // Opens the price selection to the full range. Distance is then replaced with a new 1
            // to 30 range, setting both its values and its bounds.
            filterData!!.priceTypes.leftPrice = filterData!!.priceTypes.minPrice
            filterData!!.priceTypes.rightPrice = filterData!!.priceTypes.maxPrice
        } catch (e: Exception) {
        }
        try {
            filterData!!.distance = PriceTypes()
            filterData!!.distance.leftPrice = 1f
            filterData!!.distance.rightPrice = 30f
            filterData!!.distance.minPrice = 1f
            filterData!!.distance.maxPrice = 30f
        } catch (e: Exception) {
        }

        // On clear, the reset data goes straight to filterApplyClearAll without being shown.
        // Otherwise defaultCategoryId is preselected and the views are filled.
        if (clearFilter) {
            try {
                applyFilter(true)
            } catch (e: Exception) {
            }
        } else {
            try {
                // Only the first category whose id equals defaultCategoryId is marked. Other flags
                // are left as they came in the API data.
                for (i in filterData!!.categoryList.indices) {
                    val item: OptionItem = filterData!!.categoryList.get(i)
                    if (item.id == defaultCategoryId) {
                        filterData!!.categoryList.get(i).isSelected = true
                        break
                    }
                }
            } catch (e: Exception) {
            }
            try {
                onFilterDataFetched()
            } catch (e: Exception) {
            }
        }
    }

    private fun onFilterDataFetched() {
        llMain.visibility = View.VISIBLE
        // A freshly shown dialog has not been applied yet, so a later dismiss must take the cancel
        // path.
        onApplyFilter = false
        setSbPrice()
        setSbDistance()
        setRecyclerViews()
    }

    private fun setRecyclerViews() {
        // Each list gets its own try block, so a missing list leaves only its own section unbound
        // while the rest are still set up.
        try {
            adapterCategory = OptionsV1Adapter(mActivity!!, filterData!!.categoryList)
            rvCategory.layoutManager = LinearLayoutManager(mActivity)
            rvCategory.adapter = adapterCategory
        } catch (e: Exception) {
        }
        try {
            ratingSelectionV1Adapter = RatingSelectionV1Adapter(mActivity!!, filterData!!.productRating)
            rvRating.layoutManager = LinearLayoutManager(mActivity)
            rvRating.adapter = ratingSelectionV1Adapter
        } catch (e: Exception) {
        }
        try {
            adapterShippingOptions = OptionsV1Adapter(mActivity!!, filterData!!.deliveryTypes)
            rvShippingOptions.layoutManager = LinearLayoutManager(mActivity)
            rvShippingOptions.adapter = adapterShippingOptions
        } catch (e: Exception) {
        }

        try {
            adapterCities = OptionsV1Adapter(mActivity!!, filterData!!.cities)
            rvCities.layoutManager = LinearLayoutManager(mActivity)
            rvCities.adapter = adapterCities
        } catch (e: Exception) {
        }
        try {
            // The fulfillment section is hidden when its list is null or empty, and also when
            // binding it throws.
            if (filterData!!.fullfilment == null || filterData!!.fullfilment!!.size < 1) {
                llFulfillment.visibility = View.GONE
            } else {
                adapterFulfillment = OptionsV1Adapter(mActivity!!, filterData!!.fullfilment)
                rvFulfillment.layoutManager = LinearLayoutManager(mActivity)
                rvFulfillment.adapter = adapterFulfillment
            }
        } catch (e: Exception) {
            llFulfillment.visibility = View.GONE
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The seek bar listeners edit the caller's filterData in place. The cancel callback
        // therefore gets a separate object rebuilt from the snapshot, and the original keeps those
        // edits. A snapshot that cannot be parsed yields null.
        if (!onApplyFilter) {
            // Restore the filter state captured before the dialog was shown
            try {
                filterData = Gson().fromJson(defaultFilterObjString, FilterDataV1::class.java)
            } catch (e: Exception) {
                filterData = null
            }
            filterCancelUnit.invoke(filterData)
        }
    }

    fun applyFilter(isClear: Boolean) {
        // Runs both clamps first, so the fields hold in-range text before they are read below.
        if (validETMinMax()) {
            try {
                if (isClear) {
                    filterApplyClearAll.invoke(filterData)
                } else {
                    try {
                        // The full bounds are the fallback for a field whose text does not parse.
                        var min = filterData!!.priceTypes.minPrice
                        var max = filterData!!.priceTypes.maxPrice
                        try {
                            min = etMin.text.toString().toFloat()
                        } catch (e: Exception) {
                        }
                        try {
                            max = etMax.text.toString().toFloat()
                        } catch (e: Exception) {
                        }
                        filterData!!.priceTypes.leftPrice = min
                        filterData!!.priceTypes.rightPrice = max
                    } catch (e: Exception) {
                    }
                    filterApplyUnit.invoke(filterData)
                }
                // Must be set before dismiss. Otherwise onDismiss would also restore the snapshot
                // and call filterCancelUnit after the apply callback.
                onApplyFilter = true
                dismiss()
            } catch (e: Exception) {
            }
        }
    }

    // Always returns true once both clamps have run, so every caller that tests it goes on.
    private fun validETMinMax(): Boolean {
        validateMin()
        validateMax()
        return true
    }

    companion object {
        /**
         * Shared by every instance, so the last getInstance call decides which category setupData
         * preselects.
         */
        var defaultCategoryId = ""
        fun getInstance(
            mActivity: Activity,
            filterData: FilterDataV1?,
            filterAPIData: FilterDataV1?,
            categoryId: String,
            filterApplyUnit: (d: FilterDataV1?) -> Unit,
            filterApplyClearAll: (d: FilterDataV1?) -> Unit,
            filterCancelUnit: (d: FilterDataV1?) -> Unit
        ): ProductListFilterDialog {
            // Set before construction so the new dialog reads it when it builds its data from
            // filterAPIData.
            defaultCategoryId = categoryId
            return ProductListFilterDialog(
                mActivity,
                filterData,
                filterAPIData,
                filterApplyUnit,
                filterApplyClearAll,
                filterCancelUnit
            )
        }
    }
}
