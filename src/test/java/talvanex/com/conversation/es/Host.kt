package talvanex.com.conversation.es

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import androidx.room.Room
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import talvanex.com.conversation.es.data.AppDatabase
import talvanex.com.conversation.es.util.AudioService
import java.time.Duration

/**
 * The host's part that a device does and Robolectric does not: the bound AudioService, media
 * info for the player, Picasso's content provider.
 */
object Host {
    fun start(): AudioService {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(AudioService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioService::class.java), service.onBind(Intent()))
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        return service
    }

    /** Opens the screen that [from] started last, which must be a [cls]. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Lets [millis] of time pass on the main looper (timers, playback, layout). */
    fun pass(millis: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** A new database instance on the app's file, as a later screen opens it. */
    fun database(): AppDatabase = Room.databaseBuilder(RuntimeEnvironment.getApplication(),
        AppDatabase::class.java, "es_conversation.db").allowMainThreadQueries()
        .createFromAsset("es_conversation.db").build()

    /** Runs the main looper until [done] holds or [millis] pass (for work on other threads). */
    fun idleUntil(millis: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Texts of the shown TextViews under [view], in layout order. */
    fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        if (view is TextView) return listOf(view.text.toString()).filter { it.isNotBlank() }
        if (view !is ViewGroup) return emptyList()
        return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }
}
