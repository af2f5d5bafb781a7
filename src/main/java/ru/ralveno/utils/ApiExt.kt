/*
 * Adds a confirm-and-retry step to RxJava requests. When a Completable, Single or Observable fails
 * with an OtpException or NativeBiometryException, the resume*OnAuthError extensions swap the
 * failure for a new source whose emitter is fed by a repeated request. The resolveOtp* functions
 * ask for a code through Routing.otpVerification; the resolveBiometry* functions run
 * WebAuthnManager registration or native verification. Both then call observableFactory with a
 * verification header (or null), run it on the io scheduler, deliver on the main thread and show a
 * loader around it. Errors go to handle*Error helpers, which re-enter the matching resolve
 * function on a repeat auth error and otherwise fail the same emitter.
 */
package ru.ralveno.utils

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.koin.java.KoinJavaComponent
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.exceptions.entity.NativeBiometryException
import ru.ralveno.data.exceptions.entity.OtpException
import ru.ralveno.data.models.biometry.RegistrationNativeResponse
import ru.ralveno.data.models.biometry.VerifyNativeResult
import ru.ralveno.ui.routing.Routing

/**
 * Error route for a repeated Completable request after native verification. A second
 * NativeBiometryException starts the biometry flow again with the same emitter, so the user can be
 * prompted any number of times. Any other error ends the outer Completable.
 */
private fun handleVerifyCompletableError(
    routing: Routing,
    observableFactory: (String?) -> Completable,
    emitter: CompletableEmitter,
    disposables: CompositeDisposable,
    dismissListener: () -> Unit,
    title: String?,
    error: Throwable
) {
    // The new exception carries its own naModel, so the next round can switch between registration
    // and verification.
    if (error is NativeBiometryException) {
        resolveBiometryForCompletable(
            routing,
            observableFactory,
            error,
            emitter,
            disposables,
            dismissListener,
            title
        )
    } else {
        emitter.onError(error)
    }
}

/**
 * Called from the verifyNative callback. It turns the VerifyNativeResult into a header and repeats
 * the request, completing the caller's emitter on success.
 */
private fun subscribeVerifyCompletable(
    observableFactory: (String?) -> Completable,
    disposables: CompositeDisposable,
    routing: Routing,
    emitter: CompletableEmitter,
    dismissListener: () -> Unit,
    title: String?,
    verifyNativeResult: VerifyNativeResult?
) {
    // A null result returns here without subscribing and without signalling the emitter. The
    // loader is never shown for it.
    verifyNativeResult ?: return
    // The header packs four fields of the native result, each quoted, into one string. For naCode
    // 12, naSerialNumber S, naProtectCode P and naSignature X it reads: VerificationCode code="12"
    // naSerialNumber="S" naProtectCode="P" naSignature="X". The subscription belongs to the
    // caller's CompositeDisposable, so disposing that composite cancels the retry.
    disposables.add(
        observableFactory.invoke(
            "VerificationCode code=\"${verifyNativeResult.naCode}\" naSerialNumber=\"${verifyNativeResult.naSerialNumber}\" naProtectCode=\"${verifyNativeResult.naProtectCode}\" naSignature=\"${verifyNativeResult.naSignature}\""
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // doOnSubscribe and doFinally run as a pair, so the loader is hidden on success,
                // on error and on disposal alike.
                routing.showLoading()
            }
            .doFinally {
                routing.hideLoading()
            }
            .subscribe(
                {
                    // The emitter is completed before Routing is told the verification passed, so
                    // downstream sees completion first.
                    emitter.onComplete()
                    routing.onBiometryVerified()
                },
                {
                    // Errors are handed off rather than emitted directly, so a fresh biometry
                    // challenge gets another prompt.
                    handleVerifyCompletableError(
                        routing,
                        observableFactory,
                        emitter,
                        disposables,
                        dismissListener,
                        title,
                        it
                    )
                }
            )
    )
}

/**
 * Called after WebAuthnManager.register succeeds. It repeats the request with a null header,
 * because registration adds no verification data to the request.
 */
