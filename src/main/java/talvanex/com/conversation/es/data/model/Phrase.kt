package talvanex.com.conversation.es.data.model

/**
 * Equality compares Id and every nullable mutable field, not Id alone.
 */
data class Phrase(val Id: Int, var categoryId: Int?, var origin: String?, var english: String?, var slowAudio: String?, var normalAudio: String?, var learning: Int?, var speaking: Int?, var listening: Int?)
