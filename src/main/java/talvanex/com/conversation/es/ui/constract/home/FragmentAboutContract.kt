/*
 * Pairs a view that shows App entries or a no-data state with a presenter that fetches them.
 */
package talvanex.com.conversation.es.ui.constract.home

import talvanex.com.conversation.es.data.entity.App

interface FragmentAboutContract {
    interface IView {
        fun setAppUi(appList: ArrayList<App>)
        fun dataNotFound()
    }

    interface IPresenter {
        fun setView(view: IView)
        fun getAppList()
    }
}
