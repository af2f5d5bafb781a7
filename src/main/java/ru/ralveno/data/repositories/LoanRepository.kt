/*
 * Declares loan calls as Rx Singles: application lookup, sending and listing notifications,
 * confirmation, status, credit holidays info and schedule. Notification sends and lists come back
 * as raw Gson JsonObject or JsonArray values rather than typed models.
 */
package ru.ralveno.data.repositories

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Single

import ru.ralveno.data.models.loan.CreditHolidaysInfo
import ru.ralveno.data.models.loan.NotificationResponseModel
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationModel
import ru.ralveno.data.models.loan.poscredit.PosCreditPaymentQrCodeModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel

interface LoanRepository {

    fun getLoanApplication(applicationRefId: String): Single<LoanApplicationModel>

    fun sendLoanNotification(notificationResponseModel: NotificationResponseModel): Single<JsonObject>

    fun getLoanNotifications(channel: String): Single<JsonArray>

    /**
     * otpHeader is nullable while agreeId is required; the result is a payment QR code model.
     */
    fun confirmLoan(otpHeader: String?, agreeId: String): Single<PosCreditPaymentQrCodeModel>

    fun getLoanStatus(agreeId: String): Single<List<NotificationModel>>

    /**
     * Like ContractsRepository.getLoanDetails it takes a contract id; it returns the credit holidays info.
     */
    fun getLoanDetails(contractId: String): Single<CreditHolidaysInfo>

    /**
     * Emits a single NotificationModel, whereas getLoanStatus emits a list.
     */
    fun getLoanSchedule(agreeId: String): Single<NotificationModel>
}
