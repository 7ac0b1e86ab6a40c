/*
 * Pairs a view that renders Lesson items with a presenter that loads the lesson list for it.
 */
package talvanex.com.conversation.es.ui.constract.home

import talvanex.com.conversation.es.data.model.Lesson

interface FragmentLessonContract {
    interface IView {
        fun setLessonUI(lessonList: ArrayList<Lesson>)
    }

    interface IPresenter {
        fun setView(view: IView)
        fun getLessonList()
    }
}
