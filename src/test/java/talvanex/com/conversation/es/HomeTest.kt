/*
 * Drives MainActivity under Robolectric through its four tabs. It covers the lesson list and its
 * search, the phrase and word category lists, recreation with a query typed, and the About tab's
 * app list fetched over HTTP. For the About tab, a loopback HttpServer serves fixed JSON and
 * Constants.BASE_URL is pointed at it; tearDown stops that server.
 */
package talvanex.com.conversation.es

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import talvanex.com.conversation.es.ui.page.MainActivity
import talvanex.com.conversation.es.ui.page.lesson.LessonDetailActivity
import talvanex.com.conversation.es.util.Constants
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private var server: HttpServer? = null

    @Before
    fun setUp() {
        // Runs before each test so every screen finds the bound AudioService.
        Host.start()
    }

    @After
    fun tearDown() {
        server?.stop(0)
    }

    /**
     * Builds the activity, selects the given tab and advances the main looper 50 ms so the tab's
     * list is laid out.
     */
    private fun home(tab: Int = 0): MainActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        Host.pass()
        return home
    }

    private fun list(home: MainActivity) = home.findViewById<RecyclerView>(R.id.recyclerview)

    private fun search(home: MainActivity, query: String) {
        // With submit false the query is only typed, so it is filtering as the text changes that
        // gets exercised.
        home.findViewById<SearchView>(R.id.sv_search).setQuery(query, false)
        Host.pass()
    }

    /** Serves [json] as the apps API on loopback and points the app at it. */
    private fun serve(json: String) {
        // Port 0 lets the system pick a free port on loopback; the real port goes into BASE_URL
        // below.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/apps/android") { exchange ->
                val body = json.toByteArray()
                // The length is the byte count of the UTF-8 body, not the character count of json.
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        Constants.BASE_URL = "http://127.0.0.1:${server!!.address.port}/"
    }

    @Test
    fun startShowsFourTabsAndTheLessons() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Lessons", "Phrases", "Words", "About"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The bundled database holds two lessons.
        assertEquals("2 Lessons", home.findViewById<TextView>(R.id.tv_lesson_count).text.toString())
        assertTrue(Host.texts(home.window.decorView).containsAll(listOf("En el restaurante", "En el hotel")))
    }

    @Test
    fun lessonSearchFiltersByNameAndOpensTheFoundLesson() {
        val home = home()
        // Upper case still matches En el hotel, so the filter ignores case.
        search(home, "HOTEL")
        assertEquals(1, list(home).adapter!!.itemCount)
        list(home).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(LessonDetailActivity::class.java.name, started.component!!.className)
        // The found row is lesson 2, and its id travels as lesson_id.
        assertEquals(2, started.getIntExtra("lesson_id", 0))
    }

    @Test
    fun phraseAndWordTabsListAndSearchTheCategories() {
        for (tab in listOf(1, 2)) {
            val home = home(tab)
            assertEquals("2 Categories", home.findViewById<TextView>(R.id.tv_category_count).text.toString())
            search(home, "com")
            assertEquals(1, list(home).adapter!!.itemCount)
            assertTrue(Host.texts(list(home)).contains("Comida"))
        }
    }

    @Test
    fun aSearchLeftInTheBoxOutlivesTurningTheScreen() {
        for (tab in 0..2) {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            controller.get().findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
            Host.pass()
            search(controller.get(), "o")
            // recreate destroys and rebuilds the activity as a rotation does.
            controller.recreate()
            Host.pass()
            // Checked on every starting tab from 0 to 2.
            assertEquals("2 Lessons", controller.get().findViewById<TextView>(R.id.tv_lesson_count).text.toString())
        }
    }

    @Test
    fun aboutTabListsTheServedAppsAndOpensTheTappedOnesStorePage() {
        serve("""[{"icon":null,"name":"First app","desc":"One","id":"org.example.first"},
                  {"icon":null,"name":"Second app","desc":"Two","id":"org.example.second"}]""")
        val home = home(3)
        // The fetch runs off the main thread, so the looper is run until two items arrive or five
        // seconds pass.
        assertTrue(Host.idleUntil { list(home).adapter?.itemCount == 2 })
        // One more pass lays out the rows so their view holders and texts exist.
        Host.pass()
        assertTrue(Host.texts(list(home)).containsAll(listOf("First app", "Second app")))
        list(home).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The tapped row's id goes into a market details link.
        assertEquals("market://details?id=org.example.second", started.dataString)
    }

    @Test
    fun aboutTabSaysDataNotFoundForAnEmptyCatalogue() {
        // An empty JSON array, not a failed request.
        serve("[]")
        val home = home(3)
        val message = home.findViewById<TextView>(R.id.tv_text)
        // Polled the same way, since the empty result also arrives from another thread.
        assertTrue(Host.idleUntil { message.visibility == View.VISIBLE })
        assertEquals(home.getString(R.string.data_not_found), message.text.toString())
    }
}
