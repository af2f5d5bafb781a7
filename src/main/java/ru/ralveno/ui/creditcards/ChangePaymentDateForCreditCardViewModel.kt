/*
 * Runs the flow for moving a credit card's payment date. A check call posts the server's response
 * to checkResult. A confirm call posts a FinalScreenResponse, either stamped as success or rebuilt
 * from an HTTP 500 body. Both calls format the picked millisecond timestamp with
 * DateUtils.isoDateFormat_ and run through subscribeLoadingSingleSource from BaseViewModel. Every
 * other failure posts Error to errors, and views observe the three LiveData getters.
 */
package ru.ralveno.ui.creditcards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import io.reactivex.Single

import java.util.Date

import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.models.agreement.CheckAgreementServicesResponse
import ru.ralveno.data.models.agreement.FinalScreenResponse
import ru.ralveno.data.models.agreement.ResponseType
import ru.ralveno.data.models.agreement.Type
import ru.ralveno.data.models.config.CreditService
import ru.ralveno.data.models.contract.loan.ServiceType
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeSingleOnAuthError
import ru.ralveno.utils.text.DateUtils

class ChangePaymentDateForCreditCardViewModel(
    configRepository: ConfigRepository,
    private val contractsRepository: ContractsRepository,
    private val routing: Routing
) : BaseViewModel() {
    /**
     * The first configured credit service whose serviceType is CHANGE_PAY_DATE. It is evaluated
     * once at construction and is null when the config, its services or a matching entry is
     * missing.
     */
    val creditService: CreditService? =
        configRepository.getCreditServicesConfig()?.services?.firstOrNull { it.serviceType == ServiceType.CHANGE_PAY_DATE }

    /**
     * Written with postValue, so the subscription callbacks may set these from any thread.
     */
    private val checkResult = MutableLiveData<CheckAgreementServicesResponse>()
    private val finalScreenResult = MutableLiveData<FinalScreenResponse>()
    private val errors = MutableLiveData<Error>()

    fun changePaymentDate(agreeId: String, datePicked: Long) {
        val date = Date(datePicked)
        val dateStr = DateUtils.isoDateFormat_.format(date)

        // The request is a lambda over the token. The first attempt passes null, and the same
        // lambda goes to resumeSingleOnAuthError so the request can be issued again with a token,
        // with loading state set to Done through the callback.
        val source: (String?) -> Single<FinalScreenResponse> = { token ->
            contractsRepository.changeServiceSettings(token, ServiceType.CHANGE_PAY_DATE.value, agreeId, dateStr) as Single<FinalScreenResponse>
        }

        subscribeLoadingSingleSource(
            source(null)
                .resumeSingleOnAuthError(
                    subscriptions,
                    routing,
                    source,
                    { _loadingViewState.value = LoadingViewState.Done },
                    ""
                ),
            {
                // Success is marked SUCCESS/POST, while a 500 failure is marked ERROR/GET in
                // handleError, so one observer can tell the outcomes apart.
                it.type = Type.SUCCESS
                it.responseType = ResponseType.POST
                finalScreenResult.postValue(it)
            }
        ) {
            handleError(it)
        }
    }

    fun getCheckResult(): LiveData<CheckAgreementServicesResponse> {
        return checkResult
    }

    fun checkChangePaymentDate(agreeId: String, datePicked: Long) {
        val date = Date(datePicked)
        val dateStr = DateUtils.isoDateFormat_.format(date)

        subscribeLoadingSingleSource(
            contractsRepository.changeServiceDate(ServiceType.CHANGE_PAY_DATE.value, agreeId, dateStr) as Single<CheckAgreementServicesResponse>,
            { checkResult.postValue(it) }
        ) {
            handleError(it)
        }
    }

    fun getFinalScreenResult(): LiveData<FinalScreenResponse> {
        return finalScreenResult
    }

    fun getViewData(): LiveData<Error> = errors

    private fun handleError(throwable: Throwable) {
        // Only the cause is checked, so an HttpException must arrive wrapped in another throwable
        // to reach the 500 branch.
        when (throwable.cause) {
            is HttpException -> {
                val e = throwable.cause as HttpException

                if (e.statusCode == 500) {
                    var finalScreenResponse = FinalScreenResponse()

                    // An empty or null body leaves a blank response carrying the exception message
                    // as sublabel. Otherwise the parsed JSON body replaces the blank object
                    // entirely.
                    if (e.responseBody.isNullOrEmpty()) {
                        finalScreenResponse.sublabel = e.message
                    } else {
                        finalScreenResponse = Gson().fromJson(
                            e.responseBody,
                            FinalScreenResponse::class.java
                        )
                    }

                    finalScreenResponse.responseType = ResponseType.GET
                    finalScreenResponse.type = Type.ERROR
                    finalScreenResult.postValue(finalScreenResponse)
                } else {
                    // Any non-500 status, for example 404, yields only the Error signal with no
                    // response details.
                    errors.postValue(Error)
                }
            }
            else -> {
                errors.postValue(Error)
            }
        }
    }
}
