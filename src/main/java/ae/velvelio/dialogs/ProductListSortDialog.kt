/*
 * Shows a bottom-anchored, full-window dialog with a single-choice list of product sort options
 * and reports the user's pick to a callback. The options come from the list passed in, or, if that
 * list is empty, from the product sort values of the filter data. Setup runs in order:
 * onCreateDialog builds the window, initializeControls creates the RecyclerView adapter, and
 * callFilterRequest fills it. Tapping an option marks it as the only selected item, passes the
 * whole list to the callback and closes the dialog.
 */
package ae.velvelio.dialogs

import ae.velvelio.adapters.SingleOptionsV1Adapter
import ae.cyneNix.entities.filter.OptionItem
import ae.cyneNix.entities.filterv1.FilterDataV1

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ProductListSortDialog(var mActivity: Activity? = null, var filterAPIData: FilterDataV1? = null,
                            var sortFilterList: ArrayList<OptionItem> = ArrayList(),
                            private val filterApplyUnit: (ArrayList<OptionItem>) -> Unit = {}) : DialogFragment() {
    val TAG = "BaseDialogFragment"
    companion object {

        /**
         * Lives in the companion object, so every instance shares it and the last getInstance call
         * sets the value.
         */
        var defaultCategoryId = ""
        fun getInstance(mActivity: Activity, filterAPIData: FilterDataV1?,
                        sortFilterList: ArrayList<OptionItem>,
                        categoryId: String,
                        filterApplyUnit: (ArrayList<OptionItem>) -> Unit) =


                ProductListSortDialog(mActivity, filterAPIData, sortFilterList,
                        filterApplyUnit).apply {
                    defaultCategoryId = categoryId



                }


    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Re-created by the system through the no-argument constructor: the sort options and the
        // callback were not kept, so there is nothing to choose and the dialog closes itself.
        if (mActivity == null) {
            mActivity = requireActivity()
            dismiss()
        }
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(1)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(ae.symeria.R.layout.dialog_product_sort_filter)

        initializeControls(dialog)
        // Bottom gravity with MATCH_PARENT for both sizes makes the window cover the screen; the
        // slide animation comes from the window style.
        dialog.window!!.apply {
            attributes.windowAnimations = ae.symeria.R.style.MyAnimation_Window
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
        return dialog
    }

    // Both are assigned only in initializeControls, which must run before setRecyclerViews touches
    // the adapter.
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: SingleOptionsV1Adapter


    fun initializeControls(v: Dialog) {
        recyclerView = v.findViewById(ae.symeria.R.id.recyclerView)


        // Select only the tapped option, then hand the list back
        adapter = SingleOptionsV1Adapter(mActivity!!, ArrayList()) {

            // Clears any earlier choice while setting the new one: with ids a, b, c and b tapped,
            // only b ends up selected.
            for (i in 0 until sortFilterList.size) {
                sortFilterList[i].selected = (sortFilterList[i].id == it.id)
            }

            applyFilter()

        }

        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.adapter = adapter


        attachListener()

        callFilterRequest()
    }


    private fun callFilterRequest() {

        try {
            // A list passed in wins over the filter data, so the product sort values are read only
            // when it is empty.
            if (sortFilterList.isNotEmpty()) {
                onFilterDataFetched()
                return
            }


            if (filterAPIData != null) {
                // The field now refers to that same list object, so selection changes made later
                // are applied to the filter data's items.
                sortFilterList = filterAPIData!!.productSortValues

                onFilterDataFetched()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    private fun onFilterDataFetched() {




        setRecyclerViews()
    }

    private fun setRecyclerViews() {

        adapter.updateList(sortFilterList)

    }

    fun attachListener() {
    }

    fun applyFilter() {
        try {


            // The callback gets every option with its selected flag, not just the tapped one.
            filterApplyUnit(sortFilterList)
            dismiss()
        } catch (e: Exception) {
        }
    }


}
