package talvanex.com.conversation.es.data.model

/**
 * Only Id is fixed; every other field may be null or reassigned.
 */
data class Category(val Id: Int, var name: String?, var countWords: Int?, var countPhrases: Int?)
