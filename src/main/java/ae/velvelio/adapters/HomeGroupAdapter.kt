/*
 * Shows group tiles, each half the screen wide with a 100dp card, using the image URL and name for
 * the current language. The row width is fixed once when a holder is created. Card margins and
 * padding are rebuilt on every bind from position parity, so alternating tiles get different
 * edges. A tap on a tile passes its item to `unitItemClick`.
 */
package ae.velvelio.adapters

import ae.symeria.R
import ae.symeria.util.AppUtils
import ae.cyneNix.entities.model.home.SymeriaGroupModel
import ae.cyneNix.entities.model.home.SymeriaSpecialModel

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rd.utils.DensityUtils
import com.squareup.picasso.Picasso

import java.util.ArrayList

class HomeGroupAdapter(
    private val mContext: Context,
    private var arrayList: ArrayList<SymeriaGroupModel>,
    private val unitItemClick: (banner: SymeriaGroupModel) -> Unit
) : RecyclerView.Adapter<HomeGroupAdapter.ViewHolder>() {

    private var onBannerClick: OnBannerClick? = null


    fun setArrayList(data: ArrayList<SymeriaGroupModel>){
        arrayList = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val listItem = layoutInflater.inflate(R.layout.item_special_group, viewGroup, false)
        return ViewHolder(listItem)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = arrayList[position]
        // Any exception while loading the image or setting the name is printed and ignored. The
        // row then keeps whatever a recycled view last showed, while the click listener and corner
        // layout below are still applied. A non-`Activity` `mContext` fails here in the cast and
        // is caught.
        try{
            val imageUrl = AppUtils.getRespectiveLanguageValueIfNotNull(item.groupImgUrlEn, item.groupImgUrlAr)
            val nameTxt = AppUtils.getRespectiveLanguageValueIfNotNull(item.nameEn, item.nameAr)
            if (!TextUtils.isEmpty(imageUrl))
                AppUtils.loadImageWithPicasso(mContext as Activity, imageUrl, AppUtils.getPlaceHolder(), holder.imageView)
            else {
                // A load still pending for the previous item would land after the clear.
                Picasso.get().cancelRequest(holder.imageView)
                holder.imageView.setImageDrawable(null)
            }
            holder.textView.text = nameTxt
        }catch (e: Exception){
            e.printStackTrace()
        }

        // Captures this bind's item, so a recycled row reports the item it shows now.
        holder.itemView.setOnClickListener {
            unitItemClick(item)
        }
        // Position 0 gives true, which yields the negative end margin, and position 1 gives false,
        // which yields the negative start margin and extra padding. The pattern alternates along
        // the list.
        adjustCardViewCorners(holder.cardView, holder.rlRowItem, position % 2 == 0)
    }
    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Uses integer division, so a 1080 or a 1081 pixel screen both give a width of 540.
     */
    private fun adjustBannerSize(bannerLayout: RelativeLayout) {
        val params = bannerLayout.layoutParams
        params.width = AppUtils.getScreenWidth() / 2
        bannerLayout.layoutParams = params
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.imageView)
        var textView: TextView = itemView.findViewById(R.id.textView)
        var rlRowItem: RelativeLayout = itemView.findViewById(R.id.rlRowItem)
        var cardView: RelativeLayout = itemView.findViewById(R.id.cardView)

        /**
         * Runs once per holder, because the width does not depend on the item.
         */
        init {
            adjustBannerSize(rlRowItem)
        }
    }

    // Items in even positions get a negative end margin, odd ones a negative start margin and extra padding
    private fun adjustCardViewCorners(cardView: RelativeLayout, mainView: RelativeLayout, isHorizontalScroll: Boolean){
        // Fresh params on each bind replace the layout's own and clear any margin set by a
        // previous bind. A row that changes parity when recycled therefore does not keep the old
        // margin.
        val params1 = RelativeLayout.LayoutParams((AppUtils.getScreenWidth() / 2), DensityUtils.dpToPx(100))
        if(isHorizontalScroll){
            params1.marginEnd = DensityUtils.dpToPx(-5)
            // Padding is zeroed explicitly so a holder last bound at an odd position loses its
            // 15dp and 8dp padding.
            cardView.setPaddingRelative(0, 0, 0, 0)
            mainView.setPaddingRelative(0, 0, 0, 0)
            cardView.layoutParams = params1
        }else{
            params1.marginStart = DensityUtils.dpToPx(-5)
            // Adds 15dp of end padding on the card and 8dp of start padding on the row, together
            // with the -5dp start margin.
            cardView.setPaddingRelative(0, 0, DensityUtils.dpToPx(15), 0)
            mainView.setPaddingRelative(DensityUtils.dpToPx(8), 0, 0, 0)
            cardView.layoutParams = params1
        }

    }

    interface OnBannerClick {
        fun OnBannerItemClick(images: SymeriaSpecialModel)
        fun OnBannerButtonClick(banner: SymeriaSpecialModel)
    }

}
