/*
 * Runs a turn-by-turn speaking drill over one lesson's conversation. `initData` creates the
 * presenter, which loads the lesson given by the `lesson_id` extra and calls back into the view
 * methods at the bottom. `nextLine` then starts at position 0. Each line either plays audio or
 * opens the speech recognizer, and the finish of either one increments `currentPostion` and calls
 * `nextLine` again. That chain means only one line is in progress at a time. The drill ends when
 * the position reaches the size of the list.
 */
package talvanex.com.conversation.es.ui.page.lesson.practice

import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.base.AudioActivity
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Conversation
import talvanex.com.conversation.es.ui.adapter.lesson.LessonSpeakingAdapter
import talvanex.com.conversation.es.ui.constract.lesson.practice.ILessonSpeakingContract
import talvanex.com.conversation.es.ui.constract.lesson.practice.LessonSpeakingPresenter
import talvanex.com.conversation.es.util.NumberHelper
import talvanex.com.conversation.es.widget.DialogSpeaking

/**
 * Speaking practice: the learner takes the first speaker's part. Lines are added one by one; the
 * other speaker's lines play their audio, and at each of the learner's lines the screen listens and
 * shows what was recognised under it.
 */
class LessonSpeakingActivity : AudioActivity(), ILessonSpeakingContract.IView {

    private lateinit var mPresenter: ILessonSpeakingContract.IPresenter
    private lateinit var adapter: LessonSpeakingAdapter
    private lateinit var mRecyclerView: RecyclerView
    /**
     * A single dialog, made in `initGUI`, is shown while listening and dismissed in `done`.
     */
    private var dialogSpeaking: DialogSpeaking? = null
    /**
     * Null until `setConversationUI` runs. The `!!` in `nextLine` needs it set by then, along with
     * `adapter`.
     */
    private var conversationList: ArrayList<Conversation>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speaking)
        onCreateHeader()
        initGUI()
        loadAdsBanner()
    }

    override fun initGUI() {
        mRecyclerView = findViewById(R.id.recyclerview)
        progressBar = findViewById(R.id.progress_bar)
        dialogSpeaking = DialogSpeaking(this)
    }

    override fun initData() {
        mPresenter = LessonSpeakingPresenter(this)
        mPresenter.setView(this)
        // Falls back to lesson 1 when the intent has no `lesson_id` extra.
        mPresenter.getConversationList(intent.getIntExtra("lesson_id", 1))
        // The audio list is set by now, so the first line can start.
        currentPostion = 0
        nextLine()
    }

    override fun setConversationUI(conversationList: ArrayList<Conversation>) {
        this.conversationList = conversationList
        // Starts with no lines; `nextLine` adds them one at a time.
        adapter = LessonSpeakingAdapter(0)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
    }

    /**
     * Adds the line at currentPostion: even lines are the learner's, odd lines the other speaker's.
     * After the last line the lesson's speaking is marked done.
     */
    private fun nextLine() {
        val pos = currentPostion
        // For example, with six lines, positions 0 to 5 are shown, and at 6 the presenter is told
        // the lesson is finished and nothing more is added.
        if (pos >= conversationList!!.size) {
            mPresenter.learnFinished()
            return
        }
        adapter.addItem(conversationList!![pos])
        // Lines are added strictly in order, so the new item's index equals `pos`.
        adapter.notifyItemInserted(pos)
        mRecyclerView.scrollToPosition(pos)
        setProgressBar(NumberHelper.posToPecent(pos))
        // With six lines, the drill listens at positions 0, 2 and 4 and plays audio at 1, 3 and 5.
        if (pos % 2 == 0) {
            startListening(pos)
        } else {
            play(pos)
        }
    }

    private fun play(pos: Int) {
        // Points the service at index `pos` of the audio list given in `setAudioService`.
        auService!!.position = pos
        auService?.player?.let { player ->
            player.setOnCompletionListener {
                currentPostion++
                nextLine()
            }
            auService!!.playSong(Unit)
        }
    }

    private fun startListening(pos: Int) {
        dialogSpeaking?.show()
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, packageName)
        // A new recognizer is made for each of the learner's lines and destroyed in `done` before
        // the next line starts.
        val recognizer = SpeechRecognizer.createSpeechRecognizer(this)
        recognizer.setRecognitionListener(object : RecognitionListener {
            override fun onResults(results: Bundle) {
                val data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                // Takes the first candidate, or an empty string when the list is null or empty.
                done(data?.firstOrNull() ?: "")
            }

            // Nothing recognised: the line is revealed with no speech and the lesson goes on.
            override fun onError(error: Int) {
                done("")
            }

            // Both a result and an error end here, so the drill moves on either way.
            private fun done(speech: String) {
                dialogSpeaking?.dismiss()
                recognizer.destroy()
                // Hands the recognised text to the adapter for the line at `pos`.
                adapter.setCurrentPos(pos, speech)
                currentPostion++
                nextLine()
            }

            // The remaining recognizer callbacks are not needed and do nothing.
            override fun onReadyForSpeech(params: Bundle) {}
            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(buffer: ByteArray) {}
            override fun onEndOfSpeech() {}
            override fun onPartialResults(partialResults: Bundle) {}
            override fun onEvent(eventType: Int, params: Bundle) {}
        })
        recognizer.startListening(intent)
    }

    override fun setUpProgressBar(size: Int) {
        // The maximum is the size the presenter passes, and progress restarts from zero.
        progressBar?.max = size
        progressBar?.progress = 0
    }

    override fun setProgressBar(percent: Int) {
        // The `!!` relies on `initGUI` having assigned `progressBar`.
        progressBar!!.progress = percent
    }

    override fun setAudioService(audioList: ArrayList<AudioObj>) {
        auService!!.list = audioList
    }

    override fun setTitle(title: String) {
        titleBar?.text = title
    }
}
