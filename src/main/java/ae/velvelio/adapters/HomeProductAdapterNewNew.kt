/*
 * Binds a list of products into RecyclerView rows and reports taps to an OnItemClickListener. The
 * caller supplies the list through the constructor or updateList. For each row, onBindViewHolder
 * fills in the title, image, prices, favourite heart, rating and review count. It then hands off
 * to disableProduct, which dims the row, shows shop or stock status and sets the discount badge.
 * mContext must be a non-null Activity, because binding uses it with !! and casts it to Activity
 * for image loading. isGridLayout should be set before rows bind, since only the bind reads it.
 */
package ae.velvelio.adapters

import ae.symeria.R
import ae.symeria.fragments.product.discounts.DiscountType
import ae.symeria.util.AppUtils
import ae.symeria.util.LocalDataStore
import ae.symeria.util.ProductHandling
import ae.cyneNix.entities.productlist.ProductListModel

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class HomeProductAdapterNewNew(
    private val mContext: Context?,
    private var arrayList: ArrayList<ProductListModel>,
    private val listener: OnItemClickListener
) :
    RecyclerView.Adapter<HomeProductAdapterNewNew.ViewHolder>() {
    /**
     * Only affects the bottom spacer in onBindViewHolder. Changing it does not rebind anything, so
     * visible rows keep their old spacing until they bind again.
     */
    var isGridLayout: Boolean = false
    fun isGridLayout(isGridLayout: Boolean) {
        this.isGridLayout = isGridLayout
    }

    /**
     * The adapter keeps the caller's list object rather than a copy. notifyDataSetChanged rebinds
     * every visible row with no item animations.
     */
    fun updateList(arrayList: ArrayList<ProductListModel>) {
        this.arrayList = arrayList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_home_product_new_new, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val productListModel = arrayList[position]

        if (isGridLayout) {
            // With an even count, the last two items, as a final grid row, hide the spacer. For
            // example, size 6 gives 6-3=3 at position 3, so the spacer is visible there, but it is
            // hidden at positions 4 and 5. With an odd count, only the last item hides it, e.g.
            // position 4 of 5. In list mode the spacer is never touched, so it keeps whatever
            // state the inflated or recycled view had.
            if (arrayList.size % 2 == 0) {
                holder.llMarginBottom.visibility = if (((arrayList.size) - position) >= 3) LinearLayout.VISIBLE else LinearLayout.GONE
            } else {
                holder.llMarginBottom.visibility =
                    if (position == arrayList.size - 1) LinearLayout.GONE else LinearLayout.VISIBLE
            }
        }

        // The toggle follows isFavourite when it is set. A null shows the heart unchecked.
        if (productListModel.isFavourite != null) {
            holder.toggleFav.isChecked = productListModel.isFavourite!!
        } else {
            holder.toggleFav.isChecked = false
        }

        holder.tvTitle.text = ProductHandling.getProductName(productListModel, mContext)

        val imagePath = ProductHandling.getImagePath(productListModel)
        // Resetting to the placeholder first stops a recycled row from showing the previous
        // product's image. This matters most when there is no path and Picasso is never called.
        holder.ivProductImage.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.placeholder))
        if (imagePath != null && imagePath.isNotEmpty()) {
            AppUtils.loadImageWithPicasso(mContext as Activity, imagePath, AppUtils.getPlaceHolder(), holder.ivProductImage)
        }

        // On a discount, tvPrice shows actualPrice and the struck-through tvActualPrice shows
        // price. Without a discount, both show price. A null value leaves that view's text from
        // the row's previous binding.
        if (productListModel.isDiscount != null && productListModel.isDiscount!!) {

            if (productListModel.actualPrice != null) {
                holder.tvPrice.text =
                    AppUtils.getNumberTextWithAEDDefaultSize(productListModel.actualPrice!!, mContext, 2)
            }
            if (productListModel.price != null) {
                holder.tvActualPrice.text =
                    AppUtils.getNumberTextWithAED(productListModel.price!!, mContext)
            }

        } else {

            if (productListModel.price != null) {
                holder.tvPrice.text =
                    AppUtils.getNumberTextWithAEDDefaultSize(productListModel.price!!, mContext, 2)
                holder.tvActualPrice.text =
                    AppUtils.getNumberTextWithAED(productListModel.price!!, mContext)
            }

        }

        if (productListModel.storeFreeDelivery != null) {
            if (productListModel.storeFreeDelivery!!) {
            }
        }

        // OR-ing the flag is idempotent, so repeated binds of a recycled row do not change the
        // result.
        holder.tvActualPrice.paintFlags = holder.tvActualPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // INVISIBLE rather than GONE keeps the old-price slot's space, so the price layout does
        // not shift between rows.
        holder.tvActualPrice.visibility =
            if (productListModel.isDiscount != null && productListModel.isDiscount!!) View.VISIBLE else View.INVISIBLE

        holder.itemView.setOnClickListener {
            listener.OnItemClick(productListModel)
        }

        // By the time this runs the ToggleButton has already flipped its checked state. For guest
        // users it is forced back to unchecked, so the listener always receives false for them.
        holder.toggleFav.setOnClickListener {
            if (LocalDataStore.isGuestUser()) {
                holder.toggleFav.isChecked = false
            }
            listener.OnHeartClick(productListModel, holder.toggleFav.isChecked)
        }

        holder.btnAddToCart.setOnClickListener {
            listener.OnAddToCart(productListModel)
        }

        // disableProduct finishes by setting the add-to-cart button to GONE. The assignment below
        // then overrides that, so every bound row ends with the button INVISIBLE.
        disableProduct(holder, productListModel)

        // A null rating leaves the bar at the value from the row's previous binding.
        if (productListModel.productRating != null) {
            holder.ratingBar.rating = AppUtils.getFloatValues(productListModel.productRating!!)
        }

        holder.btnAddToCart.visibility = View.INVISIBLE

        // A null reviewCount prints as "(0)".
        holder.tvNoOfReviews.text = ("(" +
                (if (productListModel.reviewCount != null) productListModel.reviewCount else 0) + ")")

    }

    /**
     * Three independent checks run in order: shop open or closed, stock, then discount. The row
     * ends dimmed to 0.7 if the shop is closed and can't accept orders, or if the product is out
     * of stock. Otherwise it ends at full opacity.
     */
    private fun disableProduct(holder: ViewHolder, productListModel: ProductListModel) {
        var isEnable = true

        if (ProductHandling.isShopClose(productListModel)) {
            holder.tvShopStatus.text = ProductHandling.getShopStatusText(productListModel, mContext)

            // A closed shop that still accepts orders keeps the row enabled and fully opaque. Only
            // the status text tells the user the shop is closed.
            if (ProductHandling.isAcceptableOrder(productListModel)) {
                isEnable = true
                holder.btnAddToCart.visibility = View.VISIBLE
                holder.itemView.alpha = 1f
            } else {
                isEnable = false
                holder.btnAddToCart.visibility = View.INVISIBLE
                holder.itemView.alpha = 0.7f
            }

            holder.tvShopStatus.visibility = View.VISIBLE
        } else {
            holder.tvShopStatus.visibility = View.GONE
            isEnable = true
            holder.itemView.alpha = 1f
        }

        // The stock check runs after the shop check. An in-stock row keeps the shop check's
        // dimming.
        if (ProductHandling.isOutOfStock(productListModel)) {
            isEnable = false
            holder.itemView.alpha = 0.7f
            holder.tvProductStatus.text = mContext!!.getString(R.string.out_of_stock)
            holder.tvProductStatus.visibility = View.VISIBLE
        } else {
            holder.tvProductStatus.visibility = View.GONE
            // This line carries the shop result through. For example, closed plus not acceptable
            // plus in stock gives isEnable false, so alpha stays 0.7.
            holder.itemView.alpha = if (isEnable) 1f else 0.7f
        }

        if (ProductHandling.isDiscount(productListModel)) {
            // When isDiscount is true but discountType is null, the badge's visibility is not
            // changed and keeps its recycled state. When discountType is set, discountValue must
            // be non-null, or the !! throws.
            if (productListModel.discountType != null) {
                val discountValue =
                    AppUtils.getNumberWithCustomFraction(productListModel.discountValue!!, 1)
                // AMOUNT shows a currency-formatted value. Every other type falls through to a
                // percentage with one fraction digit.
                if (productListModel.discountType != null && productListModel.discountType == DiscountType.AMOUNT.intValue) {
                    holder.tvDiscountOff.text =
                        "${AppUtils.getNumberTextWithAEDDefaultSize(
                            productListModel.discountValue!!,
                            mContext,
                            2
                        )} ${mContext!!.getString(R.string.str_off)}"
                } else {
                    holder.tvDiscountOff.text = "$discountValue% ${mContext!!.getString(R.string.str_off)}"
                }
                holder.cardViewOff.visibility = View.VISIBLE
                holder.cardViewOff.background.setTint(ContextCompat.getColor(mContext, R.color.colorPink))
            }
        } else {
            holder.cardViewOff.visibility = View.GONE
        }

        holder.btnAddToCart.visibility = if (!isEnable) View.INVISIBLE else View.VISIBLE

        // These fixed styles apply to every row regardless of status. The trademark icon is always
        // hidden, and the badge and status labels are always slightly transparent.
        holder.ivTradeMark.visibility = View.INVISIBLE
        holder.cardViewOff.alpha = 0.8f
        holder.tvProductStatus.alpha = 0.8f
        holder.tvShopStatus.alpha = 0.8f
        holder.btnAddToCart.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * The parameters are declared nullable, but this adapter always passes the non-null list
     * element for the row.
     */
    interface OnItemClickListener {
        fun OnItemClick(productListModel: ProductListModel?)
        fun OnHeartClick(productListModel: ProductListModel?, isSelected: Boolean)
        fun OnAddToCart(productListModel: ProductListModel?)
    }

    /**
     * Views are looked up once per inflated row and reused across binds as rows recycle.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvProductStatus: TextView
        var tvShopStatus: TextView
        var rlRowItem: RelativeLayout
        var llMarginBottom: LinearLayout

        //For Discount Offer
        var cardViewOff: CardView
        var ivProductImage: ImageView
        var toggleFav: ToggleButton
        var tvTitle: TextView
        var tvDiscountOff: TextView
        var tvPrice: TextView
        var tvActualPrice: TextView
        var tvNoOfReviews: TextView
        var ratingBar: RatingBar
        var ivTradeMark: ImageView
        var btnAddToCart: ImageButton
        var cvFreeDelivery: CardView

        init {
            tvProductStatus = itemView.findViewById(R.id.tvProductStatus)
            tvShopStatus = itemView.findViewById(R.id.tvShopInfo)
            rlRowItem = itemView.findViewById(R.id.rlRowItem)
            llMarginBottom = itemView.findViewById(R.id.llMarginBottom)

            cardViewOff = itemView.findViewById(R.id.cvOff)
            ivProductImage = itemView.findViewById(R.id.ivProductImage)
            toggleFav = itemView.findViewById(R.id.toggleFav)
            tvTitle = itemView.findViewById(R.id.tvTitle)
            tvDiscountOff = itemView.findViewById(R.id.tvDiscountOff)
            tvPrice = itemView.findViewById(R.id.tvPrice)
            tvActualPrice = itemView.findViewById(R.id.tvActualPrice)
            tvNoOfReviews = itemView.findViewById(R.id.tvNoOfReviews)
            ratingBar = itemView.findViewById(R.id.ratingBar)
            ivTradeMark = itemView.findViewById(R.id.ivTradeMark)
            btnAddToCart = itemView.findViewById(R.id.btnAddToCart)
            cvFreeDelivery = itemView.findViewById(R.id.cvFreeDelivery)

            // Layer 2 of the RatingBar's progress LayerDrawable is tinted, which in the standard
            // layer list is the filled-star layer. A progressDrawable that is not a LayerDrawable
            // would make this cast throw.
            ratingBar.numStars = 5
            val stars = ratingBar.progressDrawable as LayerDrawable
            stars.getDrawable(2).setColorFilter(
                ContextCompat.getColor(mContext!!, R.color.colorDot),
                PorterDuff.Mode.SRC_ATOP
            )

            AppUtils.setTextViewGravity(tvTitle)
        }

        /**
         * Sets the banner's width to the screen width divided by 2.4. For example, a 1080 px
         * screen gives (1080 / 2.4).toInt() = 450 px.
         */
        private fun adjustBannerSize(bannerLayout: RelativeLayout) {
            var layoutParams = bannerLayout.layoutParams
            val width = AppUtils.getScreenWidth()
            val image_height = (width / 2.4).toInt()
            layoutParams.width = image_height
            bannerLayout.layoutParams = layoutParams
        }

    }
}
