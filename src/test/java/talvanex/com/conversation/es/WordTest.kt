/*
 * Robolectric tests that walk the word screens from the home activity and check what each one
 * shows, plays and stores. menu() opens the first category from the words tab and returns its
 * menu, and open() taps one menu card and returns the screen it starts, so each test builds its
 * own home activity. The AudioService from Host.start() shows which file played, and the word DAO
 * from Host.database() shows what was recorded.
 */
package talvanex.com.conversation.es

import android.graphics.Paint
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import talvanex.com.conversation.es.ui.page.MainActivity
import talvanex.com.conversation.es.ui.page.word.ListWordActivity
import talvanex.com.conversation.es.ui.page.word.WordDetailActivity
import talvanex.com.conversation.es.ui.page.word.WordFlashCardActivity
import talvanex.com.conversation.es.ui.page.word.practice.WordListeningActivity
import talvanex.com.conversation.es.util.AudioService

@RunWith(RobolectricTestRunner::class)
class WordTest {
    /**
     * English texts of the first category's words in list order; index i goes with the file
     * w1_{i+1}.wav, and the quiz and flash card tests pick answer labels by these strings.
     */
    private val words = listOf("hello", "goodbye", "thank you", "please")
    /**
     * Taken fresh in every setUp; list[position] names the file last played, and player.isPlaying
     * shows that it started.
     */
    private lateinit var audio: AudioService

    @Before
    fun setUp() {
        audio = Host.start()
    }

    /** The first category's word menu, opened from the words tab. */
    private fun menu(): WordDetailActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab 2 holds the word categories, and adapter position 0 below is the category with id 1,
        // which the menu test expects in each launch intent.
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        Host.pass()
        val categories = home.findViewById<RecyclerView>(R.id.recyclerview)
        // The !! fails the test if row 0 has not been laid out, since
        // findViewHolderForAdapterPosition returns null for such a row.
        categories.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return Host.next(home, WordDetailActivity::class.java)
    }

    private fun <T : android.app.Activity> open(card: Int, cls: Class<T>): T {
        val menu = menu()
        menu.findViewById<View>(card).performClick()
        return Host.next(menu, cls)
    }

    @Test
    fun menuShowsTheCategoryAndOpensItsThreeScreens() {
        val menu = menu()
        assertEquals("Word: Saludos", menu.findViewById<TextView>(R.id.title).text.toString())
        // For words the speaking practice button is hidden, so only three screens are checked.
        assertEquals(View.GONE, menu.findViewById<View>(R.id.btn_speaking_practice).visibility)
        val screens = mapOf(R.id.btn_show to ListWordActivity::class.java,
            R.id.btn_flash_card to WordFlashCardActivity::class.java,
            R.id.btn_listening_practice to WordListeningActivity::class.java)
        // Each nextStartedActivity call takes one intent off Robolectric's queue, so each pass
        // checks the intent that its own click started.
        for ((card, screen) in screens) {
            menu.findViewById<View>(card).performClick()
            val started = shadowOf(menu).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            assertEquals(1, started.getIntExtra("category_id", 0))
        }
    }

    @Test
    fun listFiltersBySpanishAndPlaysTheTappedWord() {
        val menu = menu()
        menu.findViewById<View>(R.id.btn_show).performClick()
        // Only create() has run, so the search view exists before the later lifecycle steps load
        // the words.
        val controller = Robolectric.buildActivity(ListWordActivity::class.java, shadowOf(menu).nextStartedActivity).create()
        val screen = controller.get()
        val search = screen.findViewById<SearchView>(R.id.sv_search)
        // typed and cleared before the list has loaded
        search.setQuery("GR", false)
        search.setQuery("", false)
        controller.start().postCreate(null).resume().visible()
        Host.pass()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview)
        // All four words show even though GR was typed before loading, so a query that was cleared
        // early hides no rows.
        assertEquals(4, list.adapter!!.itemCount)
        search.setQuery("GRA", false)
        Host.pass()
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("thank you", row.findViewById<TextView>(R.id.tv_english).text.toString())
        row.findViewById<View>(R.id.iv_listen).performClick()
        // The third word of category 1 plays w1_3.wav, and the database check below shows that the
        // tap also set learning to 1 for the word with id 3.
        assertEquals("w1_3.wav", audio.list[audio.position].name)
        assertTrue(audio.player.isPlaying)
        assertEquals(1, Host.database().wordDao().find(3).learning)
    }

    @Test
    fun flashCardsPlayTheWordAndStrikeAPoorAnswer() {
        val screen = open(R.id.btn_flash_card, WordFlashCardActivity::class.java)
        val cards = screen.findViewById<RecyclerView>(R.id.recyclerview)
        Host.pass()
        val card = cards.findViewHolderForAdapterPosition(0)!!.itemView
        card.findViewById<View>(R.id.iv_listen).performClick()
        assertEquals("w1_1.wav", audio.list[audio.position].name)
        assertTrue(audio.player.isPlaying)

        // The speak tap creates a speech recognizer; its shadow is taken as the latest one, and
        // onResults is fired by hand with two candidates.
        card.findViewById<View>(R.id.iv_speak).performClick()
        val results = Bundle()
        // the most likely transcription comes first
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("something else", words[0]))
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnResults(results)
        assertTrue(recognizer.isDestroyed)
        Host.pass()
        val scored = cards.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, scored.findViewById<View>(R.id.ll_result).visibility)
        val text = scored.findViewById<TextView>(R.id.tv_text)
        // The first candidate is the one shown and scored, even though the second equals the word;
        // its poor score gives red, struck-through text.
        assertEquals("something else", text.text.toString())
        assertTrue(text.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals(screen.getColor(R.color.red), text.currentTextColor)
    }

    @Test
    fun listeningQuizCountsWrongPicksAndMarksTheWordsListened() {
        val screen = open(R.id.btn_listening_practice, WordListeningActivity::class.java)
        val answers = listOf(R.id.tv_first_answer, R.id.tv_second_answer, R.id.tv_third_answer)
            .map { screen.findViewById<TextView>(it) }
        // Each round plays the next word in list order and taps the label equal to it; in round 1
        // a different label is tapped first and turns red, which is the single wrong pick.
        for ((i, word) in words.withIndex()) {
            if (i == 1) {
                val wrong = answers.first { it.text.toString() != word }
                wrong.performClick()
                assertEquals(screen.getColor(R.color.red), wrong.currentTextColor)
            }
            screen.findViewById<View>(R.id.iv_listen).performClick()
            assertEquals("w1_${i + 1}.wav", audio.list[audio.position].name)
            answers.first { it.text.toString() == word }.performClick()
        }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layout_finish).visibility)
        // Four rounds with one right tap each, plus the stray tap, give 4 correct and 1 wrong.
        assertEquals("4 correct", screen.findViewById<TextView>(R.id.tv_success).text.toString())
        assertEquals("1 wrong", screen.findViewById<TextView>(R.id.tv_wrong).text.toString())
        val dao = Host.database().wordDao()
        // Every word of category 1 now has listening 1, while the word with id 5 keeps null, so
        // only the practised category is marked.
        assertEquals(listOf(1, 1, 1, 1), dao.findByCategory(1).map { it.listening })
        assertEquals(null, dao.find(5).listening)
    }
}
