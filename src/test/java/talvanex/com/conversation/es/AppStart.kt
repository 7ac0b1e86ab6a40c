package talvanex.com.conversation.es

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/**
 * Starts the app under Robolectric as a launcher would, from the manifest: `mvn test -Dtest=AppStart`
 * (`-Dtab=N` taps tab N). Prints the texts on the screen and saves it to target/screen.png. Not a test:
 * it asserts nothing, and surefire's default includes do not match its name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        Host.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val screen = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        System.getProperty("tab")?.let { activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(it.toInt())!!.select() }
        // the About tab fetches over HTTP: give it time
        Host.idleUntil(3000) { false }
        val root = activity.window.decorView
        println("Screen of ${screen.name}:")
        Host.texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png (${root.width}x${root.height})")
    }
}
