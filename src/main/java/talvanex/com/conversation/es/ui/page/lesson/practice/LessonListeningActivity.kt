/*
 * Runs a listening quiz for a lesson: the learner plays a clip and picks which of three English
 * lines was spoken, and right and wrong counts are shown at the end. The presenter owns the
 * question order and the current position. It hands each question to setQuestionView as the
 * correct conversation plus three choices, and it calls setFinish when the quiz is over. A correct
 * pick adds to success and asks the presenter for the next question. A wrong pick colours that
 * choice red and adds to wrong, leaving the same question open for another try.
 */
package talvanex.com.conversation.es.ui.page.lesson.practice

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import java.util.ArrayList

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.base.AudioActivity
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Conversation
import talvanex.com.conversation.es.ui.constract.lesson.practice.ILessonListenConstract
import talvanex.com.conversation.es.ui.constract.lesson.practice.LessonListenPresenter

class LessonListeningActivity : AudioActivity(), ILessonListenConstract.IView {

    private lateinit var mPresenter: ILessonListenConstract.IPresenter
    /**
     * The correct conversation for the current question; checkAnswer matches choices against it by
     * id.
     */
    private var trust: Conversation? = null
    private lateinit var ivListen: ImageView
    private lateinit var tvFirstAnswer: TextView
    private lateinit var tvSecondAnswer: TextView
    private lateinit var tvThirdAnswer: TextView
    private lateinit var tvSuccess: TextView
    private lateinit var tvWrong: TextView
    private lateinit var flLayoutFinish: FrameLayout
    private lateinit var flLayoutContent: FrameLayout
    /**
     * Both counters run over the whole session and are never reset, and every wrong tap counts, so
     * two misses on one question add 2 to wrong.
     */
    private var success = 0
    private var wrong = 0
    /**
     * The choices in display order: index 0, 1 and 2 fill the first, second and third answer
     * views.
     */
    private var questionList: List<Conversation>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_listening)
        onCreateHeader()
        initGUI()
        loadAdsBanner()
    }

    override fun setUpProgressBar(size: Int) {
        getProgressBar()?.max = size
        getProgressBar()?.progress = 0
    }

    override fun initGUI() {
        setProgressBar(findViewById<ProgressBar>(R.id.progress_bar))
        flLayoutFinish = findViewById(R.id.layout_finish)
        flLayoutContent = findViewById(R.id.layout_content)
        ivListen = findViewById(R.id.iv_listen)
        tvFirstAnswer = findViewById(R.id.tv_first_answer)
        tvSecondAnswer = findViewById(R.id.tv_second_answer)
        tvThirdAnswer = findViewById(R.id.tv_third_answer)
        tvSuccess = findViewById(R.id.tv_success)
        tvWrong = findViewById(R.id.tv_wrong)

        // Plays the clip at the presenter's current position, so initData must have created
        // mPresenter before the icon is tapped.
        ivListen.setOnClickListener {
            getAuService()!!.setPosition(mPresenter.getCurrentPos())
            getAuService()?.player?.let { player ->
                getAuService()!!.playSong(player.setOnCompletionListener {
                })
            }
        }
        // One shared listener serves all three answers and derives the choice index from the
        // tapped view's id.
        tvFirstAnswer.setOnClickListener(listener)
        tvSecondAnswer.setOnClickListener(listener)
        tvThirdAnswer.setOnClickListener(listener)

    }

    override fun initData() {
        mPresenter = LessonListenPresenter(this)
        mPresenter.setView(this)
        val lessonId = intent.getIntExtra("lesson_id", 1)
        mPresenter.getConversationList(lessonId)
    }

    override fun setTitle(title: String) {
        getTitleBar()?.setText(title)
    }

    override fun setAudioService(audioList: ArrayList<AudioObj>) {
        getAuService()!!.setList(audioList)
    }

    /**
     * Clears any red left from the previous question, then needs at least three choices, since
     * indexes 0 to 2 are read directly.
     */
    override fun setQuestionView(trust: Conversation, questionList: List<Conversation>) {
        resetUI()
        this.trust = trust
        this.questionList = questionList
        tvFirstAnswer.text = questionList[0].english
        tvSecondAnswer.text = questionList[1].english
        tvThirdAnswer.text = questionList[2].english
    }

    override fun setProgressBar(percent: Int) {
        getProgressBar()!!.progress = percent
    }

    /**
     * Swaps the content for the finish panel and builds both lines from this activity's own
     * counters, e.g. success 7 gives "7 " followed by the success label.
     */
    override fun setFinish(score: Int) {
        flLayoutFinish.visibility = View.VISIBLE
        flLayoutContent.visibility = View.GONE
        tvSuccess.text = String.format("%d %s", success, getString(R.string.label_success))
        tvWrong.text = String.format("%d %s", wrong, getString(R.string.label_wrong))
    }


    private fun checkAnswer(selected: Conversation, pos: Int) {
        // Matching by id lets the correct answer sit at any of the three positions.
        if (trust!!.id == selected.id) {
            success++
            mPresenter.nextQuestion()
        } else {
            // Resetting first means only the latest wrong pick stays red, e.g. missing on the
            // first answer and then on the second leaves only the second red.
            resetUI()
            setWrongUI(
                when (pos) {
                    0 -> R.id.tv_first_answer
                    1 -> R.id.tv_second_answer
                    2 -> R.id.tv_third_answer
                    else -> -1
                }
            )
        }
    }

    /**
     * An unrecognised view id falls back to choice 0.
     */
    private val listener: View.OnClickListener = View.OnClickListener { view ->
        val position = when (view.id) {
            R.id.tv_first_answer -> 0
            R.id.tv_second_answer -> 1
            R.id.tv_third_answer -> 2
            else -> 0
        }
        checkAnswer(questionList!![position], position)
    }

    private fun setWrongUI(id: Int) {
        // The miss is counted before the id check, so a negative id still adds to wrong but
        // colours nothing.
        wrong++
        if (id < 0) {
            return
        }
        val view = findViewById<TextView>(id)
        view.setTextColor(getColor(R.color.red))
    }

    /**
     * Returns all three answers to black, removing any wrong-answer marking.
     */
    private fun resetUI() {
        tvFirstAnswer.setTextColor(getColor(R.color.black))
        tvSecondAnswer.setTextColor(getColor(R.color.black))
        tvThirdAnswer.setTextColor(getColor(R.color.black))
    }


}
