/*
 * Plays a lesson's conversation one line at a time. The presenter delivers the lines to
 * setConversationUI, which stores them and calls autoRun. autoRun resets to an empty adapter and
 * starts a 1.5 second timer. Each time the timer finishes, it posts a CustomEvent holding the next
 * index through EventBus. The main-thread subscriber appends that line, scrolls to it, updates the
 * progress and, when bound to the audio service, plays its clip. The clip's completion listener
 * then restarts the timer. The shared state is isFinish, currentPostion and conversationList.
 */
package talvanex.com.conversation.es.ui.page.lesson

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.base.AudioActivity
import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Conversation
import talvanex.com.conversation.es.ui.adapter.lesson.ConversationAdapter
import talvanex.com.conversation.es.ui.constract.lesson.ConversationPresenter
import talvanex.com.conversation.es.ui.constract.lesson.IConversationContract
import talvanex.com.conversation.es.util.AudioService
import talvanex.com.conversation.es.util.CustomEvent
import talvanex.com.conversation.es.util.NumberHelper

class ConversationActivity : AudioActivity(), IConversationContract.IView {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var adapter: ConversationAdapter
    /**
     * This is true when no run is in progress. autoRun starts only then, so a refresh tap or a
     * second list delivered mid-run does not start a parallel run.
     */
    private var isFinish = true
    private lateinit var mPresenter: IConversationContract.IPresenter
    private var conversationList: ArrayList<Conversation>? = null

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
        menuRefresh?.setOnClickListener {
            menuRefresh?.visibility = View.INVISIBLE
            autoRun()
        }
        findViewById<SearchView>(R.id.sv_search).visibility = View.GONE
    }

    override fun initData() {
        mPresenter = ConversationPresenter(this)
        mPresenter.setView(this)
        // If the extra is absent, lesson 1 is loaded.
        val lessonId = intent.getIntExtra("lesson_id", 1)
        mPresenter.getConversationList(lessonId)
    }

    override fun setUpProgressBar(size: Int) {
        progressBar?.max = size
        progressBar?.progress = 0
    }

    override fun setProgressBar(percent: Int) {
        progressBar!!.progress = percent
    }

    override fun setAudioService(audioList: ArrayList<AudioObj>) {
        auService!!.list = audioList
    }

    override fun setTitle(title: String) {
        titleBar!!.text = title
    }

    override fun setConversationUI(conversationList: ArrayList<Conversation>) {
        // The list is stored before the run starts, because the timer and the subscriber both
        // index into it with !!.
        this.conversationList = conversationList
        autoRun()
    }

    private fun autoRun() {
        if (isFinish) {
            isFinish = false
            currentPostion = 0
            // A fresh, empty adapter lets a replay add the lines again one by one from index 0.
            adapter = ConversationAdapter()
            mRecyclerView.layoutManager = LinearLayoutManager(this)
            mRecyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
            timer.start()
        }
    }

    // Each time it finishes, posts the next conversation line, or ends the lesson after the last one
    private val timer = object : CountDownTimer(1500, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        // Take a list of 3 lines. The first three finishes post indices 0, 1 and 2, and each one
        // is incremented afterwards. On the fourth finish, currentPostion is 3, which is not less
        // than 3, so the run ends and the refresh button reappears.
        override fun onFinish() {
            if (currentPostion < conversationList!!.size) {
                EventBus.getDefault().post(CustomEvent(currentPostion))
                currentPostion++
            } else {
                isFinish = true
                menuRefresh?.visibility = View.VISIBLE
                mPresenter.learnFinished()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Events are delivered only between this call and the unregister call in onPause, which
        // keeps posted lines from reaching a paused screen.
        EventBus.getDefault().register(this)
        // A run left in the middle goes on with its next line, once no clip is still playing.
        if (!isFinish && auService?.player?.isPlaying != true) timer.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventListener(event: CustomEvent) {
        // Lines are appended in order, so the adapter position of the new item equals
        // event.position, which the scroll relies on.
        adapter.addItem(conversationList!![event.position])
        mRecyclerView.scrollToPosition(event.position)
        setProgressBar(NumberHelper.posToPecent(event.position))
        // The audio position is set and the clip is played only while bound to the service.
        if (mBound) {
            auService!!.position = event.position
            auService?.player?.let { player ->
                // The run advances only through this listener: when a clip ends, the timer starts
                // again for the next line. A clip that ends while paused leaves that to onResume.
                player.setOnCompletionListener {
                    // The registration check stops a clip that finishes while paused from
                    // restarting the timer.
                    if (EventBus.getDefault().isRegistered(this)) timer.start()
                }
                auService!!.playSong(Unit)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Log.i("lifecycler", "pause")
        // Once unregistered and with the timer cancelled, no further lines are posted while
        // paused; onResume starts the timer again. Exceptions below are swallowed.
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
        try {
            // Cancelling drops any pending onFinish, so no line is posted after the pause.
            timer.cancel()
            auService?.stopForeground(true)
        } catch (e: Exception) {
        }
    }
}
