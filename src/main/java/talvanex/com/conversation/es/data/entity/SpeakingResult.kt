/*
 * Pairs a piece of text with an integer percentage score.
 */
package talvanex.com.conversation.es.data.entity

data class SpeakingResult (
    val text: String,
    val percentage: Int
)
