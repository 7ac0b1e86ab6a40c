/*
 * Shows a category's words as horizontally swiped flash cards that snap one at a time, with the
 * centre card zoomed. Each card can play its audio or test the learner's pronunciation. initData
 * asks a WordFlashCardPresenter for the words, and the presenter fills the screen through
 * setWordUI and the other view methods. Both card actions first move the progress bar to a value
 * derived from the card position. startListening runs the platform speech recognizer, scores the
 * first candidate against the word's english text, and hands the score to the adapter to show on
 * that card.
 */
package talvanex.com.conversation.es.ui.page.word

import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.base.AudioActivity
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.entity.SpeakingResult
import talvanex.com.conversation.es.data.model.Word
import talvanex.com.conversation.es.ui.adapter.word.WordFlashCardAdapter
import talvanex.com.conversation.es.ui.constract.word.IWordFlashCardContract
import talvanex.com.conversation.es.ui.constract.word.WordFlashCardPresenter
import talvanex.com.conversation.es.ui.listener.IPlayListener
import talvanex.com.conversation.es.util.CenterZoomLayoutManager
import talvanex.com.conversation.es.util.NumberHelper
import talvanex.com.conversation.es.util.SnapHelperOneByOne
import talvanex.com.conversation.es.util.StringHelper
import talvanex.com.conversation.es.widget.DialogSpeaking

class WordFlashCardActivity : AudioActivity(), IWordFlashCardContract.IView, IPlayListener {

    private lateinit var mRecyclerView: RecyclerView
    /**
     * Created in initGUI. It stays on screen while the recognizer listens and is dismissed on an
     * error or a result.
     */
    private var dialogSpeaking: DialogSpeaking?=null
    private lateinit var adapter: WordFlashCardAdapter
    private lateinit var mPresenter: IWordFlashCardContract.IPresenter
    /**
     * Kept so startListening can find the expected text for a card position.
     */
    private var wordList: ArrayList<Word>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flash_card)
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
        mPresenter = WordFlashCardPresenter(this)
        mPresenter.setView(this)

        val categoryId = intent.getIntExtra("category_id", 1)
        mPresenter.getWordList(categoryId)
    }

    override fun setWordUI(wordList: ArrayList<Word>) {
        this.wordList = wordList
        // The bar's maximum is the word count, and it starts at 0.
        setUpProgressBar(wordList.size)
        // The first callback plays a card's audio and the second checks the learner's speech. Both
        // receive the card's adapter position.
        adapter = WordFlashCardAdapter(wordList, { play(it) },{ startListening(it) })
        // Horizontal and not reversed, so card 0 is at the start edge.
        mRecyclerView.setLayoutManager(CenterZoomLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        // Attaching the snap helper to the list makes it govern where a swipe comes to rest.
        val snapHelper: LinearSnapHelper = SnapHelperOneByOne()
        snapHelper.attachToRecyclerView(mRecyclerView)

        mRecyclerView.adapter = adapter
    }


    override fun setUpProgressBar(size: Int) {

        progressBar?.let {
            it.max = size
        }
        progressBar?.let {
            it.progress = 0
        }
    }

    override fun setProgressBar(percent: Int) {
        progressBar!!.progress = percent
    }

    override fun setAudioService(audioList: ArrayList<AudioObj>) {
        auService!!.list = audioList
    }

    override fun play(pos: Int) {
        // The progress value comes from NumberHelper.posToPecent, and the bar's maximum was set to
        // the word count in setUpProgressBar.
        setProgressBar(NumberHelper.posToPecent(pos))
        // pos indexes the playlist given in setAudioService, so that list must follow the same
        // order as the cards.
        auService!!.position = pos
        auService?.player?.apply {
            setOnCompletionListener {

            }

            auService!!.playSong(Unit)
        }
    }


    private fun startListening(pos:Int) {
        setProgressBar(NumberHelper.posToPecent(pos))
        dialogSpeaking?.show()
        // Free-form model with no EXTRA_LANGUAGE extra, so the recognizer uses its default
        // language.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, packageName
        )
        // Each attempt creates its own recognizer. onError and onResults destroy it, so a new one
        // is needed every time.
        val recognizer = SpeechRecognizer.createSpeechRecognizer(this)

        val listener: RecognitionListener = object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle) {
                println("Ready for speech")
            }

            override fun onBeginningOfSpeech() {
            }

            override fun onRmsChanged(rmsdB: Float) {
            }

            override fun onBufferReceived(buffer: ByteArray) {
            }

            override fun onEndOfSpeech() {
            }

            // On any recognition error, such as silence or no match, the dialog closes and the
            // card shows no result.
            override fun onError(error: Int) {
                dialogSpeaking?.dismiss()
                recognizer.destroy()
            }

            override fun onResults(results: Bundle) {
                // The candidate list can be null. In that case only the dialog is closed.
                val resultsList = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                recognizer.destroy()
                if(resultsList == null) {
                    dialogSpeaking?.dismiss()
                } else {
                    // The candidates come most likely first, and only that one is scored and shown.
                    for (result in resultsList.take(1)) {
                        // Both strings are lowercased before comparing, so a spoken "hello"
                        // matched against the word "Hello" differs in nothing but content. The
                        // percentage comes from StringHelper.compareStringsPercentage.
                        val speakingResult = SpeakingResult(result,
                            StringHelper.compareStringsPercentage(
                                wordList!!.get(pos).english.toString().lowercase(),
                                result.lowercase()
                            )
                        )
                        // The result goes to the card at pos, the one whose microphone was
                        // pressed.
                        adapter.showResult(pos, speakingResult)
                        dialogSpeaking?.dismiss()
                    }

                }
            }
            override fun onPartialResults(partialResults: Bundle) {

            }

            override fun onEvent(eventType: Int, params: Bundle) {
            }

        }
        // The listener has to be attached before listening starts, or early callbacks would be
        // lost.
        recognizer.setRecognitionListener(listener)
        recognizer.startListening(intent)
    }

    override fun setTitle(title: String) {
        titleBar?.let {
            it.text = title
        }
    }
}
