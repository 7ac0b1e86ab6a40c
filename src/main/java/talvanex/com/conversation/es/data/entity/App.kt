/*
 * Gson-mapped record for one app entry returned by the apps endpoint.
 */
package talvanex.com.conversation.es.data.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class App(
        @Expose
        @SerializedName("icon")
        val icon: String?,
        @Expose
        @SerializedName("name")
        val name: String?,
        @Expose
        @SerializedName("desc")
        val desc: String?,
        @Expose
        @SerializedName("id")
        val id: String?
)
