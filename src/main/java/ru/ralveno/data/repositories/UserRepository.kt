/*
 * Extends the primary-info contract with login, session and account operations. These cover PIN
 * login and PIN checks, loading user info and profile, password change, region, biometry id, login
 * info, tokens, device and serial ids, and the referrer flag. Calls that reach out return Singles
 * or Completables, while flags and ids are read synchronously. Several clear methods drop user
 * data and session state.
 */
package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Single

import ru.ralveno.data.models.LastActionType
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.postbankdbo.model.payments.menu.Region
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel

interface UserRepository : UserPrimaryInfoRepository {
    fun isLoggedIn(): Boolean
    /**
     * key defaults to "auth" when a caller omits it.
     */
    fun getSignedData(data: String, key: String = "auth"): String
    fun loginWithPin(uid: String, pin: String): Single<*>
    fun setNeedPinCheck(value: Boolean)
    /**
     * loadUserInfo, changePassword and checkPin return nullable Singles, so a caller must check
     * for null before subscribing.
     */
    fun loadUserInfo(): Single<*>?
    fun changePassword(newPassword: String, header: String): Single<*>?
    fun clearUserData()

    fun getRegion(): Region?
    fun saveBiometryId(biometryId: String, ttl: String)
    fun setRegion(region: Region)
    fun getUserId(): String

    fun getUserProfile(): Single<*>

    fun getLastLogin(): String
    fun isUserBlocked(): Boolean

    fun setLastAction(type: LastActionType, time: Long)
    fun clearUserSession()

    fun checkPin(uid: String, pin: String): Single<*>?

    fun isBiometryRegistered(): Boolean

    fun setLoginInfo(loginInfoModel: Dbo2LoginInfoModel)
    fun getSessionToken(): String
    fun getClientType(): ClientType?
    /**
     * Completes once the home-screen widgets hold a widget session (fetched when none is cached),
     * so they can be refreshed.
     */
    fun awaitWidgetRefresh(): Completable
    fun getDeviceId(): String
    fun refreshToken(): Single<*>
    fun getSerialNumber(): String
    fun isFirstLogin(): Boolean
    fun confirmLogin(otpCode: String?, login: String?): Completable
    fun getPhoneNumber(): String
    /**
     * The default getRefreshToken returns this value unchanged, so an implementation that
     * overrides only getUserRefreshToken changes both.
     */
    fun getUserRefreshToken(): String?
    fun getRefreshToken(): String? = getUserRefreshToken()

    /** Whether the install referrer has already been reported to analytics. */
    fun isReferrerReported(): Boolean
    fun setReferrerReported(reported: Boolean)
}
