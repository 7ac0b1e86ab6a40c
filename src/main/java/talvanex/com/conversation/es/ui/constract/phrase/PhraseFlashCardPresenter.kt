/*
 * Loads one category's title and phrases from the bundled Room database. It hands the view the
 * phrase list, the progress bar size and a matching audio list, in that order. setView must come
 * first, because view is lateinit. learnFinished has an empty body, so this screen records no
 * progress to the database.
 */
package talvanex.com.conversation.es.ui.constract.phrase

import android.content.Context
import androidx.room.Room
import talvanex.com.conversation.es.data.AppDatabase
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Category
import talvanex.com.conversation.es.data.model.Phrase

class PhraseFlashCardPresenter(private val context: Context) : IPhraseFlashCardContract.IPresenter {

    private val db: AppDatabase = Room.databaseBuilder(
        context.applicationContext,
        AppDatabase::class.java, "es_conversation.db"
    )
        .allowMainThreadQueries()
        .createFromAsset("es_conversation.db")
        .build()
    private var category: Category? = null
    private lateinit var view: IPhraseFlashCardContract.IView

    override fun setView(view: IPhraseFlashCardContract.IView) {
        this.view = view
    }

    override fun getPhraseList(categoryId: Int) {
        val category = db.categoryDao().find(categoryId)
        view.setTitle(category.name.toString())
        val phraseList = db.phraseDao().findByCategory(categoryId)
        val audioList = arrayListOf<AudioObj>()
        view.setPhraseUI(phraseList as ArrayList<Phrase>)
        view.setUpProgressBar(phraseList.size)
        // One audio entry is added per phrase, in list order, so audio index i plays phrase i.
        phraseList.forEach {
            audioList.add(AudioObj("normal", it.normalAudio.toString()))
        }
        view.setAudioService(audioList)
    }

    override fun learnFinished() {
    }
}
