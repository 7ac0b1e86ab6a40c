/*
 * Reads phrases by id, all of them or per category. It also counts phrases marked 'Yes' for
 * learning, speaking and listening, and saves edited phrases.
 */
package talvanex.com.conversation.es.data.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import talvanex.com.conversation.es.data.model.Phrase

@Dao
interface PhraseDao {
    @Query("SELECT * FROM phrases")
    fun all(): List<Phrase>

    @Query("SELECT * FROM phrases WHERE id = :id")
    fun find(id: Int): Phrase

    /**
     * Filters on the category_id column, so an unknown category gives an empty list.
     */
    @Query("SELECT * FROM phrases WHERE category_id = :id")
    fun findByCategory(id: Int): List<Phrase>

    /**
     * Counts only rows whose Learning column holds exactly 'Yes'. A NULL or any other text is not
     * counted.
     */
    @Query("SELECT COUNT(*) FROM phrases WHERE Learning = 'Yes'")
    fun learning(): Int

    @Query("SELECT COUNT(*) FROM phrases WHERE Speaking = 'Yes'")
    fun speaking(): Int

    @Query("SELECT COUNT(*) FROM phrases WHERE Listening = 'Yes'")
    fun listening(): Int

    @Query("SELECT COUNT(*) FROM phrases")
    fun total(): Int

    /**
     * Overwrites the stored row with the same primary key. A phrase whose key is absent updates
     * nothing.
     */
    @Update
    fun update(phrase: Phrase)
}
