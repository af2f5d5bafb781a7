/*
 * Drives the password login screen: it shows the greeting, passes delivery attempt updates to the
 * view, and runs the login chain. Login checks the "mbAuthChat" flow, sends the device token and
 * password, and shows success or error state. It then waits on a BehaviorSubject until the entry
 * is confirmed. For success-check templates it signs the user id and registers the public key and
 * signature, then navigates. Start and end times are logged, and view calls run on the main
 * thread.
 */
package ru.ralveno.ui.auth.bypassword

import android.util.Base64
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.security.Signature
import kotlin.math.abs
import org.json.JSONObject
import org.koin.java.KoinJavaComponent
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.DashboardMessageBuilder
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.auth.R
import ru.ralveno.data.interactors.PushInteractor
import ru.ralveno.data.interactors.WelcomeInteractor
import ru.ralveno.data.models.auth.Template
import ru.ralveno.data.models.auth.TemplateId
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.data.repositories.PushRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.intro.domain.interactors.contracts.IntroInteractor
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.CryptoUtil

class AuthByPasswordPresenter(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val pushRepository: PushRepository,
    private val pushInteractor: PushInteractor,
    private val welcomeInteractor: WelcomeInteractor,
    private val fromChat: Boolean?,
    introInteractor: IntroInteractor
) : RxPresenter<AuthByPasswordView>() {

    /**
     * Gate between showing the login result and signing. Login seeds it with !introEnabled and
     * confirmPasswordEntry pushes true; as a BehaviorSubject it replays the last value to the
     * later subscriber in login.
     */
    private val loginSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private var viewDisposable: Disposable? = null
    private val logger: Lazy<IAppLogger> = KoinJavaComponent.inject(IAppLogger::class.java)
    /**
     * Read once at construction, so for this presenter's life it decides whether login shows
     * loading and waits for confirmation, or shows progress and goes on at once.
     */
    private val introEnabled = introInteractor.hasCachedIntros()

    fun subscribeWelcome() {

        addDisposable(
            welcomeInteractor.observeWelcomeState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { optionalName ->
                        val userName = optionalName.value

                        // The name may be null; on error the same call is made with a null name,
                        // so the device id still shows.
                        view?.showUserInfo(userRepository.getDeviceId(), userName)
                    },
                    { throwable ->
                        view?.showUserInfo(userRepository.getDeviceId(), null)
                    }
                )
        )

        updatePushSettings()
    }

    private fun updatePushSettings() {
        pushInteractor.registerPush(false).subscribe({}, {})
    }

    override fun onDestroy() {
        super.onDestroy()

        viewDisposable?.dispose()
    }

    fun confirmPasswordEntry() {
        loginSubject.onNext(true)
    }

    override fun attachView(view: AuthByPasswordView) {
        super.attachView(view)

        // Each emission is an attempt code and show flag for showAttempts; errors are swallowed
        // and end the stream.
        val socketsDisposable = (pushInteractor
            .observeDeliveries() as Observable<Pair<Int, Boolean>>)
            .subscribe({ (attemptCode, internalNeedShow) ->
                this.view?.showAttempts(attemptCode, internalNeedShow)
            }, {

            })

        subscriptions.add(socketsDisposable)
        viewDisposable = socketsDisposable
    }

    fun login(password: String) {
        var timeStart = 0L
        var timeEnd = 0L
        // Example: with introEnabled false this emits true, so the later wait passes as soon as it
        // subscribes. With true it emits false, which the filter drops, so signing waits for
        // confirmPasswordEntry.
        loginSubject.onNext(!introEnabled)
        addDisposable(
            authRepository
                .checkFlowState("mbAuthChat").let { it as Single<Template> }
                .subscribeOn(Schedulers.io())
                .flatMap { loginWithPassword(it, password) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { template ->
                    if (template.errors.isNullOrEmpty()) {
                        // Success or error state is shown before the confirmation wait, while
                        // signing is still held back.
                        view?.showSuccessState()
                    } else {
                        view?.showErrorState()
                    }
                }
                // waits until the password entry is confirmed
                .flatMap {
                    loginSubject.subscribeOn(Schedulers.computation())
                        .filter { waitForConfirm -> waitForConfirm }
                        .firstOrError()
                        .map { _ -> it }
                }
                .flatMap { signAndSendTemplate(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Set when the whole chain is subscribed, so the logged duration includes the
                    // network calls and the confirmation wait.
                    timeStart = System.currentTimeMillis()
                    logEvent(null, OldLoggerModel.Tag.LOGIN_START)

                    if (introEnabled) {
                        view?.showLoading()
                    } else {
                        view?.showProgress()
                    }
                }
                .doFinally {
                    // Only the non-intro path showed progress, so only it hides it; doFinally runs
                    // on success, error and disposal.
                    if (!introEnabled) {
                        view?.hideProgress()
                    }
                }
                .subscribe(
                    { authTemplate ->
                        authTemplate.user?.let { user ->
                            pushRepository.clearPushNotifications()

                            // LOGIN_END is logged only when the template carries a user.
                            timeEnd = System.currentTimeMillis()
                            logEvent(abs(timeEnd - timeStart), OldLoggerModel.Tag.LOGIN_END)

                            if (fromChat == true) {
                                view?.navigateToChat()
                            } else {
                                view?.navigateToMain(
                                    Dbo2LoginInfoModel(
                                        user = user,
                                        fakturaSettings = authTemplate.fakturaSettings
                                    )
                                )
                            }
                        }

                        // A template may carry both a user and errors; each error hides progress
                        // and shows its text.
                        authTemplate.errors?.forEach { error ->
                            view?.hideProgress()
                            view?.showErrorText(error.value)
                        }
                    },
                    {
                        // Any failure in the chain, including signing or registration, shows this
                        // one message.
                        view?.showMessageRes(R.string.g)
                    }
                )
        )
    }

    /**
     * response is a duration in milliseconds for LOGIN_END and null for LOGIN_START, when no
     * parameters are set.
     */
    private fun logEvent(response: Long?, tag: OldLoggerModel.Tag) {
        val message = DashboardMessageBuilder()
            .setTag(tag)
            .setDate(System.currentTimeMillis())
        if (response != null) {
            message.setParameters(response)
        }
        val model = message.build()
        logger.value.log(model)
    }

    /**
     * Only the three success-check template ids are signed; any other template passes through
     * unchanged.
     */
    private fun signAndSendTemplate(
        template: Template
    ): Single<Template> = when (template.templateId) {
        TemplateId.SUCCESS_CHECK,
            TemplateId.SUCCESS_CHECK_FULL,
            TemplateId.SUCCESS_CHECK_LITE -> {

            val keyPair = CryptoUtil.generateKeyPair("auth")
            val signer = Signature.getInstance("SHA256withECDSA")
            signer.initSign(keyPair.private)
            // The signed data is the UTF-8 bytes of the user id, or no bytes when the user or id
            // is null.
            signer.update(
                (template.user?.id ?: "").toByteArray()
            )
            val signature = signer.sign()

            // The signature is converted by CryptoUtil, then Base64-encoded without line breaks,
            // like the public key.
            val derSignatureBase64 = CryptoUtil
                .derToPlainSignature(signature)
                .let {
                    Base64.encodeToString(it, Base64.NO_WRAP)
                }

            val publicKeyBase64 = Base64.encodeToString(
                keyPair.public.encoded,
                Base64.NO_WRAP
            )

            // The registration response is dropped and the login template is emitted, so the
            // subscriber still gets its user and errors.
            authRepository.registerDs(
                publicKey = publicKeyBase64,
                signature = derSignatureBase64
            ).map { template }
        }
        else -> {
            Single.just(template)
        }
    }

    private fun loginWithPassword(
        preLoginTemplate: Template,
        password: String
    ): Single<Template> {
        // The device token, not a user name, is sent as the login, with the password and "send" as
        // confirmation.
        val templateData = JSONObject()
            .put("login", authRepository.getDeviceToken())
            .put("password", password)
            .put("confirmation", "send")

        return authRepository
            .startAuthFlow(
                "mbAuthChat",
                templateData
            )
            .cast(Template::class.java)
    }

    companion object
}
