/*
 * Read-only access to the conversations table, by id, all at once, or filtered by lesson.
 */
package talvanex.com.conversation.es.data.dao

import androidx.room.Dao
import androidx.room.Query
import talvanex.com.conversation.es.data.model.Conversation

@Dao
interface ConversationDao {
    @Query("SELECT * FROM conversations")
    fun all(): List<Conversation>

    @Query("SELECT * FROM conversations WHERE id = :id")
    fun find(id: Int): Conversation

    /**
     * Conversations store their lesson link in lesson_id, so this returns an empty list when a
     * lesson has none.
     */
    @Query("SELECT * FROM conversations WHERE lesson_id = :id")
    fun findByLesson(id: Int): List<Conversation>
}
