/*
 * Loads one intro by id, exposes it as IntroDetailUiState, and runs the primary and delete
 * actions. The getIntro stream is subscribed in init. Each emission stores its value in category
 * and is mapped to the detail model before it reaches the main thread, where it is posted as Data.
 * An empty emission posts a message and a back route instead. The actions report through the
 * inherited loading, command, message and route LiveData fields, and every disposable is
 * registered with addToSubscription. onPrimaryActionClicked depends on category, so before the
 * first emission it does nothing.
 */
package ru.ralveno.intro.presentation.ui.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.optionalOfNull
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.intro.R
import ru.ralveno.intro.domain.interactors.contracts.IntroInteractor
import ru.ralveno.intro.domain.models.IntroCategory
import ru.ralveno.intro.domain.models.IntroState
import ru.ralveno.intro.presentation.base.BaseIntroViewModel
import ru.ralveno.intro.presentation.base.models.IntroCommandState
import ru.ralveno.intro.presentation.base.models.IntroMessageState
import ru.ralveno.intro.presentation.base.models.IntroRouteState
import ru.ralveno.intro.presentation.ui.detail.model.IntroDetailUiState
import ru.ralveno.intro.presentation.ui.detail.model.IntroToDetailUiModelMapper
import ru.ralveno.ui.base.mvvm.LoadingViewState

class IntroDetailViewModel(
    private val introId: String,
    private val introInteractor: IntroInteractor,
    private val resourceRepository: ResourceRepository,
    private val introToDetailMapper: IntroToDetailUiModelMapper
) : BaseIntroViewModel() {

    private val _uiState = MutableLiveData<IntroDetailUiState>()
    val uiState: LiveData<IntroDetailUiState> = _uiState

    /**
     * Holds the latest category from getIntro. It is null until the first emission and again after
     * an empty one.
     */
    private var category: IntroCategory? = null

    /**
     * Kept so that openIntro can skip a new select while an earlier one has not finished.
     */
    private var detailDisposable: Disposable? = null

    init {
        subscribeToIntro()
    }

    private fun subscribeToIntro() {
        val disposable = introInteractor.getIntro(introId)
            .doOnNext {
                // Stored before mapping, so onPrimaryActionClicked can act on the raw state rather
                // than on the UI model.
                category = it.value
            }
            .subscribeOn(Schedulers.computation())
            .map {
                // Mapping happens before observeOn(mainThread), and an empty Optional stays empty.
                if (it.isPresent()) {
                    Optional(introToDetailMapper.map(it.get()))
                } else {
                    optionalOfNull()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Loading is posted when the subscription starts, before any Data arrives.
                _uiState.value = IntroDetailUiState.Loading
            }
            .subscribe(
                {
                    if (it.isPresent()) {
                        _uiState.value = it.get()
                    } else {
                        // No intro exists for this id, so the view model shows the R.string.b
                        // message and routes back.
                        messageEvent.value =
                            IntroMessageState.Message(
                                resourceRepository.getString(R.string.b)
                            )
                        routeEvent.value = IntroRouteState.ToBack
                    }
                },
                {
                    // Errors go to the shared loading state rather than uiState, so uiState keeps
                    // its last value. The stream ends after the error.
                    _loadingViewState.value = LoadingViewState.LoadingError(null)
                }
            )
        addToSubscription(disposable)
    }

    fun onPrimaryActionClicked() {
        // Only Default starts a download command and only SavedToDevice opens the intro. Any other
        // state, or a null category, does nothing.
        category?.let { intro ->
            if (intro.state is IntroState.Default) {
                commandEvent.value = IntroCommandState.DownloadStart(introId)
            } else if (intro.state is IntroState.SavedToDevice) {
                openIntro(introId)
            }
        }
    }

    private fun openIntro(introId: String) {
        // A disposable that is not yet disposed means an earlier select is still running, so this
        // call returns without starting another.
        if (detailDisposable != null && detailDisposable?.isDisposed == false) {
            return
        }
        detailDisposable = introInteractor
            .selectIntro(introId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                _loadingViewState.value = LoadingViewState.Loading
            }
            .doFinally {
                // doFinally sets Done after completion, error or disposal. onErrorComplete then
                // swallows errors, so nothing else reports them.
                _loadingViewState.value = LoadingViewState.Done
            }
            .onErrorComplete()
            .subscribe()
            .also {
                addToSubscription(it)
            }
    }

    fun deleteIntro() {
        // Each call starts a new subscription on downloadIntro for this id, wrapped in the same
        // Loading/Done states as openIntro.
        val disposable = introInteractor
            .downloadIntro(introId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                _loadingViewState.value = LoadingViewState.Loading
            }
            .doFinally {
                _loadingViewState.value = LoadingViewState.Done
            }
            .doOnError {
                // doOnError sits before onErrorComplete, so it still sees the failure. The error
                // route retries by calling deleteIntro again, and its cancel action routes back.
                routeEvent.value = IntroRouteState.Error(
                    resourceRepository.getString(R.string.h),
                    repeatAction = {
                        deleteIntro()
                    },
                    cancelAction = {
                        routeEvent.value = IntroRouteState.ToBack
                    }
                )
            }
            .onErrorComplete()
            .subscribe()
        addToSubscription(disposable)
    }
}
