/*
 * Loads the pension transfer draft for the personal info step and decides when Next may be
 * enabled. attachView triggers loadData, which reuses the draft cached in
 * esiaRepository.draftResponse or else fetches contractStatus, caches the result and renders it
 * through showDraft. Three flags (birth place validity, missing registration address and terms
 * acceptance) are combined in updateNextButton. Region name input and acceptance toggles from the
 * fragment update these flags.
 */
package ru.ralveno.ui.pensiontransfer.personalinfo

import ru.ralveno.esia.data.models.response.AddressType
import ru.ralveno.esia.data.models.response.pension.PensionTransferDraftResponse
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.ui.base.mvp.RxPresenter

class PersonalInfoPresenter(private val esiaRepository: EsiaRepository) : RxPresenter<PersonalInfoView>() {

    private var isBirthPlaceValid = false
    /**
     * Set in showDraft and not cleared anywhere in this class, so once true it keeps Next disabled
     * for this presenter instance.
     */
    private var isRegAddressMissing = false
    private var isAccepted = false

    /**
     * With a cached draft, it renders the draft and returns without a request. When OTP is
     * required it also offers editable birth place fields, prefilled with esiaRepository.email.
     */
    private fun loadData() {
        esiaRepository.draftResponse?.let { draft ->
            showDraft(draft)

            if (esiaRepository.isOtpRequired) {
                view?.apply {
                    showEditablePlace(draft.birthPlace?.countryCode == COUNTRY_CODE_RUS, esiaRepository.email)
                }
            }
            return
        }

        view?.showProgress()
        // When the birth place has a blank pfrCode, the client's top-level pfrCode is copied into
        // it, so the validity check in showDraft can see a code.
        addDisposable(esiaRepository.contractStatus
                .map { client ->
                    if (client.birthPlace.pfrCode.isNullOrBlank()) {
                        client.birthPlace.pfrCode = client.pfrCode
                    }
                    client
                }
                .subscribe({ client ->
                    view?.hideProgress()
                    esiaRepository.isEmailConfirmed = client.birthPlace.countryCode == COUNTRY_CODE_RUS
                    // Must be cached before showDraft, because showDraft computes
                    // isBirthPlaceValid from esiaRepository.draftResponse and not from its
                    // argument.
                    esiaRepository.draftResponse = client
                    showDraft(client)

                    if (esiaRepository.isOtpRequired) {
                        view?.apply {
                            showEditablePlace(client.birthPlace?.countryCode == COUNTRY_CODE_RUS)
                        }
                    }
                }, {
                    view?.hideProgress()
                    view?.showErrorDialog()
                }))
    }

    private fun showDraft(client: PensionTransferDraftResponse) {
        for (address in client.address) {
            if (address.addressType == AddressType.REG_ADDRESS && address.addressValue.isNullOrBlank()) {
                view?.showLoading()
                isRegAddressMissing = true
                break
            }
        }

        // A blank pfrName is treated the same as a blank registration address.
        if (client.pfrName.isBlank()) {
            view?.showLoading()
            isRegAddressMissing = true
        }

        // Absent passport parts become empty strings: a null series with number "123" gives "
        // 123". SNILS falls back to esiaRepository.snils when the draft's value is null or empty.
        PersonalInfoViewModel(name = client.lastName + ' ' + client.firstName + ' ' + client.middleName, phone = client.phone, passportNumber = (client.passport?.series ?: "") + ' ' + (client.passport?.number
                ?: ""), passportOrganizationCode = client.passport?.issueCode, snils = client.snils?.takeIf { it.isNotEmpty() } ?: esiaRepository.snils, regAddress = client.address?.firstOrNull { it.addressType == AddressType.REG_ADDRESS }?.addressValue.orEmpty(), birthCountry = client.birthPlace?.countryName, birthCity = client.birthPlace?.cityName, birthRegion = client.birthPlace?.areaName).let { personalInfoModel ->
            view?.showPersonalInfo(personalInfoModel)
        }

        // Invalid only when pfrCode is blank and either the stored name is blank or the country is
        // RUS. With a blank pfrCode, country "KAZ" and name "Ab" the result is valid; with a blank
        // pfrCode and country RUS it is invalid whatever the name.
        isBirthPlaceValid = !(esiaRepository.draftResponse?.birthPlace?.pfrCode.isNullOrBlank() && (esiaRepository.email.isNullOrBlank() || esiaRepository.draftResponse?.birthPlace?.countryCode == COUNTRY_CODE_RUS))

        updateNextButton(isBirthPlaceValid, isAccepted)
    }

    fun reload() {
        loadData()
    }

    /**
     * While the registration address is missing, the checkbox is not synced and Next stays off
     * whatever the other flags say.
     */
    private fun updateNextButton(birthPlace: Boolean, acceptance: Boolean) {
        if (isRegAddressMissing) {
            view?.setNextEnabled(false)
        } else {
            view?.setTermsAccepted(acceptance)
            view?.setNextEnabled(birthPlace && acceptance)
        }
    }

    override fun attachView(view: PersonalInfoView) {
        super.attachView(view)

        loadData()
    }

    override fun detachView() {
        super.detachView()

        // Resets acceptance so that a view attached later starts with the terms unaccepted.
        setAcceptance(false)
    }

    fun setBirthRegionName(name: String) {
        // Names under 2 characters, e.g. "A", clear the stored name and invalidate the birth place; "Ab"
        // is accepted.
        if (name.length < 2) {
            esiaRepository.email = ""
            isBirthPlaceValid = false
            updateNextButton(isBirthPlaceValid, isAccepted)
        } else {
            esiaRepository.email = name
            isBirthPlaceValid = true
            updateNextButton(isBirthPlaceValid, isAccepted)
        }
    }

    /**
     * Called from the fragment's checkbox row with the negated current state, then re-evaluates
     * Next with the stored birth place validity.
     */
    fun setAcceptance(value: Boolean) {
        isAccepted = value
        updateNextButton(isBirthPlaceValid, value)
    }

    companion object {
        private const val COUNTRY_CODE_RUS = "RUS"
    }
}
