/*
 * Wraps the fundraise API and the phone's contacts for fundraising screens. Network work runs on
 * the io scheduler, and some calls deliver on the main thread. A shared BehaviorSubject works as a
 * refresh signal: it is seeded on construction and pushed after a status change or an added
 * payment, and each signal makes observeFundraise fetch the fundraise again. Contacts are read
 * from the device and normalized, then checked in batches against the API, and the results are
 * merged into a one-day cache that getFundraiseTypes reads back.
 */
package ru.ralveno.data.repository

import android.content.Context
import android.graphics.BitmapFactory
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.net.URLEncoder
import kotlin.time.Duration.Companion.days
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import ru.ralveno.data.api.FundraiseApiService
import ru.ralveno.data.model.ChangeStatusOrderModel
import ru.ralveno.data.model.FundraiseAddPaidRequestModel
import ru.ralveno.data.model.FundraiseRequestModel
import ru.ralveno.data.model.OrderRequestModel
import ru.ralveno.data.model.OrderType
import ru.ralveno.data.model.ReceiptPhotoRequestModel
import ru.ralveno.data.model.ReceiptRequestModel
import ru.ralveno.data.model.check.phones.CheckPhoneStatus
import ru.ralveno.data.model.check.phones.Payer
import ru.ralveno.data.model.check.phones.PhoneContactUser
import ru.ralveno.data.provider.CacheProvider
import ru.ralveno.utils.ImageUtils
import ru.ralveno.utils.extensions.chunked
import ru.ralveno.utils.extensions.getPhoneContacts
import ru.ralveno.utils.file.loader.FileLoader

