/*
 * Shows one category's words in a vertical list that a search box can filter, and plays the audio
 * of any tapped word through the bound audio service. initData creates a WordPresenter with this
 * activity as its view and asks it for the words of the intent's category_id. The presenter
 * answers through setWordUI, setAudioService, setUpProgressBar, setProgressBar and setTitle.
 * Unlike WordDetailActivity, onCreate here does not call initData itself, so nothing is loaded
 * until initData runs.
 */
package talvanex.com.conversation.es.ui.page.word

import android.os.Bundle
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.base.AudioActivity
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Word
import talvanex.com.conversation.es.ui.adapter.word.WordAdapter
import talvanex.com.conversation.es.ui.constract.word.IWordContract
import talvanex.com.conversation.es.ui.constract.word.WordPresenter

class ListWordActivity : AudioActivity(), IWordContract.IView {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var adapter: WordAdapter
    private lateinit var mPresenter: IWordContract.IPresenter
    private var wordList: List<Word>? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        onCreateHeader()
        initGUI()
        loadAdsBanner()

    }

    override fun initGUI() {
        mRecyclerView = findViewById(R.id.recyclerview)
        progressBar = findViewById(R.id.progress_bar)
        val searchView = findViewById<SearchView>(R.id.sv_search)

        // perform set on query text listener event
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false lets SearchView carry out its default submit action, because
                // filtering already happens as the text changes.
                return false
            }

            // Runs the adapter filter on every keystroke. adapter is lateinit and only assigned in
            // setWordUI, so text typed before the word list has arrived is not filtered.
            override fun onQueryTextChange(newText: String): Boolean {

                // Filtering word as user types
                if (::adapter.isInitialized) adapter.getFilter().filter(newText)

                return false
            }
        })

    }

    override fun initData() {
        mPresenter = WordPresenter(this)
        mPresenter.setView(this)
        // When the extra is missing, category 1 is used.
        val categoryId = intent.getIntExtra("category_id", 1)
        mPresenter.getWordList(categoryId)
    }

    override fun setWordUI(wordList: ArrayList<Word>) {
        this.wordList = wordList
        // The same tapped index selects both the audio in the service and the word in wordList, so
        // the two lists are expected to share one order.
        adapter = WordAdapter(wordList) { pos ->
            if (mBound) {
                auService!!.setPosition(pos)
                // Tapping a word also reports it to the presenter as learned.
                mPresenter.learnFinished(wordList[pos])
                auService?.player?.apply {
                    setOnCompletionListener {

                    }

                    auService!!.playSong(Unit)
                }
            }
        }
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }




    override fun setAudioService(audioList: ArrayList<AudioObj>) {
        // Replaces the service's playlist that tap positions index into. auService must already be
        // set, because !! throws otherwise.
        auService!!.list = audioList
    }

    override fun setUpProgressBar(size: Int) {

        // The maximum becomes the word count, and the bar restarts at 0.
        progressBar?.let {
            it.max = size
        }
        progressBar?.let {
            it.progress = 0
        }
    }

    override fun setProgressBar(percent: Int) {
        // progressBar is assigned in initGUI, so this must not run before initGUI.
        progressBar!!.progress = percent
    }

    override fun setTitle(title: String) {
        titleBar?.let {
            it.text = title
        }
    }
}
