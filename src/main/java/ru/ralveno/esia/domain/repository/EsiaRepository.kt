/*
 * Declares the data contract for the ESIA pension-transfer flow. It covers reference lookups
 * (regions, districts, countries), draft creation and status, the OTP request and application
 * confirmation. It also holds mutable session fields such as email, SNILS, draft number and retry
 * counters, which implementations keep between calls. Reads of draftStatus, accountStatus and the
 * other Single properties give streams that a caller must subscribe to.
 */
package ru.ralveno.esia.domain.repository

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralveno.esia.data.models.response.Country
import ru.ralveno.esia.data.models.response.EsiaAccountStatusResponse
import ru.ralveno.esia.data.models.response.EsiaApplicationDraft
import ru.ralveno.esia.data.models.response.EsiaStatus
import ru.ralveno.esia.data.models.response.PfrRegion
import ru.ralveno.esia.data.models.response.Region
import ru.ralveno.esia.data.models.response.pension.PensionTransferApplication
import ru.ralveno.esia.data.models.response.pension.PensionTransferDraftResponse
import ru.ralveno.esia.data.models.response.pension.PensionTransferStatus

interface EsiaRepository {

	var email: String
	var draftNumber: String?
	var snils: String?
	var issuedBy: String?
	var isSnilsVerified: Boolean
	var retryCount: Int

	fun requestSnilsStatus(snils: String?): Single<*>

	/**
	 * kladr defaults to null, so callers may leave it out.
	 */
	fun getPfrRegions(kladr: String? = null): Single<List<PfrRegion>>

	fun getRegionDistricts(okato: String): Single<List<Region>>

	fun getRegionList(): Single<*>

	fun getCountries(): Single<List<Country>>

	fun getRegions(): Single<List<PfrRegion>>

	val draftStatus: Single<EsiaStatus>

	val accountStatus: Single<*>

	val contractStatus: Single<PensionTransferDraftResponse>

	val applicationDraft: Single<EsiaApplicationDraft>

	fun createApplicationDraft(snils: String, issuedBy: String, subdivisionCode: String): Single<EsiaApplicationDraft>

	var draftResponse: PensionTransferDraftResponse?

	fun requestOtp(): Single<*>

	var otpHeader: String?

	var isOtpRequired: Boolean

	var transferStatus: PensionTransferStatus?

	fun submitApplication(application: PensionTransferApplication): Completable

	var isApplicationSent: Boolean

	var attemptCount: Int

	fun clearDraft()

	/**
	 * otpHeader is nullable: the view model's first call passes null and hands a builder of the
	 * same call to resumeSingleOnAuthError.
	 */
	fun confirmApplication(otpHeader: String?,
												 snils: String,
												 issuedBy: String?,
												 subdivisionCode: String?,
												 email: String?): Single<EsiaAccountStatusResponse>

	var isEmailConfirmed: Boolean

	fun loadApplicationStatus(): Single<*>

}
