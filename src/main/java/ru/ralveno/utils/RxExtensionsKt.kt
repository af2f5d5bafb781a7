/*
 * Runs an Rx source on the io scheduler, delivers its results on the Android main thread, and
 * reports loading start and end to caller callbacks. All three extensions drop
 * InaccessibilityException errors, while loadingEnd still runs for them.
 */
@file:JvmName("RxExtensionsKt")

package ru.ralveno.utils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import ru.ralveno.utils.exceptions.InaccessibilityException

/**
 * Any InaccessibilityException error skips errorAction. Other errors reach
 * errorAction as null, not as the throwable.
 */
fun <T : Any> Observable<T>.subscribeLoading(
    action: Consumer<T>,
    loadingStart: (Disposable) -> Unit,
    loadingEnd: () -> Unit,
    errorAction: (Throwable?) -> Unit
) {
    // doOnSubscribe sits upstream of subscribeOn, so loadingStart receives the Disposable on an io
    // thread rather than on the caller's thread.
    this.doOnSubscribe { loadingStart(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete { loadingEnd() }
        .subscribe(Consumer { action.accept(it) }) {
            loadingEnd()
            if (it !is InaccessibilityException) {
                errorAction(null)
            }
        }
}

/**
 * Here subscribeOn comes first, so loadingStart runs on the subscribing thread. Unlike
 * subscribeLoading, errorAction gets the throwable itself, doFinally runs loadingEnd on success,
 * error or dispose, and the returned Disposable lets the caller cancel.
 */
fun <T : Any> Single<T>.subscribeLoadingSingleSource(
    action: Consumer<T>,
    loadingStart: (Disposable) -> Unit,
    loadingEnd: () -> Unit,
    errorAction: Consumer<Throwable>
) = subscribeOn(Schedulers.io())
    .doOnSubscribe { loadingStart(it) }
    .observeOn(AndroidSchedulers.mainThread())
    .doFinally { loadingEnd() }
    .subscribe(Consumer { action.accept(it) }) {
        if (it !is InaccessibilityException) errorAction.accept(it)
    }

/**
 * Follows the same flow as subscribeLoading for a Completable: loadingStart takes no Disposable,
 * action runs on completion, and errorAction receives null for errors other than
 * InaccessibilityException.
 */
fun Completable.subscribeLoadingCompletable(
    action: () -> Unit,
    loadingStart: () -> Unit,
    loadingEnd: () -> Unit,
    errorAction: (Throwable?) -> Unit
) {
    doOnSubscribe { loadingStart() }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete { loadingEnd() }
        .subscribe({ action() }) {
            loadingEnd()
            if (it !is InaccessibilityException) {
                errorAction(null)
            }
        }
}
