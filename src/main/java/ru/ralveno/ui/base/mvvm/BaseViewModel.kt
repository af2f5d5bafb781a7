/*
 * Runs RxJava Observable, Single and Completable sources on the io scheduler, delivers their
 * results on the Android main thread, and mirrors each run in one shared loading LiveData. Every
 * subscribe helper posts Loading on subscribe and Done when the source ends or is disposed. Errors
 * of type InaccessibilityException are dropped; other errors go to the caller's handler, or to a
 * LoadingError state if there is none. Each resulting Disposable goes into one CompositeDisposable
 * that onCleared disposes.
 */
package ru.ralveno.ui.base.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.ralveno.data.repositories.SessionRepository
import ru.ralveno.utils.exceptions.InaccessibilityException

abstract class BaseViewModel : ViewModel(), KoinComponent {

    /**
     * Written only with postValue, so updates may come from any thread; LiveData keeps only the
     * latest pending value, so a fast source can show Done without Loading ever being seen.
     */
    protected val _loadingViewState = MutableLiveData<LoadingViewState>()
    val baseLoadingViewState: LiveData<LoadingViewState>
        get() = _loadingViewState

    /**
     * Holds every disposable from the helpers; after onCleared disposes it, any later addition is
     * disposed at once.
     */
    protected val subscriptions = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        subscriptions.dispose()
    }

    fun startSession() {
        // Resolved lazily through Koin on first access, which here is the clearSession call.
        val sessionRepository: SessionRepository by inject()
        sessionRepository.clearSession()
    }


    protected fun Disposable.addToSubscription() = subscriptions.add(this)
    /**
     * JvmName is needed because the extension above compiles to the same JVM signature,
     * addToSubscription(Disposable).
     */
    @JvmName("addDisposableToSubscription") protected fun addToSubscription(disposable: Disposable) = subscriptions.add(disposable)

    /** Call forms of the helpers below that take the source as the first argument. */
    protected fun <T> subscribeLoadingSingleSource(source: Single<T>, onSuccess: (T) -> Unit, onError: ((Throwable) -> Unit)? = null) =
        source.subscribeLoadingSingleSource(Consumer { onSuccess(it) }, onError?.let { e -> Consumer { e(it) } })

    protected fun subscribeLoadingCompletableSource(source: Completable, onComplete: () -> Unit) =
        source.subscribeLoadingCompletableSource(onComplete)

    /**
     * A null onError gives the same default error handling as the two-argument form.
     */
    protected fun subscribeLoadingCompletableSource(source: Completable, onComplete: () -> Unit, onError: ((Throwable) -> Unit)?) =
        source.subscribeLoadingCompletableSource(onComplete, onError?.let { e -> Consumer { e(it) } })

    protected fun <T> Observable<T>.subscribeLoading(
        success: Consumer<T>,
        failure: Consumer<Throwable>? = null,
        doFinally: (() -> Unit)? = null
    ): Disposable {
        // subscribeOn moves upstream work to io, and observeOn puts the callbacks and doFinally on
        // the main thread.
        return this
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _loadingViewState.postValue(LoadingViewState.Loading) }
            .doFinally {
                // Runs after the success or failure callback, so Done is posted after any
                // LoadingError, and then the caller's doFinally runs.
                _loadingViewState.postValue(LoadingViewState.Done)
                doFinally?.invoke()
            }
            .subscribe(
                Consumer { success.accept(it) },
                Consumer {
                    // InaccessibilityException is swallowed here, so neither failure nor
                    // LoadingError sees it.
                    if (it !is InaccessibilityException) {
                        if (failure != null) {
                            failure.accept(it)
                        } else {
                            _loadingViewState.postValue(LoadingViewState.LoadingError(it.message))
                        }
                    }
                }
            )
            .also { subscriptions.add(it) }
    }

    /**
     * Same pipeline as subscribeLoading but without the extra doFinally hook; success runs on
     * completion.
     */
    protected fun Completable.subscribeLoadingCompletableSource(
        success: () -> Unit,
        failure: Consumer<Throwable>? = null
    ): Disposable {
        return this
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _loadingViewState.postValue(LoadingViewState.Loading) }
            .doFinally { _loadingViewState.postValue(LoadingViewState.Done) }
            .subscribe(
                Action { success.invoke() },
                Consumer {
                    if (it !is InaccessibilityException) {
                        if (failure != null) {
                            failure.accept(it)
                        } else {
                            _loadingViewState.postValue(LoadingViewState.LoadingError(it.message))
                        }
                    }
                }
            )
            .also { subscriptions.add(it) }
    }


    /**
     * Same pipeline for a Single; success receives its one emitted value.
     */
    protected fun <T> Single<T>.subscribeLoadingSingleSource(
        success: Consumer<T>,
        failure: Consumer<Throwable>? = null
    ): Disposable {
        return this
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _loadingViewState.postValue(LoadingViewState.Loading) }
            .doFinally { _loadingViewState.postValue(LoadingViewState.Done) }
            .subscribe(
                Consumer { success.accept(it) },
                Consumer {
                    if (it !is InaccessibilityException) {
                        if (failure != null) {
                            failure.accept(it)
                        } else {
                            _loadingViewState.postValue(LoadingViewState.LoadingError(it.message))
                        }
                    }
                }
            )
            .also { subscriptions.add(it) }
    }

}
