/*
 * Reads lessonDao().all() from Room and pushes the result to the view synchronously on the
 * caller's thread. Main-thread queries are allowed. setView must come before getLessonList.
 */
package talvanex.com.conversation.es.ui.constract.home

import android.content.Context
import androidx.room.Room
import talvanex.com.conversation.es.data.AppDatabase
import talvanex.com.conversation.es.data.model.Lesson

class FragmentLessonPresenter(private val context: Context): FragmentLessonContract.IPresenter{
    private lateinit var view: FragmentLessonContract.IView
    /**
     * createFromAsset copies the bundled es_conversation.db only when no database file exists yet;
     * each presenter builds its own instance.
     */
    private val db: AppDatabase = Room.databaseBuilder(context.applicationContext,
        AppDatabase::class.java, "es_conversation.db")
        .allowMainThreadQueries()
        .createFromAsset("es_conversation.db")
        .build()
    /**
     * Holds the most recent query result between calls.
     */
    private var lessonList: List<Lesson>? = null

    override fun setView(view: FragmentLessonContract.IView) {
        this.view = view
    }

    override fun getLessonList(){
        lessonList = db.lessonDao().all()
        view.setLessonUI(lessonList as ArrayList<Lesson>)
    }
}
