/*
 * Loads one lesson for speaking practice from the bundled Room database. It gives the view the
 * title, the full conversation list, the progress bar size and one audio entry per conversation.
 * learnFinished later saves the lesson as spoken. Call setView before getConversationList, because
 * view is lateinit.
 */
package talvanex.com.conversation.es.ui.constract.lesson.practice

import android.content.Context
import androidx.room.Room
import talvanex.com.conversation.es.data.AppDatabase
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Conversation
import talvanex.com.conversation.es.data.model.Lesson

class LessonSpeakingPresenter(private val context: Context) :
    ILessonSpeakingContract.IPresenter {

    private val db: AppDatabase = Room.databaseBuilder(
        context.applicationContext,
        AppDatabase::class.java, "es_conversation.db"
    )
        .allowMainThreadQueries()
        .createFromAsset("es_conversation.db")
        .build()
    private var lesson: Lesson? = null
    private lateinit var view: ILessonSpeakingContract.IView

    override fun setView(view: ILessonSpeakingContract.IView) {
        this.view = view
    }

    override fun getConversationList(lessonId: Int) {
        lesson = db.lessonDao().find(lessonId)
        view.setTitle(lesson!!.name.toString())
        val conversationList = db.conversationDao().findByLesson(lessonId)
        val audioList = arrayListOf<AudioObj>()
        view.setConversationUI(conversationList as ArrayList<Conversation>)
        view.setUpProgressBar(conversationList.size)
        // Audio entries follow the conversation order, so audio index i matches conversation i.
        conversationList.forEach {
            audioList.add(AudioObj("normal", it.normalAudio.toString()))
        }
        view.setAudioService(audioList)
    }

    /**
     * Uses the lesson stored by getConversationList. If no lesson was loaded yet, it writes
     * nothing.
     */
    override fun learnFinished() {
        lesson?.let {
            it.speaking = 1
            db.lessonDao().update(it)
        }
    }
}
