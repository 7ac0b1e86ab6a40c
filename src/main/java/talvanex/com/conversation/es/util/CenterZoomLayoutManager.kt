/*
 * Rescales every laid-out child after each layout pass and after each scroll step along the list's
 * orientation. Each child shrinks linearly with the distance of its centre from the list's centre.
 */
package talvanex.com.conversation.es.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A LinearLayoutManager that shrinks each card by its distance from the centre, so the centred
 * card stands out.
 */
class CenterZoomLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    private val shrinkAmount = 0.15f
    private val shrinkDistance = 0.9f

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        // Scaling right after layout as well means the cards are sized before the first scroll.
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        scaleChildren()
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        scaleChildren()
        return scrolled
    }

    private fun scaleChildren() {
        val horizontal = orientation == HORIZONTAL
        val midpoint = (if (horizontal) width else height) / 2f
        // Example: width 1000 gives midpoint 500 and farthest 450; a card centred at 800 is 300
        // away and gets scale 1 - 0.15*300/450 = 0.9, and any card 450 or more away stops at 0.85.
        val farthest = shrinkDistance * midpoint
        // Before measuring, the size is 0; returning here avoids dividing by zero.
        if (farthest <= 0f) {
            return
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childMidpoint = if (horizontal) {
                (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            } else {
                (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
            }
            val distance = min(farthest, abs(midpoint - childMidpoint))
            val scale = 1f - shrinkAmount * distance / farthest
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
