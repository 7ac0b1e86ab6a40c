/*
 * Mutable data holder for one conversation entry with a fixed id.
 */
package talvanex.com.conversation.es.data.model

data class Conversation(val id: Int, var lessonId: Int?, var speaker: String?, var origin: String?, var english: String?, var slowAudio: String?, var normalAudio: String?) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it.
     */
    var speech: String = ""
}
