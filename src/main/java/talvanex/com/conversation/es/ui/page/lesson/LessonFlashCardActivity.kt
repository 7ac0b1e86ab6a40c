/*
 * Shows a lesson's conversations as a horizontal, swipeable card list that settles on one card at
 * a time, where each card can play its audio or record the learner saying its English line and
 * score the attempt. initData builds the presenter and asks it for the lesson's conversations, and
 * the presenter answers through setAudioService, setConversationUI, setTitle and the progress-bar
 * setters. setConversationUI stores the list and builds the adapter, so it must run before any
 * play or startListening callback, both of which move the progress bar from the card position
 * before acting.
 */
package talvanex.com.conversation.es.ui.page.lesson

import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.base.AudioActivity
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.entity.SpeakingResult
import talvanex.com.conversation.es.data.model.Conversation
import talvanex.com.conversation.es.ui.adapter.lesson.ConversationFlashCardAdapter
import talvanex.com.conversation.es.ui.constract.lesson.ILessonFlashCardContract
import talvanex.com.conversation.es.ui.constract.lesson.LessonFlashCardPresenter
import talvanex.com.conversation.es.ui.listener.IPlayListener
import talvanex.com.conversation.es.util.CenterZoomLayoutManager
import talvanex.com.conversation.es.util.NumberHelper
import talvanex.com.conversation.es.util.SnapHelperOneByOne
import talvanex.com.conversation.es.util.StringHelper
import talvanex.com.conversation.es.widget.DialogSpeaking

class LessonFlashCardActivity : AudioActivity(), ILessonFlashCardContract.IView,
    IPlayListener {

    private lateinit var mPresenter: ILessonFlashCardContract.IPresenter
    private lateinit var adapter: ConversationFlashCardAdapter
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Shown while the recognizer listens and dismissed on a result, on a null result list, or on
     * any error.
     */
    private var dialogSpeaking : DialogSpeaking?=null
    /**
     * Null until setConversationUI runs; the recognition result handler indexes it by card
     * position with !!.
     */
    private var conversationList:ArrayList<Conversation>?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flash_card)
        onCreateHeader()
        initGUI()
        loadAdsBanner()
    }

    override fun initGUI() {
        mRecyclerView = findViewById(R.id.recyclerview)
        setProgressBar(findViewById(R.id.progress_bar))
        dialogSpeaking = DialogSpeaking(this)
    }

    override fun initData() {
        mPresenter = LessonFlashCardPresenter(this)
        mPresenter.setView(this)
        // Falls back to lesson 1 when the intent carries no "lesson_id" extra.
        val lessonId = intent.getIntExtra("lesson_id", 1)
        mPresenter.getConversationList(lessonId)
    }

    /**
     * Max is the number of cards, e.g. 12 conversations give a bar of 0..12 that starts at 0.
     */
    override fun setUpProgressBar(size: Int) {
        getProgressBar()?.max = size
        getProgressBar()?.progress = 0
    }

    override fun setProgressBar(percent: Int) {
        getProgressBar()!!.progress = percent
    }

    override fun setAudioService(audioList: ArrayList<AudioObj>) {
        getAuService()!!.setList(audioList)
    }

    override fun setConversationUI(conversationList: ArrayList<Conversation>) {
        this.conversationList =conversationList
        setUpProgressBar(conversationList.size)
        // Both lambdas receive the tapped card's position: the first plays its audio and the
        // second starts speech recognition for it.
        adapter =
            ConversationFlashCardAdapter(conversationList, { pos ->
                play(pos)
            }, { pos ->
                startListening(pos)
            })
        // The zooming layout manager plus the one-by-one snap helper make each swipe land on a
        // single centred card.
        mRecyclerView.layoutManager = CenterZoomLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val snapHelperOneByOne = SnapHelperOneByOne()
        snapHelperOneByOne.attachToRecyclerView(mRecyclerView)
        mRecyclerView.adapter = adapter
    }

    /**
     * Uses pos as the index into the audio list passed to setAudioService, so that list must
     * follow the same order as the conversation list.
     */
    override fun play(pos: Int) {
        setProgressBar(NumberHelper.posToPecent(pos))
        getAuService()!!.setPosition(pos)
        // Playback starts only when the service exposes a player; the completion listener attached
        // here does nothing.
        getAuService()?.player?.let { player ->
            getAuService()!!.playSong(player.setOnCompletionListener {
            })
        }
    }

    /**
     * Creates a fresh SpeechRecognizer on every tap and destroys it in both onResults and onError,
     * so no recognizer outlives one attempt.
     */
    private fun startListening(pos: Int) {
        setProgressBar(NumberHelper.posToPecent(pos))
        dialogSpeaking?.show()
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, packageName)
        val mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)
        val listener = object : RecognitionListener {
            override fun onResults(results: Bundle) {
                val data: ArrayList<String>? = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                mSpeechRecognizer.destroy()
                // With no candidate list, the dialog closes and the card shows no result.
                if(data==null){
                    dialogSpeaking?.dismiss()
                    return
                }

                // The candidates come most likely first, and only that one is scored and shown.
                for (result in data.take(1)) {
                    // The card's English text and the spoken text are both lowercased, so "Hello"
                    // and "hello" count as the same words.
                    val compare = StringHelper.compareStringsPercentage(conversationList!![pos].english.toString().lowercase(),
                        result.lowercase()
                    )
                    // The card at pos gets the recognized text together with its percentage match.
                    val speakingResult = SpeakingResult(result, compare)
                    adapter.showResult(pos, speakingResult)
                    dialogSpeaking?.dismiss()
                }
            }
            override fun onReadyForSpeech(params: Bundle) {
                println("Ready for speech")
            }
            // Any error code closes the dialog and frees the recognizer, and the card is left as
            // it was.
            override fun onError(error: Int) {
                dialogSpeaking?.dismiss()
                mSpeechRecognizer.destroy()
            }
            override fun onBeginningOfSpeech() {

            }
            override fun onRmsChanged(rmsdB: Float) {

            }
            override fun onBufferReceived(buffer: ByteArray) {
            }
            override fun onEndOfSpeech() {
            }
            override fun onPartialResults(partialResults: Bundle) {
            }
            override fun onEvent(eventType: Int, params: Bundle) {
            }
        }
        mSpeechRecognizer.setRecognitionListener(listener)
        mSpeechRecognizer.startListening(intent)
    }


    /**
     * Sets the header text only when a title bar exists.
     */
    override fun setTitle(title: String) {
        getTitleBar()?.setText(title)
    }
}
