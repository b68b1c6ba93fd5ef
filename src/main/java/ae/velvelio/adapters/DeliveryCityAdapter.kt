/*
 * Shows a list of delivery cities, each as a radio button with the city name in the current
 * language and a formatted delivery amount. The selected city is held in `addess` and compared by
 * `citID` on every bind, and a matching row is checked and coloured primary. `setSelected` only
 * stores that city, so rows already on screen keep their old state until they are bound again.
 * Tapping a radio button that ends up checked passes that row's item to `onAddressSelected`.
 */
package ae.velvelio.adapters

import ae.symeria.R
import ae.symeria.util.AppUtils
import ae.cyneNix.entities.productlist.StoreDeliveryDetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

class DeliveryCityAdapter(
    val mContext: Context,
    var arrayList: ArrayList<StoreDeliveryDetail>,
    val onAddressSelected: ((StoreDeliveryDetail) -> Unit)? = null
) : RecyclerView.Adapter<DeliveryCityAdapter.ViewHolder>() {

    /**
     * Selected city, set only through `setSelected`. Only its `citID` is read, so any object with
     * the same `citID` marks the same row.
     */
    var addess: StoreDeliveryDetail? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val listItem = layoutInflater.inflate(R.layout.item_delivery_address, viewGroup, false)
        return ViewHolder(listItem)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * Replaces the list reference and redraws every row. `addess` is kept even if its city is not
     * in the new list.
     */
    fun updateAdapter(data:ArrayList<StoreDeliveryDetail>){
        this.arrayList = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rbAddress: RadioButton = itemView.findViewById(R.id.rbAddress)
        var tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        var llMain: LinearLayout = itemView.findViewById(R.id.llMain)

        fun bind(position: Int) {
            val item = arrayList.get(position)
            rbAddress.text = AppUtils.getRespectiveLanguageValueIfNotNull(item.citName, item.citNameAr)

            // A missing amount is shown as a formatted 0.0, not left blank.
            if (item.stoDelMapAmt!=null){
                tvAmount.text = AppUtils.getNumberTextAEDS(item.stoDelMapAmt!!, mContext)
            }
            else{
                tvAmount.text = AppUtils.getNumberTextAEDS(0.0, mContext)
            }

            // The selected city is highlighted and checked
            tvAmount.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    if (item.citID  == addess?.citID)
                        R.color.colorPrimary else R.color.colorPrimaryDark))
            // Set on every bind so a recycled row never keeps the checked state of the item it
            // showed before.
            rbAddress.isChecked =  item.citID  == addess?.citID

            // The click does not change `addess` or redraw other rows. Only this row's amount
            // colour follows its own checked state. `position` is the one captured at bind time,
            // and it indexes whatever list is current when the click happens.
            rbAddress.setOnClickListener {
                if (rbAddress.isChecked){
                    onAddressSelected?.let { it(arrayList[position]) }
                }
                tvAmount.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        if (rbAddress.isChecked)
                            R.color.colorPrimary else R.color.colorPrimaryDark))
            }
        }
    }

    /**
     * Does not call any notify method, so the new selection shows only on rows bound after this
     * call.
     */
    fun setSelected(selectedAddress: StoreDeliveryDetail) {
        this.addess = selectedAddress;
    }
}
