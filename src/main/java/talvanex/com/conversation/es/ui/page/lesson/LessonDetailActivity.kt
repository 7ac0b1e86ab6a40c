/*
 * Shows one lesson's menu. The title comes from the lesson record in the bundled database. Four
 * cards each open a lesson page for the same lesson id, and every navigation goes through
 * startInterstitialAd rather than a direct start.
 */
package talvanex.com.conversation.es.ui.page.lesson

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.cardview.widget.CardView
import androidx.room.Room

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.base.BaseActivity
import talvanex.com.conversation.es.data.AppDatabase
import talvanex.com.conversation.es.ui.page.lesson.practice.LessonListeningActivity
import talvanex.com.conversation.es.ui.page.lesson.practice.LessonSpeakingActivity

class LessonDetailActivity : BaseActivity() {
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
        loadInterstitialAd()
    }

    override fun initGUI() {
        btnShow = findViewById(R.id.btn_show)
        btnFlashCard = findViewById(R.id.btn_flash_card)
        btnSpeakingPractice = findViewById(R.id.btn_speaking_practice)
        btnListeningPractice = findViewById(R.id.btn_listening_practice)
        btnShow.setOnClickListener(listener)
        btnFlashCard.setOnClickListener(listener)
        btnSpeakingPractice.setOnClickListener(listener)
        btnListeningPractice.setOnClickListener(listener)
    }

    override fun initData() {
        val lessonId = intent.getIntExtra("lesson_id", 1)
        // Room copies the bundled asset into the database file when that file does not exist yet.
        // Main-thread queries are allowed, so find runs synchronously, and the database is closed
        // right after that single read.
        val mDatabase = Room.databaseBuilder(this, AppDatabase::class.java, "es_conversation.db")
                .allowMainThreadQueries().createFromAsset("es_conversation.db").build()
        val lesson = mDatabase.lessonDao().find(lessonId)
        mDatabase.close()
        // The title is the lesson label, a colon and the lesson's name.
        titleBar?.text = String.format("%s: %s", resources.getString(R.string.label_lesson),
                lesson.name)
    }

    private val listener = View.OnClickListener { view ->
        val lessonId = intent.getIntExtra("lesson_id", 1)
        // Any id other than the first three, in practice btn_listening_practice, opens the
        // listening page.
        val intent = when (view.id) {
            R.id.btn_show -> Intent(this, ConversationActivity::class.java)
            R.id.btn_flash_card -> Intent(this, LessonFlashCardActivity::class.java)
            R.id.btn_speaking_practice -> Intent(this, LessonSpeakingActivity::class.java)
            else -> Intent(this, LessonListeningActivity::class.java)
        }
        val bundle = Bundle()
        // The id is passed on under the key "lesson_id", the same key ConversationActivity reads.
        bundle.putInt("lesson_id", lessonId)
        intent.putExtras(bundle)
        // The prepared intent is handed to startInterstitialAd instead of being started here.
        startInterstitialAd(intent)
    }
}
