/*
 * Defines the roles of the phrase study screen. The presenter loads a category's phrases and audio
 * for the view, and records each phrase as learned one at a time through learnFinished(phrase).
 */
package talvanex.com.conversation.es.ui.constract.phrase

import talvanex.com.conversation.es.data.entity.AudioObj
import talvanex.com.conversation.es.data.model.Phrase

interface IPhraseContract {
    interface IView {
        fun setUpProgressBar(size: Int)
        fun setProgressBar(percent: Int)
        fun setTitle(title: String)
        fun setPhraseUI(phraseList: ArrayList<Phrase>)
        fun setAudioService(audioList: ArrayList<AudioObj>)
    }

    interface IPresenter {
        fun learnFinished(phrase: Phrase)
        fun setView(view: IView)
        fun getPhraseList(categoryId: Int)
    }
}
