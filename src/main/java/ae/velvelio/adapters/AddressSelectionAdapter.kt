/*
 * Binds a list of saved addresses into selectable cards that show the user's name, the contact
 * number, a localized address line and optional details. The owner replaces the list and a shared
 * alert message through updateAdapter, which redraws every row. Each row's isSelected flag then
 * decides its colours, its home or work icon and whether the alert banner shows. A tap only
 * reports the row position through the callback. The adapter never changes a selected flag itself,
 * so the highlight moves only when new data arrives through updateAdapter.
 */
package ae.velvelio.adapters

import ae.symeria.R
import ae.symeria.util.AppUtils
import ae.cyneNix.entities.UserData
import ae.cyneNix.entities.address.AddressListData
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView

/**
 * The same mUserData name is written into every row, since the user owns all the listed addresses;
 * unit receives the adapter position of a tapped row.
 */
class AddressSelectionAdapter(
    private val context: Context,
    private var arrayList: ArrayList<AddressListData>,
    private val mUserData: UserData, private val unit: (Int) -> Unit
) :
    RecyclerView.Adapter<AddressSelectionAdapter.ViewHolder>() {

    /**
     * Shown only inside the selected row's warning card; an empty string hides that card.
     */
    var alertMsg: String = ""

    /**
     * The whole list is swapped and fully redrawn, so one call is enough to refresh both the
     * addresses and the alert text.
     */
    fun updateAdapter(arrayList: ArrayList<AddressListData>, alertMsg: String) {
        this.arrayList = arrayList
        this.alertMsg = alertMsg
        this.notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mcv: MaterialCardView = itemView.findViewById(R.id.mcvSelection)
        val mcvWarning: MaterialCardView = itemView.findViewById(R.id.mcvWarning)
        val tvAddressTitle: TextView = itemView.findViewById(R.id.tvAddressTitle)
        val tvWaringMsg: TextView = itemView.findViewById(R.id.tvWaringMsg)
        val tvDefault: TextView = itemView.findViewById(R.id.tvDefault)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvPhone: TextView = itemView.findViewById(R.id.tvPhone)
        val tvAddress: TextView = itemView.findViewById(R.id.tvAddress)
        val tvAddressDetails: TextView = itemView.findViewById(R.id.tvAddressDetails)
        val ivSelected: AppCompatImageView = itemView.findViewById(R.id.ivSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_address_new, parent, false)
        return ViewHolder(v)
    }

    /**
     * Every view is set on each bind, both when shown and when hidden, because recycled holders
     * keep whatever state the previous row left behind.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val data: AddressListData = arrayList[position]

        viewHolder.tvAddressTitle.text = data.addressType?:""
        viewHolder.tvPhone.text = data.contactNumber
        if (mUserData != null)
            viewHolder.tvName.text = mUserData.firstName + " " + mUserData.lastName

        // Both language variants are built and one is picked, for example "12, Tower A, Marina,
        // Dubai" in the English case; a null part is printed as the text "null".
        val address =
            "${data.aptNo}, ${data.building}, ${data.areaNameEn}, ${data.cityNameEn}"
        val addressAr =
            "${data.aptNo}, ${data.building}, ${data.areaNameAr}, ${data.cityNameAr}"

        viewHolder.tvAddress.text = if (AppUtils.isArabic(context)) addressAr else address

        // The details line is collapsed rather than left blank, so cards without details take no
        // extra height.
        if (!TextUtils.isEmpty(data.addressDetail)) {
            viewHolder.tvAddressDetails.text = data.addressDetail
            viewHolder.tvAddressDetails.visibility = View.VISIBLE
        } else viewHolder.tvAddressDetails.visibility = View.GONE

        // Applied last so selection styling overrides the neutral state of a recycled card.
        setSelectionView(viewHolder, data)
        viewHolder.itemView.setOnClickListener {
            unit.invoke(position)
        }
    }

    /**
     * Clearing the default badge and the title icon first means a row whose addressTypeId contains
     * neither "1" nor "2" shows no stale icon from an earlier bind.
     */
    private fun setSelectionView(holder: ViewHolder, model: AddressListData) {
        holder.tvDefault.visibility = View.GONE
        holder.tvAddressTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // A null isSelected is treated the same as false and falls through to the unselected
        // styling.
        if (model.isSelected != null && model.isSelected == true) {
            // The default badge needs both isSelected and isActive to be true, so an active
            // address that is not selected shows no badge.
            if (model.isActive == true) holder.tvDefault.visibility = View.VISIBLE

            holder.mcv.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAddressSelected))
            holder.mcv.strokeColor = ContextCompat.getColor(context, R.color.colorSelected)
            holder.ivSelected.visibility = View.VISIBLE
            holder.tvAddressTitle.setTextColor(ContextCompat.getColor(context, R.color.colorDot))
            // This is a substring test: an id of "12" takes the home branch because "1" is checked
            // before "2".
            if (model.addressTypeId.contains("1")) {
                // In Arabic the icon goes in the right-hand drawable slot, so it sits at the
                // reading start of the right-to-left title.
                if (AppUtils.isArabic(context)) {
                    holder.tvAddressTitle.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(context, R.drawable.home_orange),
                        null
                    )
                } else {
                    holder.tvAddressTitle.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.home_orange),
                        null,
                        null,
                        null
                    )
                }
            } else if (model.addressTypeId.contains("2"))
                if (AppUtils.isArabic(context)) {
                    holder.tvAddressTitle.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(context, R.drawable.work_orange),
                        null
                    )
                } else {
                    holder.tvAddressTitle.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.work_orange),
                        null,
                        null,
                        null
                    )
                }

            // Only the selected card can show the alert, so the message appears next to the
            // address it applies to.
            if (!TextUtils.isEmpty(alertMsg)) {
                holder.mcvWarning.visibility = View.VISIBLE
                holder.tvWaringMsg.text=alertMsg
            }
            else holder.mcvWarning.visibility = View.GONE


        } else {
            // The unselected look mirrors the selected branch with neutral colours and black
            // icons; the warning card is hidden here even when alertMsg is set.
            holder.mcv.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.colorAddressUnselected
                )
            )
            holder.mcv.strokeColor = ContextCompat.getColor(context, R.color.divider)
            holder.ivSelected.visibility = View.GONE
            holder.tvAddressTitle.setTextColor(ContextCompat.getColor(context, R.color.black))
            if (model.addressTypeId.contains("1")) {
                if (AppUtils.isArabic(context)) {
                    holder.tvAddressTitle.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(context, R.drawable.home_black),
                        null
                    )
                } else {
                    holder.tvAddressTitle.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.home_black),
                        null,
                        null,
                        null
                    )
                }
            } else if (model.addressTypeId.contains("2"))
                if (AppUtils.isArabic(context)) {
                    holder.tvAddressTitle.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(context, R.drawable.work_black),
                        null
                    )
                } else {
                    holder.tvAddressTitle.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.work_black),
                        null,
                        null,
                        null
                    )
                }
            holder.mcvWarning.visibility = View.GONE
        }
    }


    override fun getItemCount(): Int {
        return arrayList.size
    }

}
