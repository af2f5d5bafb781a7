package ru.ralveno.data.interactors

import ru.ralveno.data.events.SecBankEvents
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel

interface UserSessionInteractor {
    fun saveUserId(userId: String)

    fun getSessionId(): String?

    /**
     * event is nullable, so a login without a SecBank event still goes through.
     */
    fun onLoginSuccess(
        response: Dbo2LoginInfoModel,
        isLoginProtectionCode: Boolean,
        event: SecBankEvents?,
    )
}
