/*
 * Shows the word categories as a list, with a count and a search box. The presenter is created in
 * onViewCreated and asked for categories on every resume, and the list comes back through
 * setCategoryUI. That method builds the adapter that the search box filters. The views are bound
 * in onCreateView, so they exist before any category list arrives.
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
import talvanex.com.conversation.es.ui.constract.home.FragmentWordContract
import talvanex.com.conversation.es.ui.constract.home.FragmentWordPresenter
import talvanex.com.conversation.es.util.CategoryType

class WordFragment : BaseFragment(), FragmentWordContract.IView {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var aniFade: Animation
    private lateinit var adapter: CategoryAdapter
    private lateinit var mPresenter: FragmentWordContract.IPresenter
    private lateinit var tvCategoryCount: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_word, container, false)
        onCreateHeader(view)
        titleBar?.text = resources.getString(R.string.label_list_word)
        mRecyclerView = view.findViewById(R.id.recyclerview)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        tvCategoryCount = view.findViewById(R.id.tv_category_count)
        aniFade = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        val searchView = view.findViewById<SearchView>(R.id.sv_search)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // This filters through the adapter built in setCategoryUI, so it acts on the
                // category list the presenter last delivered. Text that comes before it, as a
                // restored query does, is not filtered.
                if (::adapter.isInitialized) adapter.filter.filter(newText)
                // Returning false leaves the SearchView's default behaviour in place, since the
                // filtering above is a side effect only.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting does nothing extra, because the filter is already applied with each
                // text change.
                return false
            }
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter must exist before onResume calls it, and this method always runs before
        // onResume.
        mPresenter = FragmentWordPresenter(requireContext())
        mPresenter.setView(this)
    }

    override fun onResume() {
        super.onResume()
        // The categories reload on every resume, so a return to this screen rebuilds the list
        // through setCategoryUI.
        mPresenter.getCategoryList()
    }

    override fun setCategoryUI(categoryList: ArrayList<Category>) {
        // Each call replaces the adapter, so a filter typed earlier is not applied to the new
        // list.
        adapter = CategoryAdapter(requireContext(), categoryList, CategoryType.WORD)
        mRecyclerView.adapter = adapter
        // For example, 12 categories shows "12 " followed by the categories label.
        tvCategoryCount.text = String.format("%d %s", categoryList.size,
                context?.getString(R.string.label_categories))
    }
}
