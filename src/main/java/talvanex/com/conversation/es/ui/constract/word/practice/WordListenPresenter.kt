/*
 * Runs a listening quiz over one category's words, read from the bundled Room database. setView
 * must come before getWordList, which sends the title, audio list and progress size to the view
 * and then opens the first question. Each nextQuestion moves to the next word and offers it with
 * up to two other words of the category in random order. After the last word, the view gets a
 * score of 100 and every word is marked as listened.
 */
package talvanex.com.conversation.es.ui.constract.word.practice

import android.content.Context

import androidx.room.Room

import talvanex.com.conversation.es.data.AppDatabase
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Category
import talvanex.com.conversation.es.data.model.Word
import talvanex.com.conversation.es.util.NumberHelper

class WordListenPresenter(private val context: Context) : IWordListenConstract.IPresenter {
    private lateinit var view: IWordListenConstract.IView
    private lateinit var wordList: List<Word>
    private var isFinished = false
    /**
     * -1 means no question has been shown yet; the first nextQuestion moves it to 0.
     */
    private var currentPos = -1
    /**
     * Queries run on the calling thread; createFromAsset copies in the packaged database file when
     * none exists yet.
     */
    private val db = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "es_conversation.db")
            .allowMainThreadQueries()
            .createFromAsset("es_conversation.db")
            .build()

    override fun setView(view: IWordListenConstract.IView) {
        this.view = view
    }

    override fun getWordList(categoryId: Int) {
        val category: Category = db.categoryDao().find(categoryId)
        view.setTitle(category.name.toString())

        wordList = db.wordDao().findByCategory(categoryId)
        val audioList: ArrayList<AudioObj> = ArrayList(wordList.map {
            AudioObj("normal", it.audio.toString())
        })
        view.setAudioService(audioList)
        view.setUpProgressBar(wordList.size)
        nextQuestion()
    }

    override fun nextQuestion() {
        // With 3 words, positions 0, 1 and 2 are asked and the fourth call finishes; an empty list
        // finishes on the first call.
        if (currentPos < wordList.size - 1) {
            currentPos++
        } else {
            isFinished = true
        }

        if (isFinished) {
            view.setFinish(100)
            learnFinished()
            return
        }

        view.setProgressBar(NumberHelper.posToPecent(currentPos))
        val trustWord = wordList[currentPos]
        val questionList = mutableListOf<Word>()
        questionList.add(trustWord)
        questionList.addAll(randomQuestion(trustWord))
        questionList.shuffle()
        view.setQuestionView(trustWord, questionList)
    }

    /**
     * Marks every word of the quizzed category as listened and stores it.
     */
    override fun learnFinished() {
        wordList.forEach {
            it.listening = 1
            db.wordDao().update(it)
        }
    }

    override fun getCurrentPos(): Int {
        return currentPos
    }

    private fun randomQuestion(trustWord: Word): List<Word> {
        // A category with fewer than three words yields fewer than two distractors.
        return wordList.filter { it.id != trustWord.id }.shuffled().take(2)
    }
}
