/*
 * Shows popular shops in a RecyclerView, each row with an image, a localized category and name,
 * and a star rating, and a tap opens that shop on the hosting dashboard. Each ViewHolder looks up
 * its views once, tints the rating stars and sets the row width from the screen width.
 * onBindViewHolder then fills those views from arrayList. mContext must be a non-null Activity,
 * because the holder dereferences it with !! and binding casts it. updateAdapter and updateList
 * both swap in a new list and redraw every row.
 */
package ae.velvelio.adapters

import ae.symeria.R
import ae.symeria.buyer.BuyerDashBoardActivity
import ae.symeria.seller.activities.SellerDashboardActivity
import ae.symeria.util.AppUtils
import ae.cyneNix.entities.buyer.dashboard.PopularShopModel
import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class HomePopularShopsAdapter(var mContext: Context?, var arrayList: ArrayList<PopularShopModel>) :
    RecyclerView.Adapter<HomePopularShopsAdapter.ViewHolder>() {
    var isFromHome: Boolean = true

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_popular, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val shopModel = arrayList[position]
        // Image loading failures are caught and logged so that the text and rating still bind.
        try {
            AppUtils.loadImageWithPicasso(
                mContext as Activity?,
                shopModel.profileImage,
                AppUtils.getPlaceHolder(),
                viewHolder.imageView
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewHolder.tvCategory.text =
            AppUtils.getRespectiveLanguageValueIfNotNull(mContext, shopModel.categoryNameEn, shopModel.categoryNameAr)
        viewHolder.tvName.text =
            AppUtils.getRespectiveLanguageValueIfNotNull(mContext, shopModel.nameEn, shopModel.nameAr)
        viewHolder.ratingBar.rating = shopModel.storeRating

        // The tap action depends on the type of the host activity; if the context is neither
        // dashboard, a tap does nothing.
        viewHolder.itemView.setOnClickListener {
            if (mContext is SellerDashboardActivity) {
                val activity = mContext as SellerDashboardActivity
                activity.shopDisplay(shopModel.storeID)
            } else if (mContext is BuyerDashBoardActivity) {
                // Starts empty so the buyer dashboard still receives a value if resolving the
                // unique name throws.
                var category = ""
                try {
                    category =
                        AppUtils.getRespectiveLanguageValueIfNotNull(shopModel.uniqueNameEn, shopModel.uniqueNameAr)
                } catch (ex: Exception) {
                    // Fall back to an empty unique name
                }
                (mContext as BuyerDashBoardActivity).shopDisplay(mContext, shopModel.storeID, category)
            }
        }

    }

    /**
     * Counts whatever list is current, so it follows a list swapped in by updateAdapter or
     * updateList.
     */
    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var imageView: ImageView
        lateinit var tvCategory: TextView
        lateinit var tvName: TextView
        lateinit var ratingBar: RatingBar
        lateinit var rlRowItem: RelativeLayout

        init {
            imageView = itemView.findViewById(R.id.imageView)
            tvCategory = itemView.findViewById(R.id.tvCategory)
            tvName = itemView.findViewById(R.id.tvName)
            AppUtils.setTextViewGravity(tvCategory, tvName)
            ratingBar = itemView.findViewById(R.id.ratingBar)
            rlRowItem = itemView.findViewById(R.id.rlRowItem)

            //Tint the filled stars with colorDot
            val stars: LayerDrawable = ratingBar.getProgressDrawable() as LayerDrawable
            // Takes layer index 2, so the progress drawable must be a LayerDrawable with at least
            // three layers, or the cast or the lookup throws.
            stars.getDrawable(2)
                .setColorFilter(mContext!!.resources.getColor(R.color.colorDot), PorterDuff.Mode.SRC_ATOP)

            adjustBannerSize(rlRowItem)
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it appear on the next bind.
     */
    fun updateAdapter(dashboards: ArrayList<PopularShopModel>) {
        this.arrayList = dashboards
        notifyDataSetChanged()
    }

    fun updateList(arrShops: ArrayList<PopularShopModel>) {
        this.arrayList = arrShops
        notifyDataSetChanged()
    }

    private fun adjustBannerSize(bannerLayout: RelativeLayout) {
        val layoutParams = bannerLayout.layoutParams
        // For example, a screen width of 1080 px gives 1080 / 2.4 = 450 px; toInt truncates any
        // fraction.
        val width =
            (AppUtils.getScreenWidth() / 2.4).toInt()
        layoutParams.width = width
        bannerLayout.layoutParams = layoutParams
    }
}
