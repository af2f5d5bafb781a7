/*
 * Implements LoanRepository by passing each call to LoanApiService and returning its RxJava
 * Single. Most methods return the service's Single unchanged. confirmLoan, getLoanApplication and
 * getLoanStatus also subscribe on the IO scheduler, and the last two map raw JSON into models.
 * getLoanStatus also delivers its result on the Android main thread. The only state is the
 * injected service.
 */
package ru.ralveno.loans.repository

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.loan.CreditHolidaysInfo
import ru.ralveno.data.models.loan.NotificationResponseModel
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationModel
import ru.ralveno.data.models.loan.poscredit.PosCreditPaymentQrCodeModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.repositories.LoanRepository
import ru.ralveno.loans.api.LoanApiService

internal class AppLoanRepository(
    private val loanApiService: LoanApiService
) : LoanRepository {

    override fun getLoanDetails(agreeId: String): Single<CreditHolidaysInfo> {
        return loanApiService.getCreditHolidays(agreeId)
    }

    /**
     * otpHeader may be null; PaymentQrCodeViewModel sends its first request with null here.
     */
    override fun confirmLoan(otpHeader: String?, agreeId: String): Single<PosCreditPaymentQrCodeModel> {
        return loanApiService.getQrCode(otpHeader, agreeId)
            .subscribeOn(Schedulers.io())
    }

    override fun getLoanNotifications(channel: String): Single<JsonArray> {
        return loanApiService.getChannelNotifications(channel)
    }

    override fun getLoanApplication(applicationRefId: String): Single<LoanApplicationModel> {
        return loanApiService.getApplicationDetails(applicationRefId)
            .subscribeOn(Schedulers.io())
            .map { jsonObject ->
                val applicationJson = jsonObject.get("application").asJsonObject
                // Additional data is optional: an absent key or an explicit JSON null both give an
                // empty JsonObject, so the model never gets null.
                val applicationAdditionalDataJson =
                    if (jsonObject.has("applicationAdditionalData") && !jsonObject.get("applicationAdditionalData").isJsonNull) {
                        jsonObject.get("applicationAdditionalData").asJsonObject
                    } else JsonObject()
                LoanApplicationModel(applicationJson, applicationAdditionalDataJson)
            }
    }

    override fun sendLoanNotification(notificationResponseModel: NotificationResponseModel): Single<JsonObject> {
        return loanApiService.postNotificationResponse(notificationResponseModel)
    }

    override fun getLoanSchedule(agreeId: String): Single<NotificationModel> {
        return loanApiService.getTopUpNotification(agreeId)
    }

    /**
     * Unlike the other methods, results are observed on the main thread, so subscribers can touch
     * views directly.
     */
    override fun getLoanStatus(contractId: String): Single<List<NotificationModel>> {
        return loanApiService.getLoanNotification(contractId = contractId)
            .map {
                // A null result from the parser becomes an empty list, so subscribers never see
                // null.
                NotificationModel.getNotificationsFromJson(it) ?: emptyList()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
