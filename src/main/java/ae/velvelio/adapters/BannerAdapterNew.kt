/*
 * Works like a single-image banner list, but each row has two image views and the adapter-wide
 * isSection flag picks which one is shown. setArrayList swaps the list and redraws all rows.
 * onBindViewHolder loads the same language-specific URL into both views and wires row and button
 * taps to OnBannerClick. Because the choice of image view is fixed when the holder is created,
 * binding never has to toggle visibility.
 */
package ae.velvelio.adapters

import ae.symeria.R
import ae.symeria.util.AppUtils
import ae.cyneNix.entities.model.home.MainBanner
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso

/**
 * isSection is read only by ViewHolder's init: true shows imageViewSection and hides imageView,
 * false does the reverse.
 */
class BannerAdapterNew(
    private val mContext: Context?,
    private val isSection: Boolean,
    private var arrayList: ArrayList<MainBanner>,
    private val onBannerClick: OnBannerClick?
) : RecyclerView.Adapter<BannerAdapterNew.ViewHolder>() {

    /**
     * A row tap goes to OnBannerItemClick and a read-more tap to OnBannerButtonClick; a null
     * listener ignores both.
     */
    interface OnBannerClick {
        fun OnBannerItemClick(images: MainBanner?)
        fun OnBannerButtonClick(banner: MainBanner)
    }

    /**
     * Stores the given list by reference and rebinds all visible rows through
     * notifyDataSetChanged.
     */
    fun setArrayList(arrayList: ArrayList<MainBanner>) {
        this.arrayList = arrayList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_banner_recycler_new, viewGroup, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val images = arrayList[position]
        // A failure in the URL lookup or either load is printed and swallowed, and the listeners
        // below are still set.
        try {
            val imageUrl: String? = AppUtils.getRespectiveLanguageValueIfNotNull(
                images.mobileImgSrcEn,
                images.mobileImgSrcAr
            )
            // With a null or empty URL, both image views are cleared and the progress bar keeps
            // its current visibility.
            if (!TextUtils.isEmpty(imageUrl)) {
                holder.progressBar.visibility = View.GONE
                val ivPlace = holder.imageView
                // Both image views get the same image whatever isSection says, so the hidden one
                // is also filled.
                AppUtils.loadImageWithPicasso(
                    mContext as Activity?,
                    imageUrl,
                    AppUtils.getPlaceHolder(),
                    ivPlace
                )
                // After the cast above succeeds, Kotlin smart-casts the stable val mContext to
                // Activity?, so this call gets the same type without a second cast.
                val ivPlace2 = holder.imageViewSection
                AppUtils.loadImageWithPicasso(
                    mContext,
                    imageUrl,
                    AppUtils.getPlaceHolder(),
                    ivPlace2
                )
            } else {
                // Loads still pending for the previous banner would land after the clear.
                Picasso.get().cancelRequest(holder.imageView)
                Picasso.get().cancelRequest(holder.imageViewSection)
                holder.imageView.setImageDrawable(null)
                holder.imageViewSection.setImageDrawable(null)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Rebinding a recycled holder replaces these listeners, so each tap reports the banner
        // currently shown.
        holder.itemView.setOnClickListener {
            onBannerClick?.OnBannerItemClick(images)
        }
        // The button shows only when isButton is exactly true; null hides it like false.
        holder.btnReadMore.visibility = if (images.isButton == true) View.VISIBLE else View.GONE
        holder.btnReadMore.text =
            AppUtils.getRespectiveLanguageValueIfNotNull(images.buttonTextEn, images.buttonTextAr)
        holder.btnReadMore.setOnClickListener {
            onBannerClick?.OnBannerButtonClick(images)
        }

    }

    override fun getItemCount(): Int {
        return arrayList.size
    }


    /**
     * Declared inner so init can read the outer adapter's isSection.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: AppCompatImageView = itemView.findViewById(R.id.imageView)
        val imageViewSection: AppCompatImageView = itemView.findViewById(R.id.imageViewSection)
        val btnReadMore: Button = itemView.findViewById(R.id.btnReadMore)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)

        /**
         * Runs once per inflated row. Since isSection never changes for an adapter, every holder
         * it creates shows the same image view.
         */
        init {
            if (isSection) {
                imageView.visibility = View.GONE
                imageViewSection.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.VISIBLE
                imageViewSection.visibility = View.GONE
            }
        }
    }
}
