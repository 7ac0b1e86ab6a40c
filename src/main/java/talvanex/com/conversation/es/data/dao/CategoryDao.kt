/*
 * Read-only access to the categories table, listing all rows or looking one up by id.
 */
package talvanex.com.conversation.es.data.dao

import androidx.room.Dao
import androidx.room.Query
import talvanex.com.conversation.es.data.model.Category

@Dao
interface CategoryDao {
    /**
     * Room queries run synchronously here, so by default Room rejects these calls on the main
     * thread.
     */
    @Query("SELECT * FROM categories")
    fun all(): List<Category>

    @Query("SELECT * FROM categories WHERE id = :id")
    fun find(id: Int): Category
}
