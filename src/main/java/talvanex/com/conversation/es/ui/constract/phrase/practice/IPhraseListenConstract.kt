/*
 * Declares the contract between a listening quiz screen and its presenter: the presenter loads a
 * category's phrases, then pushes title, audio, progress and one question at a time to the view
 * until setFinish.
 */
package talvanex.com.conversation.es.ui.constract.phrase.practice

import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Phrase

interface IPhraseListenConstract {
    interface IView{
        fun setFinish(score : Int)
        fun setAudioService(audioList : ArrayList<AudioObj>)
        fun setQuestionView(trust : Phrase, questionList : List<Phrase>)
        fun setProgressBar(percent : Int)
        fun setUpProgressBar(size : Int)
        fun setTitle(title : String)

    }
    interface IPresenter{
        fun setView(view : IView)
        fun getPhraseList(categoryId : Int)
        fun nextQuestion()
        fun getCurrentPos() : Int
        fun learnFinished()
    }
}
