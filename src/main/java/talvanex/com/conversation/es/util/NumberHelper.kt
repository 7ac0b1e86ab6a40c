package talvanex.com.conversation.es.util

object NumberHelper {
    /**
     * Progress for the item at pos, on a bar whose max is the item count: the first item gives 1,
     * the last one fills the bar.
     */
    fun posToPecent(pos: Int): Int {
        return pos + 1
    }
}
