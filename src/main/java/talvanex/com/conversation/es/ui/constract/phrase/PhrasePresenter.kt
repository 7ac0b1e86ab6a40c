/*
 * Loads a category's phrases for study and saves each phrase as learned once the view reports it.
 * The data comes from the bundled Room database, queried on the calling thread. setView must
 * precede getPhraseList, because view is lateinit.
 */
package talvanex.com.conversation.es.ui.constract.phrase

import android.content.Context
import androidx.room.Room
import talvanex.com.conversation.es.data.AppDatabase
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Phrase

class PhrasePresenter(private val context: Context) : IPhraseContract.IPresenter {

    private val db: AppDatabase = Room.databaseBuilder(
        context.applicationContext,
        AppDatabase::class.java, "es_conversation.db"
    )
        .allowMainThreadQueries()
        .createFromAsset("es_conversation.db")
        .build()
    private lateinit var view: IPhraseContract.IView

    override fun setView(view: IPhraseContract.IView) {
        this.view = view
    }

    override fun getPhraseList(categoryId: Int) {
        val category = db.categoryDao().find(categoryId)
        view.setTitle(category.name.toString())
        val phraseList = db.phraseDao().findByCategory(categoryId)
        val audioList = arrayListOf<AudioObj>()
        view.setPhraseUI(phraseList as ArrayList<Phrase>)
        view.setUpProgressBar(phraseList.size)
        // Audio entries are built in phrase order, so the view can pair them by index.
        phraseList.forEach {
            audioList.add(AudioObj("normal", it.normalAudio.toString()))
        }
        view.setAudioService(audioList)
    }

    /**
     * Sets learning to 1 and writes the phrase back through the DAO, so the flag is stored in the
     * database and not only on this object.
     */
    override fun learnFinished(phrase: Phrase) {
        phrase.learning = 1
        db.phraseDao().update(phrase)
    }
}
