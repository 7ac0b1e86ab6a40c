/*
 * Fills the About tab with a list of apps supplied by a presenter. `onCreateView` inflates the
 * layout, sets the header title and gives the list a vertical layout manager. `onViewCreated` then
 * builds the presenter, attaches this fragment as its view and asks for the list. The presenter
 * answers through `setAppUi`, which fills the list, or `dataNotFound`, which shows a message
 * instead. Both callbacks use views assigned in `onCreateView`, so they must not arrive before it
 * has run.
 */
package talvanex.com.conversation.es.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import talvanex.com.conversation.es.R
import talvanex.com.conversation.es.base.BaseFragment
import talvanex.com.conversation.es.data.entity.App
import talvanex.com.conversation.es.ui.adapter.AppAdapter
import talvanex.com.conversation.es.ui.constract.home.FragmentAboutContract
import talvanex.com.conversation.es.ui.constract.home.FragmentAboutPresenter

/**
 * About tab: the maker's other apps, fetched from the apps API.
 */
class AboutFragment : BaseFragment(), FragmentAboutContract.IView {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var tvText: TextView
    /**
     * Created in `onViewCreated`, after the views it reports back to already exist.
     */
    private lateinit var mPresenter: FragmentAboutContract.IPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_about, container, false)
        onCreateHeader(view)
        // `titleBar` is read with a safe call, so when it is null the title is simply not set.
        titleBar?.text = resources.getString(R.string.label_about)
        mRecyclerView = view.findViewById(R.id.recyclerview)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        tvText = view.findViewById(R.id.tv_text)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mPresenter = FragmentAboutPresenter(requireContext())
        mPresenter.setView(this)
        mPresenter.getAppList()
    }

    override fun setAppUi(appList: ArrayList<App>) {
        mRecyclerView.adapter = AppAdapter(requireContext(), appList)
    }

    /**
     * The message view is made visible only here, when the presenter reports no apps.
     */
    override fun dataNotFound() {
        tvText.setText(R.string.data_not_found)
        tvText.visibility = View.VISIBLE
    }
}
