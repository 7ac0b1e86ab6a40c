/*
 * Fetches App entries over HTTP through Retrofit with Gson parsing and an RxJava 3 call adapter,
 * then hands them to the attached view. setView must run before any response arrives, because
 * handleResponse reads the lateinit view and would throw if it were unset. The context field is
 * not read by any shown method.
 */
package talvanex.com.conversation.es.ui.constract.home

import android.content.Context
import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import talvanex.com.conversation.es.data.api.ApiService
import talvanex.com.conversation.es.data.entity.App
import talvanex.com.conversation.es.util.Constants

class FragmentAboutPresenter(private val context: Context): FragmentAboutContract.IPresenter{
    /**
     * Set only by setView, so it stays uninitialised until the fragment attaches itself.
     */
    private lateinit var view: FragmentAboutContract.IView
    private var myCompositeDisposable: CompositeDisposable? = null

    override fun setView(view: FragmentAboutContract.IView) {
        this.view = view
    }

    /**
     * Each call builds a new Retrofit client and subscription, and disposes of the earlier one.
     * Results arrive on the main thread, and errors are only printed.
     */
    override fun getAppList() {
        val retrofit = Retrofit.Builder()
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        val apiService = retrofit.create(ApiService::class.java)

        myCompositeDisposable?.dispose()
        myCompositeDisposable = CompositeDisposable()

        myCompositeDisposable?.add(
            apiService.getApps()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    // onNext
                    { appList -> handleResponse(appList)},
                    // onError
                    {  e -> e.printStackTrace()}
                )
        )
    }

    /**
     * Runs on the main thread because of observeOn, so the view can touch widgets directly.
     */
    private fun handleResponse(appList: List<App>) {
        view.setAppUi(appList as ArrayList<App>)

        // The view always gets the list first, so an empty response produces setAppUi with zero
        // items followed by dataNotFound.
        if (appList.isEmpty()) {
            view.dataNotFound()
        }
    }
}
