/*
 * Drives a screen where the user picks an address so a pension fund office can be chosen, then
 * sends a pension transfer application. The init block seeds regionsByType and addressesByType
 * from the draft response held in esiaRepository. attachView renders that state. selectCity
 * validates a picked address, stores it as the live address and looks up districts by its okato
 * code, writing the first result back into the draft. sendApplication reads the address stored
 * under selectedAddressType together with the draft and submits them, so it depends on whatever
 * state the earlier calls left behind.
 */
package ru.ralveno.ui.pensiontransfer.pfrselection

import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.EnumMap
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.data.repositories.SuggestAddressRepository
import ru.ralveno.esia.data.models.response.Address
import ru.ralveno.esia.data.models.response.AddressType
import ru.ralveno.esia.data.models.response.Region
import ru.ralveno.esia.data.models.response.pension.PensionTransferApplication
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.subscribeLoadingSingle
import ru.ralveno.utils.text.DateUtils

internal class PfrSelectionPresenter : RxPresenter<PfrSelectionView>(), KoinComponent {

    /**
     * Holds one address per type: draft addresses with a non-blank okato, plus the LIVE_ADDRESS
     * entry that selectCity builds.
     */
    private val addressesByType = EnumMap<AddressType, Address>(AddressType::class.java)
    /**
     * Starts at REG_ADDRESS and switches to LIVE_ADDRESS once selectCity accepts a complete
     * address, even if the district lookup later fails.
     */
    private var selectedAddressType: AddressType = AddressType.REG_ADDRESS
    private val regionsByType = EnumMap<AddressType, Region>(AddressType::class.java)
    /**
     * Set while a district lookup is subscribed and cleared in doFinally and onSuccess; selectCity
     * ignores calls while it is true.
     */
    private var searchInProgress: Boolean = false
    /**
     * Assigned only after a successful lookup; attachView then shows its address instead of the
     * draft registration address.
     */
    private var selectedCity: AddressModel? = null
    private val suggestAddressRepository: SuggestAddressRepository by inject()
    private val esiaRepository: EsiaRepository by inject()

    init {
        // With no draft both maps stay empty, so sendApplication fails unless selectCity has
        // filled in a live address.
        esiaRepository.draftResponse?.let { response ->
            regionsByType[selectedAddressType] = Region(response.pfrCode, response.pfrName)
            // A later address of the same type overwrites an earlier one.
            response.address.orEmpty().filter { !it.okato.isNullOrBlank() }.forEach { address ->
                addressesByType[address.addressType] = address
            }
        }
    }

    override fun attachView(view: PfrSelectionView) {
        super.attachView(view)

        val response = esiaRepository.draftResponse
        val nextMonth = DateUtils.monthNameRuShort(esiaRepository.attemptCount, false)

        val selectedPfr =
            if (esiaRepository.draftResponse?.pfrName.isNullOrBlank().not()) {
                "${esiaRepository.draftResponse?.pfrCode} ${esiaRepository.draftResponse?.pfrName}"
            } else {
                "${regionsByType[selectedAddressType]?.code.orEmpty()} ${regionsByType[selectedAddressType]?.name.orEmpty()}"
            }
        // A selected city whose addressValue is null yields "" and does not fall back to the draft
        // address, because let returns a non-null value.
        val registrationAddress = selectedCity?.let { it.addressValue.orEmpty() }
                ?: response?.address?.firstOrNull { it.addressType == AddressType.REG_ADDRESS }?.addressValue.orEmpty()

        // The third value combines a short month name derived from attemptCount with retryCount,
        // separated by a space.
        this.view?.showData(registrationAddress, selectedPfr, "$nextMonth ${esiaRepository.retryCount}")
    }

