/*
 * Holds a client id in memory and performs login follow-up. saveUserId stores the id that
 * getSessionId returns and onLoginSuccess passes to the security-event repository, so it must run
 * first for that id to be non-null. onLoginSuccess stores the login info, sends a security event
 * unless the protection code was already checked, and bumps a rate counter. It then sets the
 * absolute client id as the user id for Crashlytics and Yandex metrics.
 */
package ru.ralveno.data.interactors

import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.lantero.Prometheus.app.App
import ru.lantero.Prometheus.ui.fragment.screen.account.rate.RatePreferences
import ru.ralveno.data.events.SecBankEvents
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.SecBankRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.utils.YandexMetrica

class AppUserSessionInteractor(
    private val configRepository: ConfigRepository,
    private val userRepository: UserRepository,
    private val secBankRepository: SecBankRepository
) : UserSessionInteractor {

    private var clientId: String? = null

    override fun saveUserId(id: String) {
        clientId = id
    }

    override fun onLoginSuccess(
        loginInfoModel: Dbo2LoginInfoModel,
        loginProtectionCodeChecked: Boolean,
        event: SecBankEvents?
    ) {
        App.mobileSdk

        // A missing absolute client id becomes an empty string, and that empty value is then used
        // as the counter key and analytics user id.
        val absClientId = loginInfoModel.getAbsClientId() ?: ""

        userRepository.setLoginInfo(loginInfoModel)
        val user = loginInfoModel.user

        // The security event goes out only when the protection code was not checked during this
        // login.
        if (!loginProtectionCodeChecked) {
            secBankRepository.sendSecBankEvent(absClientId, event, clientId)
        }

        // Passes the endpoint config tag together with the client id.
        RatePreferences.incrementCount(configRepository.getEndpointConfig().tag, absClientId)

        // Firebase Crashlytics init id
        FirebaseCrashlytics.getInstance().setUserId(absClientId)

        // Yandex init id
        YandexMetrica.setUserProfileId(absClientId)
    }

    override fun getSessionId(): String? = clientId
}
