/*
 * Declares the contract for a word study screen: the presenter loads a category's words into the
 * view with audio and progress, and learnFinished takes the single word to record.
 */
package talvanex.com.conversation.es.ui.constract.word

import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Word

interface IWordContract {
    interface IView{
        fun setWordUI(wordList : ArrayList<Word>)
        fun setAudioService(audioList : ArrayList<AudioObj>)
        fun setProgressBar(percent : Int)
        fun setUpProgressBar(size : Int)
        fun setTitle(title : String)
    }
    interface IPresenter{
        fun setView(view : IView)
        fun getWordList(categoryId : Int)
        fun learnFinished(word : Word)
    }
}
