/*
 * Loads categoryDao().all() from Room and passes it straight to the view on the calling thread,
 * which may be the main thread. Call setView before getCategoryList.
 */
package talvanex.com.conversation.es.ui.constract.home

import android.content.Context
import androidx.room.Room
import talvanex.com.conversation.es.data.AppDatabase
import talvanex.com.conversation.es.data.model.Category

class FragmentPhrasePresenter(private val context: Context): FragmentPhraseContract.IPresenter{
    private lateinit var view: FragmentPhraseContract.IView
    /**
     * Seeded from the es_conversation.db asset when the database file is first created, then
     * reused.
     */
    private val db: AppDatabase = Room.databaseBuilder(context.applicationContext,
        AppDatabase::class.java, "es_conversation.db")
        .allowMainThreadQueries()
        .createFromAsset("es_conversation.db")
        .build()

    override fun setView(view: FragmentPhraseContract.IView) {
        this.view = view
    }

    override fun getCategoryList(){
        val categoryList = db.categoryDao().all()
        view.setCategoryUI(categoryList as ArrayList<Category>)
    }
}
