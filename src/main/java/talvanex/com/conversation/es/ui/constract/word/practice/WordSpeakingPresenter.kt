/*
 * Feeds the speaking practice screen one category's words from the bundled Room database, queried
 * on the calling thread. After setView, one getWordList call sends the title, the word list, the
 * progress size and one "normal" AudioObj per word, in that order.
 */
package talvanex.com.conversation.es.ui.constract.word.practice

import android.content.Context

import androidx.room.Room

import talvanex.com.conversation.es.data.AppDatabase
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Category
import talvanex.com.conversation.es.data.model.Word

class WordSpeakingPresenter(private val context: Context) : IWordSpeakingContract.IPresenter {

    private lateinit var view: IWordSpeakingContract.IView
    private val db = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "es_conversation.db")
            .allowMainThreadQueries()
            .createFromAsset("es_conversation.db")
            .build()

    override fun setView(view: IWordSpeakingContract.IView) {
        this.view = view
    }

    override fun getWordList(categoryId: Int) {
        val category: Category = db.categoryDao().find(categoryId)
        view.setTitle(category.name.toString())

        val wordList: List<Word> = db.wordDao().findByCategory(categoryId)

        view.setWordUI(wordList as ArrayList<Word>)
        view.setUpProgressBar(wordList.size)

        // Audio entries follow the order of the word list.
        val audioList: ArrayList<AudioObj> = ArrayList(wordList.map {
            AudioObj("normal", it.audio.toString())
        })

        view.setAudioService(audioList)
    }

    override fun learnFinished() {

    }
}
