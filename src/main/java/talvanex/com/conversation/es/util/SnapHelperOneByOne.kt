/*
 * Picks the snap target one item away from the current snap view, in the direction of the velocity
 * on the axis the layout manager scrolls.
 */
package talvanex.com.conversation.es.util

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps to the next or previous card only, however hard the fling.
 */
class SnapHelperOneByOne : LinearSnapHelper() {
    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val currentView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        val currentPosition = layoutManager.getPosition(currentView)
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION
        }
        // Zero velocity counts as backward.
        val forward = if (layoutManager.canScrollHorizontally()) velocityX > 0 else velocityY > 0
        val target = if (forward) currentPosition + 1 else currentPosition - 1
        // Clamped to the list: a backward fling on item 0 stays at 0, and a forward one on the
        // last item stays there.
        return target.coerceIn(0, layoutManager.itemCount - 1)
    }
}
