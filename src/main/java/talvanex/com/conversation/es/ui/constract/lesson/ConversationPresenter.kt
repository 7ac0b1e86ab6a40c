/*
 * Loads one lesson and its conversations from Room and feeds the view in a fixed order: title,
 * conversation list, progress-bar size, then audio list. The loaded lesson stays in a field so
 * learnFinished can mark it later. Calling learnFinished before getConversationList does nothing,
 * since lesson is still null.
 */
package talvanex.com.conversation.es.ui.constract.lesson

import android.content.Context
import androidx.room.Room
import talvanex.com.conversation.es.data.AppDatabase
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Conversation
import talvanex.com.conversation.es.data.model.Lesson

class ConversationPresenter(private val context: Context): IConversationContract.IPresenter{
    private lateinit var view: IConversationContract.IView
    private var lesson: Lesson? = null
    private val db: AppDatabase = Room.databaseBuilder(context.applicationContext,
        AppDatabase::class.java, "es_conversation.db")
        .allowMainThreadQueries()
        .createFromAsset("es_conversation.db")
        .build()

    override fun setView(view: IConversationContract.IView) {
        this.view = view
    }

    override fun getConversationList(lessonId: Int) {
        lesson = db.lessonDao().find(lessonId)
        // find must return a lesson for lessonId, because a null result throws here before the
        // view receives anything.
        view.setTitle(lesson!!.name.toString())

        val conversationList = db.conversationDao().findByLesson(lessonId)
        view.setConversationUI(conversationList as ArrayList<Conversation>)

        // The progress range equals the conversation count, so a lesson with 5 conversations sets
        // up a bar of size 5.
        view.setUpProgressBar(conversationList.size)

        // One AudioObj per conversation, in the same order, so index i of the audio list matches
        // conversation i.
        val audioList = ArrayList<AudioObj>(conversationList.size)
        for (conversation: Conversation in conversationList) {
            audioList.add(AudioObj("normal", conversation.normalAudio.toString()))
        }

        view.setAudioService(audioList)
    }

    override fun learnFinished() {
        lesson?.let {
            // Sets learning to 1 on the cached lesson and writes it back with update.
            it.learning = 1
            db.lessonDao().update(it)
        }
    }
}
