/*
 * Declares the same view operations as the phrase screen, for flash cards. Its presenter's
 * learnFinished takes no phrase, so finishing is not tied to a single item.
 */
package talvanex.com.conversation.es.ui.constract.phrase

import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Phrase

interface IPhraseFlashCardContract {
    interface IView {
        fun setUpProgressBar(size: Int)
        fun setProgressBar(percent: Int)
        fun setTitle(title: String)
        fun setPhraseUI(phraseList: ArrayList<Phrase>)
        fun setAudioService(audioList: ArrayList<AudioObj>)
    }

    interface IPresenter {
        fun learnFinished()
        fun setView(view: IView)
        fun getPhraseList(categoryId: Int)
    }
}
