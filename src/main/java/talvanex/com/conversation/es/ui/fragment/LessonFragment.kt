/*
 * Shows the lesson list with a search box that filters it. The presenter is created in
 * onViewCreated and asked for lessons on every onResume. It answers through setLessonUI, which
 * builds a new LessonAdapter, attaches it and shows the count. Search text goes to the current
 * adapter's filter, and nothing is filtered until the first list arrives.
 */
package talvanex.com.conversation.es.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.base.BaseFragment
import talvanex.com.conversation.es.data.model.Lesson
import talvanex.com.conversation.es.ui.adapter.lesson.LessonAdapter
import talvanex.com.conversation.es.ui.constract.home.FragmentLessonContract
import talvanex.com.conversation.es.ui.constract.home.FragmentLessonPresenter

class LessonFragment : BaseFragment(), FragmentLessonContract.IView {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var tvLessonCount: TextView
    private lateinit var aniFade: Animation
    private lateinit var mPresenter: FragmentLessonContract.IPresenter
    private lateinit var adapter: LessonAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_lesson, container, false)
        onCreateHeader(view)
        // titleBar is nullable; the title is set only when it is present.
        titleBar?.text = resources.getString(R.string.label_list_lesson)

        mRecyclerView = view.findViewById(R.id.recyclerview)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        tvLessonCount = view.findViewById(R.id.tv_lesson_count)
        aniFade = AnimationUtils.loadAnimation(context, R.anim.fade_in)

        val searchView = view.findViewById<SearchView>(R.id.sv_search)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // adapter is assigned only in setLessonUI. Text that comes before it, as a restored
                // query does, is not filtered.
                if (::adapter.isInitialized) adapter.filter.filter(newText)
                // Returning false leaves the SearchView free to carry out its default action; the
                // list itself changes only through the adapter filter.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mPresenter = FragmentLessonPresenter(requireContext())
        mPresenter.setView(this)
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than once at creation reloads the list each time the fragment comes
        // back to the foreground.
        mPresenter.getLessonList()
    }

    override fun setLessonUI(lessonList: ArrayList<Lesson>) {
        // Each load swaps in a new adapter holding the full list, so text still in the search box
        // is not applied to it until the query changes.
        adapter = LessonAdapter(requireContext(), lessonList)
        mRecyclerView.adapter = adapter
        // For 12 lessons the text is "12" and the lessons label, joined by a space.
        val messageCount = String.format("%d %s", lessonList.size, context?.getString(R.string.label_lessons))
        tvLessonCount.text = messageCount
    }
}
