/*
 * Handles authentication by combining the auth API with the secure preferences, the shared cache
 * and analytics. Multi-step login goes through startAuthFlow and checkFlowState. Both store the
 * server's current template id in the RAM-only cache, and startAuthFlow sends that id with the
 * next step. Most other members read or write one field of the secure preferences and do nothing
 * when those preferences are unavailable.
 */
package ru.ralveno.data.repositories

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorlatec.falcon.models.DualCacheMode
import de.greenrobot.event.EventBus
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import retrofit2.HttpException
import ru.lantero.Prometheus.app.App
import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.app.Preferences
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.data.api.AuthApiService
import ru.ralveno.data.events.SecBankEvents
import ru.ralveno.data.models.auth.Authorization
import ru.ralveno.data.models.auth.RegisterDSRequest
import ru.ralveno.data.models.auth.Template
import ru.ralveno.data.models.auth.TemplateId
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.events.ApplicationRestartRequiredEvent

class AppAuthRepository(
    context: Context,
    appLogger: IAppLogger,
    authApiService: AuthApiService,
) : AppBaseRepository(context), AuthRepository {

    private val logger: IAppLogger = appLogger
    private val authApi: AuthApiService = authApiService

    override fun startAuthFlow(flow: String, params: JSONObject): Single<Template> {
        // The params are converted from org.json to a Gson JsonObject through their string form,
        // and a missing cached id is sent as null.
        return authApi
            .updateTemplate(flow, cache.get("template_id")?.toString(),
                JsonParser().parse(params.toString()) as JsonObject
            )
            .flatMap { response ->
                response.templateId?.let { templateId ->
                    cache.put("template_id", templateId.value, DualCacheMode.ONLY_RAM)
                }
                // The analytics event depends on the template the server moved to. For example, a
                // SET_PIN reply to a request that carried an otp param counts as a successful SMS
                // step.
                when (response.templateId) {
                    TemplateId.CHANGE_PHONE_NUMBER -> logEvent(SecBankEvents.LOGIN_PHONE_NEW.eventName)
                    TemplateId.USER_NAME_INPUT, TemplateId.SET_PIN -> {
                        if (params.has("otp")) {
                            logEvent(SecBankEvents.LOGIN_SMS_SUCCESS.eventName)
                        }
                    }
                    TemplateId.CHECK_OTP_USER -> {
                        // One failure event is logged for each error whose text matches any of the
                        // fixed fragments, ignoring case, so two matching errors log it twice.
                        response.errors?.forEach { error ->
                            if (error.value?.contains("Время жизни одноразового пароля истекло", true) == true
                                || error.value?.contains("Введен неверный код", true) == true
                                || error.value?.contains("Введен неверный код из SMS", true) == true
                            ) {
                                logEvent(SecBankEvents.LOGIN_SMS_FAILURE.eventName)
                            }
                        }
                    }
                    else -> {}
                }
                Single.just(response)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setLockEnabled(isEnable: Boolean) {
        // The safe call turns this into a no-op when secure preferences are unavailable, as in the
        // other accessors.
        Preferences.getSecurePrefs()?.isFingerprintEnterEnabled = isEnable
    }

    override fun revokeSession(id: String) {
        // The id is stored as the user id, which getId returns.
        Preferences.getSecurePrefs()?.userId = id
    }

    override fun getLockCode(): String? = Preferences.getSecurePrefs()?.protectionCode

    override fun setLockCode(code: String) {
        Preferences.getSecurePrefs()?.protectionCode = code
    }

    override fun verifyPin(pin: String): Single<Any> {
        // The token is read on the io scheduler, and in RxJava 2 a null token from fromCallable
        // ends the Single with an error before any request. No observeOn is applied, so the result
        // arrives off the main thread.
        return Single.fromCallable(this::getLockToken)
            .flatMap<Any> { lockToken -> authApi.postAuth(Authorization(lockToken, pin)) }
            .subscribeOn(Schedulers.io())
    }

    override fun getDeviceToken(): String? = Preferences.getSecurePrefs()?.login

    override fun clearLogin(login: String) {
        // Overwrites the stored login, which getDeviceToken returns.
        Preferences.getSecurePrefs()?.login = login
    }

    override fun registerDs(
        publicKey: String,
        signature: String,
        maxAttempts: Int,
        retryDelaySeconds: Long,
    ): Single<Unit> {
        return authApi.registerDs(RegisterDSRequest(publicKey, signature))
            .subscribeOn(Schedulers.io())
            .map { response ->
                Preferences.getSecurePrefs()?.pkId = response.idPk
                Unit
            }
            .retryWhen { errors ->
                errors
                    .zipWith(Flowable.range(1, maxAttempts), BiFunction<Throwable, Int, Pair<Throwable, Int>>(::Pair))
                    .flatMap {
                        val (error, retryCounter) = it
                        // 403 is not retried; other errors are retried until attempts run out
                        if ((error is HttpException && error.code() == 403)
                            || retryCounter >= maxAttempts
                        ) {
                            Flowable.error<Long>(error)
                        } else {
                            Flowable.timer(retryDelaySeconds, TimeUnit.SECONDS)
                        }
                    }
            }
            .doOnError {
                // This sits after retryWhen, so it fires once, only for the error that ends
                // retrying, including an immediate 403.
                EventBus.getDefault().post(ApplicationRestartRequiredEvent())
            }
    }

    override fun setInstanceId(instanceId: String) {
        Preferences.getSecurePrefs()?.instanceId = instanceId
    }

    override fun getId(): String? = Preferences.getSecurePrefs()?.userId

    override fun savePin(pin: String) = setLockCode(pin)

    override fun saveUserUid(uid: String) {
        // This writes the same field as setInstanceId.
        Preferences.getSecurePrefs()?.instanceId = uid
    }

    override fun resetAuth() {
        ContextManager.getInstance().clearSession()
    }

    override fun isAuthenticated(): Boolean {

        // Returns true only when the endpoint tag contains production or prod2, ignoring case, and
        // no session state is checked.
        return (
            prefs.getEndpointTag().contains("production", true)
                    || prefs.getEndpointTag().contains("prod2", true)
                )
    }

    override fun sendSmsCode(
        phone: String,
        template: String,
        count: Int,
    ) {
        // Only writes a non-error log entry with the phone, template and count, and nothing is
        // sent to the server.
        val model = AppLogMessageBuilder("Auth", null)
            .setName("AuthIncident")
            .setValue("phone = $phone template = $template count = $count")
            .setError(false)
            .build()
        logger.log(model)
    }

    // The device uid the registration saves (saveUserUid), which the PIN login and the PIN change send
    override fun getLockToken(): String? = Preferences.getSecurePrefs()?.instanceId

    override fun checkFlowState(flow: String): Single<Template> {
        // Unlike startAuthFlow, no schedulers are set here, so the caller's subscription decides
        // which threads the request and its result use.
        return authApi.postFlow(flow).flatMap { response ->
            response.templateId?.let { templateId ->
                cache.put("template_id", templateId.value, DualCacheMode.ONLY_RAM)
            }
            Single.just(response)
        }
    }

    override fun logEvent(event: String) {
        // The SDK call is skipped when App.mobileSdk is null, but the metric is still logged.
        App.mobileSdk?.setCustomEvent(event)
        AppMetricUtils.logEvent(event)
    }

    companion object
}
