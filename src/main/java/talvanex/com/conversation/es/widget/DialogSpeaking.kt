/*
 * Builds a dialog with no title bar, filled with the dialog_speaking layout.
 */
package talvanex.com.conversation.es.widget

import android.app.Dialog
import android.content.Context
import android.view.Window
import talvanex.com.conversation.es.R

/**
 * Shown while the speech recognizer listens.
 */
class DialogSpeaking(context: Context) : Dialog(context) {
    init {
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_speaking)
    }
}
