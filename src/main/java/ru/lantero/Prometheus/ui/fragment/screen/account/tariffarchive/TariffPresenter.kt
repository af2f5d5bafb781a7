/*
 * Loads the user's tariffs once, when the presenter is created, through repositories injected by
 * Koin. It keeps the result, the loading flag and any error, so a view that attaches later can
 * have them replayed. refresh either shows and clears a pending error, or pushes the progress
 * state and the sorted list. Load callbacks are observed on the Android main thread, and the
 * subscription is registered with addDisposable.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.tariffarchive

import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.api.ActiveTariffRepository
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.activetariff.TariffActiveModel
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.extractRequestError

class TariffPresenter : RxPresenter<TariffArchiveView>(), KoinComponent {
    private val userRepository by inject<UserRepository>()
    private val activeTariffRepository by inject<ActiveTariffRepository>()

    /**
     * While true, a second loadTariffs call returns at once.
     */
    private var loading = false
    /**
     * The error waits here until a view is attached to receive it.
     */
    private var error: RequestError? = null
    private var tariffs: List<TariffActiveModel> = ArrayList()

    val logScreenName: String
        get() = "TariffHistory"

    val userId: String?
        get() = userRepository.getUserId()

    /**
     * Loading starts before any view is attached, so the first results may only reach the screen
     * through refresh.
     */
    init {
        loadTariffs()
    }

    /**
     * A pending error takes precedence: the list is not shown in that call.
     */
    fun refresh() {
        if (null != error) {
            showErrorIfAny()
            return
        }

        updateProgress()
        showLoadedTariffs()
    }

    private fun loadTariffs() {
        if (loading) {
            return
        }

        // doFinally runs after success or error alike, so progress is always switched off again.
        val subscription = activeTariffRepository.loadActiveTariff()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loading = true; updateProgress() }
            .doFinally { loading = false; updateProgress() }
            .subscribe({ tariffs ->
                @Suppress("UNCHECKED_CAST")
                this@TariffPresenter.tariffs = tariffs as List<TariffActiveModel>
                showLoadedTariffs()
            }) { e ->
                error = e.extractRequestError()
                showErrorIfAny()
            }
        addDisposable(subscription)
    }

    /**
     * The error is cleared only once a view has received it; with no view, it is kept for the next
     * refresh.
     */
    private fun showErrorIfAny() {
        if (null != getView()) {
            getView()?.showError(error)
            error = null
        }
    }

    private fun updateProgress() {
        if (null != getView()) {
            getView()?.showProgress(loading)
        }
    }

    /**
     * The list is sorted in place on each display, just before it is handed to the view.
     */
    private fun showLoadedTariffs() {
        if (null != getView()) {
            sortTariffs()
            getView()?.showTariffs(tariffs)
        }
    }

    /**
     * Сортировка тарифов от новых к старым
     */
    private fun sortTariffs() {
        (tariffs as MutableList<TariffActiveModel>).sortWith { toTariffItem, fromTariffItem ->
            fromTariffItem?.tariffDate!!
                .compareTo(toTariffItem?.tariffDate)
        }
    }
}