class AppFundraiseRepository(
    private val fundraiseApiService: FundraiseApiService,
    private val cacheProvider: CacheProvider<Any>,
    private val context: Context
) : FundraiseRepository, KoinComponent {

    companion object {
        /** Срок хранения кеша списка контактов — 1 день */
        private val cacheTtl = 1.days
    }

    // BehaviorSubject для изменений в сборах
    private val subject: Subject<Unit> = BehaviorSubject.create()

    /**
     * A BehaviorSubject replays this seed to any later subscriber, so the first subscription to
     * observeFundraise fetches at once.
     */
    init {
        // При старте сразу отправляем событие, чтобы observeFundraise загрузил сбор
        subject.onNext(Unit)
    }

    /**
     * Only one emission of the fetch is taken as a Single; an empty stream or a stream with more
     * than one item ends in an error.
     */
    override fun getFundraise(
        fundraiseId: String
    ) =
        fundraiseApiService.fetchFundraise(fundraiseId = fundraiseId).singleOrError()

    override fun getFundraiseOrder(
        fundraiseId: String, orderIntValue: String, orderIntType: String
    ) =
        fundraiseApiService.fetchOrdersDetail(
            fundraiseId = fundraiseId, orderIntValue = orderIntValue, orderIntType = orderIntType
        ).subscribeOn(Schedulers.io())

    /**
     * The refresh signal fires only on success, so observers of observeFundraise reload after a
     * status change, while a failure leaves them alone.
     */
    override fun changeStatusOrder(data: ChangeStatusOrderModel): Completable =
        fundraiseApiService.changeStatusOrder(data)
            .doOnComplete { subject.onNext(Unit) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The decoding, scaling and encoding inside fromCallable also run on the io scheduler, because
     * subscribeOn applies to the whole chain.
     */
    override fun uploadFundraiseFile(file: FileLoader.Data) =
        Single.fromCallable {
            val bitmap = BitmapFactory.decodeByteArray(file.data, 0, file.data.size)

            // Passes bounds of 1000 by 1000 to ImageUtils.scaleToFit, then encodes the result as
            // PNG with an image/png content type.
            val scaledBitmap = ImageUtils.scaleToFit(bitmap, 1000, 1000)
            val result = ImageUtils.toPngBytes(scaledBitmap).toRequestBody(
                contentType = "image/png".toMediaType()
            )

            // The file name is URL-encoded as UTF-8 so that non-ASCII names can go in the
            // multipart header; the form field is named file.
            MultipartBody.Part.createFormData(
                name = "file",
                filename = URLEncoder.encode(file.name, "utf-8"),
                body = result,
            )
        }
            .flatMap { part: MultipartBody.Part ->
                fundraiseApiService.uploadPhoto(part)
            }
            .subscribeOn(Schedulers.io())

    override fun addPaidFundraise(
        data: FundraiseAddPaidRequestModel
    ) =
        fundraiseApiService
            .addAmount(data)
            .doOnSuccess {
                // Observers are asked to refetch only after the server accepts the amount.
                subject.onNext(Unit)
            }.subscribeOn(Schedulers.io())

    override fun getContactsPartitions(
        contacts: List<PhoneContactUser>, partitionSize: Int
    ): Observable<List<PhoneContactUser>> {
        // A partition size below 1 falls back to 90 numbers per request.
        val minimalPartition = if (partitionSize < 1) 90 else partitionSize

        // toList waits for every chunk, and if any request fails, the whole result fails and
        // nothing is cached.
        return Observable.fromIterable(contacts.map { it.number }.chunked(size = minimalPartition))
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.io())
            .flatMap { chunk ->

                val phones = chunk.reduce { acc, s -> "$acc,$s" }

                // Each chunk is joined into one comma-separated string: +79001234567 and
                // +79007654321 become +79001234567,+79007654321. flatMap runs chunk requests at
                // the same time and may merge replies out of order, which does no harm because
                // replies are matched by phone below.
                fundraiseApiService
                    .checkPhones(phones = phones)
                    .toObservable()
            }
            .flatMapIterable { it }
            .toList()
            .toObservable()
            .observeOn(Schedulers.computation())
            .map { phonesList ->

                val existsTypes = getFundraiseTypes()

                // Contact objects are changed in place. A contact whose number exactly matches a
                // reply gets BANK_CLIENT or NOT_BANK_CLIENT, and any unmatched contact keeps its
                // earlier status and is dropped by the filter if that status is NOT_CHECKED.
                val checkedList = contacts.map { contact ->
                    phonesList.firstOrNull { it.phone == contact.number }
                        ?.let { phone ->
                            contact.checkStatus = if (phone.hasCurrentAndDboAgreement) {
                                CheckPhoneStatus.BANK_CLIENT
                            } else {
                                CheckPhoneStatus.NOT_BANK_CLIENT
                            }
                        }
                    contact
                }.filter { it.checkStatus != CheckPhoneStatus.NOT_CHECKED }

                // New results come before cached ones, so distinctBy keeps the fresh entry when
                // the same numberAndName appears in both. The merged list is cached, but only the
                // fresh results are returned.
                cacheProvider.put(
                    key = "CHECKED_CONTACTS_TAG_20",
                    value = (checkedList + existsTypes).distinctBy { it.numberAndName },
                    lifetime = cacheTtl,
                )

                checkedList
            }
    }

    /**
     * Возвращает проверенные ранее контакты из кеша.
     */
    override fun getFundraiseTypes(): List<PhoneContactUser> {
        // as? checks only that the value is a List; element types are erased, so the entries are
        // not verified. A missing value or one that is not a list gives an empty list.
        return cacheProvider.get(
            key = "CHECKED_CONTACTS_TAG_20",
        ) as? List<PhoneContactUser> ?: listOf<PhoneContactUser>()
    }

    /**
     * Unlike changeStatusOrder, this call pushes no refresh signal, so observeFundraise
     * subscribers do not reload.
     */
    override fun closeFundraise(fundraiseId: String): Completable =
        fundraiseApiService.changeFundraiseStatus(fundraiseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * A payer with no amount needs 0, and every order starts with 0 paid. FundraiseRequestModel
     * takes its arguments by position, with the amount before the name.
     */
    override fun createFundraise(
        payers: List<Payer>,
        fundraiseName: String,
        fundraiseAmount: String,
        receipts: List<ReceiptRequestModel>?,
        receiptPhotos: List<ReceiptPhotoRequestModel>
    ) =
        fundraiseApiService
            .createFundraise(
                FundraiseRequestModel(
                    fundraiseAmount,
                    fundraiseName,
                    payers.map { contact ->
                        OrderRequestModel(
                            orderName = contact.contact.name,
                            orderAmountNeed = contact.amount ?: "0",
                            orderAmountPaid = "0",
                            orderIntValue = contact.contact.number,
                            orderType = when {
                                // isUser is checked first, so the user's own entry is SELF even if
                                // it was checked as a bank client; any other status, NOT_CHECKED
                                // included, becomes OUTER.
                                contact.contact.isUser -> OrderType.SELF
                                contact.contact.checkStatus == CheckPhoneStatus.BANK_CLIENT -> OrderType.INNER
                                else -> OrderType.OUTER
                            }
                        )
                    },
                    receipts,
                    receiptPhotos
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Numbers are filtered on their raw length before normalization, with spaces and symbols
     * counted, and must be longer than 10 characters. also changes the contact objects in place.
     */
    override fun observeFundraises(): Observable<List<PhoneContactUser>> =
        Observable.fromCallable {
            loadPhoneContacts().filter {
                it.number.length > 10
            }.map {
                it.also { contact ->
                    contact.number = normalizePhoneNumber(contact.number)
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Each contact is built from the pair's second component and then its first, in that
     * constructor order.
     */
    private fun loadPhoneContacts(): List<PhoneContactUser> =
        context.getPhoneContacts().map { PhoneContactUser(it.second, it.first) }

    // Оставляет только цифры и приводит номер к международному формату
    private fun normalizePhoneNumber(phone: String): String {
        val digits = phone.filter { it.isDigit() }
        // The + test looks at the raw input, and the other branches look only at the digits. For
        // example, +7 (900) 123-45-67 gives +79001234567. 8 900 123-45-67 gives +79001234567,
        // since only the first 8 is replaced. 9001234567 gives +79001234567, and 375291234567
        // gives +375291234567.
        return when {
            phone.startsWith("+") -> "+$digits"
            digits.startsWith("8") -> digits.replaceFirst("8", "+7")
            digits.startsWith("9") -> "+7$digits"
            else -> "+$digits"
        }
    }

    /**
     * switchMap drops a fetch still in flight when a new signal arrives, so only the latest reply
     * reaches the main thread. The subject is shared, so one signal reloads every fundraise id
     * being observed.
     */
    override fun observeFundraise(fundraiseId: String) =
        subject.switchMap { _ -> fundraiseApiService.fetchFundraise(fundraiseId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


}