private fun subscribeRegistrationCompletable(
    observableFactory: (String?) -> Completable,
    disposables: CompositeDisposable,
    routing: Routing,
    emitter: CompletableEmitter,
    dismissListener: () -> Unit,
    title: String?,
    registrationNativeResponse: RegistrationNativeResponse?
) {
    // The registration response is used only as a go-ahead: any non-null value triggers the retry,
    // and null returns without signalling the emitter.
    registrationNativeResponse ?: return
    disposables.add(
        observableFactory.invoke(
            null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                routing.showLoading()
            }
            .doFinally {
                routing.hideLoading()
            }
            .subscribe(
                {
                    // Registration success also reports onBiometryVerified, the same as the verify
                    // path.
                    emitter.onComplete()
                    routing.onBiometryVerified()
                },
                {
                    // A NativeBiometryException after registration, for example one that now asks
                    // for naAuth, leads into the verify branch on the next round.
                    handleRegistrationCompletableError(
                        routing,
                        observableFactory,
                        emitter,
                        disposables,
                        dismissListener,
                        title,
                        it
                    )
                }
            )
    )
}

/**
 * Returns the [RequestError] that caused this throwable, or this throwable itself if it is one.
 */
fun Throwable.extractRequestError(): RequestError? {
    // The cause is checked before the throwable itself. If a RequestError wraps another
    // RequestError, the inner one is returned. Any other throwable whose cause is not a
    // RequestError gives null.
    val err = this
    return if (err.cause is RequestError) {
        err.cause as RequestError
    } else if (err is RequestError) {
        err
    } else null
}

/**
 * Starts the native biometry flow for a Completable request. The user-facing step runs inside
 * WebAuthnManager, and its callback repeats the request through the subscribe helpers.
 */
fun resolveBiometryForCompletable(
    router: Routing,
    observableFactory: (String?) -> Completable,
    biometryException: NativeBiometryException,
    emitter: CompletableEmitter,
    disposables: CompositeDisposable,
    dismissListener: () -> Unit,
    title: String?
) {
    // The manager is fetched lazily from Koin, so the lookup happens only once a branch actually
    // uses it.
    val webAuthnManager: WebAuthnManager by KoinJavaComponent.inject(WebAuthnManager::class.java)
    // naReg is tested first: if both flags are set, registration runs. If neither is set, no
    // branch runs and nothing further is called.
    when {
        biometryException.naModel.naReg -> {
            webAuthnManager.register(
                router,
                dismissListener,
                { registrationNativeResponse ->
                    subscribeRegistrationCompletable(
                        observableFactory,
                        disposables,
                        router,
                        emitter,
                        dismissListener,
                        title,
                        registrationNativeResponse
                    )
                })
        }
        // code, hash and description from the server's exception model are passed to verifyNative
        // unchanged.
        biometryException.naModel.naAuth -> {
            webAuthnManager.verifyNative(
                biometryException.naModel.code,
                biometryException.naModel.hash,
                router,
                biometryException.naModel.description,
                dismissListener,
                { verifyNativeResult ->
                    subscribeVerifyCompletable(
                        observableFactory,
                        disposables,
                        router,
                        emitter,
                        dismissListener,
                        title,
                        verifyNativeResult
                    )
                })
        }
    }
}

/**
 * Shows the OTP dialog and repeats the request with the entered code. A null title is passed as an
 * empty string.
 */
