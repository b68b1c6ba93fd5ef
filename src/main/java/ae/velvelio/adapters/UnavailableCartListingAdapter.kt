/*
 * Lists cart products that can no longer be bought, binding each OrderSummaryDetail to a row with
 * its image, product and store names, status text and price. The only action in a row is remove,
 * which is reported to the unitProductItem callback with UnitType.REMOVE. The adapter never
 * changes its own list, so the caller has to pass the new list to updateAdapter, which rebinds
 * every row.
 */
package ae.velvelio.adapters

import ae.symeria.R
import ae.symeria.util.AppUtils
import ae.cyneNix.entities.buyer.cartsummary.OrderSummaryDetail
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

class UnavailableCartListingAdapter(
    private val context: Context,
    arrayList: ArrayList<OrderSummaryDetail>,
    private val unitProductItem: (productItem: OrderSummaryDetail, type: UnitType) -> Unit
) :
    RecyclerView.Adapter<UnavailableCartListingAdapter.ViewHolder>() {

    /**
     * The field is nullable, but the constructor and updateAdapter only ever assign non-null
     * lists, and the !! in getItemCount relies on that.
     */
    private var arrayList: ArrayList<OrderSummaryDetail>? = arrayList

    fun updateAdapter(arrayList: ArrayList<OrderSummaryDetail>) {
        this.arrayList = arrayList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_cart_unavail, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If the element is null, nothing is bound and a recycled holder keeps what it last
        // showed.
        val model = arrayList?.get(position)
        model?.let { cartProduct ->
            AppUtils.loadImage(
                context,
                cartProduct.imageName,
                holder.ivProduct,
                AppUtils.getErrorPlaceHolder(), false
            )
            holder.tvProductName.text = AppUtils.getRespectiveLanguageValueIfNotNull(
                cartProduct.productNameEn,
                cartProduct.productNameAr
            )
            holder.tvShopName.text = AppUtils.getRespectiveLanguageValueIfNotNull(
                cartProduct.storeNameEn,
                cartProduct.storeNameAr
            )
            holder.tvReason.text = AppUtils.getRespectiveLanguageValueIfNotNull(
                cartProduct.productStatusEn,
                cartProduct.productStatusAr
            )
            var productPrice = 0.0
            // Any exception while reading the price leaves 0.0, so the row shows a zero amount
            // instead of failing the bind.
            try {
                productPrice = cartProduct.price
            } catch (ex: Exception) {
                // Price stays 0.0 when unavailable
            }
            holder.tvTotal.text =
                AppUtils.getNumberTextWithAED(productPrice, context, -2, -2)

            // A new listener is set on each bind, so a recycled holder reports the product it
            // currently shows, not an earlier one.
            holder.tvRemove.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    unitProductItem.invoke(cartProduct, UnitType.REMOVE)
                }
            })
        }
    }

    /**
     * This throws if arrayList is null, which the assignments above never allow.
     */
    override fun getItemCount(): Int {
        return arrayList!!.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivProduct: AppCompatImageView = itemView.findViewById(R.id.ivProduct)
        val tvProductName: TextView = itemView.findViewById(R.id.tvProductName)
        val tvShopName: TextView = itemView.findViewById(R.id.tvShopName)
        val tvReason: TextView = itemView.findViewById(R.id.tvReason)
        val tvTotal: TextView = itemView.findViewById(R.id.tvTotal)
        val tvRemove: TextView = itemView.findViewById(R.id.tvRemove)
    }

    /**
     * The numbers are constructor arguments that are not kept as a property, so callers can
     * compare only the constants themselves or their ordinals.
     */
    enum class UnitType(i: Int) {
        VIEW(1),
        EDIT(2),
        REMOVE(3)
    }
}
