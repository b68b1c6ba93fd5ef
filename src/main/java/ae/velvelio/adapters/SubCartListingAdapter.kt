/*
 * Binds a list of cart sub-items into RecyclerView rows and reports row taps to the owner through
 * the `unit` callback, tagged VIEW, EDIT or REMOVE. The `isReview` flag is fixed at construction
 * and picks one of two layouts: a read-only one showing quantity and line total, or an editable
 * one showing a quantity counter. Each bind fills the product image, name, unit price and a
 * multi-line variant summary. That summary pairs the item's comma-separated variant values with
 * its variant list. updateAdapter swaps in a whole new list and redraws every row.
 */
package ae.velvelio.adapters

import ae.symeria.R
import ae.symeria.util.AppUtils
import ae.symeria.util.AppUtils.getNumberTextWithAED
import ae.symeria.util.AppUtils.getRespectiveLanguageValueIfNotNull
import ae.cyneNix.entities.buyer.cartsummary.OrderSummaryDetail
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView

/**
 * Callers receive the bound OrderSummaryDetail together with the action kind, and decide what to
 * do with it; the adapter does not edit its list on these clicks.
 */
class SubCartListingAdapter(
    private val context: Context,
    private var arrayList: ArrayList<OrderSummaryDetail>,
    private val isReview: Boolean,
    private val unit: (OrderSummaryDetail, UnitType) -> Unit
) : RecyclerView.Adapter<SubCartListingAdapter.ViewHolder>() {

    /**
     * Stores the passed list itself rather than a copy, so later changes the caller makes to it
     * appear on the next bind. Every row is redrawn because no diff is computed.
     */
    fun updateAdapter(arrayList: ArrayList<OrderSummaryDetail>) {
        this.arrayList = arrayList
        notifyDataSetChanged()
    }

    enum class UnitType(type: Int) {
        VIEW(1), EDIT(2), REMOVE(3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_cart_sub_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        arrayList[position]?.let { item ->

            AppUtils.loadImage(
                context,
                item.imageName,
                holder.ivProduct,
                AppUtils.getErrorPlaceHolder(),
                false
            )

            holder.tvProductName.text =
                getRespectiveLanguageValueIfNotNull(item.productNameEn, item.productNameAr)

            // Visibility is set explicitly on each bind because ViewHolders are recycled and keep
            // the state of whatever item they last showed.
            if (isReview) {
                holder.tvQuantity.visibility = View.VISIBLE
                holder.mcvCount.visibility = View.GONE
                holder.tvQuantity.text = "${context.getString(R.string.quantity)}: ${item.cartQty}"

                holder.llUpdate.visibility = View.GONE
                holder.tvTotal.visibility = View.VISIBLE
                var price = 0.0
                try { price = item.totalPrice.toDouble() } catch (e: Exception) {
                }
                holder.tvTotal.text =
                    getNumberTextWithAED(
                        price, context, -2, -2
                    )
            } else {
                holder.tvQuantity.visibility = View.GONE
                holder.mcvCount.visibility = View.VISIBLE
                // Editable mode shows cartQty passed through toInt() inside the counter card, and
                // hides the plain quantity text and the total.
                holder.tvCount.text =
                    "${context.getString(R.string.qty)}: ${item.cartQty.toInt()}"
                holder.tvTotal.visibility = View.GONE
            }

            holder.tvAmount.text = getNumberTextWithAED(
                item.price,
                context,
                -1,
                -1
            )
            // The variant line is shown only when isVariant() is true and the language-resolved
            // variant name is not empty. Every other outcome, including any exception, hides the
            // line, so a recycled row does not keep another item's variants.
            try {
                if (item.isVariant() != null) {
                    if (item.isVariant() == true) {
                        if (!TextUtils.isEmpty(
                                getRespectiveLanguageValueIfNotNull(
                                    context, item.variantNameEn, item.variantNameAr
                                )
                            )
                        ) {
                            holder.tvVariants.visibility = View.VISIBLE
                            val mVarient =
                                getRespectiveLanguageValueIfNotNull(
                                    item.variantNameEn,
                                    item.variantNameAr
                                )
                            // The variant name is split on commas, and each value is paired by
                            // index with an entry of objVariantList. For example, "Red,XL" with
                            // list names "Color" and "Size" becomes "Color: Red" and "Size: XL" on
                            // two lines.
                            val mVariantData = mVarient.split(",")
                            var mVariantText = ""
                            // One "name: value" line per variant; entries that fail are skipped
                            for (i in mVariantData.indices) {
                                try {
                                    mVariantText +=
                                        "${
                                            getRespectiveLanguageValueIfNotNull(
                                                item.variantListData.objVariantList[i].variantNameEn,
                                                item.variantListData.objVariantList[i].variantNameAr
                                            )
                                        }: ${mVariantData[i]}"
                                    // The newline is added between entries only, not after the
                                    // last one.
                                    if (i < mVariantData.size - 1)
                                        mVariantText += "\n"
                                } catch (e: Exception) {
                                }
                            }
                            holder.tvVariants.text = mVariantText
                        } else {
                            holder.tvVariants.visibility = View.GONE
                        }
                    } else {
                        holder.tvVariants.visibility = View.GONE
                    }
                } else {
                    holder.tvVariants.visibility = View.GONE
                }
            } catch (e: Exception) {
                holder.tvVariants.visibility = View.GONE
            }
        }

        // Listeners are set again on each bind so they capture the model at this position, not one
        // from a row the holder showed earlier.
        arrayList[position].let { model ->
            holder.itemView.setOnClickListener {
                unit(model, UnitType.VIEW)
            }
            holder.tvEdit.setOnClickListener {
                unit(model, UnitType.EDIT)
            }
            holder.tvRemove.setOnClickListener {
                unit(model, UnitType.REMOVE)
            }
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Resolves all row views once when the holder is created, so binds do not search the view tree
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivProduct: AppCompatImageView = itemView.findViewById(R.id.ivProduct)
        val tvProductName: TextView = itemView.findViewById(R.id.tvProductName)
        val tvVariants: TextView = itemView.findViewById(R.id.tvVariants)

        val tvQuantity: TextView = itemView.findViewById(R.id.tvQuantity)
        val tvTotal: TextView = itemView.findViewById(R.id.tvTotal)

        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)

        val tvMinus: ImageButton = itemView.findViewById(R.id.tvMinus)
        val mcvCount: MaterialCardView = itemView.findViewById(R.id.mcvCount)
        val tvCount: TextView = itemView.findViewById(R.id.tvCount)
        val tvAdd: ImageButton = itemView.findViewById(R.id.tvAdd)

        val llUpdate: LinearLayout = itemView.findViewById(R.id.llUpdate)
        val tvEdit: TextView = itemView.findViewById(R.id.tvEdit)
        val tvRemove: TextView = itemView.findViewById(R.id.tvRemove)
    }
}
