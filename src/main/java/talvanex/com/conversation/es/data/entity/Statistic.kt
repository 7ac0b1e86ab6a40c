/*
 * Mutable holder for three practice modes (learning, speaking, listening). Each mode has a float
 * percentage plus integer counts of passed and missed items.
 */
package talvanex.com.conversation.es.data.entity

data class Statistic(
        var learningPercent: Float,
        var learningPassed: Int,
        var learningMissed: Int,

        var speakingPercent: Float,
        var speakingPassed: Int,
        var speakingMissed: Int,

        var listeningPercent: Float,
        var listeningPassed: Int,
        var listeningMissed: Int
)
