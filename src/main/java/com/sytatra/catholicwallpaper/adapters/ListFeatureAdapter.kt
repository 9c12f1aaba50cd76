/*
 * Binds a list of Wallpaper items to feature cards sized from the screen. Each card shows a loaded
 * wallpaper, a loading animation, or a native ad slot. onCreateViewHolder inflates the card and
 * hands the holder the same list the adapter owns, so the holder's click handler reads the item at
 * its current position when tapped. onBindViewHolder runs two visibility passes in order: the
 * first depends on whether a detail image URI is set, and the second on the isSelected flag. The
 * second pass overrides what the first set for the text and like count. Tapping a card opens
 * DetailActivity with that wallpaper.
 */
package com.sytatra.catholicwallpaper.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sytatra.catholicwallpaper.R
import com.sytatra.catholicwallpaper.activitys.DetailActivity
import com.sytatra.catholicwallpaper.models.Wallpaper
import com.sytatra.catholicwallpaper.utils.Logs
import com.sytatra.catholicwallpaper.utils.ViewUtil
import com.sydafen.admob.Admob
import com.makeramen.roundedimageview.RoundedImageView

import java.util.ArrayList

class ListFeatureAdapter(private val arrDataSet: ArrayList<Wallpaper>, private val activity: Activity) : RecyclerView.Adapter<ListFeatureAdapter.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_feature_home, viewGroup, false)
        return ViewHolder(view, arrDataSet)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        // Each card takes 70% of the screen width and 60% of its height
        val param = RelativeLayout.LayoutParams((ViewUtil.getWidth(activity) / 1.0 - ViewUtil.getWidth(activity) * 0.3).toInt(), (ViewUtil.getHeight(activity) * 0.6).toInt())
        viewHolder.layout.layoutParams = param
        // The animation is started on every bind, including rows where the next block hides it.
        viewHolder.ainLoading.playAnimation()
        // A non-empty detail image means a real wallpaper: the loader is hidden and the image,
        // name, tag, likes and gradients are shown. An empty one shows the running animation and
        // hides the overlays.
        if (!arrDataSet[i].uriDetailImage.equals("")) {
            viewHolder.ainLoading.visibility = View.GONE
            // Both the disk and memory caches are bypassed, so each bind loads the image from its
            // URI again, and the placeholder shows until it arrives.
            Glide.with(viewHolder.image.getContext())
                    .load(arrDataSet[i].uriDetailImage).placeholder(R.drawable.image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).centerCrop().into(viewHolder.image)
            viewHolder.tvName.text = arrDataSet[i].name
            // The tag reuses the name, so a name of Rosary shows #Rosary.
            viewHolder.tvTag.text = "#" + arrDataSet[i].name
            viewHolder.tvLikeCount.text = arrDataSet[i].likeCount.toString()
            // These overlays are set back to visible because a recycled holder may have come from
            // an empty row that hid them.
            viewHolder.layoutLikeCount.visibility = View.VISIBLE
            viewHolder.layoutGradientBottom.visibility = View.VISIBLE
            viewHolder.layoutGradientTop.visibility = View.VISIBLE
        } else {
            viewHolder.ainLoading.visibility = View.VISIBLE
            viewHolder.layoutGradientBottom.visibility = View.GONE
            viewHolder.layoutGradientTop.visibility = View.GONE
            viewHolder.layoutLikeCount.visibility = View.GONE
        }

        // Selected rows show a native ad on top of whatever the first block set up, hiding the
        // text and like count. Other rows hide the ad frame and show the text again, as a reused
        // holder may have been an ad row.
        if (arrDataSet[i].isSelected) {
            Logs.Console("Load")
            viewHolder.frameNativeAd.visibility = View.VISIBLE
            viewHolder.tvName.visibility = View.GONE
            viewHolder.tvTag.visibility = View.GONE
            viewHolder.layoutLikeCount.visibility = View.GONE
            // Every bind of a selected row requests a new medium native ad into the frame, with
            // both string arguments passed empty.
            Admob.loadNativeAds(viewHolder.frameNativeAd.context, activity,viewHolder.frameNativeAd, "", "", Admob.TypeNativeAds.MEDIUM)
        } else {
            viewHolder.frameNativeAd.visibility = View.GONE
            viewHolder.tvName.visibility = View.VISIBLE
            viewHolder.tvTag.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return arrDataSet.size
    }

    /**
     * Holds the card's views, looked up once, plus a reference to the adapter's own list for the
     * click handler.
     */
    class ViewHolder(view: View, private val arrDataSet: ArrayList<Wallpaper>) : RecyclerView.ViewHolder(view) {
        val image: RoundedImageView
        val layout: RelativeLayout
        val tvTag: TextView
        val tvName: TextView
        val tvLikeCount: TextView
        val layoutLikeCount: LinearLayout
        val frameNativeAd: FrameLayout
        val layoutGradientTop: View
        val layoutGradientBottom: View
        val ainLoading: LottieAnimationView

        init {
            image = view.findViewById(R.id.image)
            layout = view.findViewById(R.id.layout)
            tvName = view.findViewById(R.id.tv_name)
            tvTag = view.findViewById(R.id.tv_tag)
            tvLikeCount = view.findViewById(R.id.tv_like_count)
            layoutLikeCount = view.findViewById(R.id.layout_like_count)
            frameNativeAd = view.findViewById(R.id.frame_native_ad)
            layoutGradientTop = view.findViewById(R.id.gradient_top)
            layoutGradientBottom = view.findViewById(R.id.gradient_bottom)
            ainLoading = view.findViewById(R.id.ain_loading)
            // The listener is set once per holder, not once per bind, so it looks the item up by
            // the holder's position at click time rather than capturing a bound index.
            layout.setOnClickListener {
                val intent = Intent(image.context, DetailActivity::class.java)
                intent.putExtra("wallpaper", arrDataSet[position])
                intent.putExtra("isBackCategory", true)
                // NEW_TASK lets startActivity run from the view's context even when that context
                // is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                image.context.startActivity(intent)
            }
        }
    }
}
