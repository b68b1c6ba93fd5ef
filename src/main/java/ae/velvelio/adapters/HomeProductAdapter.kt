/*
 * Shows a list of product models as product cards in a RecyclerView and passes taps on the card,
 * the heart toggle and the cart button to the OnItemClickListener. onBindViewHolder fills in the
 * title, image, prices, free-delivery badge, rating and review count, then calls disableProduct to
 * apply the shop-closed, out-of-stock and discount states. updateList swaps in a whole new list
 * and redraws every row. Each ViewHolder tints its rating stars and sets its row width once, when
 * it is created. mContext is dereferenced with !! and cast to Activity for image loading, so it
 * must be a non-null Activity.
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

class HomeProductAdapter(
    private val mContext: Context?, private var arrayList: ArrayList<ProductListModel>,
    private val listener: OnItemClickListener
) :
    RecyclerView.Adapter<HomeProductAdapter.ViewHolder>() {


    /**
     * Each callback receives the model bound to the row. OnHeartClick also receives the toggle's
     * checked state as it stands after the click has been handled.
     */
    interface OnItemClickListener {
        fun OnItemClick(productListModel: ProductListModel?)
        fun OnHeartClick(productListModel: ProductListModel?, isSelected: Boolean)
        fun OnAddToCart(productListModel: ProductListModel?)
    }


    /**
     * Keeps the passed list itself, not a copy, and rebinds every row with no per-item change
     * animations.
     */
    fun updateList(arrayList: ArrayList<ProductListModel>) {
        this.arrayList = arrayList
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_home_product_new, viewGroup, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model: ProductListModel = arrayList[position]
        // Holders are recycled, so each view's state is set explicitly on every bind. A null
        // isFavourite counts as not a favourite.
        holder.toggleFav.isChecked = model.isFavourite == true

        holder.tvTitle.text = ProductHandling.getProductName(model, mContext)
        // The placeholder is set first so that a recycled row never shows the previous product's
        // image while loading, or when there is no image path.
        holder.ivProductImage.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.placeholder))
        ProductHandling.getImagePath(model)?.let {
            if (it.isNotEmpty()) {
                holder.ivProductImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext!!,
                        R.drawable.placeholder
                    )
                )
                // The cast throws ClassCastException if the adapter was given a non-Activity
                // context.
                AppUtils.loadImageWithPicasso(
                    mContext as Activity,
                    it,
                    AppUtils.getPlaceHolder(),
                    holder.ivProductImage
                )
            }
        }


        // For a discounted product, tvPrice shows actualPrice and tvActualPrice shows price, which
        // is struck through. Without a discount, both show price, but tvActualPrice is hidden
        // further down.
        if (model.isDiscount == true) {
            model.actualPrice?.let {
                holder.tvPrice.text =
                    AppUtils.getNumberTextWithAED_V1(it, mContext, -1, -1)
            }
            model.price?.let {
                holder.tvActualPrice.text =
                    AppUtils.getNumberTextWithAED(
                        it,
                        mContext
                    )
            }

        } else {
            model.price?.let {
                holder.tvPrice.text =
                    AppUtils.getNumberTextWithAED_V1(it, mContext, -1, -1)
                holder.tvActualPrice.text =
                    AppUtils.getNumberTextWithAED(
                        it,
                        mContext
                    )
            }
        }


        // A null storeFreeDelivery is treated the same as false. INVISIBLE still reserves the
        // badge's layout space.
        model.storeFreeDelivery?.let {
            if (it) {
                holder.cvFreeDelivery.visibility = View.VISIBLE
            } else {
                holder.cvFreeDelivery.visibility = View.INVISIBLE
            }
        } ?: run {
            holder.cvFreeDelivery.visibility = View.INVISIBLE
        }

        // OR-ing the flag makes repeated binds harmless, because the strike-through bit is only
        // ever added.
        holder.tvActualPrice.paintFlags = holder.tvActualPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        model.isDiscount?.let {
            holder.tvActualPrice.visibility = if (it) View.VISIBLE else View.INVISIBLE
        } ?: run {
            holder.tvActualPrice.visibility = View.INVISIBLE
        }
        holder.itemView.setOnClickListener {
            listener.OnItemClick(model)
        }


        holder.toggleFav.setOnClickListener(View.OnClickListener {
            // Guests cannot mark favourites: the toggle is forced back to unchecked before the
            // callback, so the listener receives false.
            if (LocalDataStore.isGuestUser()) {
                holder.toggleFav.isChecked = false
            }

            listener.OnHeartClick(model, holder.toggleFav.isChecked)


        })
        holder.btnAddToCart.setOnClickListener(View.OnClickListener
        { listener.OnAddToCart(model) })


        disableProduct(holder, model)
        model.productRating?.let { holder.ratingBar.rating = AppUtils.getFloatValues(it) }

        // A null reviewCount is shown as "(0)".
        var reviewCount = 0
        // This runs after disableProduct, so this is the cart-button visibility the row ends up
        // with.
        holder.btnAddToCart.visibility = View.INVISIBLE
        model.reviewCount?.let {
            reviewCount = it
        }
        holder.tvNoOfReviews.text = "(" + reviewCount + ")"


    }


    /**
     * Dims the row to 0.7 alpha when the shop is closed and not taking orders, or when the product
     * is out of stock. Example: a closed shop that accepts orders with the item in stock stays at
     * 1.0, while an open shop with the item out of stock drops to 0.7.
     */
    private fun disableProduct(holder: ViewHolder, model: ProductListModel) {
        var isAddToCartAccepted = true
        if (ProductHandling.isShopClose(model)) {
            if (ProductHandling.isAcceptableOrder(model)) {
                holder.btnAddToCart.visibility = View.VISIBLE
                holder.itemView.alpha = 1.0f
            } else {
                isAddToCartAccepted = false
                holder.btnAddToCart.visibility = View.INVISIBLE
                holder.itemView.alpha = 0.7f
            }
            holder.tvShopStatus.text = ProductHandling.getShopStatusText(model, mContext)
            holder.tvShopStatus.visibility = View.VISIBLE
        } else {
            holder.tvShopStatus.visibility = View.GONE
            holder.itemView.alpha = 1.0f
        }

        if (ProductHandling.isOutOfStock(model)) {
            isAddToCartAccepted = false
            holder.itemView.alpha = 0.7f
            holder.tvProductStatus.text = mContext!!.getString(R.string.out_of_stock)
            holder.tvProductStatus.visibility = View.VISIBLE
        } else {
            holder.tvProductStatus.visibility = View.GONE
            // Re-applies the closed-shop result, so that this branch cannot undo a 0.7 dim set by
            // the shop check above.
            holder.itemView.alpha = if (isAddToCartAccepted) 1.0f else 0.7f
        }


        if(ProductHandling.isDiscount(model)){
            if (model.discountType!=null){

                   // discountValue is formatted with one fraction digit. The !! throws if a
                   // discount type is set while discountValue is null.
                   var discountValue= AppUtils.getNumberWithCustomFraction(model.discountValue!!,1)

                // An AMOUNT discount is shown as a currency value with 2 fraction digits. Any
                // other type is shown as the formatted number followed by "% " and the off label.
                if (model.discountType==DiscountType.AMOUNT.intValue){
                    holder.tvDiscountOff.text = AppUtils.getNumberTextWithAEDDefaultSize(model.discountValue!!,mContext,2).toString() + " "+mContext!!.getString(R.string.str_off)
                }
                else{
                    holder.tvDiscountOff.text = discountValue+"% "+mContext!!.getString(R.string.str_off)
                }
                holder.cardViewOff.setVisibility(View.VISIBLE);
                // Tints the badge background pink on every bind where a discount type is present.
                holder.cardViewOff.background.setTint(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorPink
                    )
                )

            }
        } else{
            holder.cardViewOff.setVisibility(View.GONE);
        }

        // isAddToCartAccepted is false when the shop rejects orders or the item is out of stock.
        holder.btnAddToCart.visibility = if (isAddToCartAccepted) View.VISIBLE else View.INVISIBLE
        holder.ivTradeMark.visibility = View.INVISIBLE
        // The discount badge and status labels get a fixed 0.8 alpha on every bind, whatever the
        // row's own alpha is.
        holder.cardViewOff.alpha = 0.8f
        holder.tvProductStatus.alpha = 0.8f
        holder.tvShopStatus.alpha = 0.8f

        holder.btnAddToCart.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Declared inner so that init can read the adapter's mContext.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvProductStatus: TextView = itemView.findViewById(R.id.tvProductStatus)
        var tvShopStatus: TextView = itemView.findViewById(R.id.tvShopInfo)
        /**
         * Used only to set the row width in adjustBannerSize.
         */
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

        // Tints the filled stars of the rating bar, aligns the title and sizes the row
        init {
            ratingBar.numStars = 5
            val stars = ratingBar.progressDrawable as LayerDrawable
            // In a RatingBar's standard layer list, index 2 is the progress layer, meaning the
            // filled stars. SRC_ATOP recolours them while keeping the star shapes.
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(mContext!!, R.color.colorDot), PorterDuff.Mode.SRC_ATOP)
            AppUtils.setTextViewGravity(tvTitle)
            adjustBannerSize(rlRowItem)

        }

        private fun adjustBannerSize(bannerLayout: RelativeLayout) {
            val params: ViewGroup.LayoutParams = bannerLayout.layoutParams
            // Example: a 1080 px wide screen gives 1080 / 2.4 = 450 px, so about two and a half
            // cards fit across.
            params.width = (AppUtils.getScreenWidth() / 2.4).toInt()
            bannerLayout.layoutParams = params
        }

    }
}
