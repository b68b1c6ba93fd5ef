/*
 * Shows OptionItem entries as a checkable list, where each row's drawable, icon tint and text
 * color follow the item's selected flag. Tapping a row flips that flag on the item itself and
 * restyles the row at once, so the selection is kept in the list objects, not in the views.
 * updateList swaps in another list and rebinds every row.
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

/**
 * optionItems is held by reference, so a toggle made here changes the same OptionItem objects the
 * caller holds.
 */
class OptionsV1Adapter(
    var mContext: Context,
    var optionItems: ArrayList<OptionItem>
) : RecyclerView.Adapter<OptionsV1Adapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_options, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both branches set the drawable, the tint and the text color, so a recycled holder is
        // fully reset whatever row it showed before.
        if(optionItems[position].selected){
            holder.ivSelective.setBackgroundResource(R.drawable.check_option)
            holder.ivSelective.setColorFilter(mContext.getColor(R.color.colorDot))
            holder.txtName.setTextColor(mContext.getColor(R.color.colorDot))
        }else{
            holder.ivSelective.setBackgroundResource(R.drawable.unchecked_option)
            holder.ivSelective.colorFilter = null
            holder.txtName.setTextColor(Color.parseColor("#3c3c3c"))
        }
        holder.txtName.text = AppUtils.getRespectiveLanguageValueIfNotNull(mContext, optionItems[position].nameEN, optionItems[position].nameAR)

        // The tap flips the stored flag and repeats the bind styling directly instead of notifying
        // the adapter, so only this row's views change. For example, an unselected item becomes
        // selected and gets the check drawable and the colorDot tint.
        holder.itemView.setOnClickListener {
            optionItems[position].selected = !optionItems[position].selected
            if(optionItems[position].selected){
                holder.ivSelective.setBackgroundResource(R.drawable.check_option)
                holder.ivSelective.setColorFilter(mContext.getColor(R.color.colorDot))
                holder.txtName.setTextColor(mContext.getColor(R.color.colorDot))
            }else{
                holder.ivSelective.setBackgroundResource(R.drawable.unchecked_option)
                holder.ivSelective.colorFilter = null
                holder.txtName.setTextColor(Color.parseColor("#3c3c3c"))
            }
        }
    }

    /**
     * The new list replaces the old reference without a copy, and every row is rebound from it.
     */
    fun updateList(optionItems: ArrayList<OptionItem>){
        this.optionItems = optionItems
        notifyDataSetChanged()
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtName              : AppCompatTextView = itemView.findViewById(R.id.txtName)
        var ivSelective             : ImageView = itemView.findViewById(R.id.ivSelective)
    }

    override fun getItemCount(): Int {
        return optionItems.size
    }

}
