package talvanex.com.conversation.es.data.model

/**
 * Only id is fixed; every other field may be null or reassigned.
 */
data class Category(val id: Int, var name: String?, var countWords: Int?, var countPhrases: Int?)
