/*
 * Data holder for a lesson: only id is fixed, every other field is nullable and reassignable.
 */
package talvanex.com.conversation.es.data.model

data class Lesson(val id: Int, var name: String?, var slowAudio: String?, var normalAudio: String?, var learning: Int?, var speaking: Int?, var listening: Int?)
