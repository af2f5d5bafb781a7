/*
 * Implements UserRepository over prefs and cache inherited from AppBaseRepository, the secure
 * preferences, the app cookie manager and three API services returning Rx types. setLoginInfo
 * stores the login model under "user_login_info", and several getters read it back, falling back
 * to an empty string or UNDEFINED when it is absent. Biometry registration state is memoized in
 * cachedAuthorized under lock, and both clearUserData and a successful loginWithPin reset it.
 * Network calls subscribe on io; only some also observe on the main thread, so the others call
 * back on the io thread.
 */
package ru.ralveno.data.repositories

import android.content.Context
import android.util.Base64
import com.google.gson.JsonObject
import com.lorlatec.falcon.models.Duration
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.lantero.Prometheus.app.App
import ru.lantero.Prometheus.app.Preferences
import ru.lantero.Prometheus.app.context.SessionUtils
import ru.ralveno.api.OperationServiceApi
import ru.ralveno.api.RegistrationServiceApi
import ru.ralveno.api.UserApiService
import ru.ralveno.data.models.LastActionType
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.postbankdbo.model.client.UserLoginModel
import ru.ralveno.data.models.postbankdbo.model.ident.IdentListModel
import ru.ralveno.data.models.postbankdbo.model.migration.ClientMigrationStatusResponse
import ru.ralveno.data.models.postbankdbo.model.payments.menu.Region
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel
import ru.ralveno.utils.CryptoUtil
import org.koin.core.component.KoinComponent
import java.security.Signature
import java.util.concurrent.TimeUnit

