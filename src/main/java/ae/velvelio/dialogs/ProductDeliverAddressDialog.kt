/*
 * Lets the user pick a delivery city from a searchable list. initializeControls builds the list
 * and an adapter whose item callback passes the chosen city to onAddressSelected and closes the
 * dialog. attachListener filters the list as the search text changes. attachListener uses
 * etSearch, which initializeControls assigns.
 */
package ae.velvelio.dialogs

import ae.symeria.R
import ae.symeria.util.AppUtils
import ae.velvelio.adapters.DeliveryCityAdapter
import ae.cyneNix.entities.productlist.ProductListModel
import ae.cyneNix.entities.productlist.StoreDeliveryDetail
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ProductDeliverAddressDialog(
    var mContext: Context? = null,
    val arrayList: ArrayList<StoreDeliveryDetail> = ArrayList(),
    var selectedAddress: StoreDeliveryDetail = StoreDeliveryDetail(),
    val onAddressSelected: ((StoreDeliveryDetail) -> Unit)? = null,
) : BaseDialogFragment() {

    val TAG = "BaseDialogFragment"
    var model: ProductListModel? = null
    private lateinit var etSearch: EditText
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: DeliveryCityAdapter
    /**
     * Reused on every keystroke: cleared and refilled, then handed to the adapter.
     */
    var searchArrayList = ArrayList<StoreDeliveryDetail>()


    override fun onClick(v: View) {
    }

    override fun initializeControls(v: Dialog?) {
        // Re-created by the system through the no-argument constructor: the cities and the
        // callback were not kept, so there is nothing to choose and the dialog closes itself.
        if (mContext == null) {
            mContext = requireContext()
            dismiss()
        }
        etSearch = v!!.findViewById(R.id.etSearch)
        recyclerView = v.findViewById(R.id.recyclerView)
        // Vertical and not reversed, so cities appear in list order from the top.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        adapter = DeliveryCityAdapter(mContext!!, arrayList) {
            onAddressSelected?.invoke(it)
            dismiss()
        }

        // A blank citID means no earlier choice, so nothing is marked as selected.
        if (!TextUtils.isEmpty(selectedAddress.citID)) {
            adapter.setSelected(selectedAddress)
        }
        recyclerView.adapter = adapter

    }

    override fun attachListener() {
        etSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                // Any non-empty text filters the list. Clearing the field puts the full arrayList
                // back.
                if (sequence.toString().length >= 1) {
                    searchArrayList.clear()
                    arrayList.forEach {
                        // Matching is a case-insensitive substring test on the name AppUtils picks
                        // from citName and citNameAr. For example, typing "AB" keeps every city
                        // whose chosen name, lower-cased, contains "ab".
                        val name = AppUtils.getRespectiveLanguageValueIfNotNull(it.citName, it.citNameAr).toLowerCase()
                        if (name.contains(sequence.toString().toLowerCase())) {
                            searchArrayList.add(it)
                        }
                    }

                    adapter.updateAdapter(searchArrayList)
                } else {
                    adapter.updateAdapter(arrayList)

                }

            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    override fun layoutID(): Int {

        return R.layout.product_deliver_address_dialog
    }

}
