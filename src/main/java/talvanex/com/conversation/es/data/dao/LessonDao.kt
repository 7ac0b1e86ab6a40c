/*
 * Reads lessons and counts how many are marked done for learning, speaking and listening. It also
 * writes back edited lessons.
 */
package talvanex.com.conversation.es.data.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import talvanex.com.conversation.es.data.model.Lesson

@Dao
interface LessonDao {
    @Query("SELECT * FROM lessons")
    fun all(): List<Lesson>

    @Query("SELECT * FROM lessons WHERE id = :id")
    fun find(id: Int): Lesson

    /**
     * Only the exact text 'Yes' counts, so any other value or NULL in the column is excluded.
     */
    @Query("SELECT COUNT(*) FROM lessons WHERE Learning = 'Yes'")
    fun learning(): Int

    @Query("SELECT COUNT(*) FROM lessons WHERE Speaking = 'Yes'")
    fun speaking(): Int

    @Query("SELECT COUNT(*) FROM lessons WHERE Listening = 'Yes'")
    fun listening(): Int

    @Query("SELECT COUNT(*) FROM lessons")
    fun total(): Int

    /**
     * Room matches the row by primary key and overwrites its columns. If no row has that key,
     * nothing changes.
     */
    @Update
    fun update(lesson: Lesson)
}
