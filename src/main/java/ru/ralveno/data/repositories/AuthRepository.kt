/*
 * Declares authentication operations on top of LockDataRepository: PIN verification and storage,
 * SMS sending, session revocation, flow checks and starts, and device identifiers. registerDs
 * defaults to one attempt with a one-second retry delay.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single
import org.json.JSONObject

interface AuthRepository : LockDataRepository {
    fun logEvent(event: String)

    fun getId(): String?

    fun revokeSession(id: String)

    fun verifyPin(pin: String): Single<*>

    fun sendSmsCode(phone: String, template: String, count: Int)

    fun getDeviceToken(): String?

    fun registerDs(
        publicKey: String,
        signature: String,
        maxAttempts: Int = 1,
        retryDelaySeconds: Long = 1
    ): Single<*>

    fun checkFlowState(flow: String): Single<*>

    fun clearLogin(login: String)

    fun isAuthenticated(): Boolean

    fun startAuthFlow(flow: String, params: JSONObject): Single<*>

    fun resetAuth()

    fun savePin(pin: String)

    fun saveUserUid(uid: String)
}
