/*
 * Runs a listening quiz over one category's phrases from the packaged Room database. getPhraseList
 * loads phrases, audio and progress size into the view and asks the first question; each
 * nextQuestion then shows the next phrase among shuffled distractors, and the call after the last
 * phrase reports 100 and marks all phrases listened. setView must precede getPhraseList, which
 * must precede nextQuestion.
 */
package talvanex.com.conversation.es.ui.constract.phrase.practice

import android.content.Context
import androidx.room.Room
import talvanex.com.conversation.es.data.AppDatabase
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Phrase
import talvanex.com.conversation.es.util.NumberHelper

class PhraseListenPresenter(private val context: Context) : IPhraseListenConstract.IPresenter {
    private lateinit var view: IPhraseListenConstract.IView
    private var isFinished = false
    private val db: AppDatabase
    private var phraseList: List<Phrase>? = null
    /**
     * Starts before the first phrase so the nextQuestion call made by getPhraseList moves it to 0.
     */
    private var currentPos = -1

    init {
        db = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "es_conversation.db")
            .allowMainThreadQueries()
            .createFromAsset("es_conversation.db")
            .build()
    }

    override fun setView(view: IPhraseListenConstract.IView) {
        this.view = view
    }

    override fun getPhraseList(categoryId: Int) {
        val category = db.categoryDao().find(categoryId)
        view.setTitle(category.name.toString())

        this.phraseList = db.phraseDao().findByCategory(categoryId)
        var audioList = ArrayList<AudioObj>()
        for(phrase in phraseList!!) {
            audioList.add(AudioObj("normal", phrase.normalAudio.toString()))

        }
        view.setAudioService(audioList)
        view.setUpProgressBar(phraseList!!.size)
        nextQuestion()
    }

    override fun nextQuestion() {
        // With three phrases, positions 0, 1 and 2 are shown; the fourth call finds currentPos at
        // 2, sets isFinished and ends the quiz. isFinished is never cleared afterwards.
        if (currentPos < phraseList!!.size - 1) {
            currentPos++
        } else {
            isFinished = true
        }

        if (isFinished) {
            view.setFinish(100)
            learnFinished()
        } else {
            view.setProgressBar(NumberHelper.posToPecent(currentPos))
            val list = ArrayList<Phrase>()
            var trustPhrase = phraseList!![currentPos]
            list.add(trustPhrase)
            list.addAll(randomQuestion((trustPhrase)))

            view.setQuestionView(trustPhrase, list.shuffled())
        }
    }

    override fun getCurrentPos(): Int {
        return currentPos
    }

    // Picks up to two other phrases as wrong answers
    private fun randomQuestion(phrase : Phrase): List<Phrase> {
        // Matching is by id, so a category with one phrase yields an empty list and a
        // single-option question.
        return phraseList!!.filter { it.id != phrase.id }.shuffled().take(2)
    }

    /**
     * Marks every phrase of the quizzed category as listened and stores it.
     */
    override fun learnFinished() {
        phraseList?.forEach {
            it.listening = 1
            db.phraseDao().update(it)
        }
    }
}
