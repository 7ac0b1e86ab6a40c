package talvanex.com.conversation.es.util

/**
 * Posted on the EventBus to show the conversation line at position.
 */
class CustomEvent(val position: Int)
