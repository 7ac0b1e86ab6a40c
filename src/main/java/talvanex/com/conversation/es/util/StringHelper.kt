package talvanex.com.conversation.es.util

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object StringHelper {
    /**
     * Similarity of two strings from 0 to 100: the edit (Levenshtein) distance taken from the
     * longer length. Two empty strings are equal, 100.
     */
    fun compareStringsPercentage(first: String, second: String): Int {
        val longest = max(first.length, second.length)
        if (longest == 0) {
            return 100
        }
        var previous = IntArray(second.length + 1) { it }
        for (i in 1..first.length) {
            val current = IntArray(second.length + 1)
            current[0] = i
            for (j in 1..second.length) {
                val cost = if (first[i - 1] == second[j - 1]) 0 else 1
                current[j] = min(min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost)
            }
            previous = current
        }
        return ((longest - previous[second.length]) * 100.0 / longest).roundToInt()
    }
}
