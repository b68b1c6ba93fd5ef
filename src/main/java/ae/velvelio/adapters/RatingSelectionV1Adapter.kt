/*
 * Shows a list of option rows, each with a star rating, a name picked by AppUtils from the English
 * and Arabic values, and a tick icon, and lets the user toggle any number of rows. ViewHolder
 * tints the filled stars once for each created row view, and onBindViewHolder then fills in the
 * rating, name and selection look from the item at that position. A tap flips the selected flag on
 * the OptionItem in optionItems and restyles that row through setSelection, so the choices can be
 * read back from the same item objects. updateList swaps in a new list and redraws every row.
 */
package ae.velvelio.adapters

import ae.symeria.R
import ae.symeria.util.AppUtils
import ae.cyneNix.entities.filter.OptionItem
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class RatingSelectionV1Adapter constructor (
    var mContext: Context, var optionItems:ArrayList<OptionItem>) : RecyclerView.Adapter<RatingSelectionV1Adapter.ViewHolder>() {



    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.row_item_selection, viewGroup, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        // This runs on every bind because a recycled row view still carries the previous item's
        // tick and colours.
        setSelection(holder,optionItems[position].selected)

            holder.ratingBar.visibility = View.VISIBLE
            // The option id holds the star value; non-numeric ids leave the rating unchanged
            try {
                // For example, an id of 4 becomes the string "4" and then 4.0 stars.
                holder.ratingBar.rating = optionItems.get(position).id.toString().toFloat()
            } catch (ex:Exception){

            }

        holder.txtName.text =  AppUtils.getRespectiveLanguageValueIfNotNull(mContext, optionItems.get(position).nameEN, optionItems.get(position).nameAR)

        holder.itemView.setOnClickListener {


            // The flag is stored on the OptionItem itself, so the choice survives scrolling and
            // rebinding, and no notify call is needed because setSelection restyles this row
            // directly.
            optionItems[position].selected = !optionItems[position].selected
            setSelection(holder,optionItems[position].selected)

        }

    }


    /**
     * Each branch sets the background, the tint and the text colour, so no styling from the other
     * state is left behind; the unselected branch clears the tint by passing null.
     */
    private fun setSelection(holder: ViewHolder, selected:Boolean){
        if (selected) {
            holder.ivSelective.setBackgroundResource(R.drawable.checked_tick_transparent)
            holder.ivSelective.setColorFilter(mContext.getColor(R.color.colorDot))
            holder.txtName.setTextColor(mContext.getColor(R.color.colorDot))

        } else {
            holder.ivSelective.setBackgroundResource(R.drawable.unchecked_circle)
            holder.ivSelective.setColorFilter(null)
            holder.txtName.setTextColor(Color.parseColor("#424242"))
        }
    }

    /**
     * The new list replaces the old reference, and notifyDataSetChanged rebinds all visible rows.
     */
    fun updateList(optionItemsNew: ArrayList<OptionItem>) {
        optionItems = optionItemsNew
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return optionItems.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtName: TextView = itemView.findViewById<TextView>(R.id.txtName)
        var ivSelective: ImageView = itemView.findViewById<ImageView>(R.id.ivSelective)
        var ratingBar:RatingBar=itemView.findViewById<RatingBar>(R.id.ratingBar)

        init {
            // Layer 2 of the rating bar drawable is the filled-stars layer
            val stars = ratingBar.progressDrawable as LayerDrawable
            // This tint is set in init, so it is applied once per created view rather than on
            // every bind.
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(mContext, R.color.colorDot), PorterDuff.Mode.SRC_ATOP)
        }

    }
}
