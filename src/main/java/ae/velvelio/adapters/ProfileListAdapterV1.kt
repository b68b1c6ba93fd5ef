/*
 * Renders a profile menu in which each EditProfileModel row shows a drawable loaded from its icon
 * resource id and its title. The whole row and its arrow button send clicks to the same
 * OnProfileItemClickListener. Each click passes the view that was tapped and the position the row
 * was bound at.
 */
package ae.velvelio.adapters

import ae.symeria.R
import ae.symeria.entities.EditProfileModel
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class ProfileListAdapterV1(
    private val mContext: Context,
    private val onProfileItemClickListener: OnProfileItemClickListener,
    var arrayList: ArrayList<EditProfileModel>
) : RecyclerView.Adapter<ProfileListAdapterV1.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_profile_v1, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val editProfileModel = arrayList[position]

        // icon must be a valid drawable resource id, because ContextCompat.getDrawable throws
        // Resources.NotFoundException for an unknown id.
        holder.imageView.setImageDrawable(
            ContextCompat.getDrawable(
                mContext,
                editProfileModel.icon
            )
        )
        holder.txtMainTitle.text = editProfileModel.title

        holder.itemView.setOnClickListener {
            onProfileItemClickListener.onProfileItemClick(
                it,
                position
            )
        }
        // The arrow is clickable on its own, so it handles its own taps instead of passing them to
        // the row. It reports the same position but with the arrow as the view.
        holder.btnArrow.setOnClickListener {
            onProfileItemClickListener.onProfileItemClick(
                it,
                position
            ) }
    }



    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.imageView)
        var txtMainTitle: AppCompatTextView = itemView.findViewById(R.id.txtMainTitle)
        var btnArrow: ImageButton = itemView.findViewById(R.id.btnArrow)

    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * The host implements this to act on a row. view is either the row's itemView or the arrow
     * button, and position is the adapter index at bind time.
     */
    interface OnProfileItemClickListener {
        fun onProfileItemClick(view: View?, position: Int)
    }
}