fun resolveOtpForCompletable(
    router: Routing,
    observableFactory: (String?) -> Completable,
    otpException: OtpException,
    emitter: CompletableEmitter,
    disposables: CompositeDisposable,
    dismissListener: () -> Unit,
    title: String?
) {
    // The last lambda receives the user's code. Repeat requests start only from this callback;
    // dismissListener is passed straight through to the dialog.
    router.otpVerification(otpException.otpVerificationModel, title.orEmpty(), dismissListener, {
        // A non-null code becomes a header such as VerificationCode code="1234". A null code
        // repeats the request with a null header.
        disposables.add(
            observableFactory.invoke(
                if (it != null) {
                    "VerificationCode code=\"$it\""
                } else {
                    null
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    router.showLoading()
                }
                .doFinally {
                    router.hideLoading()
                }
                .subscribe(
                    {
                        // The emitter completes first, then Routing gets onOtpVerified.
                        emitter.onComplete()
                        router.onOtpVerified()
                    },
                    {
                        // A repeat OtpException, for example after a wrong code, reopens the
                        // dialog with the new exception's model. Any other error fails the
                        // emitter.
                        handleOtpCompletableError(
                            router,
                            observableFactory,
                            emitter,
                            disposables,
                            dismissListener,
                            title,
                            it
                        )
                    }
                )
        )
    })
}

/**
 * Observable form of the biometry flow. It branches on naReg and naAuth the same way, but forwards
 * every item of the repeated request.
 */
fun <T : Any> resolveBiometryForObservable(
    router: Routing,
    observableFactory: (String?) -> Observable<T>,
    biometryException: NativeBiometryException,
    emitter: ObservableEmitter<T>,
    disposables: CompositeDisposable,
    dismissListener: () -> Unit,
    title: String?
) {
    // Injected lazily here too, so each call builds its own delegate over Koin's instance.
    val webAuthnManager: WebAuthnManager by KoinJavaComponent.inject(WebAuthnManager::class.java)
    when {
        biometryException.naModel.naReg -> {
            webAuthnManager.register(router, dismissListener, { registrationNativeResponse ->
                subscribeRegistrationObservable(
                    observableFactory,
                    disposables,
                    router,
                    emitter,
                    dismissListener,
                    title,
                    registrationNativeResponse
                )
            })
        }
        biometryException.naModel.naAuth -> {
            webAuthnManager.verifyNative(
                biometryException.naModel.code,
                biometryException.naModel.hash,
                router,
                biometryException.naModel.description,
                dismissListener,
                { verifyNativeResult ->
                    subscribeVerifyObservable(
                        observableFactory,
                        disposables,
                        router,
                        emitter,
                        dismissListener,
                        title,
                        verifyNativeResult
                    )
                })
        }
    }
}

/**
 * Observable form of the OTP flow. Each item of the repeated request is emitted, and the repeated
 * request's completion completes the outer emitter.
 */
fun <T : Any> resolveOtpForObservable(
    router: Routing,
    observableFactory: (String?) -> Observable<T>,
    otpException: OtpException,
    emitter: ObservableEmitter<T>,
    disposables: CompositeDisposable,
    dismissListener: () -> Unit,
    title: String?
) {
    // Same dialog contract as the Completable form: a null title becomes empty, and the code
    // callback drives the retry.
    router.otpVerification(otpException.otpVerificationModel, title.orEmpty(), dismissListener, {
        disposables.add(
            observableFactory.invoke(
                if (it != null) {
                    "VerificationCode code=\"$it\""
                } else {
                    null
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    router.showLoading()
                }
                .doFinally {
                    router.hideLoading()
                }
                .subscribe(
                    {
                        // onOtpVerified is called after every item, so a multi-item source
                        // notifies Routing once per item.
                        emitter.onNext(it)
                        router.onOtpVerified()
                    },
                    {
                        handleOtpObservableError(
                            router,
                            observableFactory,
                            emitter,
                            disposables,
                            dismissListener,
                            title,
                            it
                        )
                    },
                    {
                        // Completion is forwarded only from the repeated request. The resumed
                        // Observable ends when this inner one ends.
                        emitter.onComplete()
                    }
                )
        )
    })
}

/**
 * Single form of the biometry flow. The first value of the repeated request settles the emitter.
 */
fun <T : Any> resolveBiometryForSingle(
    router: Routing,
    observableFactory: (String?) -> Single<T>,
    biometryException: NativeBiometryException,
    emitter: SingleEmitter<T>,
    disposables: CompositeDisposable,
    dismissListener: () -> Unit,
    title: String?
) {
    val webAuthnManager: WebAuthnManager by KoinJavaComponent.inject(WebAuthnManager::class.java)
    when {
        biometryException.naModel.naReg -> {
            webAuthnManager.register(router, dismissListener, { registrationNativeResponse ->
                subscribeRegistrationSingle(
                    observableFactory,
                    disposables,
                    router,
                    emitter,
                    dismissListener,
                    title,
                    registrationNativeResponse
                )
            })
        }
        biometryException.naModel.naAuth -> {
            webAuthnManager.verifyNative(
                biometryException.naModel.code,
                biometryException.naModel.hash,
                router,
                biometryException.naModel.description,
                dismissListener,
                { verifyNativeResult ->
                    subscribeVerifySingle(
                        observableFactory,
                        disposables,
                        router,
                        emitter,
                        dismissListener,
                        title,
                        verifyNativeResult
                    )
                })
        }
    }
}

/**
 * Single form of the OTP flow, with the same code-to-header rule and the same dialog arguments as
 * the other forms.
 */
fun <T : Any> resolveOtpForSingle(
    router: Routing,
    observableFactory: (String?) -> Single<T>,
    otpException: OtpException,
    emitter: SingleEmitter<T>,
    disposables: CompositeDisposable,
    dismissListener: () -> Unit,
    title: String?
) {
    router.otpVerification(otpException.otpVerificationModel, title.orEmpty(), dismissListener, {
        disposables.add(
            observableFactory.invoke(
                if (it != null) {
                    "VerificationCode code=\"$it\""
                } else {
                    null
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    router.showLoading()
                }
                .doFinally {
                    router.hideLoading()
                }
                .subscribe(
                    {
                        // The value reaches the caller before Routing gets onOtpVerified.
                        emitter.onSuccess(it)
                        router.onOtpVerified()
                    },
                    {
                        handleOtpSingleError(
                            router,
                            observableFactory,
                            emitter,
                            disposables,
                            dismissListener,
                            title,
                            it
                        )
                    }
                )
        )
    })
}

/**
 * Single counterpart of the OTP error route. Another OtpException prompts again on the same
 * SingleEmitter; anything else is emitted as the error.
 */
private fun <T : Any> handleOtpSingleError(
    routing: Routing,
    observableFactory: (String?) -> Single<T>,
    emitter: SingleEmitter<T>,
    disposables: CompositeDisposable,
    dismissListener: () -> Unit,
    title: String?,
    error: Throwable
) {
    // Only OtpException loops back. A NativeBiometryException raised during the OTP retry is
    // passed on as a plain error, not sent to the biometry flow.
    if (error is OtpException) {
        resolveOtpForSingle(
            routing,
            observableFactory,
            error,
            emitter,
            disposables,
            dismissListener,
            title
        )
    } else {
        emitter.onError(error)
    }
}

/**
 * Single counterpart of subscribeVerifyCompletable, with the same four-field header and the same
 * null early return.
 */
private fun <T : Any> subscribeVerifySingle(
    observableFactory: (String?) -> Single<T>,
    disposables: CompositeDisposable,
    routing: Routing,
    emitter: SingleEmitter<T>,
    dismissListener: () -> Unit,
    title: String?,
    verifyNativeResult: VerifyNativeResult?
) {
    verifyNativeResult ?: return
    disposables.add(
        observableFactory.invoke(
            "VerificationCode code=\"${verifyNativeResult.naCode}\" naSerialNumber=\"${verifyNativeResult.naSerialNumber}\" naProtectCode=\"${verifyNativeResult.naProtectCode}\" naSignature=\"${verifyNativeResult.naSignature}\""
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                routing.showLoading()
            }
            .doFinally {
                routing.hideLoading()
            }
            .subscribe(
                {
                    // onSuccess settles the Single. After that, Routing is told that biometry
                    // passed.
                    emitter.onSuccess(it)
                    routing.onBiometryVerified()
                },
                {
                    handleVerifySingleError(
                        routing,
                        observableFactory,
                        emitter,
                        disposables,
                        dismissListener,
                        title,
                        it
                    )
                }
            )
    )
}

/**
 * A repeat NativeBiometryException restarts resolveBiometryForSingle with the same emitter. Other
 * errors fail it.
 */
private fun <T : Any> handleVerifySingleError(
    routing: Routing,
    observableFactory: (String?) -> Single<T>,
    emitter: SingleEmitter<T>,
    disposables: CompositeDisposable,
    dismissListener: () -> Unit,
    title: String?,
    error: Throwable
) {
    if (error is NativeBiometryException) {
        resolveBiometryForSingle(
            routing,
            observableFactory,
            error,
            emitter,
            disposables,
            dismissListener,
            title
        )
    } else {
        emitter.onError(error)
    }
}

/**
 * Observable counterpart of the OTP error route. Only OtpException reopens the dialog.
 */
private fun <T : Any> handleOtpObservableError(
    routing: Routing,
    observableFactory: (String?) -> Observable<T>,
    emitter: ObservableEmitter<T>,
    disposables: CompositeDisposable,
    dismissListener: () -> Unit,
    title: String?,
    error: Throwable
) {
    if (error is OtpException) {
        resolveOtpForObservable(
            routing,
            observableFactory,
            error,
            emitter,
            disposables,
            dismissListener,
            title
        )
    } else {
        emitter.onError(error)
    }
}

/**
 * Observable counterpart of the verify subscription. It forwards items, errors and completion to
 * the outer emitter.
 */
private fun <T : Any> subscribeVerifyObservable(
    observableFactory: (String?) -> Observable<T>,
    disposables: CompositeDisposable,
    routing: Routing,
    emitter: ObservableEmitter<T>,
    dismissListener: () -> Unit,
    title: String?,
    verifyNativeResult: VerifyNativeResult?
) {
    verifyNativeResult ?: return
    disposables.add(
        observableFactory.invoke(
            "VerificationCode code=\"${verifyNativeResult.naCode}\" naSerialNumber=\"${verifyNativeResult.naSerialNumber}\" naProtectCode=\"${verifyNativeResult.naProtectCode}\" naSignature=\"${verifyNativeResult.naSignature}\""
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                routing.showLoading()
            }
            .doFinally {
                routing.hideLoading()
            }
            .subscribe(
                {
                    // onBiometryVerified runs after each emitted item, not once per request.
                    emitter.onNext(it)
                    routing.onBiometryVerified()
                },
                {
                    handleVerifyObservableError(
                        routing,
                        observableFactory,
                        emitter,
                        disposables,
                        dismissListener,
                        title,
                        it
                    )
                },
                {
                    // The outer Observable completes when the repeated request completes.
                    emitter.onComplete()
                }
            )
    )
}

/**
 * Called when the request repeated after Single registration fails. It shares its logic with
 * handleVerifySingleError: a biometry error restarts the biometry flow, any other error fails the
 * emitter.
 */
private fun <T : Any> handleRegistrationSingleError(
    routing: Routing,
    observableFactory: (String?) -> Single<T>,
    emitter: SingleEmitter<T>,
    disposables: CompositeDisposable,
    dismissListener: () -> Unit,
    title: String?,
    error: Throwable
) {
    if (error is NativeBiometryException) {
        resolveBiometryForSingle(
            routing,
            observableFactory,
            error,
            emitter,
            disposables,
            dismissListener,
            title
        )
    } else {
        emitter.onError(error)
    }
}

/**
 * Called when a repeated Completable fails after registration. A NativeBiometryException goes back
 * through resolveBiometryForCompletable, which may then choose verification.
 */
private fun handleRegistrationCompletableError(
    routing: Routing,
    observableFactory: (String?) -> Completable,
    emitter: CompletableEmitter,
    disposables: CompositeDisposable,
    dismissListener: () -> Unit,
    title: String?,
    error: Throwable
) {
    if (error is NativeBiometryException) {
        resolveBiometryForCompletable(
            routing,
            observableFactory,
            error,
            emitter,
            disposables,
            dismissListener,
            title
        )
    } else {
        emitter.onError(error)
    }
}

/**
 * Called when a repeated Completable fails after the OTP dialog. Only OtpException reopens the
 * dialog; other errors complete the emitter with an error.
 */
private fun handleOtpCompletableError(
    routing: Routing,
    observableFactory: (String?) -> Completable,
    emitter: CompletableEmitter,
    disposables: CompositeDisposable,
    dismissListener: () -> Unit,
    title: String?,
    error: Throwable
) {
    if (error is OtpException) {
        resolveOtpForCompletable(
            routing,
            observableFactory,
            error,
            emitter,
            disposables,
            dismissListener,
            title
        )
    } else {
        emitter.onError(error)
    }
}

/**
 * Called when a repeated Observable fails after native verification. A NativeBiometryException
 * restarts the biometry flow on the same emitter.
 */
private fun <T : Any> handleVerifyObservableError(
    routing: Routing,
    observableFactory: (String?) -> Observable<T>,
    emitter: ObservableEmitter<T>,
    disposables: CompositeDisposable,
    dismissListener: () -> Unit,
    title: String?,
    error: Throwable
) {
    if (error is NativeBiometryException) {
        resolveBiometryForObservable(
            routing,
            observableFactory,
            error,
            emitter,
            disposables,
            dismissListener,
            title
        )
    } else {
        emitter.onError(error)
    }
}

/**
 * Called when a repeated Observable fails after registration. It routes errors the same way as
 * handleVerifyObservableError.
 */
private fun <T : Any> handleRegistrationObservableError(
    routing: Routing,
    observableFactory: (String?) -> Observable<T>,
    emitter: ObservableEmitter<T>,
    disposables: CompositeDisposable,
    dismissListener: () -> Unit,
    title: String?,
    error: Throwable
) {
    if (error is NativeBiometryException) {
        resolveBiometryForObservable(
            routing,
            observableFactory,
            error,
            emitter,
            disposables,
            dismissListener,
            title
        )
    } else {
        emitter.onError(error)
    }
}

/**
 * On an OTP or native biometry error, asks the user to confirm and repeats the request
 * built by [observableFactory] with the verification header.
 */
fun <T : Any> Observable<T>.resumeObservableOnAuthError(
    disposables: CompositeDisposable,
    router: Routing,
    observableFactory: (String?) -> Observable<T>,
    dismissListener: () -> Unit,
    title: String?
): Observable<T> {
    // The Function is typed explicitly so that onErrorResumeNext takes the function overload, not
    // the ObservableSource one.
    return this.onErrorResumeNext(Function<Throwable, ObservableSource<T>> {
        // Each auth error gets its own Observable.create. The resolve function runs only when that
        // source is subscribed, and the user interaction fills in its emitter later.
        when (it) {
            is OtpException -> {
                Observable.create<T> { emitter ->
                    resolveOtpForObservable(
                        router,
                        observableFactory,
                        it,
                        emitter,
                        disposables,
                        dismissListener,
                        title
                    )
                }
            }
            is NativeBiometryException -> {
                Observable.create<T> { emitter ->
                    resolveBiometryForObservable(
                        router,
                        observableFactory,
                        it,
                        emitter,
                        disposables,
                        dismissListener,
                        title
                    )
                }
            }
            else -> {
                // Any error that is not an auth error passes through unchanged.
                Observable.error<T>(it)
            }
        }
    })
}

/**
 * On an OTP or native biometry error, asks the user to confirm and repeats the request
 * built by [observableFactory] with the verification header.
 */
fun Completable.resumeCompletableOnAuthError(
    disposables: CompositeDisposable,
    router: Routing,
    observableFactory: (String?) -> Completable,
    dismissListener: () -> Unit,
    title: String?
): Completable {
    // The lambda picks the function overload of onErrorResumeNext, so the replacement Completable
    // is built from the error that occurred.
    return this.onErrorResumeNext {
        return@onErrorResumeNext when (it) {
            is OtpException -> {
                Completable.create { emitter ->
                    resolveOtpForCompletable(
                        router,
                        observableFactory,
                        it,
                        emitter,
                        disposables,
                        dismissListener,
                        title
                    )
                }
            }
            is NativeBiometryException -> {
                Completable.create { emitter ->
                    resolveBiometryForCompletable(
                        router,
                        observableFactory,
                        it,
                        emitter,
                        disposables,
                        dismissListener,
                        title
                    )
                }
            }
            else -> {
                // Errors other than OtpException and NativeBiometryException are re-emitted as
                // they are.
                Completable.error(it)
            }
        }
    }
}

/**
 * On an OTP or native biometry error, asks the user to confirm and repeats the request
 * built by [observableFactory] with the verification header.
 */
fun <T : Any> Single<T>.resumeSingleOnAuthError(
    disposables: CompositeDisposable,
    router: Routing,
    observableFactory: (String?) -> Single<T>,
    dismissListener: () -> Unit,
    title: String?
): Single<T> {
    // Single version of the same switch. A failed original Single is replaced by one settled from
    // the repeated request.
    return this.onErrorResumeNext {
        return@onErrorResumeNext when (it) {
            is OtpException -> {
                Single.create<T> { emitter ->
                    resolveOtpForSingle(
                        router,
                        observableFactory,
                        it,
                        emitter,
                        disposables,
                        dismissListener,
                        title
                    )
                }
            }
            is NativeBiometryException -> {
                Single.create<T> { emitter ->
                    resolveBiometryForSingle(
                        router,
                        observableFactory,
                        it,
                        emitter,
                        disposables,
                        dismissListener,
                        title
                    )
                }
            }
            else -> {
                // Non-auth errors are re-raised as they are, so callers see the original
                // exception.
                Single.error<T>(it)
            }
        }
    }
}

/**
 * Observable counterpart of the registration subscription. It uses a null header and forwards
 * items and completion.
 */
private fun <T : Any> subscribeRegistrationObservable(
    observableFactory: (String?) -> Observable<T>,
    disposables: CompositeDisposable,
    routing: Routing,
    emitter: ObservableEmitter<T>,
    dismissListener: () -> Unit,
    title: String?,
    registrationNativeResponse: RegistrationNativeResponse?
) {
    registrationNativeResponse ?: return
    disposables.add(
        observableFactory.invoke(
            null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                routing.showLoading()
            }
            .doFinally {
                routing.hideLoading()
            }
            .subscribe(
                {
                    // Routing gets onBiometryVerified after each item, so a multi-item source
                    // notifies it more than once.
                    emitter.onNext(it)
                    routing.onBiometryVerified()
                },
                {
                    handleRegistrationObservableError(
                        routing,
                        observableFactory,
                        emitter,
                        disposables,
                        dismissListener,
                        title,
                        it
                    )
                },
                {
                    // Completion of the repeated request completes the outer Observable.
                    emitter.onComplete()
                }
            )
    )
}

/**
 * Single counterpart of the registration subscription. A non-null registration response triggers a
 * repeat with a null header.
 */
private fun <T : Any> subscribeRegistrationSingle(
    observableFactory: (String?) -> Single<T>,
    disposables: CompositeDisposable,
    routing: Routing,
    emitter: SingleEmitter<T>,
    dismissListener: () -> Unit,
    title: String?,
    registrationNativeResponse: RegistrationNativeResponse?
) {
    registrationNativeResponse ?: return
    disposables.add(
        observableFactory.invoke(
            null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                routing.showLoading()
            }
            .doFinally {
                routing.hideLoading()
            }
            .subscribe(
                {
                    // The repeated request's value settles the Single before Routing is told that
                    // biometry passed.
                    emitter.onSuccess(it)
                    routing.onBiometryVerified()
                },
                {
                    handleRegistrationSingleError(
                        routing,
                        observableFactory,
                        emitter,
                        disposables,
                        dismissListener,
                        title,
                        it
                    )
                }
            )
    )
}