    fun selectCity(city: AddressModel) {
        if (searchInProgress) return
        // The completeness check comes first so the requireNotNull calls below cannot throw.
        if (!city.isAddressComplete()) {
            view?.showValidationError()
            return
        }

        selectedAddressType = AddressType.LIVE_ADDRESS

        val okato = requireNotNull(city.okato)
        val postalCode = requireNotNull(city.zipCode)
        val region = requireNotNull(city.region)
        val areaName = city.area
        // subCity is used only when city is null; a blank but non-null city is used as it is.
        val cityName = requireNotNull(city.city ?: city.subCity)
        val streetName = requireNotNull(city.street)
        val houseName = requireNotNull(city.house)
        // A building type of "к" fills building1 and "стр" fills building2; any other type drops
        // the building value.
        val corpus = if (city.buildingType == "к") city.building else null
        val construction = if (city.buildingType == "стр") city.building else null
        val flat = city.flat

        // Stored before the lookup runs, so the live address stays selected even when no district
        // is found.
        addressesByType[selectedAddressType] = Address(
            addressValue = city.addressValue,
            registration = null,
            living = null,
            post = null,
            rawAddressType = selectedAddressType,
            postIndex = postalCode,
            okato = okato,
            region = region,
            area = areaName,
            city = cityName,
            street = streetName,
            house = houseName,
            building1 = corpus,
            building2 = construction,
            apartment = flat
        )
        // The PFR part is left empty here and is filled in later by showPfr.
        city.addressValue?.let { view?.showAddress(it, "") }

        addDisposable(
            esiaRepository
                .getRegionDistricts(okato = okato)
                .doOnSubscribe { searchInProgress = true }
                .doFinally { searchInProgress = false }
                .subscribeLoadingSingle(
                    onSubscribe = { view?.showSearchProgress() },
                    onComplete = { view?.hideSearchProgress() },
                    onError = { view?.hideSearchProgress() },
                    onSuccess = { pfrRegions ->
                        selectedCity = city
                        searchInProgress = false
                        if (pfrRegions.isEmpty()) {
                            // An empty result clears the PFR text, and the draft keeps its old
                            // code. Otherwise only the first region is copied into the draft; a
                            // null draft stays null.
                            view?.showPfr("")
                            view?.showValidationError()
                            return@subscribeLoadingSingle
                        }
                        val pfrRegion = pfrRegions.first()
                        val regionDraftResponse = esiaRepository
                            .draftResponse
                            ?.copy(
                                pfrCode = pfrRegion.code.orEmpty(),
                                pfrName = pfrRegion.name.orEmpty()
                            )
                        esiaRepository.draftResponse = regionDraftResponse
                        view?.showPfr("${pfrRegion.code} ${pfrRegion.name}")
                    }
                )
        )
    }

    fun sendApplication() {
        val sendAddress = addressesByType[selectedAddressType]
        if (sendAddress == null) {
            view?.showError()
            return
        }

        val response = esiaRepository.draftResponse
        if (response == null) {
            view?.showError()
            return
        }

        // A missing birth-place PFR code blocks sending, and a validation error is shown instead.
        val pfrBirthCodePension = response.birthPlace.pfrCode
        if (pfrBirthCodePension == null) {
            view?.showValidationError()
            return
        }

        AppMetricUtils.logEvent("transfer_pension_send_request")
        val address =
            if (sendAddress.addressType != AddressType.REG_ADDRESS && sendAddress == addressesByType[AddressType.REG_ADDRESS]) {
                // This branch is reached only when the selected entry equals the registration
                // entry but has a different type; the registration entry is then sent.
                addressesByType[AddressType.REG_ADDRESS] ?: sendAddress
            } else {
                sendAddress
            }
        val application = PensionTransferApplication(
            snils = if (response.snils.isNullOrEmpty().not()) {
                response.snils
            } else {
                esiaRepository.snils
            },
            pfrCode = response.pfrCode,
            pfrName = response.pfrName,
            clientAddress = address,
            birthCountryCode = response.birthPlace.countryCode,
            birthRegionCode = pfrBirthCodePension,
            birthRegionName = if (response.birthPlace.countryCode != "RUS") {
                esiaRepository.email
            } else {
                response.birthPlace.areaName
            }
        )
        // Results are observed on the Android main thread, so both callbacks may touch the view.
        addDisposable(
            esiaRepository
                .submitApplication(application)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showSendProgress() }
                .subscribe(
                    {
                        // Both outcomes hide loading. Only success logs the event and shows the
                        // success state; no retry is made.
                        view?.hideLoading()
                        AppMetricUtils.logEvent("transfer_pension_success")
                        view?.showSuccess()
                    },
                    {
                        view?.hideLoading()
                        view?.showError()
                    }
                )
        )
    }

    private fun AddressModel.isAddressComplete(): Boolean {
        // Requires a non-blank city or subCity, plus non-blank okato, zipCode, region, street and
        // house.
        return (!city.isNullOrBlank() || !subCity.isNullOrBlank()) &&
                !okato.isNullOrBlank() &&
                !zipCode.isNullOrBlank() &&
                !region.isNullOrBlank() &&
                !street.isNullOrBlank() &&
                !house.isNullOrBlank()
    }
}
