/*
 * Defines the roles of the listening quiz screen. The presenter loads a lesson's conversations,
 * then sends the view a title, an audio list, progress updates and one multiple-choice question at
 * a time, and finally a score.
 */
package talvanex.com.conversation.es.ui.constract.lesson.practice

import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Conversation

interface ILessonListenConstract {
    interface IView {
        fun setUpProgressBar(size: Int)
        fun setProgressBar(percent: Int)
        fun setTitle(title: String)
        /**
         * trust is the correct conversation, and questionList holds it shuffled among the other
         * choices.
         */
        fun setQuestionView(
            trust: Conversation,
            questionList: List<Conversation>
        )

        fun setFinish(score: Int)
        fun setAudioService(audioList: ArrayList<AudioObj>)
    }

    interface IPresenter {
        fun learnFinished()
        fun setView(view: ILessonListenConstract.IView)
        fun getConversationList(lessonId: Int)
        fun nextQuestion()
        fun getCurrentPos(): Int
    }
}
