/*
 * Shows dashboard categories as tiles with a title and an icon, and reports a tapped tile's item
 * to an optional listener. The title language is chosen by `AppUtils.isArabic`. The icon is loaded
 * through `AppUtils.loadImageWithPicasso` when a path exists, and otherwise the error placeholder
 * is shown. `mContext` is cast to `Activity` for image loading and force-unwrapped for the
 * placeholder, so it must be a non-null `Activity`.
 */
package ae.velvelio.adapters

import ae.symeria.R
import ae.symeria.util.AppUtils
import ae.cyneNix.entities.model.home.DashboardCategory

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

class HomeCategoryAdapter(
    var mContext: Context?,
    var arrayList: ArrayList<DashboardCategory>,
    val listener: OnItemClickListener? = null
) : RecyclerView.Adapter<HomeCategoryAdapter.ViewHolder>() {


    /**
     * Swaps the list reference and redraws every row. Rows are not diffed.
     */
    fun updateArrayList(newArrayList: ArrayList<DashboardCategory>) {
        arrayList = newArrayList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val listItem = layoutInflater.inflate(R.layout.item_home_category, viewGroup, false)
        return ViewHolder(listItem)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, postion: Int) {
        val item = arrayList[postion]
        // Arabic names fall back to the English name when missing
        if (AppUtils.isArabic(mContext)) {
            // The Arabic name, or the English fallback, is trimmed of leading and trailing
            // characters up to and including space, so " Food\n" becomes "Food". The English-only
            // branch below shows `nameEn` untrimmed.
            if (item.nameAr != null)
                viewHolder.tvCategoryTitle.text = item.nameAr.trim { it <= ' ' }
            else
                viewHolder.tvCategoryTitle.text = item.nameEn.trim { it <= ' ' }
        } else {
            viewHolder.tvCategoryTitle.text = item.nameEn
        }

        // A null or empty icon path becomes "", which sends the row to the placeholder branch.
        val bannerPath = if (TextUtils.isEmpty(item.shopCatIcon)) "" else item.shopCatIcon
        if (!TextUtils.isEmpty(bannerPath)) {
            // Throws `ClassCastException` if `mContext` is not an `Activity`.
            AppUtils.loadImageWithPicasso(
                mContext as Activity?,
                bannerPath,
                AppUtils.getPlaceHolder(),
                viewHolder.ivImage
            )
        } else {
            // Throws if `mContext` is null.
            viewHolder.ivImage.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext!!,
                    AppUtils.getErrorPlaceHolder()
                )
            )
        }
        // With no listener a tap does nothing. The item passed is the one captured at bind time.
        viewHolder.itemView.setOnClickListener {
            listener?.OnItemClickListener(item)
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCategoryTitle: TextView = itemView.findViewById(R.id.tvCategoryTitle)
        var ivImage: ImageView = itemView.findViewById(R.id.ivImage)
    }

    /**
     * Has a single callback, named the same as the interface, and it receives the tapped category.
     */
    interface OnItemClickListener {
        fun OnItemClickListener(dashboardCategory: DashboardCategory?)
    }
}
