/*
 * Implements EsiaRepository on top of EsiaApiService. Most calls are wrapped so the request runs
 * on the RxJava io scheduler and the result is delivered on the Android main thread. Countries and
 * landing page parameters are reused from a per-instance CacheLegacyEsiaServices. Every other call
 * hits the network on each subscription. The class also keeps mutable state for the pension
 * transfer flow (SNILS, OTP header, issuer, flags, draft), most of which clearDraft resets
 * together.
 */
package ru.ralveno.esia.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import ru.ralveno.esia.data.models.response.Country
import ru.ralveno.esia.data.models.response.EsiaAccountStatusResponse
import ru.ralveno.esia.data.models.response.EsiaApplicationDraft
import ru.ralveno.esia.data.models.response.EsiaStatus
import ru.ralveno.esia.data.models.response.PfrRegion
import ru.ralveno.esia.data.models.response.Region
import ru.ralveno.esia.data.models.response.pension.PensionTransferApplication
import ru.ralveno.esia.data.models.response.pension.PensionTransferApplicationStatusServerResponse
import ru.ralveno.esia.data.models.response.pension.PensionTransferDraftResponse
import ru.ralveno.esia.data.models.response.pension.PensionTransferEsiaAccountStatusResponse
import ru.ralveno.esia.data.models.response.pension.PensionTransferLandingPageParams
import ru.ralveno.esia.data.models.response.pension.PensionTransferStatus
import ru.ralveno.esia.data.network.api.EsiaApiService
import ru.ralveno.esia.data.network.api.utils.CacheLegacyEsiaServices
import ru.ralveno.esia.domain.repository.EsiaRepository

class AppEsiaRepository(
    private val apiService: EsiaApiService,
) : EsiaRepository
{
    // Created per repository, so cached values are lost when the repository is recreated.
    private val cache = CacheLegacyEsiaServices()
    // Запрос параметров лендинга, пока он не завершился ошибкой
    private var cachedLandingPageParams: Single<PensionTransferLandingPageParams>? = null

    override var draftResponse: PensionTransferDraftResponse? = null // Черновик заявки на перевод, null если не сохранен

    override fun requestSnilsStatus(snils: String?): Single<PensionTransferEsiaAccountStatusResponse> {
        return apiService.getPensionTransferAccountStatus(snils).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    // Fetches the application status with online fixed to true.
    override fun getRegionList(): Single<PensionTransferApplicationStatusServerResponse> {
        return apiService.getPensionTransferApplicationStatus(true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    // subdivisionCode is sent as the issueCode query parameter.
    override fun createApplicationDraft(snils: String, issuedBy: String, subdivisionCode: String): Single<EsiaApplicationDraft> {
        return apiService.getConfirmationDraft(snils, issuedBy, subdivisionCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    // No observeOn here, so completion and error callbacks run on an io thread. Callers that touch
    // the UI must switch threads themselves.
    override fun submitApplication(application: PensionTransferApplication): Completable {
        return apiService.postPensionTransferOrder(application).subscribeOn(Schedulers.io())
    }


    // email and draftNumber are not reset here.
    override fun clearDraft() {
        draftResponse = null
        attemptCount = Calendar.getInstance().get(Calendar.MONTH) + 2
        retryCount = Calendar.getInstance().get(Calendar.YEAR)
        snils = null
        // otpHeader resets to empty instead of its initial null; issuedBy to its initial "СФР".
        otpHeader = ""
        issuedBy = "СФР"
        isOtpRequired = false
        isApplicationSent = false
        isSnilsVerified = false
        isEmailConfirmed = false
    }

    override fun confirmApplication(
        otpHeader: String?,
        snils: String,
        issuedBy: String?,
        subdivisionCode: String?,
        email: String?,
    ): Single<EsiaAccountStatusResponse> {
        // otpHeader becomes the Authorization header and subdivisionCode becomes issueCode.
        return apiService.postAccountConfirmation(otpHeader, snils, issuedBy, subdivisionCode, email).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun requestOtp(): Single<List<Country>> {
        // The elvis operator binds the scheduler chain only to the network branch. A cached list
        // is therefore emitted synchronously on the subscribing thread. An empty response is not
        // stored, so the next call fetches again.
        return cache.countries?.let { Single.just(it) } ?: apiService.getCountries().flatMap {countries->
            if (countries.isNotEmpty()) cache.countries = countries
            Single.just(countries)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCountries(): Single<List<Country>> = requestOtp()

    // The missing kladr argument takes the default from the EsiaRepository declaration, because an
    // override cannot declare its own default.
    override fun getRegions(): Single<List<PfrRegion>> = getPfrRegions()

    override fun getPfrRegions(kladr: String?): Single<List<PfrRegion>> {
        return apiService.getPfrRegions(kladr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    override fun loadApplicationStatus(): Single<EsiaAccountStatusResponse> {
        return apiService.getEsiaAccountStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    // Each read builds a new Single, so every subscription sends a fresh request.
    override val draftStatus: Single<EsiaStatus> get() {
        return apiService.getEsiaStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun getRegionDistricts(okato: String): Single<List<Region>> {
        return apiService.getRegionsByOkato(okato).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    // Lookup runs in three steps: a stored result, then the previously built Single, then a new
    // request. The stored Single has no cache operator, so each subscriber triggers its own
    // request until a success fills cache.landingPageParams. Unlike the other calls, no schedulers
    // are applied, so it runs on the subscriber's thread.
    override val accountStatus: Single<PensionTransferLandingPageParams> get() {
        cache.landingPageParams?.let {
            return Single.just(it)
        }
        cachedLandingPageParams?.let {
            return it
        }
        val single = apiService.getPensionTransferLandingPageParams()
            .doOnSuccess {
                cache.landingPageParams = it
            }
            .doOnError {
                // Dropping the failed Single lets the next read build a fresh request instead of
                // replaying the error.
                cachedLandingPageParams = null
            }
        cachedLandingPageParams = single
        return single
    }


    override val contractStatus: Single<PensionTransferDraftResponse> get() {
        return apiService.getPensionTransferDraft().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }





    override val applicationDraft: Single<EsiaApplicationDraft> get() {
        return apiService.getDefaultConfirmationDraft().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }




    // Calendar.MONTH is zero-based, so in March (MONTH 2) this starts at 4 and in December (11) at
    // 13. clearDraft recomputes it the same way.
    override var attemptCount: Int = Calendar.getInstance().get(Calendar.MONTH) + 2

    // Starts as the current calendar year and is recomputed by clearDraft.
    override var retryCount: Int = Calendar.getInstance().get(Calendar.YEAR)

    // These flags all start false, and clearDraft sets each of them back to false.
    override var isApplicationSent: Boolean = false

    override var isSnilsVerified: Boolean = false

    override var isEmailConfirmed: Boolean = false

    override var isOtpRequired: Boolean = false

    override var issuedBy: String? = "СФР"

    override var otpHeader: String? = null
    override var snils: String? = null
    // clearDraft leaves this value unchanged.
    override var email: String = ""

    // Copies cache.status once at construction. Because this is a stored property rather than a
    // getter, later cache changes are not reflected.
    override var transferStatus: PensionTransferStatus? = cache.status

    // Starts as an empty string rather than null.
    override var draftNumber: String? = ""


}
