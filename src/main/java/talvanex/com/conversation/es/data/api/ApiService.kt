/*
 * Retrofit interface that fetches a list of apps from a remote endpoint.
 */
package talvanex.com.conversation.es.data.api

import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import talvanex.com.conversation.es.data.entity.App

interface ApiService {
    @GET("apps/android")
    fun getApps(): Observable<List<App>>
}
