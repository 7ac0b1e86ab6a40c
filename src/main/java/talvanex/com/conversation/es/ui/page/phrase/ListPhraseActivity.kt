/*
 * Shows the phrases of one category as a searchable list and plays a phrase's audio when it is
 * tapped. initGUI connects the search box to the adapter's filter, and initData creates the
 * presenter and asks it for the phrases of the "category_id" extra, which falls back to 1. The
 * presenter answers through setPhraseUI, setAudioService and the progress and title methods.
 * Tapping a row moves the bound audio service to that row, reports the phrase to the presenter as
 * learned, and starts playback.
 */
package talvanex.com.conversation.es.ui.page.phrase

import android.os.Bundle
import android.widget.ProgressBar

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.base.AudioActivity
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Phrase
import talvanex.com.conversation.es.ui.adapter.phrase.PhraseAdapter
import talvanex.com.conversation.es.ui.constract.phrase.IPhraseContract
import talvanex.com.conversation.es.ui.constract.phrase.PhrasePresenter

class ListPhraseActivity : AudioActivity(), IPhraseContract.IView {

    private lateinit var mPresenter: IPhraseContract.IPresenter
    private lateinit var adapter: PhraseAdapter
    private lateinit var mRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)

        onCreateHeader()
        initGUI()
        loadAdsBanner()
    }

    override fun initGUI() {
        mRecyclerView = findViewById(R.id.recyclerview)
        progressBar = findViewById<ProgressBar>(R.id.progress_bar)

        val searchView = findViewById<SearchView>(R.id.sv_search)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false lets the SearchView carry out its own default action on submit;
                // filtering already happens as the text changes.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // adapter is lateinit and unset until setPhraseUI has run, so text typed before the
                // list has loaded is not filtered.
                if (::adapter.isInitialized) adapter.filter.filter(newText)
                // False again leaves the SearchView's default handling in place after the adapter
                // filter has run.
                return false
            }
        })
    }

    override fun initData() {
        //init Presenter
        mPresenter = PhrasePresenter(this)
        mPresenter.setView(this)

        //get category ID Extra
        val id = intent.getIntExtra("category_id", 1)
        mPresenter.getPhraseList(id)
    }

    override fun setPhraseUI(phraseList: ArrayList<Phrase>) {
        // The row position is used both as the audio service position and as an index into
        // phraseList, so the two lists are expected to share one order.
        adapter = PhraseAdapter(phraseList) { pos: Int ->
            if (mBound) {
                auService!!.setPosition(pos)
                mPresenter.learnFinished(phraseList[pos])

                val player = auService?.player
                if (player != null) {
                    // reset completion handling, then play the selected phrase
                    auService!!.playSong(player.setOnCompletionListener { })
                }
            }

        }

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter

        adapter.notifyDataSetChanged()
    }

    override fun setAudioService(audioList: ArrayList<AudioObj>) {
        auService!!.setList(audioList)
    }

    /**
     * The bar's maximum is the number of phrases and it starts from zero.
     */
    override fun setUpProgressBar(size: Int) {
        progressBar?.max = size
        progressBar?.progress = 0
    }

    override fun setProgressBar(percent: Int) {
        // This assumes initGUI has already found the progress bar.
        progressBar!!.progress = percent
    }

    override fun setTitle(title: String) {
        titleBar?.text = title
    }


}
