/*
 * Shows sub-categories as a single-choice strip. The chosen entry gets a highlight text color and
 * its selected image, while the others get the default color and their unselected image. Selection
 * lives in each model's checked flag: a tap clears the flag on all entries, sets it on the tapped
 * one, redraws every row, and then passes the tapped model to the optional listener.
 * updateArrayList swaps in a new list and redraws.
 */
package ae.velvelio.adapters

import ae.symeria.R
import ae.symeria.util.AppUtils
import ae.symeria.util.AppUtils.getRespectiveLanguageValueIfNotNull
import ae.cyneNix.entities.filter.SubCategoryModel
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class SubCategoryAdapter(
    var mContext: Context?,
    var arrayList: ArrayList<SubCategoryModel>,
    val listener: OnItemClickListener? = null
) :
    RecyclerView.Adapter<SubCategoryAdapter.ViewHolder>() {

    fun updateArrayList(arrayList: ArrayList<SubCategoryModel>) {
        this.arrayList = arrayList
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun OnItemClickListener(dashboardCategory: SubCategoryModel?)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.sub_category, viewGroup, false)
        )
    }

    /**
     * Both branches set the text color and pick the image, so a recycled holder takes on the
     * current entry's look.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dashboardCategory = arrayList[position]
        holder.tvCategoryTitle.text = getRespectiveLanguageValueIfNotNull(dashboardCategory.nameEN,dashboardCategory.nameAR)
        val imageUrl: String

        if (dashboardCategory.checked) {
            // mContext must be non-null here. It is also cast to Activity for image loading, so
            // the adapter needs an Activity as its context.
            holder.tvCategoryTitle.setTextColor(ContextCompat.getColor(mContext!!, R.color.colorDot))
            imageUrl = dashboardCategory.selectedImage
        } else {
            holder.tvCategoryTitle.setTextColor(ContextCompat.getColor(mContext!!, R.color.colorDefaultTxt))
            imageUrl = dashboardCategory.unselectedImage
        }
        AppUtils.loadImageWithPicasso(
            mContext!! as Activity,
            imageUrl,
            AppUtils.getPlaceHolder(),
            holder.ivImage
        )
        // Uses the position captured at bind time. For example, tapping the row bound at position
        // 2 of five leaves only index 2 checked and the other four unchecked. The listener runs
        // after the flags are updated, so it sees the new selection in the list.
        holder.itemView.setOnClickListener {
            for ((index) in arrayList.withIndex()) {
                arrayList[index].checked = (index == position)
            }
            notifyDataSetChanged()
            listener?.OnItemClickListener(dashboardCategory)
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivImage: ImageView = itemView.findViewById(R.id.ivImage)
        var tvCategoryTitle: TextView = itemView.findViewById(R.id.tvCategoryTitle)
    }
}
