package ru.ralveno

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import ru.ralveno.data.interactors.EndpointInteractor
import ru.ralveno.data.models.auth.Template
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.PushRepository

/**
 * Logs in by phone number and password for AutoAuthActivity, through the same auth flow as the
 * password screen; the state is the login info, or the error text.
 */
class AuthViewModel(
    private val authRepository: AuthRepository,
    private val pushRepository: PushRepository,
    private val configRepository: ConfigRepository,
    private val endpointInteractor: EndpointInteractor
) : ViewModel() {

    private val state = MutableLiveData<Pair<Dbo2LoginInfoModel?, String?>>()
    private val disposables = CompositeDisposable()
    private var biometricEnabled = false

    fun getState(): LiveData<Pair<Dbo2LoginInfoModel?, String?>> = state

    fun setBiometricEnabled(enabled: Boolean) {
        biometricEnabled = enabled
    }

    fun login(phoneNumber: String, password: String) {
        val loadConfig = if (configRepository.isConfigLoaded()) Single.just(true)
        else configRepository.getConfigObservable(false).firstOrError().map { true }
        disposables.add(
            loadConfig
                .flatMap { authRepository.checkFlowState(FLOW).map { it as Template } }
                .flatMap {
                    authRepository.startAuthFlow(
                        FLOW,
                        JSONObject().put("login", phoneNumber).put("password", password).put("confirmation", "send")
                    ).map { it as Template }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { template ->
                        val user = template.user
                        if (user != null) {
                            pushRepository.clearPushNotifications()
                            authRepository.setLockEnabled(biometricEnabled)
                            state.value = Dbo2LoginInfoModel(user = user, fakturaSettings = template.fakturaSettings) to null
                        } else {
                            state.value = null to (template.errors?.firstOrNull()?.value ?: "")
                        }
                    },
                    { state.value = null to (it.message ?: it.toString()) }
                )
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    private companion object {
        const val FLOW = "mbAuthChat"
    }
}
