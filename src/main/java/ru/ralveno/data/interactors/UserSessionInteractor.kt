package ru.ralveno.data.interactors

import ru.ralveno.data.events.SecBankEvents
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel

interface UserSessionInteractor {
    fun saveUserId(userId: String)

    fun getSessionId(): String

    /**
     * response is nullable, so implementations must cope with a login that returned no info model.
     */
    fun onLoginSuccess(
        response: Dbo2LoginInfoModel?,
        isLoginProtectionCode: Boolean,
        event: SecBankEvents,
    )
}
