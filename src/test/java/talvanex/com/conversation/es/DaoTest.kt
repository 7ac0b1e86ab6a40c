/*
 * Checks the Room DAOs against the database bundled as an asset. Lookups by id, category and
 * lesson run on one instance. Updates are then written through one instance and read back through
 * a fresh one opened on the same file.
 */
package talvanex.com.conversation.es

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bundled database as the presenters open it (createFromAsset). */
@RunWith(RobolectricTestRunner::class)
class DaoTest {
    @Test
    fun readsTheBundledRowsByIdCategoryAndLesson() {
        val db = Host.database()
        assertEquals("En el hotel", db.lessonDao().find(2).name)
        assertEquals(listOf(1, 2), db.lessonDao().all().map { it.id })
        assertEquals(listOf("Tengo hambre.", "¿Qué hay de postre?", "Me gusta la fruta.", "Un vaso de agua, por favor."),
            db.phraseDao().findByCategory(2).map { it.origin })
        assertEquals(listOf("w1_1.wav", "w1_2.wav", "w1_3.wav", "w1_4.wav"), db.wordDao().findByCategory(1).map { it.audio })
        assertEquals(listOf("Pablo", "Carmen", "Pablo", "Carmen"), db.conversationDao().findByLesson(2).map { it.speaker })
        val comida = db.categoryDao().find(2)
        // Each category's stored counts must match its rows in the phrase and word tables.
        assertEquals(db.phraseDao().findByCategory(2).size, comida.countPhrases)
        assertEquals(db.wordDao().findByCategory(2).size, comida.countWords)
        // An unknown category gives an empty list.
        assertEquals(emptyList<Any>(), db.wordDao().findByCategory(99))
    }

    @Test
    fun updateChangesOnlyThatRowAndLastsInANewInstance() {
        val first = Host.database()
        val lesson = first.lessonDao().find(1)
        lesson.speaking = 1
        first.lessonDao().update(lesson)
        val phrase = first.phraseDao().find(7)
        phrase.learning = 1
        first.phraseDao().update(phrase)
        val word = first.wordDao().find(2)
        word.listening = 1
        first.wordDao().update(word)
        // Closed before the second instance opens the same file.
        first.close()

        val second = Host.database()
        // Whole entities are compared, so every field written must read back unchanged.
        assertEquals(lesson, second.lessonDao().find(1))
        // A neighbouring row keeps null, so update touched only the row with the given id.
        assertNull(second.lessonDao().find(2).speaking)
        assertEquals(phrase, second.phraseDao().find(7))
        assertNull(second.phraseDao().find(8).learning)
        assertEquals(word, second.wordDao().find(2))
        assertNull(second.wordDao().find(1).listening)
    }
}
