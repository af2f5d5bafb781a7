/*
 * Builds the intros screen by joining the welcome settings stream with the intro catalogue into
 * one adapter list, which is published through uiState as Loading, Data or Error. The init block
 * starts the first load from the cache, and refreshIntros restarts it without the cache. Each
 * restart disposes the previous combined subscription before building a new one. A tap on a card
 * either emits a route event or starts a selection request, which runs on its own subscription so
 * that only one is active at a time.
 */
package ru.ralveno.intro.presentation.ui.intros

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ru.ralveno.intro.domain.interactors.contracts.IntroInteractor
import ru.ralveno.intro.domain.models.IntroCategory
import ru.ralveno.intro.domain.models.IntroState
import ru.ralveno.intro.presentation.base.BaseIntroViewModel
import ru.ralveno.intro.presentation.base.models.IntroRouteState
import ru.ralveno.intro.presentation.ui.intros.models.IntroUiModel
import ru.ralveno.intro.presentation.ui.intros.models.IntroWelcomeUiModel
import ru.ralveno.intro.presentation.ui.intros.models.IntrosUiState
import ru.ralveno.intro.presentation.ui.intros.models.mappers.IntroToIntroUiModelMapper
import ru.ralveno.intro.presentation.ui.intros.models.mappers.WelcomeSettingsToUiModelMapper
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.recyclerview.AdapterType

class IntrosViewModel internal constructor(
    introInteractor: IntroInteractor,
    introToIntroUiModelMapper: IntroToIntroUiModelMapper,
    welcomeSettingsToUiModelMapper: WelcomeSettingsToUiModelMapper
) : BaseIntroViewModel() {

    /**
     * Tracks the running selectIntro request so downloadIntro can ignore taps while it is still
     * active.
     */
    private var introLoadDisposable: Disposable? = null
    /**
     * Holds the combined list subscription so a reload can dispose it before starting another.
     */
    private var dataDisposable: Disposable? = null

    private val interactor = introInteractor
    private val introMapper = introToIntroUiModelMapper
    private val welcomeMapper = welcomeSettingsToUiModelMapper

    private val mutableUiState = MutableLiveData<IntrosUiState>()
    val uiState: LiveData<IntrosUiState> = mutableUiState

    /**
     * Latest domain category list from getIntros, captured before it is mapped to UI models.
     */
    private var intros: List<IntroCategory> = emptyList()

    init {
        // The first load may use cached data; refreshIntros passes true to bypass it.
        loadIntros(false)
    }

    private fun loadIntros(skipCache: Boolean) {
        // Disposing first stops two pipelines from writing to mutableUiState at the same time.
        dataDisposable?.dispose()
        // combineLatest waits until both sources have emitted once, then re-emits whenever either
        // one changes. For example, welcome W1 and intros [A, B] give [W1, A, B], and a later W2
        // gives [W2, A, B] without reloading the intros.
        dataDisposable = Observable.combineLatest(
            interactor.observeWelcomeSettings()
                .map(welcomeMapper::map),
            interactor.getIntros(skipCache)
                .observeOn(Schedulers.computation())
                .doOnNext { result ->
                    intros = result
                }
                .map { intros -> intros.map(introMapper::map) },
            // The welcome header goes first, followed by the intro cards
            BiFunction { welcome: IntroWelcomeUiModel, intros: List<IntroUiModel> ->
                val screen = mutableListOf<AdapterType>()
                screen.add(welcome)
                screen.addAll(intros)
                screen
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Loading is shown as soon as the subscription starts, before either source emits.
                mutableUiState.value = IntrosUiState.Loading
            }
            .subscribe(
                {
                    mutableUiState.value = IntrosUiState.Data(it)
                },
                {
                    // The retry callback reuses the same skipCache flag, so a failed refresh
                    // bypasses the cache again when retried.
                    mutableUiState.value = IntrosUiState.Error(
                        { retryLoadIntros(skipCache) },
                        { closeIntro() }
                    )
                }
            )

        dataDisposable?.let(::addToSubscription)
    }

    private fun downloadIntro(introId: String) {
        // A null or disposed previous request lets a new one start; only an active request blocks
        // it.
        if (introLoadDisposable?.isDisposed == false) return

        introLoadDisposable = interactor.selectIntro(introId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                _loadingViewState.value = LoadingViewState.Loading
            }
            .doFinally {
                // doFinally clears the indicator on completion, on error and on dispose.
                // onErrorComplete swallows a failure, so the only visible effect of an error is
                // the indicator being cleared.
                _loadingViewState.value = LoadingViewState.Done
            }
            .onErrorComplete()
            .subscribe()
            .also(::addToSubscription)
    }

    fun onIntroAction(item: IntroUiModel) {
        // Default items go to a download confirmation first, SavedToDevice items are selected at
        // once, and Selected or Downloading items ignore the tap.
        when (item.state) {
            IntroState.Default -> routeEvent.value = IntroRouteState.ToDownloadConfirm(item.id)
            IntroState.SavedToDevice -> downloadIntro(item.id)
            IntroState.Selected,
            IntroState.Downloading -> return
        }
    }

    fun refreshIntros() {
        loadIntros(true)
    }

    fun openWelcomeSettings() {
        routeEvent.value = IntroRouteState.ToWelcomeSettings
    }

    fun openIntroDetail(item: IntroUiModel) {
        routeEvent.value = IntroRouteState.ToIntroDetail(item.id)
    }

    private fun retryLoadIntros(skipCache: Boolean) = loadIntros(skipCache)
    private fun closeIntro() {
        routeEvent.value = IntroRouteState.CloseIntro
    }
}
