/*
 * Lists cart stores that offer pickup, binding each CartStoreDetail to a row. A row shows the
 * store image, the localized name, the area and city, a pickup-and-save amount built from the
 * delivery charges, and a pickup switch. The switch's checked state, its tints and tvChecked
 * visibility are set only while binding, from isPickupSelected. Toggling the switch only passes
 * the row position to pickupSwitchUnit, so the new styling appears only after a rebind such as
 * updateAdapter.
 */
package ae.velvelio.adapters

import ae.symeria.R
import ae.symeria.util.AppUtils
import ae.cyneNix.entities.CartListing.CartStoreDetail
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class PickupShopsAdapter(
    private val context: Context,
    private var arrayList: ArrayList<CartStoreDetail>,
    private val unit: (Int) -> Unit,
    private val pickupSwitchUnit: (Int) -> Unit,
) : RecyclerView.Adapter<PickupShopsAdapter.ViewHolder>() {

    fun updateAdapter(arrayList: ArrayList<CartStoreDetail>) {
        this.arrayList = arrayList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_customer_picker_shop, parent, false)
        return ViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        val storeDetail = arrayList[position]
        AppUtils.loadImage(
            context,
            storeDetail.storeProfileImage,
            vh.ivShop,
            AppUtils.getErrorPlaceHolder(),
            false
        )
        vh.tvShopName.text = AppUtils.getRespectiveLanguageValueIfNotNull(
            storeDetail.storeNameEn, storeDetail.storeNameAr
        )
        var amount = 0.0
        try {
            amount = storeDetail.deliveryCharges.toDouble()
        } catch (e: Exception) {
        }
        // The formatted AED amount is placed into the pickup_and_save string through
        // String.format.
        vh.tvSaveAmount.text =
            context.getString(R.string.pickup_and_save).format(
                AppUtils.getNumberTextWithAED(
                    amount, context, -1, -2
                )
            )

        // The address reads area, then city, joined by a comma and a space, and each part is
        // picked in the current language.
        vh.tvShopAddress.text = AppUtils.getRespectiveLanguageValueIfNotNull(
            storeDetail.areaNameEn, storeDetail.areaNameAr
        ) + ", " + AppUtils.getRespectiveLanguageValueIfNotNull(
            storeDetail.citynameEn, storeDetail.citynameAr
        )
        // Clearing the listener first stops the isChecked assignment below from firing a listener
        // that a recycled holder kept from an earlier row. That listener would otherwise call
        // pickupSwitchUnit with the old position.
        vh.switchPickup.setOnCheckedChangeListener(null)
        // A null isPickupSelected counts as not selected.
        vh.switchPickup.isChecked = storeDetail.isPickupSelected ?: false
        // Checked rows show tvChecked with a white thumb on a colorDot track. Unchecked rows swap
        // the two colors and hide tvChecked with INVISIBLE, which keeps its layout space.
        if (vh.switchPickup.isChecked) {
            vh.tvChecked.visibility = View.VISIBLE
            vh.switchPickup.thumbTintList = ContextCompat.getColorStateList(
                context,
                R.color.colorWhite
            )
            vh.switchPickup.backgroundTintList = ContextCompat.getColorStateList(
                context,
                R.color.colorDot
            )
        } else {
            vh.tvChecked.visibility = View.INVISIBLE
            vh.switchPickup.thumbTintList = ContextCompat.getColorStateList(
                context,
                R.color.colorDot
            )
            vh.switchPickup.backgroundTintList = ContextCompat.getColorStateList(
                context,
                R.color.colorWhite
            )
        }
        // Only the position is reported here. The tints and tvChecked keep their bound look until
        // the row is bound again.
        vh.switchPickup.setOnCheckedChangeListener { buttonView, isChecked ->
            pickupSwitchUnit(position)
        }

    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivShop: AppCompatImageView = itemView.findViewById(R.id.ivShop)
        val tvShopName: TextView = itemView.findViewById(R.id.tvShopName)
        val tvSaveAmount: TextView = itemView.findViewById(R.id.tvSaveAmount)
        val tvShopAddress: TextView = itemView.findViewById(R.id.tvShopAddress)
        val switchPickup: SwitchCompat = itemView.findViewById(R.id.switchPickup)
        val tvChecked: TextView = itemView.findViewById(R.id.tvChecked)

    }
}
