/*
 * Binds a list of Category rows to a RecyclerView. A row with isAds set and an empty uriImage is
 * an ad row: it shows a loading indicator, and after 2 s it holds that Category's own frameLayout.
 * Every other row loads its image with Glide, shows its name and fades in. A tap on the image goes
 * from ViewHolder to OnClickCategoryListener. The scroll listener and setAnimation share
 * on_attach, which decides whether fade-ins are staggered by position.
 */
package com.sytatra.catholicwallpaper.adapters

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sytatra.catholicwallpaper.R
import com.sytatra.catholicwallpaper.models.Category
import com.makeramen.roundedimageview.RoundedImageView
import com.wang.avi.AVLoadingIndicatorView

class ListCategoryAdapter(
    private val arrDataSet: ArrayList<Category>,
    private val onClickCategoryListener: OnClickCategoryListener

) :
    RecyclerView.Adapter<ListCategoryAdapter.ViewHolder>() {
    /**
     * Base time for fade-in delays. With 500, rows bound after the first scroll wait 250 ms. Row p
     * bound before it waits (p+1)*500/3 ms, so row 2 waits 500 ms.
     */
    var DURATION = 500L

    /**
     * Stays true until the first scroll state change, and nothing sets it back to true.
     */
    private var on_attach = true

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_category, viewGroup, false)
        return ViewHolder(
            v,
            arrDataSet,
            onClickCategoryListener
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        if (arrDataSet[position].isAds && arrDataSet[position].uriImage == "") {
            viewHolder.setIsRecyclable(true)

            viewHolder.tvName.visibility = View.GONE
            viewHolder.image.visibility = View.GONE
            viewHolder.tvName.visibility = View.GONE
            viewHolder.layoutGradientBottom.visibility = View.GONE
            // The ad row hides the image, name and gradient, and shows only the ad frame and
            // spinner.
            viewHolder.frameNativeAds.visibility = View.VISIBLE

            viewHolder.aiv.visibility = View.VISIBLE
            viewHolder.aiv.show()

            // The row sizes to the ad.
            viewHolder.layout.setLayoutParams(
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            )
            // The lambda keeps the bind-time position and reads that row's frameLayout after 2000
            // ms.
            val handler = Handler()
//        add ads
            handler.postDelayed({
                viewHolder.aiv.hide()
                // The ad view is added only if the frame is empty and the view has no parent,
                // since addView rejects a child that already has one. The !! assumes every ad row
                // carries a frameLayout.
                if (viewHolder.frameNativeAds.getChildAt(0) == null) {
                    if (arrDataSet[position].frameLayout!!.parent == null) {
                        viewHolder.frameNativeAds.removeAllViews()
                        viewHolder.frameNativeAds.addView(
                            arrDataSet[position].frameLayout
                        )
                    }
                }
            }, 2000)
        } else {
            viewHolder.image.layout(0, 0, 0, 0)

            // Skipping the memory cache makes each bind reload from disk or network, with the
            // placeholder shown meanwhile.
            Glide.with(viewHolder.image.context).load(arrDataSet[position].uriImage)
                .placeholder(R.drawable.image_placeholder)
                .skipMemoryCache(true).centerCrop()
                .into(viewHolder.image)

            viewHolder.tvName.text = arrDataSet[position].name

            // Non-ad rows with no image lose the bottom gradient. Nothing here sets it back to
            // visible.
            if (arrDataSet[position].uriImage == "") {
                viewHolder.layoutGradientBottom.visibility = View.GONE
            }
            setAnimation(viewHolder.itemView, position)
        }


    }

    override fun getItemCount(): Int {
        return arrDataSet.size
    }

    /**
     * Each position gets its own view type, so a recycled holder only returns to the same
     * position. That is why visibility changes never leak into other rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Any scroll state change, even the first drag, ends the staggered entry animation for all
        // later binds.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                on_attach = false
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Sets the view fully transparent, then fades it in over 500 ms after a delay. The delay is
     * staggered while on_attach holds and fixed after that.
     */
    private fun setAnimation(viewToAnimate: View, position: Int) {
        // Fade in; items bound before the first scroll get a delay staggered by position
        var position = position
        var not_first_item = false
        if (!on_attach) {
            position = -1
        }

        // This is true exactly when on_attach is false, because position was forced to -1 just
        // above.
        not_first_item = position == -1
        position++
        viewToAnimate.alpha = 0f
        val animatorSet = AnimatorSet()

        val animAlphaStart = ObjectAnimator.ofFloat(viewToAnimate, "alpha", 0f, 0.5f, 1f)
        ObjectAnimator.ofFloat(viewToAnimate, "alpha", 0f).start()
        animAlphaStart.startDelay = if (not_first_item) DURATION / 2 else position * DURATION / 3
        animAlphaStart.duration = 500
        animatorSet.play(animAlphaStart)
        animAlphaStart.start()
    }

    class ViewHolder(
        itemView: View,
        private val arrDataSet: ArrayList<Category>,
        private val onClickCategoryListener: OnClickCategoryListener
    ) :
        RecyclerView.ViewHolder(
            itemView
        ), View.OnClickListener {

        val image: RoundedImageView = itemView.findViewById(R.id.image)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val layoutGradientBottom: View = itemView.findViewById(R.id.gradient_bottom)
        val frameNativeAds: FrameLayout = itemView.findViewById(R.id.frame_native_ad)
        val aiv: AVLoadingIndicatorView = itemView.findViewById(R.id.avi)
        val layout: RelativeLayout = itemView.findViewById(R.id.layout)

        init {
            // Only the image is clickable, so taps on the rest of the row do nothing.
            image.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Looks up the Category by the holder's current adapter position, not the bind-time
            // one.
            onClickCategoryListener.onClickCategory(arrDataSet[adapterPosition])
        }

    }


    /**
     * Implemented by whichever screen hosts the list, to react to a chosen category.
     */
    interface OnClickCategoryListener {
        fun onClickCategory(category: Category)
    }
}
