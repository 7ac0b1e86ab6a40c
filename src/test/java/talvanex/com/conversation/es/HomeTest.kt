package talvanex.com.conversation.es

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import talvanex.com.conversation.es.ui.page.MainActivity

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun setUp() {
        Host.start()
    }

    @Test
    fun startShowsFourTabsAndTheLessons() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val texts = Host.texts(activity.window.decorView)
        println(texts)
        assertTrue(texts.containsAll(listOf("Lessons", "Phrases", "Words", "About")))
    }
}
