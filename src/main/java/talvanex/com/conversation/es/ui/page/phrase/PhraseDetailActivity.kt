/*
 * Shows the practice menu for one category and opens the screen that matches the card the user
 * taps. initGUI finds four cards, hides the speaking card and gives all four the same click
 * listener. initData reads the category from the bundled Room database and sets the title from it.
 * Each click forwards only the category id, and the new screen is started through
 * startInterstitialAd.
 */
package talvanex.com.conversation.es.ui.page.phrase

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.cardview.widget.CardView
import androidx.room.Room

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.base.BaseActivity
import talvanex.com.conversation.es.data.AppDatabase
import talvanex.com.conversation.es.ui.page.phrase.practice.PhraseListeningActivity

class PhraseDetailActivity : BaseActivity() {

    lateinit var btnShow: CardView
    lateinit var btnFlashCard: CardView
    lateinit var btnSpeakingPractice: CardView
    lateinit var btnListeningPractice: CardView

    /**
     * The category id is read from the activity's own intent at click time, before the local val
     * intent below shadows it.
     */
    private val listener = View.OnClickListener { view ->

        val categoryId = intent.getIntExtra("category_id", 1)

        val intent: Intent = when (view.id) {
            R.id.btn_show -> {
                Intent(this, ListPhraseActivity::class.java)
            }
            R.id.btn_flash_card -> {
                Intent(this, PhraseFlashCardActivity::class.java)
            }
            else -> {
                Intent(this, PhraseListeningActivity::class.java)
            }
        }

        val bundle = Bundle()
        bundle.putInt("category_id", categoryId)
        intent.putExtras(bundle)
        startInterstitialAd(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)

        onCreateHeader()
        initGUI()
        initData()
        loadAdsBanner()
    }

    override fun initGUI() {
        btnShow = findViewById(R.id.btn_show)
        btnFlashCard = findViewById(R.id.btn_flash_card)
        btnSpeakingPractice = findViewById(R.id.btn_speaking_practice)
        // The card is hidden, but it still gets the listener below.
        btnSpeakingPractice.visibility = View.GONE
        btnListeningPractice = findViewById(R.id.btn_listening_practice)

        btnShow.setOnClickListener(listener)
        btnFlashCard.setOnClickListener(listener)
        btnSpeakingPractice.setOnClickListener(listener)
        btnListeningPractice.setOnClickListener(listener)
    }

    override fun initData() {

        //get category ID Extra
        val id = intent.getIntExtra("category_id", 1)

        // createFromAsset copies the bundled file when the database is first created, and
        // allowMainThreadQueries lets the lookup below run on the UI thread.
        val mDb = Room
            .databaseBuilder(
                this,
                AppDatabase::class.java, "es_conversation.db"
            ) // prepopulate the database from the bundled asset
            .allowMainThreadQueries()
            .createFromAsset("es_conversation.db")
            .build()
        val categoryDao = mDb.categoryDao()
        val category = categoryDao.find(id)
        // The database is closed once the single lookup is done, so no connection stays open for
        // the life of the screen.
        mDb.close()

        // If the label string were "Phrase" and the category name "Travel", the title would read
        // "Phrase: Travel".
        titleBar?.text = String.format(
            "%s: %s",
            resources.getString(R.string.label_phrase),
            category.name
        )
    }

}
