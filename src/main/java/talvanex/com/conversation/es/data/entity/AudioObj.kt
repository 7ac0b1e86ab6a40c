package talvanex.com.conversation.es.data.entity

/**
 * One entry of the audio service's play list: the kind of recording ("normal" or "slow") and the
 * asset file name.
 */
data class AudioObj(val type: String, val name: String)
