package com.sytatra.catholicwallpaper.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * Horizontal carousel that snaps a card to the centre and shrinks/fades the other cards by their
 * distance from it, down to the base values at one card width away.
 */
class GalleryRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private val snapHelper = LinearSnapHelper()
    /**
     * Scaling and fading stay off until enabled. The base values apply only to cards one card
     * width or more from the centre.
     */
    private var canScale = false
    private var baseScale = 1f
    private var canAlpha = false
    private var baseAlpha = 1f
    private var listener: OnViewSelectedListener? = null
    // Card to bring to the centre at the next layout, -1 for none
    private var selectPosition = -1

    init {
        // updateChildren measures only horizontal distance, so it depends on this orientation.
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
    }

    fun setCanScale(canScale: Boolean) {
        this.canScale = canScale
    }

    fun setBaseScale(baseScale: Float) {
        this.baseScale = baseScale
    }

    fun setCanAlpha(canAlpha: Boolean) {
        this.canAlpha = canAlpha
    }

    fun setBaseAlpha(baseAlpha: Float) {
        this.baseAlpha = baseAlpha
    }

    fun setOnViewSelectedListener(listener: OnViewSelectedListener) {
        this.listener = listener
    }

    /**
     * scrollToPosition only brings the card into view at the start edge. onLayout then centres it
     * once it is laid out.
     */
    fun setSelectPosition(position: Int) {
        selectPosition = position
        scrollToPosition(position)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val lm = layoutManager
        if (selectPosition >= 0 && lm != null) {
            val view = lm.findViewByPosition(selectPosition)
            if (view != null) {
                // The card is laid out at the start; scroll by its distance from the centre
                selectPosition = -1
                val distance = snapHelper.calculateDistanceToFinalSnap(lm, view)!!
                scrollBy(distance[0], distance[1])
                // A scrollBy from code never reaches an idle scroll state, so the centred card is
                // reported here instead.
                notifySelected()
            } else if (selectPosition < lm.itemCount && width > 0) {
                // The data arrived after the first layout; lay the card out on the next pass
                scrollToPosition(selectPosition)
            }
        }
        // This also runs on every layout, not only on scroll, so newly bound cards get their scale
        // and alpha before any scroll.
        updateChildren()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        updateChildren()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Idle means a drag or fling has settled on a snapped card.
        if (state == SCROLL_STATE_IDLE) {
            notifySelected()
        }
    }

    private fun notifySelected() {
        val lm = layoutManager ?: return
        // Nothing is reported while no child is laid out.
        val view = snapHelper.findSnapView(lm) ?: return
        listener?.onSelected(view, lm.getPosition(view))
    }

    // Full size and alpha at the centre, the base values from one card width away
    private fun updateChildren() {
        val center = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Example: width 1000, child from 600 to 900 (centre 750, width 300). 250 / 300 gives
            // a fraction of 0.83, and with baseScale 0.8 the scale is 1 - 0.2 * 0.83 ≈ 0.83.
            // coerceAtLeast(1) keeps a zero-width child from dividing by zero.
            val fraction = min(1f, abs((child.left + child.right) / 2f - center) / child.width.coerceAtLeast(1))
            if (canScale) {
                child.scaleX = 1f - (1f - baseScale) * fraction
                // Y follows X so that cards shrink without being stretched.
                child.scaleY = child.scaleX
            }
            if (canAlpha) {
                child.alpha = 1f - (1f - baseAlpha) * fraction
            }
        }
    }

    interface OnViewSelectedListener {
        fun onSelected(view: View?, position: Int)
    }
}
