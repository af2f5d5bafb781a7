/*
 * Declares the self-employed workflow: registration and its status, activities, bills, receipts,
 * tax data, statements, documents and notifications. Most calls return an untyped Single<*>, so
 * the emitted type is not checked at compile time. The two operations-history calls return
 * Observable<*> instead, and clearSession returns nothing.
 */
package ru.ralveno.repository

import io.reactivex.Observable
import io.reactivex.Single
import ru.ralveno.model.request.BillBodyRequest
import ru.ralveno.model.request.CancelRegistrationRequest
import ru.ralveno.model.request.ChangingActivityRequest
import ru.ralveno.model.response.ArchiveNotificationRequestBody

interface SelfEmployedRepository {
    /**
     * Of the thirteen parameters, only the elements of activities may be null; all others are
     * non-null Strings.
     */
    fun registerSelfEmployed(activities: List<String?>,
                             region: String,
                             account: String,
                             agreeId: String,
                             birthDate: String,
                             docNumber: String,
                             docSeries: String,
                             firstName: String,
                             inn: String,
                             lastName: String,
                             phoneNumber: String,
                             secondName: String,
                             typeReg: String): Single<*>

    fun getRegistrationStatus(): Single<*>

    /**
     * Synchronous and returns Unit, unlike every other member here.
     */
    fun clearSession()

    /**
     * Takes the nested DeregisterCode of CancelRegistrationRequest, not a whole request.
     */
    fun cancelRegistration(code: CancelRegistrationRequest.DeregisterCode): Single<*>

    fun getActivities(): Single<*>

    fun changeActivity(body: ChangingActivityRequest): Single<*>

    fun getSelfEmployedStatus(): Single<*>

    fun getOperationsHistory(dateFrom: String,
                             dateTo: String,
                             pageNum: Int,
                             searchKey: String): Observable<*>

    /**
     * Differs from getOperationsHistory only in accepting a null pageNum.
     */
    fun getOperationsHistoryPaged(dateFrom: String,
                                  dateTo: String,
                                  pageNum: Int?,
                                  searchKey: String): Observable<*>

    fun sendBill(bodyRequest: BillBodyRequest): Single<*>

    fun getSelfEmployedProfile(): Single<*>

    fun getTaxInfo(inn: String): Single<*>

    fun downloadFile(url: String,
                     name: String,
                     extension: String): Single<*>

    fun getReceiptDocument(code: String,
                           receiptId: String): Single<*>

    fun getReceiptList(): Single<*>

    fun getDocumentByEntity(entityType: String, entityId: String): Single<*>

    /**
     * Takes the same ArchiveNotificationRequestBody type as archiveNotification, a type imported
     * from the response package.
     */
    fun unarchiveNotification(body: ArchiveNotificationRequestBody): Single<*>

    fun getStatement(requestYear: String, statementType: String): Single<*>

    fun getPersonalDetails(): Single<*>

    fun getTaxRegistration(): Single<*>

    fun getRegistrationReference(): Single<*>

    fun archiveNotification(body: ArchiveNotificationRequestBody): Single<*>

    fun getOtherInfo(): Single<*>

    fun getPaymentDocuments(): Single<*>
}
