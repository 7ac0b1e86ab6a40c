/*
 * Declares the same view and presenter members as the conversation contract, for a screen that
 * gets a lesson's title, conversations, progress range and audio items and reports completion
 * through learnFinished.
 */
package talvanex.com.conversation.es.ui.constract.lesson

import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Conversation

interface ILessonFlashCardContract {
    interface IView {
        fun setConversationUI(conversationList: ArrayList<Conversation>)
        fun setTitle(title: String)
        fun setUpProgressBar(size: Int)
        fun setProgressBar(percent: Int)
        fun setAudioService(audioList: ArrayList<AudioObj>)
    }

    interface IPresenter {
        fun setView(view: IView)
        fun getConversationList(lessonId: Int)
        fun learnFinished()
    }
}