class AppUserRepository(
    private val context: Context,
    private val userApi: UserApiService,
    private val operationApi: OperationServiceApi,
    private val registrationApi: RegistrationServiceApi
) : AppBaseRepository(context), UserRepository, KoinComponent {
    private val lock = Object()
    @Volatile
    private var cachedAuthorized: Boolean? = null

    override fun setNeedPinCheck(needPinCheck: Boolean) {
        prefs.isNeedPinCheck = needPinCheck
    }

    override fun getUserId(): String {
        // Returns the phone of the cached user, not a separate id, or "" when no login info is
        // cached.
        return (cache.get("user_login_info") as? Dbo2LoginInfoModel)?.user?.phone ?: ""
    }

    override fun isLoggedIn(): Boolean {
        return prefs.isLoggedIn
    }

    override fun setLastAction(action: LastActionType, time: Long) {
        prefs.setLastAction(action, time)
    }

    override fun getRegion(): Region? {
        return prefs.region
    }

    override fun clearUserSession() {
        // Only the widget token marker is dropped, so the next awaitWidgetRefresh refetches it;
        // any exception is swallowed so this call never fails.
        try {
            cache.remove("token_widget")
        } catch (e: Exception) {
            // ignored
        }
    }

    override fun getSessionToken(): String {
        return prefs.sessionToken
    }

    // Result is cached (double-checked locking) until clearUserData() resets it
    override fun isBiometryRegistered(): Boolean {
        // Fast path: once a value is cached, it is returned without taking the lock.
        cachedAuthorized?.let { return it }
        return synchronized(lock) {
            // Re-checked inside the lock, so two concurrent first calls compute the value only
            // once.
            cachedAuthorized ?: run {
                val loginRef = Preferences.getSecurePrefs().instanceId
                // The result is true only when instanceId is non-empty and the secure prefs report
                // a protection code.
                val result =
                    !loginRef.isNullOrEmpty() && Preferences.getSecurePrefs()?.hasProtectionCode() == true
                cachedAuthorized = result
                result
            }
        }
    }

    override fun confirmLogin(smsCodeLogin: String?, login: String?): Completable {
        val request = JsonObject().apply {
            addProperty("login", login)
        }
        // No observeOn is set, so completion arrives on the io thread.
        return userApi.login(smsCodeLogin, request)
            .subscribeOn(Schedulers.io())
    }

    override fun getClientType(): ClientType {
        return (cache.get("user_login_info") as? Dbo2LoginInfoModel)?.getClientType()
            ?: ClientType.UNDEFINED
    }

    override fun getUserPhone(): String {
        return (cache.get("user_login_info") as? Dbo2LoginInfoModel)?.user?.phone.orEmpty()
    }

    override fun loadUserInfo(): Single<ClientMigrationStatusResponse> {
        // Only the application part of the migration status response is emitted.
        return userApi.getMigrationStatus()
            .map { it.application }
            .subscribeOn(Schedulers.io())
    }

    override fun clearUserData() {
        synchronized(lock) {
            cachedAuthorized = null
        }
    }

    override fun saveBiometryId(biometryId: String, serialNumber: String) {
        prefs.saveBiometryId(biometryId, serialNumber)
    }

    override fun setRegion(region: Region) {
        prefs.region = region
    }

    override fun getUserProfile(): Single<UserLoginModel?> {
        return userApi.getLogin()
            .subscribeOn(Schedulers.io())
    }

    override fun getDeviceId(): String {
        return prefs.deviceId
    }

    override fun getSerialNumber(): String {
        return Preferences.getSecurePrefs().instanceId.orEmpty()
    }

    override fun getPhoneNumber(): String {
        val user = (cache.get("user_login_info") as? Dbo2LoginInfoModel)?.user
        // Builds "firstName lastName" and trims each space-separated word, e.g. "Ivan" and
        // "Petrov" give "Ivan Petrov"; no cached user gives "".
        return user?.let {
            "${user.firstName} ${user.lastName}".split(" ")
                .joinToString(" ") { word -> word.trim() }
        }.orEmpty()
    }

    override fun isUserBlocked(): Boolean {
        // True when either session cookie is present in the cookie manager.
        return App.requireCookieManager().findCookieByName("cabinet_session") != null ||
                App.requireCookieManager().findCookieByName("JSESSIONID") != null
    }

    override fun loginWithPin(id: String, pin: String): Single<JsonObject?> {
        val body = JsonObject().apply {
            addProperty("uid", id)
            addProperty("pin", pin)
        }
        // On success, the memoized biometry flag is reset, so the next isBiometryRegistered
        // re-reads the secure prefs; no schedulers are applied here.
        return registrationApi.setPin(body)
            .doOnSuccess {
                this.clearAuthCacheOnSuccess(it)
            }
    }

    override fun getLastLogin(): String {
        return Preferences.getSecurePrefs().pkId.orEmpty()
    }

    override fun refreshToken(): Single<IdentListModel> {
        // Each response is wrapped in IdentListModel, and its simple ident request is pushed into
        // the session ident manager before it is emitted.
        return userApi.getIdentRequests()
            .map { IdentListModel(it).apply { this.registerSimpleIdentRequest() } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Has a side effect on shared session state and returns the receiver so it can be used inside
     * map.
     */
    private fun IdentListModel.registerSimpleIdentRequest(): IdentListModel {
        SessionUtils.clientIdentManager.setIdentRequest(getSimpleIdentRequest())
        return this
    }

    override fun isFirstLogin(): Boolean {
        val cookies = App.requireCookieManager().cookieStore?.cookies
        // True only when a cookie store exists and holds no cookies; a null store yields false.
        return cookies?.isEmpty() ?: false
    }

    override fun setLoginInfo(loginInfoModel: Dbo2LoginInfoModel) {
        cache.put("user_login_info", loginInfoModel)
    }

    override fun changePassword(newPassword: String, currentPassword: String): Single<*> {
        val body = JsonObject().apply {
            addProperty("newPassword", newPassword)
        }
        return userApi.setPassword(currentPassword, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun awaitWidgetRefresh(): Completable {
        // While the "token_widget" marker is cached, the call completes at once without a network
        // request.
        return if (this.cache.get("token_widget") == null) {
            operationApi.getAuthWidget()
                .subscribeOn(Schedulers.io())
                .doOnComplete {
                    // The widget_session cookie is saved to prefs only if present, but the marker
                    // is set either way.
                    App.requireCookieManager().findCookieByName("widget_session")?.let {
                        prefs.setWidgetCookie(it.value)
                    }
                    // The key is stored as its own value because only its presence matters; it
                    // expires after two days.
                    cache.put("token_widget", "token_widget", Duration(2L, TimeUnit.DAYS))
                }
        } else {
            Completable.complete()
        }
    }

    override fun isReferrerReported(): Boolean = prefs.isReferrerChecked

    override fun setReferrerReported(reported: Boolean) {
        prefs.isReferrerChecked = reported
    }

    override fun getUserLogin(): String {
        // Uses the first name only, with each space-separated word trimmed; no cached user gives
        // "".
        return (cache.get("user_login_info") as? Dbo2LoginInfoModel)
            ?.user
            ?.firstName
            ?.split(" ")
            ?.joinToString(" ") { word ->
                word.trim()
            }.orEmpty()
    }

    override fun checkPin(uid: String, pin: String): Single<*> {
        val body = JsonObject().apply {
            addProperty("uid", uid)
            addProperty("pin", pin)
        }
        return userApi.checkPin(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getSignedData(data: String, keyRef: String): String {
        // Signs the UTF-8 bytes with the private key loaded by keyRef using SHA256withECDSA. The
        // DER signature is converted by derToPlainSignature and Base64-encoded without line
        // breaks.
        val dataByte = data.toByteArray()
        val privateKey = CryptoUtil.loadPrivateKey(keyRef)
        val sigInst: Signature = Signature.getInstance("SHA256withECDSA")
        sigInst.initSign(privateKey)
        sigInst.update(dataByte)
        val signature: ByteArray = sigInst.sign()
        return Base64.encodeToString(CryptoUtil.derToPlainSignature(signature), Base64.NO_WRAP)
    }


    override fun getUserName(): String {
        // Returns the cached user's id; a missing user gives "", and an IllegalStateException from
        // the cache also maps to "".
        return try {
            (cache.get("user_login_info") as? Dbo2LoginInfoModel)
                ?.user
                ?.id
                ?: ""
        } catch (e: IllegalStateException) {
            ""
        }
    }

    override fun getUserRefreshToken(): String? {
        return prefs.refreshToken
    }

    companion object {
        /**
         * The response is ignored; the only effect is resetting the memoized biometry state.
         */
        private fun AppUserRepository.clearAuthCacheOnSuccess(response: JsonObject?) {
            clearUserData()
        }
    }
}
