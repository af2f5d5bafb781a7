/*
 * Lets the user confirm the name for a card, choose a delivery address and, outside the order-card
 * scenario, accept an agreement before submitting. The name baseline and the address texts come
 * from designModel when it is present, and otherwise from the order details read once from
 * orderCardRepository. attachView must run first: it shows tariffs, seeds the address through
 * setupInitialAddress and shows the starting name. Each change to the address, the agreement or
 * the name ends in updateSubmitState, which recomputes whether submit is enabled from the shared
 * fields address, agreed and nameValid.
 */
package ru.ralveno.ui.carddesign.address.alt

import androidx.annotation.IdRes
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.R
import ru.ralveno.data.models.AddressTypes
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.DeliveryAddress
import ru.ralveno.data.models.IndividualCardDesign
import ru.ralveno.data.models.PrintedFormModel
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.data.repositories.CardDesignRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.carddesign.AddressType
import ru.ralveno.ui.carddesign.NameValidator
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.resumeCompletableOnAuthError

class CardDesignAddressAltPresenter(
    private val designModel: IndividualCardDesign?,
    private val orderCardScenario: Boolean
) : RxPresenter<CardDesignAddressAltView>(), KoinComponent {
    private val orderCardRepository: OrderCardRepository by inject()
    /**
     * Read once at construction, so later changes in the repository are not seen here; firstName
     * and lastName fall back to "" when the details or their translit name are missing.
     */
    private val orderCardDetails = orderCardRepository.getOrderDetails()
    private val firstName = orderCardDetails?.translitName?.firstName ?: ""
    private val lastName = orderCardDetails?.translitName?.lastName ?: ""
    /**
     * The validator's baseline is fixed at construction from the same source that seeds fullName,
     * so edits are measured against the name the screen started with.
     */
    private val nameValidator = if (designModel != null)
        NameValidator(designModel.canonicalFullName())
    else
        NameValidator(firstName to lastName)
    private var fullName: Pair<String, String> = designModel?.canonicalFullName()
        ?: Pair(firstName, lastName)
    private var agreed = false
    private var deliveryAddress: DeliveryAddress? = null
    private var selectedAddressTypes: AddressTypes? = null
    private var customAddress: AddressModel? = null
    private var addressType: AddressType? = null
    /**
     * Starts true so the name does not block submit before any edit is made.
     */
    private var nameValid = true
    private var address: AddressModel = AddressModel.emptyAddress()

    private val cardDesignRepository: CardDesignRepository by inject()
    private val contractsRepository: ContractsRepository by inject()
    val routing: Routing by inject()

    override fun attachView(view: CardDesignAddressAltView) {
        super.attachView(view)
        // With a design but no selected agreement, the view gets showSuccess and the address and
        // name setup is skipped. Without a design, no tariffs are shown.
        designModel?.let { designModel ->
            val agreement = designModel.getSelectedAgreementObject()
            if (agreement == null) {
                view.showSuccess()
                return
            }
            view.showTariffs(
                printedForms = agreement.printedForms,
                rates = agreement.altRates ?: agreement.rates
            )
        }
        setupInitialAddress()
        showInitialFullName()
    }

    /**
     * With a design: if both its addresses are empty, both types are selected and the address is
     * empty; if only one is empty, that type is selected and the other preset is used; otherwise
     * registration is used. Without a design it acts as if the registration radio were checked.
     */
    private fun setupInitialAddress() {
        designModel?.let { designModel ->
            if (designModel.regAddress.isNullOrEmpty() && designModel.liveAddress.isNullOrEmpty()) {
                view?.selectAddressType(AddressType.REGISTRATION)
                view?.selectAddressType(AddressType.LIVE)
                updateAddress(AddressModel.emptyAddress())
            } else if (designModel.regAddress.isNullOrEmpty()) {
                view?.selectAddressType(AddressType.REGISTRATION)
                updateAddress(AddressModel.livingAddress())
            } else if (designModel.liveAddress.isNullOrEmpty()) {
                view?.selectAddressType(AddressType.LIVE)
                updateAddress(AddressModel.registrationAddress())
            } else {
                updateAddress(AddressModel.registrationAddress())
            }
        } ?: onAddressTypeChecked(R.id.radio_registration)
    }

    /**
     * Example: outside the order-card scenario, a full address with a valid name but agreed false
     * leaves submit disabled; in the order-card scenario, agreed is ignored.
     */
    private fun updateSubmitState() {
        view?.setSubmitEnabled(
            if (orderCardScenario)
                address.isFull() && nameValid
            else
                agreed && address.isFull() && nameValid
        )
    }

    /**
     * Example: a distance of 2 gives nameValid true and 1 remaining; a distance of 3 gives false,
     * 0 remaining and the error flag.
     */
    private fun validateName(): Boolean {
        // the name stays valid while fewer than 3 changes are counted
        val changes = nameValidator.distanceTo(fullName)
        nameValid = changes < 3
        view?.showChangesCount(3 - changes, !nameValid)
        updateSubmitState()
        return nameValid
    }

    private fun showInitialFullName() {
        view?.showFullName(firstName = fullName.first, lastName = fullName.second)
    }

    private fun hideProgressAndDismiss() {
        view?.hideProgress()
        view?.dismiss()
    }

    /**
     * Progress appears on subscribe. Success hides it and opens the returned URI, while failure
     * hides it and dismisses the view.
     */
    private fun downloadDocument(url: String) {
        addDisposable(
            contractsRepository
                .downloadByUrl(url)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress() }
                .subscribe(
                    {
                        view?.hideProgress()
                        view?.openUri(it)
                    },
                    {
                        hideProgressAndDismiss()
                    }
                )
        )
    }

    fun onSubmit() {
        designModel?.let { designModel ->
            val completable = { pin: String? -> cardDesignRepository.saveCardDesign(pin, designModel, address) }
            view?.showProgress()
            addDisposable(
                completable(null)
                    .resumeCompletableOnAuthError(disposables = subscriptions, router = routing, observableFactory = completable, dismissListener = { view?.hideProgress() }, title = null)
                    .subscribe(
                        {
                            view?.hideProgress()
                            // Both outcomes end in showCardApplication, either issued from the
                            // design or as an error application, so the view always gets a result
                            // screen.
                            view?.showCardApplication(CardApplication.issuedApplication(designModel))
                        },
                        {
                            view?.hideProgress()
                            view?.showCardApplication(CardApplication.errorApplication())
                        }
                    )
            )
        }
    }

    /**
     * When both a design and order details exist, the view is called twice and the order-details
     * name is the last one set.
     */
    fun prefillFirstName() {
        designModel?.canonicalFullName()?.let {
            view?.onFirstNameChanged(it.first, hasChanges = false)
        }
        orderCardDetails?.let {
            view?.onFirstNameChanged(it.translitName?.firstName, hasChanges = false)
        }
    }

    /**
     * Brings back the last custom address saved by updateAddress, or an empty one if none was
     * entered yet.
     */
    fun updateCustomAddress() {
        updateAddress(customAddress ?: AddressModel.emptyAddress())
    }

    fun prefillLastName() {
        designModel?.canonicalFullName()?.let {
            view?.onLastNameChanged(it.second, hasChanges = false)
        }
        orderCardDetails?.let {
            view?.onLastNameChanged(it.translitName?.lastName, hasChanges = false)
        }
    }

    /**
     * Registration and living set a preset model and call showError; other restores the custom
     * address and calls showLoading. Ids not listed here are ignored.
     */
    fun onAddressTypeChecked(@IdRes checkedId: Int) {
        when (checkedId) {
            R.id.radio_registration -> {
                selectedAddressTypes = AddressTypes.REGISTRATION
                updateAddress(AddressModel.registrationAddress())
                view?.showError()
            }
            R.id.radio_living -> {
                selectedAddressTypes = AddressTypes.LIVING
                updateAddress(AddressModel.livingAddress())
                view?.showError()
            }
            R.id.radio_other -> {
                selectedAddressTypes = AddressTypes.OTHER
                updateCustomAddress()
                view?.showLoading()
            }
        }
    }

    fun onAgreementChecked(agreed: Boolean) {
        this.agreed = agreed
        updateSubmitState()
    }

    /**
     * Custom models are remembered in customAddress so switching back to "other" restores them.
     * The display text is then chosen by the model's kind.
     */
    fun updateAddress(addressModel: AddressModel) {
        address = addressModel
        if (addressModel.isCustom()) customAddress = addressModel
        var displayAddress = if (addressModel.isLiving) {
            addressType = AddressType.LIVE
            // ifEmpty turns a blank design address into null so the elvis falls back to the
            // order-details address.
            designModel?.liveAddress?.let { it.ifEmpty { null } } ?: orderCardDetails?.livingAddress
        } else if (addressModel.isRegistration) {
            addressType = AddressType.REGISTRATION
            designModel?.regAddress?.let { it.ifEmpty { null } } ?: orderCardDetails?.registrationAddress
        } else {
            addressType = AddressType.CUSTOM
            // For a custom address, the display text is its addressValue, and deliveryAddress is
            // rebuilt from its parts.
            val customDisplayAddress = customAddress?.addressValue
            customAddress?.let {
                // house joins house, building type and building with spaces; for example, house
                // "5", type "к" and building "2" give "5 к 2".
                val mDeliveryAddress = StringBuilder()
                mDeliveryAddress.append(it.house)
                it.buildingType?.let { buildingType -> mDeliveryAddress.append(" $buildingType") }
                it.building?.let { building -> mDeliveryAddress.append(" $building") }
                val zipCode = customAddress?.zipCode
                deliveryAddress = DeliveryAddress(
                    regionKladrId = customAddress?.regionKladrId,
                    cityType = customAddress?.cityType,
                    city = customAddress?.city,
                    subcityType = customAddress?.subCityType,
                    subcity = customAddress?.subCity,
                    streetType = customAddress?.streetType,
                    street = customAddress?.street,
                    house = mDeliveryAddress.toString(),
                    flat = customAddress?.flat,
                    zip = zipCode
                )
            }
            customDisplayAddress
        }
        updateSubmitState()
        // Each branch above assigns addressType, so it is non-null here.
        view?.showAddress(addressType!!, displayAddress.orEmpty())
    }

    fun onFirstNameChanged(name: String) {
        fullName = Pair(name, fullName.second)
        // In the order-card scenario the edit is compared with the order-details name, otherwise
        // with the design's canonical name.
        val isChanged = if (orderCardScenario)
            name != firstName
        else
            name != designModel?.canonicalFullName()?.first
        view?.onFirstNameChanged(hasChanges = isChanged)
        // The design's clientName is updated only while the name stays within the allowed number
        // of changes; an invalid edit leaves the last valid value there.
        if (validateName())
            designModel?.clientName?.firstName = name
    }

    fun onLastNameChanged(name: String) {
        fullName = Pair(fullName.first, name)
        val isChanged = if (orderCardScenario)
            name != lastName
        else
            name != designModel?.canonicalFullName()?.second
        view?.onLastNameChanged(hasChanges = isChanged)
        if (validateName())
            designModel?.clientName?.lastName = name
    }

    fun downloadPrintedForm(formModel: PrintedFormModel) {
        // Both the selected design id and the agreement id are required; without them nothing is
        // requested.
        if (designModel?.selectedDesignId() == null || designModel.selectedAgreementId == null)
            return
        addDisposable(
            cardDesignRepository
                .getCardDesignDetails(
                    type = formModel.type.orEmpty(),
                    designId = designModel.selectedDesignId().toString(),
                    agreeId = designModel.selectedAgreementId.orEmpty()
                )
                .doOnSubscribe { view?.showProgress() }
                .doFinally { view?.hideProgress() }
                .subscribe(
                    {
                        // PDF paths, matched case-insensitively, are downloaded through
                        // downloadDocument, while any other path opens as a URL. A null path does
                        // nothing, and a failed request dismisses the view.
                        it.path?.let { path ->
                            if (path.endsWith(".pdf", ignoreCase = true)) {
                                downloadDocument(path)
                            } else view?.openUrl(path)
                        }
                    },
                    { view?.dismiss() }
                )
        )
    }
}
