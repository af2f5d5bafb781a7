/*
 * Implements SelfEmployedRepository by calling SelfemployedApiService and turning each raw HTTP
 * response into one mapped value. Most methods follow the same chain. They run the call on the io
 * scheduler and pass the responses through handle202, which pauses and asks again when the server
 * answers 202. The collected responses go to a mapper, and the first emission is taken as a
 * Single. Three methods instead use handleList202 or write the body to the external cache
 * directory through saveToCache. The only mutable state is resultLiveData, which clearSession
 * resets.
 */
package ru.ralveno.repository

import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import retrofit2.Response
import ru.ralveno.api.SelfemployedApiService
import ru.ralveno.model.request.BillBodyRequest
import ru.ralveno.model.request.CancelReceiptBodyRequest
import ru.ralveno.model.request.CancelRegistrationRequest
import ru.ralveno.model.request.ChangingActivityRequest
import ru.ralveno.model.request.FinishRegistrationRequest
import ru.ralveno.model.response.ArchiveNotificationRequestBody
import ru.ralveno.utils.app.BaseApp

class AppSelfEmployedRepository(
    selfemployedApi: SelfemployedApiService
) : SelfEmployedRepository {
    private val api = selfemployedApi
    /**
     * Holds a list that clearSession replaces with an empty one; no other method here reads or
     * writes it.
     */
    private val resultLiveData = MutableLiveData<ArrayList<Any>>()

    // Writes the body to the external cache dir; returns the file path, or "" on failure.
    private fun saveToCache(
            response: ResponseBody,
            format: String,
            name: String
    ): String {
        // Any failure while opening or copying is caught and becomes an empty string, so callers
        // must treat "" as "no file" rather than expect an error in the stream.
        try {
            // The extension is appended only when the lowercased name does not already contain it.
            // For example, "Report" with ".pdf" gives "Report.pdf", "Report.PDF" stays as is, and
            // an empty name gives "temp.pdf".
            val outputFileName = name
                .ifEmpty { "temp" }
                .let { it + (if (it.lowercase().contains(format)) "" else format) }
            val path = BaseApp.app.externalCacheDir?.absolutePath + File.separator + outputFileName
            // Any earlier file at this path is deleted first; if deletion fails, the existing File
            // is kept and FileOutputStream overwrites its contents anyway.
            val file = File(path).let { if (it.delete()) File(path) else it }
            // Both streams are closed by use even when copying throws, and the body is copied
            // through a 1 MiB buffer.
            FileOutputStream(file).use { fos ->
                response.byteStream().use { inps ->
                    inps.copyTo(fos, 1024 * 1024)
                }
            }
            // The absolute path string, not the File, is what downloadFile emits.
            return path
        } catch (e: Exception) {
            return ""
        }
    }

    override fun clearSession() {
        // Setting value goes through LiveData.setValue, which must run on the main thread; the
        // list is replaced by a new empty one rather than cleared in place.
        resultLiveData.value = arrayListOf()
    }

    override fun getReceiptList(): Single<Any> {
        // subscribeOn(io) makes the call on the io scheduler, toObservable lets handle202
        // resubscribe on 202, and firstOrError turns its single emitted value back into a Single.
        // A failed call or a null mapper result reaches the subscriber as an error.
        return api.getDocumentsV2()
                .subscribeOn(Schedulers.io())
                .toObservable()
                .handle202(mapper = TemplatesContractsMapper)
                .firstOrError()
    }

    override fun getPaymentDocuments(): Single<Any> {
        return api.getInfoV2()
                .subscribeOn(Schedulers.io())
                .toObservable()
                .handle202(mapper = ClientInfoFromFnsParser)
                .firstOrError()
    }

    override fun getSelfEmployedStatus(): Single<Any> {
        return api.isSelfEmployed()
                .subscribeOn(Schedulers.io())
                .toObservable()
                .handle202(mapper = IsSelfEmployedMapper)
                .firstOrError()
    }

    override fun getRegistrationStatus(): Single<Any> {
        return api.getPaymentDocuments()
                .subscribeOn(Schedulers.io())
                .toObservable()
                .handle202(mapper = PaymentDocumentsMapper)
                .firstOrError()
    }

    override fun getOtherInfo(): Single<Any> {
        return api.getClientInfo()
                .subscribeOn(Schedulers.io())
                .toObservable()
                .handle202(mapper = ClientInfoParser)
                .firstOrError()
    }

    override fun getSelfEmployedProfile(): Single<Any> {
        return api.getOtherInfo()
                .subscribeOn(Schedulers.io())
                .toObservable()
                .handle202(mapper = OtherInfoMapper)
                .firstOrError()
    }

    override fun getPersonalDetails(): Single<Any> {
        return api.getTaxInfo()
                .subscribeOn(Schedulers.io())
                .toObservable()
                .handle202(mapper = TaxInfoMapper)
                .firstOrError()
    }

    /**
     * Builds one FinishRegistrationRequest from the flat arguments; the PersonalInfo arguments are
     * positional, so their order must match that constructor's parameter order.
     */
    override fun registerSelfEmployed(
            activities: List<String?>,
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
            typeReg: String
    ): Single<Any> {
        // filterNotNull drops null entries, so listOf("a", null, "b") is sent as ["a", "b"].
        return api.finishRegistration(
            FinishRegistrationRequest(
                FinishRegistrationRequest.Activities(activities.filterNotNull(), region),
                FinishRegistrationRequest.PersonalInfo(
                    account,
                    agreeId,
                    birthDate,
                    docNumber,
                    docSeries,
                    firstName,
                    inn,
                    lastName,
                    phoneNumber,
                    secondName
                ),
                typeReg
            )
        )
            .subscribeOn(Schedulers.io())
            .toObservable()
            .handle202(mapper = FinishRegistrationResultMapper)
            .firstOrError()
    }

    override fun cancelRegistration(code: CancelRegistrationRequest.DeregisterCode): Single<Any> {
        return api.cancelRegistration(CancelRegistrationRequest(code))
                .subscribeOn(Schedulers.io())
                .toObservable()
                .handle202(mapper = CancelRegistrationParser)
                .firstOrError()
    }

    override fun getStatement(requestYear: String, statementType: String): Single<Any> {
        return api.getStatement(requestYear, statementType)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .handle202(mapper = StatementMapper)
                .firstOrError()
    }

    /**
     * No handle202 here: whatever body arrives is written through saveToCache. A missing body,
     * like a failed save, yields "" instead of an error; with name "" and extension ".pdf" the
     * emitted path ends in temp.pdf.
     */
    override fun downloadFile(url: String, name: String, extension: String): Single<Any> {
        return api.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .flatMap<Any> { response ->
                    Single.just(response.body()?.let { saveToCache(it, extension, name) } ?: "")
                }
    }

    /**
     * Unlike the mapped calls, the result is the raw body text or "{}", with the 5-second default
     * pause on 202.
     */
    override fun getDocumentByEntity(entityType: String, entityId: String): Single<Any> {
        return api.getEntityUrl(entityType, entityId)
                .handleList202()
    }

    override fun getReceiptDocument(code: String, receiptId: String): Single<Any> {
        return api.cancelReceipt(CancelReceiptBodyRequest(code, receiptId))
                .subscribeOn(Schedulers.io())
                .toObservable()
                .handle202(mapper = CancelReceiptParser)
                .firstOrError()
    }

    override fun archiveNotification(body: ArchiveNotificationRequestBody): Single<Any> {
        return api.archiveNotifications(body)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .handle202(mapper = ArchiveFtsParser)
                .firstOrError()
    }

    override fun getTaxInfo(inn: String): Single<Any> {
        return api.checkRegistration(inn)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .handle202(mapper = ClientRegistrationInfoMapper)
                .firstOrError()
    }

    override fun changeActivity(body: ChangingActivityRequest): Single<Any> {
        return api.changeActivity(body)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .handle202(mapper = SetSelfEmployedActivityMapper)
                .firstOrError()
    }

    override fun getRegistrationReference(): Single<Any> {
        return api.getNotificationsCount()
                .subscribeOn(Schedulers.io())
                .toObservable()
                .handle202(mapper = FtsNotificationsCountMapper)
                .firstOrError()
    }

    override fun getActivities(): Single<Any> {
        return api.getCancelReceipt()
                .subscribeOn(Schedulers.io())
                .toObservable()
                .handle202(mapper = CancelReceiptListParser)
                .firstOrError()
    }

    override fun unarchiveNotification(body: ArchiveNotificationRequestBody): Single<Any> {
        return api.markNotificationsRead(body)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .handle202(mapper = ReadFtsNotificationMapper)
                .firstOrError()
    }

    /**
     * Not an override, so only callers holding this class type can reach it; it waits 3 seconds
     * instead of 5 before repeating a 202 request.
     */
    fun getNotifications(): Single<Any> {
        return api.getNotifications()
                .handleList202(3)
    }

    override fun sendBill(bodyRequest: BillBodyRequest): Single<Any> {
        return api.createReceipt(bodyRequest)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .handle202(mapper = CreateReceiptResultMapper)
                .firstOrError()
    }

    /**
     * The source is already an Observable, so there is no toObservable or firstOrError. Because
     * handle202 collects with toList, the mapped value is emitted once, only after the source
     * completes.
     */
    override fun getOperationsHistory(dateFrom: String, dateTo: String, pageNum: Int, searchKey: String): Observable<Any> {
        return api.getReceiptList(dateFrom, dateTo, pageNum, searchKey)
                .subscribeOn(Schedulers.io())
                .handle202(mapper = ReceiptListMapper)
    }

    override fun getOperationsHistoryPaged(dateFrom: String, dateTo: String, pageNum: Int?, searchKey: String): Observable<Any> {
        return api.getOfflineReceiptList()
                .subscribeOn(Schedulers.io())
                .handle202(mapper = ReceiptListOfflineMapper)
    }

    /**
     * Same request and mapper as getSelfEmployedProfile.
     */
    override fun getTaxRegistration(): Single<Any> {
        return api.getOtherInfo()
                .subscribeOn(Schedulers.io())
                .toObservable()
                .handle202(mapper = OtherInfoMapper)
                .firstOrError()
    }

    /**
     * These helpers are public because the public inline extensions below call them, and a public
     * inline function may only reference public declarations.
     */
    companion object {

        // Body text of the response, or "{}" when it is missing or blank.
        fun readBodyString(response: Response<ResponseBody>): String {
            // ResponseBody.string reads the whole body and closes it, so a body can be read this
            // way only once; blank text becomes "{}".
            return response.body()
                    ?.string()
                    ?.takeIf { !it.isBlank() }
                    ?: "{}"
        }

        // A 202 answer means the result is not ready yet: the request is repeated after a pause.
        inline fun Observable<Response<ResponseBody>>.handle202(
                delaySeconds: Long = 5,
                noinline mapper: (List<Response<ResponseBody>>) -> Any? = { responses ->
                    responses.lastOrNull()?.let { readBodyString(it) } ?: "{}"
                }
        ): Observable<Any> {
            // Kept so the 202 branch can subscribe again to the same upstream call.
            val source = this
            val handler: (Response<ResponseBody>) -> ObservableSource<Response<ResponseBody>> = { response ->
                if (response.code() == 202) {
                    // The 202 body is never read, so it is closed here before the request is
                    // repeated.
                    response.body()?.close()
                    // Resubscribes to the source after delaySeconds. The responses of that repeat
                    // go straight into the result without passing through this handler, so they
                    // are not checked for 202 again.
                    source.delaySubscription(delaySeconds, TimeUnit.SECONDS)
                } else {
                    Observable.just(response)
                }
            }
            // toList waits for the source to complete and gathers every forwarded response. For a
            // one-shot call answered 202 and then 200 after 5 s, the list is [the 200 response]
            // and the default mapper reads its body. mapper is noinline because it is used inside
            // the map lambda, and a null mapper result fails the stream via !!.
            return flatMap(handler)
                    .toList()
                    .map<Any> { mapper(it)!! }
                    .toObservable()
        }

        // Same polling on 202 for list endpoints that are called as a Single.
        inline fun Single<Response<ResponseBody>>.handleList202(delaySeconds: Long = 5): Single<Any> {
            val source = this
            // Every response handed to the subscriber is turned into its body text, including the
            // one from the repeated request.
            val bodyReader: (Response<ResponseBody>) -> Any = { response -> readBodyString(response) }
            val handler: (Response<ResponseBody>) -> SingleSource<Any> = { response ->
                if (response.code() == 202) {
                    response.body()?.close()
                    // As in handle202, the repeat is made once and its answer is read without
                    // checking its code again.
                    source.delaySubscription(delaySeconds, TimeUnit.SECONDS).map(bodyReader)
                } else {
                    Single.just(bodyReader(response))
                }
            }
            // A Single yields one response, so the result is exactly one string: the first body if
            // its code was not 202, otherwise the body of the repeat.
            return flatMap(handler)
        }
    }

}
