/*
 * Declares the view and presenter roles of the listening quiz: the presenter walks one category's
 * words question by question, and the view shows the title, progress, audio, choices and score.
 */
package talvanex.com.conversation.es.ui.constract.word.practice

import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Word

interface IWordListenConstract {

    interface IView {
        fun setTitle(title: String?)
        fun setUpProgressBar(size: Int)
        fun setProgressBar(percent: Int)
        fun setFinish(score: Int)
        fun setAudioService(audioList: ArrayList<AudioObj>)
        /**
         * trust is the word being asked about; questionList holds it among the choices.
         */
        fun setQuestionView(trust: Word, questionList: List<Word>)
    }

    interface IPresenter {
        fun setView(view: IView)
        fun getWordList(categoryId: Int)
        fun nextQuestion()
        fun learnFinished()
        fun getCurrentPos(): Int
    }
}
