/*
 * Lists SymeriaSpecialModel items in a RecyclerView and reports row taps through a Kotlin function
 * rather than an interface. setArrayList replaces the list and redraws all rows. onBindViewHolder
 * fetches the language-specific image URL through AppUtils and loads it into the row's image with
 * Picasso.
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
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

class SymeriaSpecialAdapterNew(
    private val mContext: Context?,
    private var arrayList: ArrayList<SymeriaSpecialModel>,
    private val unitItemClick: (SymeriaSpecialModel) -> Unit
) : RecyclerView.Adapter<SymeriaSpecialAdapterNew.ViewHolder>() {

    /**
     * Keeps the passed list by reference; notifyDataSetChanged rebinds every visible row.
     */
    fun setArrayList(arrayList: ArrayList<SymeriaSpecialModel>) {
        this.arrayList = arrayList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_symeria_special_new, viewGroup, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val images = arrayList[position]
        // Exceptions from lookup, loading or listener setup are printed and swallowed rather than
        // stopping the bind.
        try {
            val imageUrl: String? =
                AppUtils.getRespectiveLanguageValueIfNotNull(images.imageUrlEn, images.imageUrlAr)
            val name =
                AppUtils.getRespectiveLanguageValueIfNotNull(images.nameEn, images.nameAr)
            val Description =
                AppUtils.getRespectiveLanguageValueIfNotNull(images.descEn, images.descAr)
            // The load is skipped for a null or empty URL.
            if (!TextUtils.isEmpty(imageUrl)) {
                val ivPlace = holder.ivImage
                AppUtils.loadImageWithPicasso(
                    mContext as Activity?, imageUrl, AppUtils.getPlaceHolder(),
                    ivPlace
                )
            }

            // Replaced on every bind, so a tap passes the model bound at that moment to
            // unitItemClick.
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
     * Looks up the image and row layout once per inflated row, for reuse across binds.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage: AppCompatImageView = itemView.findViewById(R.id.ivImage)
        var rlRowItem: RelativeLayout = itemView.findViewById(R.id.rlRowItem)

    }
}
