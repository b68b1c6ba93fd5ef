/*
 * Shows option rows with a name and a tick icon, where the selection itself is managed outside the
 * adapter. Each bind styles the row from the item's selected flag, and a tap only passes the item
 * to checkedItem. The look of a row changes only after the flags change and the adapter rebinds,
 * for example through updateList.
 */
package ae.velvelio.adapters

import ae.symeria.R
import ae.symeria.util.AppUtils
import ae.cyneNix.entities.filter.OptionItem
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

class SingleOptionsV1Adapter constructor (
    var mContext: Context, var optionItems:ArrayList<OptionItem>, var checkedItem: (OptionItem) -> Unit) : RecyclerView.Adapter<SingleOptionsV1Adapter.ViewHolder>() {


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.row_item_selection, viewGroup, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {




        // Each branch sets the background, the tint and the text colour, so recycled rows never
        // keep styling from the other state.
        if (optionItems[position].selected) {
            holder.ivSelective.setBackgroundResource(R.drawable.checked_tick_transparent)
            holder.ivSelective.setColorFilter(mContext.getColor(R.color.colorDot))
            holder.txtName.setTextColor(mContext.getColor(R.color.colorDot))

        } else {
            holder.ivSelective.setBackgroundResource(R.drawable.unchecked_circle)
            holder.ivSelective.setColorFilter(null)
            holder.txtName.setTextColor(Color.parseColor("#424242"))
        }



       holder.txtName.text =  AppUtils.getRespectiveLanguageValueIfNotNull(mContext,optionItems[position].nameEN,optionItems[position].nameAR)

        holder.itemView.setOnClickListener {

            // No flag is changed here, so the tapped row keeps its current look until the adapter
            // rebinds.
            checkedItem(optionItems[position])
        }

    }

    /**
     * The new list replaces the old reference, and every visible row is rebound from its flags.
     */
    fun updateList(optionItemsNew: ArrayList<OptionItem>) {
        optionItems = optionItemsNew
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return optionItems.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtName: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.txtName)
        var ivSelective: ImageView = itemView.findViewById<ImageView>(R.id.ivSelective)

    }
}
