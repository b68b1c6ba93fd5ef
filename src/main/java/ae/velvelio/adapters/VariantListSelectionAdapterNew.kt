/*
 * Shows one row per ObjVariantList with the variant's name and its currently selected value, both
 * taken from the En and Ar fields through AppUtils with the activity as context. Tapping the
 * selected value reports the row's position to the optional OnItemClick listener. Opening the
 * choices and updating objVariantLists is left to that listener.
 */
package ae.velvelio.adapters

import ae.symeria.R
import ae.symeria.util.AppUtils
import ae.cyneNix.entities.ProductVariant.ObjVariantList
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class VariantListSelectionAdapterNew(
    private val mActivity: Activity,
    var objVariantLists: List<ObjVariantList>,
    val listener: OnItemClick? = null
) : RecyclerView.Adapter<VariantListSelectionAdapterNew.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_select_variant_new, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val variant = objVariantLists[position]
        viewHolder.tvVariantName.text =
            AppUtils.getRespectiveLanguageValueIfNotNull(
                mActivity,
                variant.variantNameEn, variant.variantNameAr
            )

        viewHolder.tvSelectedVariant.text = AppUtils.getRespectiveLanguageValueIfNotNull(
            mActivity, variant.selectedTextEn, variant.selectedTextAr
        )
        // The position is captured at bind time and stays correct only while rows are rebound
        // after items are added, removed or moved.
        viewHolder.tvSelectedVariant.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // listener defaults to null, in which case taps are ignored.
                listener?.onDropDownClicked(position)
            }

        })
    }

    override fun getItemCount(): Int {
        return objVariantLists.size
    }


    interface OnItemClick {
        fun onDropDownClicked(position: Int)

    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvVariantName: TextView = itemView.findViewById<TextView>(R.id.tvVariantName)
        val tvSelectedVariant: TextView =
            itemView.findViewById<TextView>(R.id.tvSelectedVariant)

        /**
         * Gravity is applied once, when the holder is created, and not again on each bind.
         */
        init {
            AppUtils.setTextViewGravity(tvVariantName)
            AppUtils.setTextViewGravity(tvSelectedVariant)
        }
    }

}
