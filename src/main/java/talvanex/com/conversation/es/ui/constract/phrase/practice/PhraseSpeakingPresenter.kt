/*
 * Loads one category's phrases from the packaged Room database for a speaking screen and passes
 * the title, full phrase list, progress size and matching audio list to the view in one call.
 * setView must run first, since view is lateinit; learnFinished does nothing.
 */
package talvanex.com.conversation.es.ui.constract.phrase.practice

import android.content.Context
import androidx.room.Room
import talvanex.com.conversation.es.data.AppDatabase
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Phrase

class PhraseSpeakingPresenter(private val context: Context): IPhraseSpeakingContract.IPresenter {
    private lateinit var view : IPhraseSpeakingContract.IView
    private val db : AppDatabase

    init {
        // Each presenter builds its own database handle; allowMainThreadQueries lets getPhraseList
        // query on the calling thread.
        db = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "es_conversation.db")
                .allowMainThreadQueries()
                .createFromAsset("es_conversation.db")
                .build()
    }

    override fun setView(view: IPhraseSpeakingContract.IView) {
        this.view = view
    }

    override fun getPhraseList(categoryId: Int) {
        val category = db.categoryDao().find(categoryId)
        view.setTitle(category.name.toString())

        val phraseList = db.phraseDao().findByCategory(categoryId)
        view.setPhraseUI(phraseList as ArrayList<Phrase>)
        view.setUpProgressBar(phraseList.size)
        var audioList = ArrayList<AudioObj>()
        for(phrase in phraseList) {
            audioList.add(AudioObj("normal", phrase.normalAudio.toString()))

        }
        view.setAudioService(audioList)
    }

    override fun learnFinished() {}
}
