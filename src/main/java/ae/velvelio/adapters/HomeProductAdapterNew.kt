/*
 * Binds a list of ProductListModel items to product cards in a RecyclerView and passes taps on a
 * card, its heart toggle or its cart button to an OnItemClickListener. onCreateViewHolder inflates
 * a card, and the ViewHolder looks up its views once, tints the rating stars and sets the card
 * width. onBindViewHolder then fills in the image, title, prices, favourite state, delivery badge
 * and reviews for one position, and hands shop, stock and discount state to disableProduct.
 * Holders are recycled, so each bind sets visibility and alpha itself instead of relying on layout
 * defaults. mContext is dereferenced with !! and cast to Activity, so the adapter expects a
 * non-null Activity context.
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
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class HomeProductAdapterNew(
    private val mContext: Context?,
    private var arrayList: java.util.ArrayList<ProductListModel>,
    private val listener: OnItemClickListener
) :
    RecyclerView.Adapter<HomeProductAdapterNew.ViewHolder>() {

    /**
     * Stores the given list reference itself, so later changes to that list appear on the next
     * redraw; notifyDataSetChanged rebinds every visible row with no item animations.
     */
    fun updateList(arrayList: java.util.ArrayList<ProductListModel>) {
        this.arrayList = arrayList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_home_product_new_new, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model = arrayList[position]

        // Comparing with true makes a null favourite flag show as unchecked.
        holder.toggleFav.isChecked = model.isFavourite == true


        holder.tvTitle.text = ProductHandling.getProductName(model, mContext)

        val getImage = ProductHandling.getImagePath(model)
        // The placeholder is set before loading, so a recycled card never keeps the previous
        // product's picture while the new one loads or when the path is null or empty.
        holder.ivProductImage.setImageDrawable(
            ContextCompat.getDrawable(
                mContext!!,
                R.drawable.placeholder
            )
        )
        if (getImage!=null && getImage.isNotEmpty()) {
            AppUtils.loadImageWithPicasso(
                mContext as Activity?,
                getImage,
                AppUtils.getPlaceHolder(),
                holder.ivProductImage
            )
        }

        // For a discounted item, the main price shows actualPrice and the struck-through field
        // shows price. Without a discount, both fields get price, but the struck-through one is
        // hidden below.
        if (model.isDiscount != null && model.isDiscount!!) {
            if (model.actualPrice != null) {
                holder.tvPrice.text =
                    AppUtils.getNumberTextWithAED_V1(
                        model.actualPrice!!,
                        mContext,
                        -1,
                        -1
                    )
            }
            if (model.price != null) {
                holder.tvActualPrice.text =
                    AppUtils.getNumberTextWithAED(model.price!!, mContext)
            }
        } else {
            if (model.price != null) {
                holder.tvPrice.text = AppUtils.getNumberTextWithAED_V1(model.price!!, mContext, -1, -1)
                holder.tvActualPrice.text = AppUtils.getNumberTextWithAED(model.price!!, mContext)
            }
        }

        // A null storeFreeDelivery counts as false; INVISIBLE keeps the badge's space so the card
        // layout does not shift between rows.
        if (model.storeFreeDelivery != null && model.storeFreeDelivery!!) {
            holder.cvFreeDelivery.visibility = View.VISIBLE
        } else {
            holder.cvFreeDelivery.visibility = View.INVISIBLE
        }




        // OR-ing the strike-through flag is idempotent, so re-applying it on every bind of a
        // recycled view is harmless.
        holder.tvActualPrice.paintFlags =
            holder.tvActualPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        holder.tvActualPrice.visibility =
            if (model.isDiscount != null && model.isDiscount!!) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { listener.OnItemClick(model) }
        // For a guest user the toggle is forced back to unchecked before the callback runs, so the
        // listener always receives false for guests.
        holder.toggleFav.setOnClickListener {
            if (LocalDataStore.isGuestUser()) {
                holder.toggleFav.isChecked = false
            }
            listener.OnHeartClick(
                model,
                holder.toggleFav.isChecked
            )
        }
        holder.btnAddToCart.setOnClickListener { listener.OnAddToCart(model) }

        disableProduct(holder, model)

        if (model.productRating != null) {
            holder.ratingBar.rating =
                AppUtils.getFloatValues(model.productRating!!)
        }
        holder.btnAddToCart.visibility = View.INVISIBLE
        // A null reviewCount is shown as "(0)".
        var reviews = 0
        if (model.reviewCount != null) {
            reviews = model.reviewCount!!
        }
        holder.tvNoOfReviews.text = "($reviews)"
    }

    /**
     * isOrderable combines shop and stock state, and alpha 0.7 dims a card that cannot be ordered.
     * For example, an open shop with an out-of-stock item gives 0.7. A closed shop that does not
     * accept orders but has stock also stays at 0.7, because the stock branch reuses isOrderable.
     */
    private fun disableProduct(holder: ViewHolder, model: ProductListModel) {
        var isOrderable = true
        if (ProductHandling.isShopClose(model)) {
            if (ProductHandling.isAcceptableOrder(model)) {
                holder.btnAddToCart.visibility = View.VISIBLE
                holder.itemView.alpha = 1f
            } else {
                holder.btnAddToCart.visibility = View.INVISIBLE
                isOrderable = false
                holder.itemView.alpha = 0.7f
            }
            holder.tvShopStatus.text = ProductHandling.getShopStatusText(model, mContext)
            holder.tvShopStatus.visibility = View.VISIBLE
        } else {
            holder.tvShopStatus.visibility = View.GONE
            holder.itemView.alpha = 1f
        }
        if (ProductHandling.isOutOfStock(model)) {
            isOrderable = false
            holder.itemView.alpha = 0.7f
            holder.tvProductStatus.text = mContext!!.getString(R.string.out_of_stock)
            holder.tvProductStatus.visibility = View.VISIBLE
        } else {
            holder.tvProductStatus.visibility = View.GONE
            holder.itemView.alpha = if (isOrderable) 1f else 0.7f
        }
        // discountValue is dereferenced with !! whenever discountType is set. An AMOUNT type is
        // formatted as currency with 2 fraction digits; any other type is shown as a percentage
        // with 1 fraction digit, such as "12.5% off".
        if (ProductHandling.isDiscount(model)) {
            if (model.discountType != null) {
                val discount =
                    AppUtils.getNumberWithCustomFraction(model.discountValue!!, 1)
                if (model.discountType != null && model.discountType == DiscountType.AMOUNT.intValue) {
                    val amount = AppUtils.getNumberTextWithAEDDefaultSize(
                        model.discountValue!!.toDouble(),
                        mContext,
                        2
                    )
                    holder.tvDiscountOff.text = "$amount ${mContext!!.getString(R.string.str_off)}"
                } else {
                    holder.tvDiscountOff.text =
                        "$discount% ${mContext!!.getString(R.string.str_off)}"
                }
                holder.cardViewOff.visibility = View.VISIBLE
                holder.cardViewOff.background.setTint(
                    ContextCompat.getColor(mContext!!, R.color.colorPink)
                )
            }
        } else {
            holder.cardViewOff.visibility = View.GONE
        }

        holder.btnAddToCart.visibility = if (isOrderable) View.VISIBLE else View.INVISIBLE
        holder.ivTradeMark.visibility = View.INVISIBLE
        // These semi-transparent alphas are reapplied on every bind regardless of product state.
        holder.cardViewOff.alpha = 0.8f
        holder.tvProductStatus.alpha = 0.8f
        holder.tvShopStatus.alpha = 0.8f
        holder.btnAddToCart.visibility = View.GONE

    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Declared inner so that init can read the adapter's mContext; the view lookups run once per
     * holder rather than once per bind.
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var tvProductStatus: TextView = itemView.findViewById(R.id.tvProductStatus)
        var tvShopStatus: TextView = itemView.findViewById(R.id.tvShopInfo)
        var rlRowItem: RelativeLayout = itemView.findViewById(R.id.rlRowItem)
        var cardViewOff: CardView = itemView.findViewById(R.id.cvOff)

        var ivProductImage: ImageView = itemView.findViewById(R.id.ivProductImage)
        var toggleFav: ToggleButton = itemView.findViewById(R.id.toggleFav)
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var tvDiscountOff: TextView = itemView.findViewById(R.id.tvDiscountOff)
        var tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        var tvActualPrice: TextView = itemView.findViewById(R.id.tvActualPrice)
        var tvNoOfReviews: TextView = itemView.findViewById(R.id.tvNoOfReviews)
        var ratingBar: RatingBar = itemView.findViewById(R.id.ratingBar)
        var ivTradeMark: ImageView = itemView.findViewById(R.id.ivTradeMark)
        var btnAddToCart: ImageButton = itemView.findViewById(R.id.btnAddToCart)
        var cvFreeDelivery: CardView = itemView.findViewById(R.id.cvFreeDelivery)

        init {
            ratingBar.numStars = 5
            // Layer 2 is the filled-star layer of the standard rating drawable; SRC_ATOP recolours
            // it while keeping the star shapes.
            val stars = ratingBar.progressDrawable as LayerDrawable
            stars.getDrawable(2).setColorFilter(
                ContextCompat.getColor(mContext!!, R.color.colorDot),
                PorterDuff.Mode.SRC_ATOP
            )
            AppUtils.setTextViewGravity(tvTitle)
            adjustBannerSize(rlRowItem)
        }

        private fun adjustBannerSize(bannerLayout: RelativeLayout) {
            val layoutParams = bannerLayout.layoutParams
            // The card width is a fixed fraction of the screen, for example 1080 px / 2.4 = 450
            // px, so about two and a half cards fit across.
            layoutParams.width = (AppUtils.getScreenWidth() / 2.4).toInt()
            bannerLayout.layoutParams = layoutParams
        }

    }

    /**
     * Callbacks receive the bound model itself; OnHeartClick also gets the toggle's state after
     * the guest check.
     */
    interface OnItemClickListener {
        fun OnItemClick(productListModel: ProductListModel)
        fun OnHeartClick(
            productListModel: ProductListModel,
            isSelected: Boolean
        )

        fun OnAddToCart(productListModel: ProductListModel)
    }
}
