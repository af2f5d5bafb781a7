/*
 * Drives a screen that confirms downloading one intro. On construction it subscribes to the
 * interactor's stream for introId, caches each emitted category, maps it to a UI model, and
 * publishes Loading and then Data through state. An absent category or any stream error sends
 * ToBack on routeEvent instead. The cached category gates startDownload, while cancel and close
 * send their events unconditionally.
 */
package ru.ralveno.intro.presentation.ui.downloadconfirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.optionalOfNull
import ru.ralveno.intro.domain.interactors.contracts.IntroInteractor
import ru.ralveno.intro.domain.models.IntroCategory
import ru.ralveno.intro.domain.models.IntroState
import ru.ralveno.intro.presentation.base.BaseIntroViewModel
import ru.ralveno.intro.presentation.base.models.IntroCommandState
import ru.ralveno.intro.presentation.base.models.IntroRouteState
import ru.ralveno.intro.presentation.ui.downloadconfirm.models.IntroDownloadConfirmViewState
import ru.ralveno.intro.presentation.ui.downloadconfirm.models.IntroDownloadUiModel
import ru.ralveno.intro.presentation.ui.downloadconfirm.models.IntroToDownloadConfirmUiModelMapper

class IntroDownloadConfirmViewModel(
    private val introId: String,
    private val introInteractor: IntroInteractor,
    private val introToDownloadConfirmUiModelMapper: IntroToDownloadConfirmUiModelMapper
) : BaseIntroViewModel() {

    /**
     * Holds the last category seen on the stream. It is null before the first emission or after an
     * empty one, and startDownload reads it.
     */
    private var category: IntroCategory? = null

    private val _state = MutableLiveData<IntroDownloadConfirmViewState>()
    val state: LiveData<IntroDownloadConfirmViewState> = _state

    init {
        loadCategory()
    }

    fun closeAction() {
        routeEvent.value = IntroRouteState.ToBack
    }

    fun cancelDownload() {
        commandEvent.value = IntroCommandState.DownloadCancel(introId)
    }

    /**
     * Does nothing while category is null or while its state is anything other than
     * IntroState.Default.
     */
    fun startDownload() {
        category?.let {
            if (it.state is IntroState.Default) {
                commandEvent.value = IntroCommandState.DownloadStart(introId)
            }
        }
    }

    /**
     * storeCategory runs before map, so the cache holds the raw category even when the mapped
     * model is empty. doOnSubscribe sets Loading as soon as the subscription starts, before any
     * item arrives. Each call adds a new subscription through addToSubscription.
     */
    fun loadCategory() {
        introInteractor.getIntro(introId)
            .doOnNext(::storeCategory)
            .map(::mapCategory)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(::showLoading)
            .subscribe(::showData, ::routeBackOnError)
            .also(::addToSubscription)
    }

    private fun storeCategory(optional: Optional<IntroCategory>) {
        category = optional.value
    }

    /**
     * An empty input stays empty, and showData turns that into a back navigation.
     */
    private fun mapCategory(introCategory: Optional<IntroCategory>): Optional<IntroDownloadUiModel> =
        introCategory
            .value
            ?.let { Optional(introToDownloadConfirmUiModelMapper.map(it)) }
            ?: optionalOfNull()

    private fun showLoading(disposable: Disposable) {
        _state.value = IntroDownloadConfirmViewState.Loading
    }

    private fun showData(optional: Optional<IntroDownloadUiModel>) {
        if (optional.isPresent()) {
            _state.value = IntroDownloadConfirmViewState.Data(optional.get())
        } else {
            routeEvent.value = IntroRouteState.ToBack
        }
    }

    private fun routeBackOnError(error: Throwable) {
        routeEvent.value = IntroRouteState.ToBack
    }
}
