/*
 * Declares the contract between a speaking practice screen and its presenter: the presenter loads
 * a category's phrases and hands the view the full list, audio, title and progress size in one
 * pass.
 */
package talvanex.com.conversation.es.ui.constract.phrase.practice

import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Phrase

interface IPhraseSpeakingContract {
    fun setTitle(title : String)

    interface IView{
        fun setPhraseUI(phraseList : ArrayList<Phrase>)
        fun setAudioService(audioList : ArrayList<AudioObj>)
        fun setProgressBar(percent : Int)
        fun setUpProgressBar(size : Int)
        fun setTitle(title : String)
    }
    interface IPresenter{
        fun setView(view : IView)
        fun getPhraseList(categoryId : Int)
        fun learnFinished()
    }
}
