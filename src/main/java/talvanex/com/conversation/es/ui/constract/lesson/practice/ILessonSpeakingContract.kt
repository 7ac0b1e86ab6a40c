/*
 * Defines the roles of the speaking practice screen. Here the presenter hands the view a lesson's
 * whole conversation list at once, with its title, matching audio entries and progress bar size.
 */
package talvanex.com.conversation.es.ui.constract.lesson.practice

import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Conversation

interface ILessonSpeakingContract {
    interface IView {
        fun setProgressBar(percent: Int)
        fun setTitle(title: String)
        fun setConversationUI(conversationList: ArrayList<Conversation>)
        fun setUpProgressBar(size: Int)
        fun setAudioService(audioList: ArrayList<AudioObj>)
    }

    interface IPresenter {
        fun learnFinished()
        fun setView(view: ILessonSpeakingContract.IView)
        fun getConversationList(lessonId: Int)
    }
}
