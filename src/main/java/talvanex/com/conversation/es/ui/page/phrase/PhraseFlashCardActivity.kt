/*
 * Shows a category's phrases as horizontal flash cards, where each card can play its audio or
 * record the user saying it and score the attempt. initData creates the presenter and asks it for
 * the phrases, and setPhraseUI stores the list and builds an adapter with two callbacks, one to
 * play and one to listen. Both callbacks first move the progress bar to the value NumberHelper
 * gives for the card's position. startListening opens the speaking dialog and runs a fresh
 * SpeechRecognizer for that attempt. The top candidate is compared with the phrase's English text
 * in lower case, and the result is handed to the adapter.
 */
package talvanex.com.conversation.es.ui.page.phrase

import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.base.AudioActivity
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.entity.SpeakingResult
import talvanex.com.conversation.es.data.model.Phrase
import talvanex.com.conversation.es.ui.adapter.phrase.PhraseFlashCardAdapter
import talvanex.com.conversation.es.ui.constract.phrase.IPhraseFlashCardContract
import talvanex.com.conversation.es.ui.constract.phrase.PhraseFlashCardPresenter
import talvanex.com.conversation.es.ui.listener.IPlayListener
import talvanex.com.conversation.es.util.CenterZoomLayoutManager
import talvanex.com.conversation.es.util.NumberHelper
import talvanex.com.conversation.es.util.SnapHelperOneByOne
import talvanex.com.conversation.es.util.StringHelper
import talvanex.com.conversation.es.widget.DialogSpeaking

class PhraseFlashCardActivity : AudioActivity(), IPhraseFlashCardContract.IView, IPlayListener {

    /**
     * Created in initGUI and reused for every recording attempt.
     */
    private var dialogSpeaking: DialogSpeaking? = null
    /**
     * Kept so the recognition callback can find the phrase at the card's position.
     */
    private var phraseList: ArrayList<Phrase>? = null
    private lateinit var mPresenter: IPhraseFlashCardContract.IPresenter
    private lateinit var adapter: PhraseFlashCardAdapter
    private lateinit var mRecyclerView: RecyclerView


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

        //init Presenter
        mPresenter = PhraseFlashCardPresenter(this)
        mPresenter.setView(this)

        //get category ID Extra
        val id = intent.getIntExtra("category_id", 1)
        mPresenter.getPhraseList(id)
    }

    override fun setUpProgressBar(size: Int) {
        progressBar?.max = size
        progressBar?.progress = 0
    }

    override fun setProgressBar(percent: Int) {
        progressBar!!.progress = percent
    }

    override fun setAudioService(audioList: ArrayList<AudioObj>) {
        auService!!.setList(audioList)
    }

    override fun setPhraseUI(phraseList: ArrayList<Phrase>) {
        this.phraseList = phraseList
        // The bar's maximum becomes the number of cards.
        setUpProgressBar(phraseList.size)

        adapter = PhraseFlashCardAdapter(
            phraseList,
            { pos: Int ->
                play(pos)
            },
            { pos: Int ->
                startListening(pos)
            })

        // The layout manager is horizontal and not reversed, so the cards run left to right.
        mRecyclerView.layoutManager = CenterZoomLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // A LinearSnapHelper subclass is attached before the adapter is set.
        val snapHelper: LinearSnapHelper = SnapHelperOneByOne()
        snapHelper.attachToRecyclerView(mRecyclerView)

        mRecyclerView.adapter = adapter

    }

    /**
     * This is called both by the adapter's play callback and as the IPlayListener method.
     */
    override fun play(pos: Int) {
        setProgressBar(NumberHelper.posToPecent(pos))
        // The position is set before playSong, so the service plays the tapped phrase and not the
        // one it played before.
        auService!!.setPosition(pos)

        val player = auService?.player
        if (player != null) {
            // reset completion handling, then play the selected phrase
            auService!!.playSong(player.setOnCompletionListener { })
        }
    }

    /**
     * pos must be a valid index into phraseList, because onResults reads the phrase at that index.
     */
    private fun startListening(pos: Int) {
        setProgressBar(NumberHelper.posToPecent(pos))
        dialogSpeaking?.show()

        // With the free-form model and no EXTRA_LANGUAGE, the recognizer uses its default
        // language.
        val speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, packageName)
        // Each attempt gets its own recognizer, which onError or onResults destroys.
        val mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)

        mSpeechRecognizer.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle) {
                println("Ready for speech")
            }

            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(buffer: ByteArray) {}
            override fun onEndOfSpeech() {}
            // On an error only the dialog closes, and the card gets no result.
            override fun onError(error: Int) {
                dialogSpeaking?.dismiss()
                mSpeechRecognizer.destroy()
            }

            override fun onResults(results: Bundle) {
                val data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                // The recognizer is destroyed as soon as results arrive, before they are
                // processed.
                mSpeechRecognizer.destroy()
                // A null candidate list closes the dialog without scoring anything.
                if (data == null) {
                    dialogSpeaking?.dismiss()

                } else {
                    // The candidates come most likely first, and only that one is scored and shown.
                    for (result in data.take(1)) {
                        val phrase = phraseList!!.get(pos)
                        // Both strings are lowercased, so letter case does not change the score.
                        val point = StringHelper.compareStringsPercentage(phrase.english.toString().lowercase(), result.lowercase())
                        val speakingResult = SpeakingResult(result, point)

                        adapter.showResult(pos, speakingResult)
                        dialogSpeaking?.dismiss()
                    }
                }
            }

            override fun onPartialResults(partialResults: Bundle) {}
            override fun onEvent(eventType: Int, params: Bundle) {}
        })
        // Listening starts only after the listener is attached, so every callback reaches it.
        mSpeechRecognizer.startListening(speechRecognizerIntent)
    }


    override fun setTitle(title: String) {
        titleBar?.text = title
    }

}
