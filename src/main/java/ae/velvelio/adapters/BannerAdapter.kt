/*
 * Shows MainBanner items in a RecyclerView, one inflated row per banner. setArrayList swaps the
 * backing list and redraws every row. onBindViewHolder picks the language-specific image URL and
 * button text through AppUtils, loads the image with Picasso, and sends taps on the row and on its
 * button to the two OnBannerClick callbacks.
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

class BannerAdapter(
    private val mContext: Context?,
    private var arrayList: ArrayList<MainBanner>,
    private val onBannerClick: OnBannerClick?
) : RecyclerView.Adapter<BannerAdapter.ViewHolder>() {

    /**
     * Tap callbacks: a row tap passes its banner to OnBannerItemClick, a read-more tap passes it
     * to OnBannerButtonClick. With a null listener, taps do nothing.
     */
    interface OnBannerClick {
        fun OnBannerItemClick(images: MainBanner?)
        fun OnBannerButtonClick(banner: MainBanner)
    }

    /**
     * Keeps the passed list itself rather than a copy, and notifyDataSetChanged rebinds every
     * visible row, so an empty list leaves no rows.
     */
    fun setArrayList(arrayList: ArrayList<MainBanner>) {
        this.arrayList = arrayList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_banner_recycler, viewGroup, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val images = arrayList[position]
        // Anything thrown while choosing or loading the image is printed and swallowed, so the
        // listeners and button below are still bound for this row.
        try {
            val imageUrl: String? = AppUtils.getRespectiveLanguageValueIfNotNull(
                images.mobileImgSrcEn,
                images.mobileImgSrcAr
            )
            if (!TextUtils.isEmpty(imageUrl)) {
                holder.progressBar.visibility = View.GONE
                val ivPlace = holder.imageView
                AppUtils.loadImageWithPicasso(
                    mContext as Activity?,
                    imageUrl,
                    AppUtils.getPlaceHolder(),
                    ivPlace
                )
            } else {
                // A load still pending for the previous banner would land after the clear.
                Picasso.get().cancelRequest(holder.imageView)
                holder.imageView.setImageDrawable(null)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Set on every bind, replacing the listener left by whichever banner this recycled holder
        // showed before.
        holder.itemView.setOnClickListener {
            onBannerClick?.OnBannerItemClick(images)
        }
        // Only an explicit true shows the button; false or null hides it.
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
     * Looks up the three child views once per inflated row, so each later bind reuses them.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: AppCompatImageView = itemView.findViewById(R.id.imageView)
        val btnReadMore: Button = itemView.findViewById(R.id.btnReadMore)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)

    }
}
