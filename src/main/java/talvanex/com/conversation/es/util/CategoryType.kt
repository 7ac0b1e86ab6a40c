/*
 * Tells phrase categories apart from word categories.
 */
package talvanex.com.conversation.es.util

enum class CategoryType {
    PHRASE, WORD
}
