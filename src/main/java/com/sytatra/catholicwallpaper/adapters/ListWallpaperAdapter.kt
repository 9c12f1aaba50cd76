/*
 * Binds Wallpaper items to a staggered grid of image cards whose heights follow a repeating
 * 12-item pattern, with some slots turned into native ad rows. getItemViewType returns the
 * position itself, so every position has its own view type and a holder is only reused for that
 * same position. onBindViewHolder first sizes the card. It then either schedules a prebuilt ad
 * view into the frame after a delay or loads the thumbnail and text, and finally fades the item in
 * through setAnimation. The on_attach flag is cleared by a scroll listener added in
 * onAttachedToRecyclerView, which switches setAnimation from staggered delays to a fixed delay.
 */
package com.sytatra.catholicwallpaper.adapters

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.sytatra.catholicwallpaper.R
import com.sytatra.catholicwallpaper.activitys.DetailActivity
import com.sytatra.catholicwallpaper.models.Wallpaper
import com.sytatra.catholicwallpaper.utils.PrefManager
import com.sytatra.catholicwallpaper.utils.ViewUtil
import com.makeramen.roundedimageview.RoundedImageView
import com.wang.avi.AVLoadingIndicatorView

import java.util.ArrayList

class ListWallpaperAdapter(private val arrDataSet: ArrayList<Wallpaper>, private val activity: Activity) : RecyclerView.Adapter<ListWallpaperAdapter.ViewHolder>() {
    /**
     * Base value for the fade-in delays in setAnimation; the fade itself always lasts a fixed 500
     * ms.
     */
    var DURATION: Long = 500
    /**
     * True until the attached RecyclerView first changes scroll state; nothing in this class sets
     * it back to true.
     */
    private var on_attach = true

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_image, viewGroup, false)
        return ViewHolder(view, arrDataSet, activity)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {

        // The listener captures the bind index i, and taps on rows with an empty thumbnail URI do
        // nothing.
        viewHolder.layout.setOnClickListener {
            if (!arrDataSet[i].uriThumbnailImage.equals("")) {
                val intent = Intent(viewHolder.layout.context, DetailActivity::class.java)
                intent.putExtra("wallpaper", arrDataSet[i])
                viewHolder.layout.context.startActivity(intent)
            }
        }
        // Item heights repeat in a pattern of 12: short, tall, and a full-span slot at index 11
        val indexInPattern = i % 12
        // Indices 0, 2, 4, 6, 7 and 10 get 300 dp, index 11 spans all columns, and 1, 3, 5, 8 and
        // 9 fall to the 400 dp branch. For example, i = 19 gives 7, a 300 dp card. The margins of
        // 16 are in pixels.
        if (indexInPattern == 0 || indexInPattern == 2 || indexInPattern == 6 || indexInPattern == 4 || indexInPattern == 7 || indexInPattern == 10) {
            val param = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    ViewUtil.convertDpToPixel(300f, viewHolder.image.context).toInt())
            param.setMargins(16, 16, 16, 16)
            viewHolder.layout.layoutParams = param
        } else if (indexInPattern == 11) {
            // The cast is nullable, so a holder that has no grid params yet skips the full-span
            // flag.
            val gridParams = viewHolder.layout.layoutParams as StaggeredGridLayoutManager.LayoutParams?
            gridParams?.isFullSpan = true
            // With ads turned off, the full-span slot collapses to a 1 dp row.
            // PrefManager.instance must be set before binding, or !! throws.
            if (!PrefManager.instance!!.getIsShowAds()) {
                val param = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtil.convertDpToPixel(1f, viewHolder.image.context).toInt())
                viewHolder.layout.layoutParams = param
            }
        } else {
            val param = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtil.convertDpToPixel(400f, viewHolder.image.context).toInt())
            param.setMargins(16, 16, 16, 16)
            viewHolder.layout.layoutParams = param
        }


        // Nothing in this method shows these again; because each position has its own view type, a
        // holder hidden here is only rebound to the same position.
        if (arrDataSet[i].uriThumbnailImage == "") {
            viewHolder.layoutGradientBottom.visibility = View.GONE
            viewHolder.layoutGradientTop.visibility = View.GONE
            viewHolder.layoutLike.visibility = View.GONE
        }
        // An ad row needs all three conditions: the item is selected, its detail URI is empty, and
        // a frameLayout has already been built for it.
        if (arrDataSet[i].isSelected && arrDataSet[i].uriDetailImage == "" && arrDataSet[i].frameLayout != null) {
            viewHolder.setIsRecyclable(true)
            viewHolder.tvName.visibility = View.GONE
            viewHolder.tvTag.visibility = View.GONE
            viewHolder.layoutLike.visibility = View.GONE
            viewHolder.frameNativeAd.visibility = View.VISIBLE
            viewHolder.aiv.visibility = View.VISIBLE
            viewHolder.aiv.show()
            // Handler() binds to the current thread's looper, which is the main thread during
            // binding. After 2000 ms the indicator is hidden and the frame's earlier children are
            // cleared, so the item's frameLayout becomes its only content.
            val handler = Handler()
            handler.postDelayed(object : Runnable {
                override fun run() {
                    viewHolder.aiv.hide()
                    viewHolder.frameNativeAd.removeAllViews()
                    viewHolder.frameNativeAd.addView(arrDataSet[i].frameLayout)
                }
            }, 2000)

        } else {
            viewHolder.image.layout(0, 0, 0, 0)
            // Unlike the feature adapter, disk caching is left at Glide's default here and only
            // the memory cache is skipped.
            Glide.with(viewHolder.image.context).load(arrDataSet[i].uriThumbnailImage).placeholder(R.drawable.image_placeholder).skipMemoryCache(true).centerCrop().into(viewHolder.image)
            viewHolder.tvName.text = arrDataSet[i].name
            viewHolder.tvTag.text = "#" + arrDataSet[i].name
            viewHolder.tvLikeCount.text = arrDataSet[i].likeCount.toString()
        }
        // Runs on every bind for every row, ad rows included.
        setAnimation(viewHolder.itemView, i)
    }

    override fun getItemCount(): Int {
        return arrDataSet.size
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Any scroll state change, even to idle, clears on_attach for all later binds.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                on_attach = false
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        super.onAttachedToRecyclerView(recyclerView)
    }

    // Fades items in; before the first scroll the delay is staggered by position
    private fun setAnimation(itemView: View, viewPosition: Int) {
        val on_attach = on_attach
        var position = viewPosition
        if (!on_attach) {
            position = -1
        }

        val isNotFirstItem = position == -1
        position++
        itemView.alpha = 0f
        val animatorSet = AnimatorSet()
        val animator = ObjectAnimator.ofFloat(itemView, "alpha", 0.0f, 0.5f, 1.0f)
        ObjectAnimator.ofFloat(itemView, "alpha", 0f).start()
        // Before the first scroll, item i waits (i + 1) × 500 / 3 ms with Long division, so i = 0
        // waits 166 ms and i = 2 waits 500 ms. After the first scroll, every item waits 250 ms.
        animator.startDelay = if (isNotFirstItem) DURATION / 2 else position * DURATION / 3
        animator.duration = 500
        animatorSet.play(animator)
        animator.start()
    }

    /**
     * Holds the card's views, found once when the holder is created.
     */
    class ViewHolder(view: View, private val arrDataSet: ArrayList<Wallpaper>, private val activity: Activity) : RecyclerView.ViewHolder(view) {
        val image: RoundedImageView
        val tvLikeCount: TextView
        val tvTag: TextView
        val tvName: TextView
        val layout: RelativeLayout
        val layoutLike: LinearLayout
        val frameNativeAd: FrameLayout
        val layoutGradientTop: View
        val layoutGradientBottom: View
        val aiv: AVLoadingIndicatorView

        init {
            image = view.findViewById(R.id.image)
            tvLikeCount = view.findViewById(R.id.tv_like_count)
            tvTag = view.findViewById(R.id.tv_tag)
            tvName = view.findViewById(R.id.tv_name)
            layout = view.findViewById(R.id.layout)
            layoutLike = view.findViewById(R.id.layout_like)
            frameNativeAd = view.findViewById(R.id.frame_native_ad)
            layoutGradientTop = view.findViewById(R.id.gradient_top)
            layoutGradientBottom = view.findViewById(R.id.gradient_bottom)
            aiv = view.findViewById(R.id.avi)
        }
    }
}
