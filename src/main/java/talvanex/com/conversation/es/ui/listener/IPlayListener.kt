/*
 * A callback that is handed the list position of an item to play.
 */
package talvanex.com.conversation.es.ui.listener

interface IPlayListener {
    fun play(pos: Int)
}
