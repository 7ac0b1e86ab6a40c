/*
 * Data holder for a word. Equality compares every constructor field, not id alone.
 */
package talvanex.com.conversation.es.data.model

data class Word(val id: Int, var categoryId: Int?, var origin: String?, var english: String?, var audio: String?, var learning: Int?, var speaking: Int?, var listening: Int?)
