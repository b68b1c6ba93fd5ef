/*
 * Feeds a ViewPager with one page per MainBanner in arrayList. Each page is inflated on demand in
 * instantiateItem and removed in destroyItem. Depending on fileType, a page shows an image loaded
 * with Picasso or a video in an AndExoPlayerView, plus a read-more button that may be hidden. Taps
 * on the page and on the button go to the OnBannerClick callback with that page's banner.
 * Replacing the list through setArrayList calls notifyDataSetChanged so the pager recounts its
 * pages.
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
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.potyvideo.library.AndExoPlayerView

class TopBannerPagerAdapter(
    private val mContext: Context?, private var arrayList: ArrayList<MainBanner>,
    private val onBannerClick: OnBannerClick?
) : PagerAdapter() {
    /**
     * These three fields are overwritten on every instantiateItem call, so they hold the views of
     * the most recently built page, not of the page at any given position. Within one call they
     * always refer to the page being built.
     */
    private var imageView: AppCompatImageView? = null
    private var videoPlayer: AndExoPlayerView? = null
    private var btnReadMore: Button? = null

    fun setArrayList(arrayList: ArrayList<MainBanner>) {
        this.arrayList = arrayList
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return arrayList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater =
            container.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The page is inflated without a parent and is attached to the pager only at the end, by
        // addView.
        val view = inflater.inflate(R.layout.view_pager_item_for_home_fragment, null)
        val images = arrayList[position]

        imageView = view.findViewById<AppCompatImageView>(R.id.imageView)
        videoPlayer = view.findViewById<AndExoPlayerView>(R.id.videoPlayer)
        btnReadMore = view.findViewById<Button>(R.id.btnReadMore)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)

        try {
            // The URL comes from the En and Ar image fields, passed through AppUtils with the
            // context.
            val url =
                AppUtils.getRespectiveLanguageValueIfNotNull(
                    mContext,
                    images.mobileImgSrcEn,
                    images.mobileImgSrcAr
                )
            // The progress bar is hidden only once a non-empty URL is found. With an empty URL it
            // stays as inflated and no media is loaded.
            if (!TextUtils.isEmpty(url)) {
                progressBar.visibility = View.GONE

                // fileType 1 selects the image branch and 2 the video branch. A null or any other
                // value matches neither, so the media views stay as inflated.
                if (images.fileType != null && images.fileType == 1) {
                    AppUtils.loadImageWithPicasso(
                        mContext as Activity?, url, AppUtils.getPlaceHolder(), imageView
                    )
                    val vto = imageView!!.getViewTreeObserver()
                    vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        var finalWidth: Int = 0
                        var finalHeight: Int = 0

                        override fun onPreDraw(): Boolean {
                            imageView!!.getViewTreeObserver().removeOnPreDrawListener(this)
                            finalHeight = imageView!!.getMeasuredHeight()
                            finalWidth = imageView!!.getMeasuredWidth()
                            return true
                        }
                    })
                } else if (images.fileType != null && images.fileType == 2) {
                    // For a video the image view is hidden and the same URL becomes the player's
                    // source.
                    imageView!!.visibility = View.GONE
                    videoPlayer!!.visibility = View.VISIBLE
                    videoPlayer!!.setSource(url)
                }
            }
        } catch (e: Exception) {
            // A banner whose media fails to load is left as it is
        }

        // The listener captures this position's banner, so each page reports its own item whatever
        // the shared fields later point to.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (onBannerClick != null)
                    onBannerClick.OnBannerItemClick(images)
            }
        })

        // A null isButton counts as false, so the button shows only when the flag is explicitly
        // true.
        if (btnReadMore != null) {
            btnReadMore!!.visibility =
                if (images.isButton != null && images.isButton!!) View.VISIBLE else View.GONE
        }

        if (btnReadMore != null) {
            // The button text is set even when the button is hidden.
            val text =
                AppUtils.getRespectiveLanguageValueIfNotNull(images.buttonTextEn, images.buttonTextAr)
            btnReadMore!!.text = text
        }

        if (btnReadMore != null) {
            btnReadMore!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (onBannerClick != null)
                        onBannerClick.OnBannerButtonClick(images)
                }
            })
        }

        (container as ViewPager).addView(view, 0)
        // The inflated view itself is the page key: isViewFromObject compares it by identity and
        // destroyItem removes it from the pager.
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj as View
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as ViewPager).removeView(obj as ViewGroup)
    }

    /**
     * The host implements this interface; both methods receive the MainBanner of the page that was
     * tapped.
     */
    interface OnBannerClick {
        fun OnBannerItemClick(images: MainBanner?)
        fun OnBannerButtonClick(banner: MainBanner)
    }
}
