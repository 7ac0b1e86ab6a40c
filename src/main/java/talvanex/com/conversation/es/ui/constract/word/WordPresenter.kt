/*
 * Loads one category's words for a study screen, passing title, word list, progress size and
 * per-word audio to the view, and saves a word as learned when learnFinished is called. Each
 * instance opens its own database handle built from the packaged asset.
 */
package talvanex.com.conversation.es.ui.constract.word

import android.content.Context
import androidx.room.Room
import talvanex.com.conversation.es.data.AppDatabase
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Word

class WordPresenter(private val context: Context): IWordContract.IPresenter {
    private lateinit var view : IWordContract.IView
    private val db : AppDatabase

    init {
        db = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "es_conversation.db")
                .allowMainThreadQueries()
                .createFromAsset("es_conversation.db")
                .build()
    }

    override fun setView(view: IWordContract.IView) {
        this.view = view
    }

    override fun getWordList(categoryId: Int) {
        val category = db.categoryDao().find(categoryId)
        view.setTitle(category.name.toString())

        val wordList = db.wordDao().findByCategory(categoryId)
        view.setWordUI(wordList as ArrayList<Word>)
        view.setUpProgressBar(wordList.size)
        var audioList = ArrayList<AudioObj>()
        for(word in wordList) {
            audioList.add(AudioObj("normal", word.audio.toString()))

        }
        view.setAudioService(audioList)
    }

    /**
     * Sets learning to 1 on the passed object and writes it back through the DAO; calling it twice
     * for the same word just stores 1 again.
     */
    override fun learnFinished(word: Word) {
        word.learning = 1
        db.wordDao().update(word)
    }
}
