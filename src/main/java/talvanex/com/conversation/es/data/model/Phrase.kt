package talvanex.com.conversation.es.data.model

/**
 * Equality compares id and every nullable mutable field, not id alone.
 */
data class Phrase(val id: Int, var categoryId: Int?, var origin: String?, var english: String?, var slowAudio: String?, var normalAudio: String?, var learning: Int?, var speaking: Int?, var listening: Int?)
