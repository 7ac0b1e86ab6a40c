/*
 * Three-choice listening quiz over the words of one category. The presenter is created in initData
 * and loads the words for category_id, with 1 as the default. From then on the presenter calls
 * back into this screen to hand over the audio list, each question, the progress and the end of
 * the quiz. checkAnswer keeps the two counters shown on the finish panel, and the listen icon
 * replays the word at the presenter's current position.
 */
package talvanex.com.conversation.es.ui.page.word.practice

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.base.AudioActivity
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Word
import talvanex.com.conversation.es.ui.constract.word.practice.IWordListenConstract
import talvanex.com.conversation.es.ui.constract.word.practice.WordListenPresenter

/**
 * Listening quiz over one word category: play a word, pick its English text among three.
 */
class WordListeningActivity : AudioActivity(), IWordListenConstract.IView {

    private lateinit var mPresenter: IWordListenConstract.IPresenter
    /**
     * The word being asked for; checkAnswer matches choices against it by id only.
     */
    private var trust: Word? = null
    private var questionList: List<Word>? = null
    private lateinit var answers: List<TextView>
    private lateinit var tvSuccess: TextView
    private lateinit var tvWrong: TextView
    private lateinit var flLayoutFinish: FrameLayout
    private lateinit var flLayoutContent: FrameLayout
    /**
     * Both grow on every tap, so a question missed twice before the right pick adds 2 to wrong and
     * 1 to success.
     */
    private var success = 0
    private var wrong = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_listening)
        onCreateHeader()
        initGUI()
        loadAdsBanner()
    }

    override fun initGUI() {
        progressBar = findViewById(R.id.progress_bar)
        flLayoutFinish = findViewById(R.id.layout_finish)
        flLayoutContent = findViewById(R.id.layout_content)
        tvSuccess = findViewById(R.id.tv_success)
        tvWrong = findViewById(R.id.tv_wrong)
        // pos in checkAnswer and questionList[pos] refer to this order: first, second, third.
        answers = listOf(findViewById(R.id.tv_first_answer), findViewById(R.id.tv_second_answer), findViewById(R.id.tv_third_answer))
        answers.forEachIndexed { pos, answer ->
            answer.setOnClickListener { checkAnswer(pos) }
        }
        // Replays the current question's word.
        findViewById<ImageView>(R.id.iv_listen).setOnClickListener {
            // Sets the index before playing, because playSong reads list[position] from the list
            // set in setAudioService.
            auService!!.position = mPresenter.getCurrentPos()
            // The player's completion listener is replaced with an empty one before playback.
            auService?.player?.let { player ->
                auService!!.playSong(player.setOnCompletionListener { })
            }
        }
    }

    override fun initData() {
        mPresenter = WordListenPresenter(this)
        mPresenter.setView(this)
        mPresenter.getWordList(intent.getIntExtra("category_id", 1))
    }

    override fun setQuestionView(trust: Word, questionList: List<Word>) {
        resetUI()
        this.trust = trust
        this.questionList = questionList
        // questionList must hold at least three words.
        answers.forEachIndexed { pos, answer -> answer.text = questionList[pos].english }
    }

    /**
     * A right pick moves on; a wrong one is counted and turns red, and the question stays.
     */
    private fun checkAnswer(pos: Int) {
        // For choice ids [4, 2, 8] with trust.id 8, only pos 2 advances; pos 0 or 1 leaves the
        // question in place.
        if (trust!!.id == questionList!![pos].id) {
            success++
            mPresenter.nextQuestion()
        } else {
            wrong++
            resetUI()
            answers[pos].setTextColor(getColor(R.color.red))
        }
    }

    private fun resetUI() {
        answers.forEach { it.setTextColor(getColor(R.color.black)) }
    }

    override fun setFinish(score: Int) {
        flLayoutFinish.visibility = View.VISIBLE
        flLayoutContent.visibility = View.GONE
        // Uses the activity's own counters; for example, success 3 and wrong 2 put 3 and 2 before
        // their labels.
        tvSuccess.text = String.format("%d %s", success, getString(R.string.label_success))
        tvWrong.text = String.format("%d %s", wrong, getString(R.string.label_wrong))
    }

    override fun setAudioService(audioList: ArrayList<AudioObj>) {
        auService!!.list = audioList
    }

    override fun setUpProgressBar(size: Int) {
        // Starts empty on a scale of size steps, and setProgressBar values are read on that scale.
        progressBar?.max = size
        progressBar?.progress = 0
    }

    override fun setProgressBar(percent: Int) {
        progressBar!!.progress = percent
    }

    override fun setTitle(title: String?) {
        titleBar?.text = title
    }
}
