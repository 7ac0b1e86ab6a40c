/*
 * A menu page for one category. It puts the category's name in the title and offers cards that
 * open the word list, flash cards or listening practice. Each of those screens gets the same
 * category_id this activity received. The chosen intent is handed to startInterstitialAd rather
 * than started directly.
 */
package talvanex.com.conversation.es.ui.page.word

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import androidx.room.Room
import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.base.BaseActivity
import talvanex.com.conversation.es.data.AppDatabase
import talvanex.com.conversation.es.ui.page.word.practice.WordListeningActivity

class WordDetailActivity : BaseActivity() {
    lateinit var btnShow: CardView
    lateinit var btnFlashCard: CardView
    lateinit var btnSpeakingPractice: CardView
    lateinit var btnListeningPractice: CardView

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
        // The speaking-practice card is hidden, but it keeps its listener. Its id falls into the
        // else branch below.
        btnSpeakingPractice.setVisibility(View.GONE)
        btnListeningPractice = findViewById(R.id.btn_listening_practice)

        btnShow.setOnClickListener(listener)
        btnFlashCard.setOnClickListener(listener)
        btnSpeakingPractice.setOnClickListener(listener)
        btnListeningPractice.setOnClickListener(listener)
    }

    private val listener: View.OnClickListener = View.OnClickListener { v ->
        val categoryId = intent.getIntExtra("category_id", 1)
        val intent: Intent
        when (v.id) {
            R.id.btn_flash_card -> {
                intent = Intent(this, WordFlashCardActivity::class.java)
            }
            R.id.btn_show -> {
                intent = Intent(this, ListWordActivity::class.java)
            }
            else -> intent = Intent(this, WordListeningActivity::class.java)
        }

        val bundle = Bundle()
        bundle.putInt("category_id", categoryId)
        intent.putExtras(bundle)
        startInterstitialAd(intent)
    }

    override fun initData() {
        val categoryId = intent.getIntExtra("category_id", 1)
        // allowMainThreadQueries lets the blocking find call run on the UI thread. createFromAsset
        // seeds the database file from the bundled asset when no database exists yet.
        val db = Room.databaseBuilder(
            this, AppDatabase::class.java, "es_conversation.db"
        ).allowMainThreadQueries()
            .createFromAsset("es_conversation.db")
            .build()
        val category = db.categoryDao().find(categoryId)
        // The database is opened only for this single lookup and is closed at once.
        db.close()
        titleBar?.let {
            // Joins the label and the name with a colon: a label of Word and a category named
            // Travel give the title Word: Travel.
            it.text = String.format("%s: %s", resources.getString(R.string.label_word), category.name)
        }
    }
}
