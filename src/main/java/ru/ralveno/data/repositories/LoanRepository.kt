package ru.ralveno.data.repositories

import io.reactivex.Single

import ru.ralveno.data.models.loan.NotificationResponseModel

interface LoanRepository {

    fun getLoanApplication(applicationRefId: String): Single<Any>

    fun sendLoanNotification(notificationResponseModel: NotificationResponseModel): Single<Any>

    fun getLoanNotifications(channel: String): Single<Any>

    fun confirmLoan(otpHeader: String, agreeId: String): Single<Any>

    fun getLoanStatus(agreeId: String): Single<Any>

    /**
     * Same signature as ContractsRepository.getLoanDetails: it takes a contract id and returns a
     * Single.
     */
    fun getLoanDetails(contractId: String): Single<Any>

    fun getLoanSchedule(agreeId: String): Single<Any>
}
