/*
 * Loads a category's subscriptions from SubscriptionsRepository off the main thread and hands them
 * to the attached MySubscriptionsView. Progress shows while the request runs, and a network error
 * message appears on failure. The repository and Routing are injected lazily through Koin, goBack
 * delegates to Routing, and the request's disposable is registered with the RxPresenter base.
 */
package ru.ralveno.ui.subscriptions.mysubscriptions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.applogger.R
import ru.ralveno.data.models.postbankdbo.model.subscriptions.Subscription
import ru.ralveno.data.repositories.SubscriptionsRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing

class MySubscriptionsPresenter() : RxPresenter<MySubscriptionsView>(), KoinComponent {

    val repository: SubscriptionsRepository by inject()
    private val routing: Routing by inject()

    fun goBack() {
        routing.back()
    }

    /**
     * forced is passed through as the repository's force flag and defaults to false.
     */
    fun loadSubscriptions(category: String, forced: Boolean = false) {
        // Work runs on the io scheduler and results arrive on the main thread, and the view is
        // read with ?. so a detached view just drops the update.
        val disposable = repository.getSubscriptionsByCategory(category = category, force = forced)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .doFinally { view?.hideProgress() }
            .subscribe(
                { subscriptions ->
                    view?.hideProgress()
                    // Cast to ArrayList because showSubscriptions takes that type.
                    view?.showSubscriptions(subscriptions as ArrayList<Subscription>)
                },
                {
                    view?.hideProgress()
                    // Every error, whatever its cause, maps to the same network error string
                    // resource.
                    view?.showErrorMessage(R.string.dbo_alert_network_error)
                }
            )

        // Registered with the base presenter so the request is tracked with its other
        // subscriptions.
        addDisposable(disposable)
        addDisposable(disposable)
    }
}
