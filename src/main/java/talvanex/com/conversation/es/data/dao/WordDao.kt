/*
 * Reads words by id, all of them or per category. It counts words marked 'Yes' in each of the
 * three practice columns and writes back edited words.
 */
package talvanex.com.conversation.es.data.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import talvanex.com.conversation.es.data.model.Word

@Dao
interface WordDao {
    @Query("SELECT * FROM words")
    fun all(): List<Word>

    @Query("SELECT * FROM words WHERE id = :id")
    fun find(id: Int): Word

    @Query("SELECT * FROM words WHERE category_id = :id")
    fun findByCategory(id: Int): List<Word>

    /**
     * The match is an exact string compare, so 'yes' or NULL in Learning is not counted.
     */
    @Query("SELECT COUNT(*) FROM words WHERE Learning = 'Yes'")
    fun learning(): Int

    @Query("SELECT COUNT(*) FROM words WHERE Speaking = 'Yes'")
    fun speaking(): Int

    @Query("SELECT COUNT(*) FROM words WHERE Listening = 'Yes'")
    fun listening(): Int

    @Query("SELECT COUNT(*) FROM words")
    fun total(): Int

    /**
     * Room locates the row by the word's primary key and replaces its column values.
     */
    @Update
    fun update(word: Word)
}
