/*
 * Shows the phrase categories with a search box that filters them. onViewCreated creates the
 * presenter, and onResume asks it for categories each time. The reply arrives in setCategoryUI,
 * which builds a CategoryAdapter of type PHRASE, attaches it and shows the count. Query text is
 * forwarded to that adapter's filter once the adapter exists.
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
import talvanex.com.conversation.es.data.model.Category
import talvanex.com.conversation.es.ui.adapter.CategoryAdapter
import talvanex.com.conversation.es.ui.constract.home.FragmentPhraseContract
import talvanex.com.conversation.es.ui.constract.home.FragmentPhrasePresenter
import talvanex.com.conversation.es.util.CategoryType

class PhraseFragment : BaseFragment(), FragmentPhraseContract.IView {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var tvCategoryCount: TextView
    private lateinit var aniFade: Animation
    private lateinit var mPresenter: FragmentPhraseContract.IPresenter
    private lateinit var adapter: CategoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_phrase, container, false)
        onCreateHeader(view)
        // titleBar is nullable; the label is set only when it is present.
        titleBar?.text = resources.getString(R.string.label_list_phrase)

        mRecyclerView = view.findViewById(R.id.recyclerview)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        tvCategoryCount = view.findViewById(R.id.tv_category_count)
        aniFade = AnimationUtils.loadAnimation(context, R.anim.fade_in)

        val searchView = view.findViewById<SearchView>(R.id.sv_search)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // adapter exists only after setCategoryUI has run. Text that comes before it, as a
                // restored query does, is not filtered.
                if (::adapter.isInitialized) adapter.filter.filter(newText)
                // false lets the SearchView do its default action as well; the list itself changes
                // only through the adapter filter.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting adds nothing beyond the filtering that happens as the text changes.
                return false
            }
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mPresenter = FragmentPhrasePresenter(requireContext())
        mPresenter.setView(this)
    }

    override fun onResume() {
        super.onResume()
        // Asking on every resume means the categories are read again whenever the fragment returns
        // to the foreground.
        mPresenter.getCategoryList()
    }

    override fun setCategoryUI(categoryList: ArrayList<Category>) {
        // Every reload replaces the adapter with the unfiltered list, so a query already in the
        // search box is not reapplied until it changes.
        adapter = CategoryAdapter(requireContext(), categoryList, CategoryType.PHRASE)
        mRecyclerView.adapter = adapter
        // With 8 categories the text is "8" and the categories label, separated by a space.
        val messageCount = String.format("%d %s", categoryList.size, context?.getString(R.string.label_categories))
        tvCategoryCount.text = messageCount
    }
}
