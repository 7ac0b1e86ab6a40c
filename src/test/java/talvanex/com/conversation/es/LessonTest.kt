/*
 * Walks lesson 1, En el restaurante, from the lessons tab into its menu and each of its four
 * screens under Robolectric. menu and open reach a screen by tapping as a user would and then
 * starting the intent that was fired. recognize feeds a result to the latest speech recognizer.
 * Checks go through the AudioService from Host.start (its list, position and player), through the
 * views, and through a fresh database instance for the learning, listening and speaking flags each
 * screen sets on the lesson.
 */
package talvanex.com.conversation.es

import android.graphics.Paint
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import talvanex.com.conversation.es.ui.page.MainActivity
import talvanex.com.conversation.es.ui.page.lesson.ConversationActivity
import talvanex.com.conversation.es.ui.page.lesson.LessonDetailActivity
import talvanex.com.conversation.es.ui.page.lesson.LessonFlashCardActivity
import talvanex.com.conversation.es.ui.page.lesson.practice.LessonListeningActivity
import talvanex.com.conversation.es.ui.page.lesson.practice.LessonSpeakingActivity
import talvanex.com.conversation.es.util.AudioService

@RunWith(RobolectricTestRunner::class)
class LessonTest {
    /**
     * English text of lesson 1's four conversation lines, in order; in the checks below, line i
     * goes with audio c1_{i+1}.wav.
     */
    private val lines = listOf("Good evening, do you have a table for two?", "Yes, this way, please.",
        "What do you recommend?", "The paella is very good today.")
    private lateinit var audio: AudioService

    @Before
    fun setUp() {
        audio = Host.start()
    }

