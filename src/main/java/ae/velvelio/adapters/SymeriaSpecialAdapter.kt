/*
 * Shows promotional items as fixed-width cards in a horizontal list, each with an image, a title
 * and an optional description chosen for the current language. The owner swaps the data through
 * setArrayList, which redraws every card. Each card's width is fixed once when its holder is
 * created, and a tap returns the bound model through the callback.
 */
package ae.velvelio.adapters

import ae.symeria.R
import ae.symeria.util.AppUtils
import ae.cyneNix.entities.model.home.SymeriaSpecialModel
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso

class SymeriaSpecialAdapter(
    private val mContext: Context?,
    private var arrayList: ArrayList<SymeriaSpecialModel>,
    private val unitItemClick: (SymeriaSpecialModel) -> Unit,
) :
    RecyclerView.Adapter<SymeriaSpecialAdapter.ViewHolder>() {

    /**
     * The list reference is replaced rather than copied, and every row is redrawn.
     */
    fun setArrayList(arrayList: ArrayList<SymeriaSpecialModel>){
        this.arrayList = arrayList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_symeria_special, viewGroup,
                false
            )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val images = arrayList[position]
        // Any exception thrown while binding is printed and swallowed, which leaves that card
        // partly filled instead of stopping the list.
        try {
            // Each value is picked from its English and Arabic fields by the current app language.
            val imageUrl = AppUtils.getRespectiveLanguageValueIfNotNull(images.imageUrlEn, images.imageUrlAr)
            val name = AppUtils.getRespectiveLanguageValueIfNotNull(images.nameEn, images.nameAr)
            val desc = AppUtils.getRespectiveLanguageValueIfNotNull(images.descEn, images.descAr)
            if (!TextUtils.isEmpty(imageUrl)) {
                AppUtils.loadImageWithPicasso(
                    mContext as Activity?,
                    imageUrl,
                    AppUtils.getPlaceHolder(),
                    holder.ivImage
                )
            } else {
                // A recycled row must not keep the previous item's picture.
                Picasso.get().cancelRequest(holder.ivImage)
                holder.ivImage.setImageDrawable(null)
            }
            holder.tvTitle.text = name

            // Only spaces are removed for this check, so a description of "   " hides the text
            // view, while one holding only tabs or line breaks stays visible.
            val sequence: CharSequence = desc.toString().replace(" ", "")
            if (sequence.isEmpty()) {
                holder.tvDescription.visibility = View.GONE
            } else {
                holder.tvDescription.visibility = View.VISIBLE
                holder.tvDescription.text = desc
            }

            // The model itself is captured rather than the position, so the callback gets the item
            // this card was bound to.
            holder.itemView.setOnClickListener {
                unitItemClick.invoke(images)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Inner so it can reach the adapter's members; the layout width is set once per holder, not on
     * each bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage: AppCompatImageView = itemView.findViewById(R.id.ivImage)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)

        var rlRowItem: RelativeLayout = itemView.findViewById(R.id.rlRowItem)
        init {
            adjustBannerSize(rlRowItem)
        }

        private fun adjustBannerSize(bannerLayout: RelativeLayout) {
            // The width is screen width divided by 2.4, for example 1080 / 2.4 = 450, so about two
            // and a third cards fit across the screen.
            val itemSize: Double = AppUtils.getScreenWidth() / 2.4
            val layoutParams = bannerLayout.layoutParams
            layoutParams.width = itemSize.toInt()
            bannerLayout.layoutParams = layoutParams
        }
    }

}
