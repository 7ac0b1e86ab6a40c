/*
 * Robolectric tests of rules that are checked without opening a screen: the speech score from
 * StringHelper, the progress value from NumberHelper, and the search filter of each list adapter.
 * filtered() starts a filter, waits for its completion listener, and only then reads the adapter's
 * filtered list through the lambda it is given.
 */
package talvanex.com.conversation.es

import android.widget.Filter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talvanex.com.conversation.es.data.model.Category
import talvanex.com.conversation.es.data.model.Lesson
import talvanex.com.conversation.es.data.model.Phrase
import talvanex.com.conversation.es.data.model.Word
import talvanex.com.conversation.es.ui.adapter.CategoryAdapter
import talvanex.com.conversation.es.ui.adapter.lesson.LessonAdapter
import talvanex.com.conversation.es.ui.adapter.phrase.PhraseAdapter
import talvanex.com.conversation.es.ui.adapter.word.WordAdapter
import talvanex.com.conversation.es.util.CategoryType
import talvanex.com.conversation.es.util.NumberHelper
import talvanex.com.conversation.es.util.StringHelper

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Test
    fun speechScoreIsTheShareOfTheLongerTextLeftAfterEdits() {
        assertEquals(100, StringHelper.compareStringsPercentage("good morning", "good morning"))
        assertEquals(100, StringHelper.compareStringsPercentage("", ""))
        assertEquals(0, StringHelper.compareStringsPercentage("abc", ""))
        // No character of abc survives in xyz, so all three characters are edits and the score is
        // 0.
        assertEquals(0, StringHelper.compareStringsPercentage("abc", "xyz"))
        // one letter changed in 20, one missing in 10, the order of the texts does not matter
        assertEquals(95, StringHelper.compareStringsPercentage("see you later friend", "see you latex friend"))
        assertEquals(90, StringHelper.compareStringsPercentage("thank you!", "thank you"))
        assertEquals(90, StringHelper.compareStringsPercentage("thank you", "thank you!"))
        // For two unrelated sentences only a bound is asserted, below 50.
        assertTrue(StringHelper.compareStringsPercentage("i am hungry", "i like fruit") < 50)
    }

    @Test
    fun progressOfAPositionFillsTheBarAtTheLastItem() {
        // Position 0 gives 1 and position 3 gives 4, and both fit position plus one.
        assertEquals(1, NumberHelper.posToPecent(0))
        assertEquals(4, NumberHelper.posToPecent(3))
    }

    /**
     * Filter.filter does its work off the main thread and calls the listener once results are
     * published; Host.idleUntil must report done, or the test fails before any stale list is read.
     */
    private fun <T> filtered(filter: Filter, query: String, shown: () -> List<T>): List<T> {
        var done = false
        filter.filter(query) { done = true }
        assertTrue(Host.idleUntil { done })
        return shown()
    }

    @Test
    fun searchesMatchIgnoringCaseAndAnEmptyQueryShowsAll() {
        val context = RuntimeEnvironment.getApplication()
        val lessons = LessonAdapter(context, arrayListOf(Lesson(1, "En el restaurante", null, null, null, null, null),
            Lesson(2, "En el hotel", null, null, null, null, null)))
        // HOTEL finds 'En el hotel', so case is ignored, and the empty query brings back both
        // lessons in their first order.
        assertEquals(listOf(2), filtered(lessons.filter, "HOTEL") { lessons.lessonFilterList.map { it.id } })
        assertEquals(listOf(1, 2), filtered(lessons.filter, "") { lessons.lessonFilterList.map { it.id } })

        val categories = CategoryAdapter(context, arrayListOf(Category(1, "Saludos", 4, 4), Category(2, "Comida", 4, 4)), CategoryType.WORD)
        // MID finds 'Comida' from the middle of the name, so a substring match is enough.
        assertEquals(listOf(2), filtered(categories.filter, "MID") { categories.categoryFilterList.map { it.id } })

        // phrases and words match the Spanish text only, not the English
        val phrases = PhraseAdapter(arrayListOf(Phrase(1, 1, "Buenos días.", "Good morning.", null, null, null, null, null),
            Phrase(2, 1, "Hasta luego.", "See you later.", null, null, null, null, null))) {}
        // The accented upper-case DÍAS still matches 'días', while morning, which appears only in
        // the English, matches nothing.
        assertEquals(listOf(1), filtered(phrases.filter, "DÍAS") { phrases.phraseFilterList.map { it.id } })
        assertEquals(emptyList<Int>(), filtered(phrases.filter, "morning") { phrases.phraseFilterList.map { it.id } })
        val words = WordAdapter(arrayListOf(Word(1, 1, "hola", "hello", null, null, null, null),
            Word(2, 1, "gracias", "thank you", null, null, null, null))) {}
        // Gra matches gracias, while hello, which is only in the English of word 1, matches
        // nothing.
        assertEquals(listOf(2), filtered(words.filter, "Gra") { words.wordFilterList.map { it.id } })
        assertEquals(emptyList<Int>(), filtered(words.filter, "hello") { words.wordFilterList.map { it.id } })
    }
}