    /** The first lesson's menu, opened from the lessons tab as a user taps it. */
    private fun menu(): LessonDetailActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val lessons = home.findViewById<RecyclerView>(R.id.recyclerview)
        // Position 0 of the lessons list is lesson 1.
        lessons.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return Host.next(home, LessonDetailActivity::class.java)
    }

    private fun <T : android.app.Activity> open(card: Int, cls: Class<T>): T {
        val menu = menu()
        menu.findViewById<View>(card).performClick()
        return Host.next(menu, cls)
    }

    /** Hands the listening recognizer [speech], the most likely transcription first. */
    private fun recognize(vararg speech: String) {
        val results = Bundle()
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*speech))
        // Only the recognizer created most recently gets the results.
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnResults(results)
        // The screen destroys the recognizer once it has results.
        assertTrue(recognizer.isDestroyed)
        // Lets the UI update that the results cause.
        Host.pass()
    }

    @Test
    fun menuShowsTheLessonAndOpensItsFourScreens() {
        val menu = menu()
        assertEquals("Lesson: En el restaurante", menu.findViewById<TextView>(R.id.title).text.toString())
        val screens = mapOf(R.id.btn_show to ConversationActivity::class.java,
            R.id.btn_flash_card to LessonFlashCardActivity::class.java,
            R.id.btn_speaking_practice to LessonSpeakingActivity::class.java,
            R.id.btn_listening_practice to LessonListeningActivity::class.java)
        for ((card, screen) in screens) {
            menu.findViewById<View>(card).performClick()
            val started = shadowOf(menu).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            // Every screen gets the lesson through the lesson_id extra, here 1.
            assertEquals(1, started.getIntExtra("lesson_id", 0))
        }
    }

    @Test
    fun conversationShowsEachLineWithItsAudioThenMarksTheLessonLearned() {
        val menu = menu()
        menu.findViewById<View>(R.id.btn_show).performClick()
        // The controller is kept so the screen can be paused and resumed later.
        val controller = Robolectric.buildActivity(ConversationActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
        val screen = controller.get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview)
        val progress = screen.findViewById<ProgressBar>(R.id.progress_bar)
        assertEquals(4, progress.max)
        for (i in lines.indices) {
            // Lines appear one at a time: before each 1.5 s step, i rows are shown and after it i
            // + 1, with that line's audio playing and the bar at i + 1 of 4.
            assertEquals(i, list.adapter!!.itemCount)
            Host.pass(1500)
            assertEquals(i + 1, list.adapter!!.itemCount)
            assertEquals("c1_${i + 1}.wav", audio.list[audio.position].name)
            assertTrue(audio.player.isPlaying)
            assertEquals(i + 1, progress.progress)
            if (i == 1) {
                // left while the line plays, and back after it has ended
                controller.pause()
                // Five seconds in the background, longer than the 1 s media length that Host gives
                // every file.
                Host.pass(5000)
                controller.resume()
                // Skips the 1 s wait below, since the pause already spent more than that.
                continue
            }
            Host.pass(1000)
        }
        // The refresh control stays hidden until 1.5 s after the last line and then shows, and
        // lesson 1 is saved as learned.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.menu_refresh).visibility)
        Host.pass(1500)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.menu_refresh).visibility)
        assertEquals(1, Host.database().lessonDao().find(1).learning)
    }

    @Test
    fun flashCardsPlayTheLineAndScoreWhatIsSpoken() {
        val screen = open(R.id.btn_flash_card, LessonFlashCardActivity::class.java)
        val cards = screen.findViewById<RecyclerView>(R.id.recyclerview)
        // One pass lets the four cards be laid out before their views are looked up.
        Host.pass()
        assertEquals(4, cards.adapter!!.itemCount)
        fun card(pos: Int) = cards.findViewHolderForAdapterPosition(pos)!!.itemView

        card(1).findViewById<View>(R.id.iv_listen).performClick()
        // The listen icon on card 1 points the service at the second line's audio.
        assertEquals("c1_2.wav", audio.list[audio.position].name)
        assertTrue(audio.player.isPlaying)

        card(0).findViewById<View>(R.id.iv_speak).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Spoken without capitals or punctuation, the first line still passes at 95% and is not
        // struck through.
        recognize("good evening do you have a table for two")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val passed = card(0).findViewById<TextView>(R.id.tv_text)
        assertEquals(View.VISIBLE, card(0).findViewById<View>(R.id.ll_result).visibility)
        assertEquals("Result: 95%", card(0).findViewById<TextView>(R.id.tv_percentage).text.toString())
        assertEquals(0, passed.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)

        card(1).findViewById<View>(R.id.iv_speak).performClick()
        // Only the first, most likely transcription is scored: banana is shown struck through in
        // red although the second would have matched.
        recognize("banana", "yes this way please")
        val missed = card(1).findViewById<TextView>(R.id.tv_text)
        assertEquals("banana", missed.text.toString())
        assertTrue(missed.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals(screen.getColor(R.color.red), missed.currentTextColor)

        // Spoken well twice, so that the card view that showed the miss shows a pass.
        repeat(2) {
            card(1).findViewById<View>(R.id.iv_speak).performClick()
            recognize("yes this way please")
            val retried = card(1).findViewById<TextView>(R.id.tv_text)
            assertEquals(0, retried.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)
            assertEquals(screen.getColor(R.color.black), retried.currentTextColor)
        }

        // A card that was never spoken shows no result, whichever card view it reuses.
        cards.scrollToPosition(3)
        // The scroll needs a pass before card 3 has a view holder.
        Host.pass()
        assertEquals(View.GONE, card(3).findViewById<View>(R.id.ll_result).visibility)
    }

    @Test
    fun listeningQuizCountsWrongPicksAndMarksTheLessonListened() {
        val screen = open(R.id.btn_listening_practice, LessonListeningActivity::class.java)
        val answers = listOf(R.id.tv_first_answer, R.id.tv_second_answer, R.id.tv_third_answer)
            .map { screen.findViewById<TextView>(it) }
        for ((i, line) in lines.withIndex()) {
            if (i == 0) {
                // On the first question a wrong choice is tapped; it turns red and the right text
                // is still offered.
                val wrong = answers.first { it.text.toString() != line }
                wrong.performClick()
                assertEquals(screen.getColor(R.color.red), wrong.currentTextColor)
                assertTrue(answers.any { it.text.toString() == line })
            }
            // Replay must point the service at the current question's audio before the right
            // answer is tapped.
            screen.findViewById<View>(R.id.iv_listen).performClick()
            assertEquals("c1_${i + 1}.wav", audio.list[audio.position].name)
            answers.first { it.text.toString() == line }.performClick()
        }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layout_finish).visibility)
        // Four right picks and one wrong pick, rendered with the correct and wrong labels.
        assertEquals("4 correct", screen.findViewById<TextView>(R.id.tv_success).text.toString())
        assertEquals("1 wrong", screen.findViewById<TextView>(R.id.tv_wrong).text.toString())
        // Finishing saves lesson 1 as listened.
        assertEquals(1, Host.database().lessonDao().find(1).listening)
    }

    @Test
    fun speakingPracticeListensOnTheLearnersLinesAndPlaysTheOthers() {
        val screen = open(R.id.btn_speaking_practice, LessonSpeakingActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview)
        for (i in lines.indices) {
            Host.pass()
            // Each pass adds one row.
            assertEquals(i + 1, list.adapter!!.itemCount)
            if (i % 2 == 0) {
                assertTrue(ShadowDialog.getLatestDialog().isShowing)
                recognize("my answer $i")
                val row = list.findViewHolderForAdapterPosition(i)!!.itemView
                val speech = row.findViewById<TextView>(R.id.speechLeft)
                assertEquals("my answer $i", speech.text.toString())
                assertEquals(View.VISIBLE, speech.visibility)
            } else {
                // Odd lines are played from c1_2.wav and c1_4.wav; the 1 s pass lets each one end
                // before the next line.
                assertEquals("c1_${i + 1}.wav", audio.list[audio.position].name)
                assertTrue(audio.player.isPlaying)
                Host.pass(1000)
            }
        }
        // Going through all four lines saves lesson 1 as spoken.
        assertEquals(1, Host.database().lessonDao().find(1).speaking)
    }
}
