package talvanex.com.conversation.es.util

object Constants {
    /**
     * Base of the apps API. It points at this machine, where the stand-in server in stubs/ listens.
     */
    var BASE_URL = "http://127.0.0.1:8089/"
}
