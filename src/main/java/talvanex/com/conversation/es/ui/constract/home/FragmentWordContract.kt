/*
 * Pairs a view that renders Category items with a presenter that supplies the category list.
 */
package talvanex.com.conversation.es.ui.constract.home

import talvanex.com.conversation.es.data.model.Category

interface FragmentWordContract {
    interface IView {
        fun setCategoryUI(categoryList: ArrayList<Category>)
    }

    interface IPresenter {
        fun setView(view: IView)
        fun getCategoryList()
    }
}
