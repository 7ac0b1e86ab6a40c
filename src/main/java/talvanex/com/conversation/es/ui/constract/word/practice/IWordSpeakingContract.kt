/*
 * Declares the view and presenter roles of word speaking practice: the presenter loads one
 * category's words once and gives the view its title, the full word list, the progress size and
 * the audio.
 */
package talvanex.com.conversation.es.ui.constract.word.practice

import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Word

interface IWordSpeakingContract{

    interface IView {
        fun setTitle(title: String?)
        fun setUpProgressBar(size: Int)
        fun setProgressBar(percent: Int)
        fun setAudioService(audioList: ArrayList<AudioObj>)
        fun setWordUI(wordList: ArrayList<Word>)
    }

    interface IPresenter {
        fun setView(view: IView)
        fun getWordList(categoryId: Int)
        fun learnFinished()
    }
}
