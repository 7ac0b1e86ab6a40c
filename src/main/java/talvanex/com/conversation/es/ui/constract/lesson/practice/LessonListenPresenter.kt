/*
 * Runs a listening quiz over one lesson's conversations, read from the bundled Room database on
 * the calling thread. Call setView first, because view is lateinit. getConversationList then loads
 * the lesson and its list, feeds the view, and shows the first question. Each nextQuestion call
 * advances currentPos, and the view reads it through getCurrentPos. Stepping past the last
 * question reports 100 and marks the lesson as listened.
 */
package talvanex.com.conversation.es.ui.constract.lesson.practice

import android.content.Context
import androidx.room.Room
import talvanex.com.conversation.es.data.AppDatabase
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Conversation
import talvanex.com.conversation.es.data.model.Lesson
import talvanex.com.conversation.es.util.NumberHelper

class LessonListenPresenter(private val context: Context) : ILessonListenConstract.IPresenter {

    /**
     * createFromAsset copies the packaged database file when it is first created, and
     * allowMainThreadQueries lets the DAO calls below run on the UI thread.
     */
    private val db: AppDatabase = Room.databaseBuilder(
        context.applicationContext,
        AppDatabase::class.java, "es_conversation.db"
    )
        .allowMainThreadQueries()
        .createFromAsset("es_conversation.db")
        .build()
    private var conversationList: List<Conversation>? = null
    private var isFinished: Boolean = false
    private var lesson: Lesson? = null
    /**
     * The value -1 means no question has been shown yet, so the first nextQuestion call moves it
     * to index 0.
     */
    private var currentPos: Int = -1
    private lateinit var view: ILessonListenConstract.IView

    override fun setView(view: ILessonListenConstract.IView) {
        this.view = view
    }

    override fun getConversationList(lessonId: Int) {
        lesson = db.lessonDao().find(lessonId)
        view.setTitle(lesson!!.name.toString())
        conversationList = db.conversationDao().findByLesson(lessonId)
        val audioList = arrayListOf<AudioObj>()
        conversationList!!.let {
            it.forEach { item ->
                audioList.add(AudioObj("normal", item.normalAudio.toString()))
            }
            view.setAudioService(audioList)
            view.setUpProgressBar(it.size)
        }
        // Needs conversationList to be loaded, so nextQuestion must not run before this method.
        nextQuestion()
    }

    override fun nextQuestion() {

        // With 3 conversations, the first three calls move currentPos to 0, 1 and 2. The fourth
        // call sets isFinished instead.
        if (currentPos < conversationList!!.size - 1) {
            currentPos++
        } else {
            isFinished = true
        }

        if (isFinished) {
            view.setFinish(100)
            learnFinished()
        } else {
            view.setProgressBar(NumberHelper.posToPecent(currentPos))
            val questionList = mutableListOf<Conversation>()
            val conversation = conversationList!![currentPos]
            questionList.add(conversation)
            questionList.addAll(randomQuestion(conversation))

            view.setQuestionView(
                conversation,
                questionList.shuffled()
            )
        }
    }

    override fun getCurrentPos(): Int {
        return currentPos
    }

    private fun randomQuestion(conversation: Conversation): List<Conversation> {
        // Excludes the current item by id and keeps at most two items. A lesson with only two
        // conversations therefore offers one wrong choice.
        return conversationList!!.filter { it.id != conversation.id }.shuffled().take(2)
    }

    override fun learnFinished() {
        lesson?.let {
            it.listening = 1
            db.lessonDao().update(it)
        }
    }
}
