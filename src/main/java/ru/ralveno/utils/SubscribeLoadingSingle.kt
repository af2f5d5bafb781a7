@file:JvmName("SubscribeLoadingSingleKt")

package ru.ralveno.utils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Runs [single] on io, delivers on main; [onComplete] runs after success or error. */
@JvmName("subscribeLoadingSingleOf")
fun <T : Any> subscribeLoadingSingle(
    single: Single<T>,
    onSuccess: (T) -> Unit,
    onSubscribe: (Disposable) -> Unit,
    onComplete: () -> Unit,
    onError: (Throwable) -> Unit
): Disposable = single.subscribeLoadingSingle(onSuccess, onSubscribe, onComplete, onError)

fun <T : Any> Single<T>.subscribeLoadingSingle(
    onSuccess: (T) -> Unit,
    onSubscribe: (Disposable) -> Unit,
    onComplete: () -> Unit,
    onError: (Throwable) -> Unit
): Disposable = subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .doOnSubscribe { onSubscribe(it) }
    .doFinally { onComplete() }
    .subscribe({ onSuccess(it) }, { onError(it) })
