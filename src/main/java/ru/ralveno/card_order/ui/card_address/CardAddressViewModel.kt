/*
 * Runs the address step of ordering or reissuing a card. setup computes the card image, payment
 * system image, name, default address and commission text, and sends them as one SetInformation
 * event on viewData. Later name edits, address choices and search results send more events through
 * the same LiveData. buttonEnabled is true only while currentAddress is full and the edited name
 * stays within MAX_LENGTH changes. Typed queries pass through querySubject into a backend search,
 * and the results are cached so selectSuggestion can match them. setup must run before name
 * editing takes effect, and subscribeToSuggestions must run before queries are searched.
 */
package ru.ralveno.card_order.ui.card_address

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import ru.ralveno.card_order.R
import ru.ralveno.ui.carddesign.AddressType
import ru.ralveno.card_order.data.utils.NameValidator
import ru.ralveno.data.models.AddressTypes
import ru.ralveno.data.models.DeliveryAddress
import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.CreateApplicationRequestModel
import ru.ralveno.data.models.card_order.CreateApplicationResponseModel
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.CardOrderRouter
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.data.JsonUtils

/**
 * ViewModel for card address screen
 */
class CardAddressViewModel(
        private val orderCardRepository: OrderCardRepository,
        private val resourceRepository: ResourceRepository,
        private val cardOrderRouter: CardOrderRouter
) : BaseViewModel() {

    companion object {

        /**
         * Address kind keys that addressKey returns for the application request built in
         * createApplication.
         */
        private const val KEY_OTHER = "other"
        private const val KEY_LIVING = "living"
        private const val KEY_REGISTRATION = "registration"

        /**
         * Largest value from NameValidator.distanceFromPair that still counts the name as valid;
         * the view is told MAX_LENGTH minus that value, so 1 change leaves 2.
         */
        private const val MAX_LENGTH = 3

        /**
         * Quiet period in milliseconds before the latest query is searched.
         */
        private const val SUGGESTIONS_DEBOUNCE = 350L
        /**
         * At most this many suggestions are cached and shown, although searchSuggestions asks the
         * backend for 25.
         */
        private const val ADDRESS_COUNT = 5
    }

    /**
     * Set in setup; a CardReissue value switches the image, address, commission and application
     * logic to the reissue branches.
     */
    private var scenarioType: ScenarioType? = null

    private var cardType: CardTypes? = null

    /**
     * Null until setup runs, and changeName only replaces it once it is set, so name edits made
     * before setup are dropped.
     */
    private var nameParts: Pair<String, String>? = null // first, last

    /**
     * Built in setup from the original order-details name, so distances are always measured
     * against that name and not against earlier edits.
     */
    private var nameValidator: NameValidator? = null

    private var addressType: AddressType? = null //Currently, selected address type

    /**
     * Holds only custom addresses, and is kept when the user switches to living or registration,
     * so confirmSelectedAddress and createApplication can still reach it.
     */
    private var selectedAddress: AddressModel? = null // Address that user selected from list of address suggests

    /**
     * Built by selectAddress for a custom address and written to the repository by proceed.
     */
    private var deliveryAddress: DeliveryAddress? = null // Delivery address object to create Reissue card application

    /**
     * Read once at construction; when it or its transliterated name is null, both names below fall
     * back to empty strings.
     */
    private val orderDetails = orderCardRepository.getOrderDetails()

    private val firstName = orderDetails?.translitName?.firstName ?: ""

    private val lastName = orderDetails?.translitName?.lastName ?: ""

    /**
     * Replaced by registrationPair during setup and by selectAddress later; button state,
     * addressKey and selectedAddressValue all read it.
     */
    private var currentAddress = AddressModel.emptyAddress() // currently selected address by user

    /**
     * Starts true, so until the name is validated the button depends only on the address.
     */
    private var nameValid = true //If the name differs by no more than MAX_LENGTH characters

    /**
     * A PublishSubject keeps no values, so queries sent before subscribeToSuggestions subscribes
     * are lost.
     */
    private val querySubject: PublishSubject<String> = PublishSubject.create() // Subject for search listening

    /**
     * Holds at most ADDRESS_COUNT entries from the latest response; selectSuggestion searches only
     * these.
     */
    private var suggestions = listOf<AddressModel>() // cache for current suggests search result

    /**
     * Exposed data source for view observation
     */
    private val viewDataSource = MutableLiveData<Any>()
    /**
     * Events of several classes share this LiveData<Any>, so the observer tells them apart by
     * type.
     */
    val viewData: LiveData<Any>
        get() = viewDataSource

    private val buttonEnabledSource = MutableLiveData<Boolean>()
    val buttonEnabled: LiveData<Boolean>
        get() = buttonEnabledSource

    /**
     * Fill initial form information
     */
    fun setup(cardType: CardTypes?, scenarioType: ScenarioType?) {
        this.scenarioType = scenarioType
        this.cardType = cardType

        nameParts = Pair(firstName, lastName)
        // The SetInformation event built next calls registrationPair, which also resets
        // currentAddress and refreshes the button, so calling setup overwrites any earlier address
        // choice.
        nameValidator = NameValidator(Pair(firstName, lastName))


        //Send information to the view
        viewDataSource.value = SetInformation(
                cardImage(),
                paySystemImage(),
                fullName(),
                registrationPair().let { it.first to it.second?.value },
                commissionText(),
                translit()
        )

    }

    /**
     * Prefill name from order details
     */
    fun prefillName() {
        orderDetails?.let {
            // The changed flag is false because this is the original name from order details.
            viewDataSource.value = OnFirstNameChanged("${it.translitName?.firstName} ${it.translitName?.lastName}", false)
        }
    }

    /**
     * Save chosen address and name, then open the next card order step
     */
    fun proceed(addressType: AddressTypes?, maxCurrentStep: Int?, details: OrderCardDetails?, cardOrderStartScenario: String?, cardType: CardTypes?) {
        // When maxCurrentStep is null, nothing is saved. Otherwise the repository writes happen
        // even if routing is skipped, and the next step is maxCurrentStep + 1, so 2 opens step 3.
        maxCurrentStep?.let {
            addressType?.let { type ->
                orderCardRepository.setAddressType(type)
            }

            deliveryAddress?.let { deliveryAddress ->
                orderCardRepository.setDeliveryAddress(deliveryAddress)
            }

            selectedAddress?.addressValue?.let { addressValue ->
                orderCardRepository.setAddress(addressValue)
            }

            // The cardholder name is the current first and last part joined by one space.
            val fullName = "${nameParts?.first} ${nameParts?.second}"
            orderCardRepository.setCardholderName(fullName)

            if (details != null && cardType != null && cardOrderStartScenario != null) {
                cardOrderRouter.openCardOrder(details, cardType, it + 1, cardOrderStartScenario)
            }
        }
    }

    /**
     * Change user name in UI and validate it after
     */
    fun changeName(name: String) {
        // Splits on single spaces and keeps only the first and last words: "IVAN PETROV" gives
        // IVAN and PETROV, a single word fills both parts, and middle words are dropped.
        val words = name.split(" ")
        val first = words.first()
        val last = words.last()
        nameParts?.let {
            nameParts = Pair(first, last)
        }

        // Compares the raw text, so "IVAN  PETROV" with two spaces counts as changed even though
        // the parts match.
        val changed = name != "$firstName $lastName"

        viewDataSource.value = OnFirstNameChanged(null, changed)

        validateNameLength()

    }

    /**
     * Call on name length validation
     */
    private fun validateNameLength() {
        //Count number of user name changes
        val changes = if (nameParts == null || nameValidator == null) {
            null
        } else {
            // Both checks fail only before setup; then changes stays null, nameValid keeps its
            // value and only the button is refreshed.
            nameValidator?.distanceFromPair(nameParts!!)
        }

        changes?.let {
            // With 2 changes the name is valid and the view gets 1 and false; with 4 it is invalid
            // and the view gets -1 and true.
            nameValid = changes <= MAX_LENGTH
            viewDataSource.value = OnMaxSymbolsValidation(MAX_LENGTH - changes, !nameValid)
        }

        updateButtonState()
    }


    fun onQueryChanged(query: CharSequence?) {

        // Null queries are ignored; every other text goes to the subject, including empty strings.
        query?.toString()?.let {
            querySubject.onNext(it)
        }

    }


    /**
     * The caller always passes this view model as model. The returned application id is removed
     * from the repository first. If no reissue is available and no error description came back, no
     * event is sent.
     */
    private fun handleApplicationCreated(model: CardAddressViewModel, it: CreateApplicationResponseModel) {
        it.applicationId?.let { id ->
            model.orderCardRepository.removeApplication(id)
        }

        if (it.reissueAvailable == true) {
            if (scenarioType is ScenarioType.CardReissue) {
                (scenarioType as ScenarioType.CardReissue).run {
                    // Inside run, this is the CardReissue scenario, so deliveryAddress,
                    // createApplicationResponseModel and cardType are the scenario's own
                    // properties, not this view model's fields.
                    this.deliveryAddress = selectedAddressValue()
                    this.createApplicationResponseModel = it
                    model.viewDataSource.value = GoToFinalScreen(this.cardType, this)
                }
            }
        } else {
            if (it.errorScreenDescription != null) {
                it.errorScreenDescription?.let { error ->
                    model.viewDataSource.value = Error(error.headerText, error.secondaryText, error.buttonName,
                            error.secondaryButton.action, error.secondaryButton.secondaryButtonName)
                }
            }
        }
    }

    fun createApplication() {

        // The house is passed here without building parts, unlike the DeliveryAddress built in
        // selectAddress.
        val address = if (currentAddress.isCustom() && selectedAddress != null) {
            DeliveryAddress(
                    selectedAddress!!.regionKladrId,
                    selectedAddress!!.cityType,
                    selectedAddress!!.city,
                    selectedAddress!!.subCityType,
                    selectedAddress!!.subCity,
                    selectedAddress!!.streetType,
                    selectedAddress!!.street,
                    selectedAddress!!.house,
                    selectedAddress!!.flat,
                    selectedAddress!!.zipCode
            )
        } else {
            null
        }

        val cardUuid = if (scenarioType is ScenarioType.CardReissue) {
            (scenarioType as ScenarioType.CardReissue).cardUuid
        } else {
            null
        }

        // The request is sent only for a CardReissue scenario that has both a reason code and a
        // selected card product id; otherwise the method returns and emits nothing.
        val applicationId = orderCardRepository.getApplicationId()

        (scenarioType as? ScenarioType.CardReissue)?.selectedReason?.reasonCode?.let { reissueReason ->
            (scenarioType as? ScenarioType.CardReissue)?.selectedCard?.cardProductId?.let { accountId ->
                val translit = (scenarioType as? ScenarioType.CardReissue)?.translitName
                val addressKind = addressKey(currentAddress)
                val deliveryType = if (scenarioType is ScenarioType.CardReissue) {
                    (scenarioType as? ScenarioType.CardReissue)?.delivery?.type?.key
                } else {
                    null
                }
                // On success the response goes to handleApplicationCreated, and any failure goes
                // to handleApplicationError.
                subscribeLoadingSingleSource(orderCardRepository.createApplication(
                        CreateApplicationRequestModel(
                                cardUuid,
                                applicationId,
                                reissueReason,
                                accountId,
                                translit,
                                addressKind,
                                deliveryType,
                                null,
                                address))
                , {
                    handleApplicationCreated(this, it)
                }, { handleApplicationError(this, it) }
                )
            }
        }
    }

    /**
     * Address kind key for the application request
     */
    private fun addressKey(selectedAddress: AddressModel): String? {
        // Living is checked first, so a model flagged both living and registration gives "living";
        // a model matching none of the checks gives null.
        return when {
            selectedAddress.isLiving -> KEY_LIVING
            selectedAddress.isRegistration -> KEY_REGISTRATION
            selectedAddress.isCustom() -> KEY_OTHER
            else -> null
        }
    }

    /**
     * Show default error when application creation fails
     */
    private fun handleApplicationError(model: CardAddressViewModel, it: Throwable) {
        // The throwable is not inspected; every failure shows the same DefaultError.
        model.viewDataSource.value = DefaultError
    }

    /**
     * Send request to backend and get list of possible [AddressModel]
     */
    private fun searchSuggestions(query: String): ObservableSource<JsonObject> {

        val params = JsonObject().also {
            it.addProperty("query", query)
            it.addProperty("count", 25)
        }

        // The Single result becomes an Observable so switchMap can use it. The request runs on the
        // io scheduler and delivers on the main thread. A failure becomes an empty stream, so the
        // outer subscription in subscribeToSuggestions stays alive.
        return orderCardRepository.sendCardRequest(params)
                .flatMapObservable { json ->
                    Observable.just(json)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.empty<JsonObject>())
    }

    /**
     * Subscribe for suggestions to user query
     */
    fun subscribeToSuggestions() {

        // debounce waits 350 ms of quiet, distinctUntilChanged drops a repeat of the last query,
        // and switchMap discards the response of an older query once a newer one arrives. A failed
        // request gives no suggestions for that query, and later queries are still searched.
        val subscribe = querySubject
                .debounce(SUGGESTIONS_DEBOUNCE, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMap { searchSuggestions(it) }
                .subscribe({ handleSuggestions(it) }, {
                    // search errors are ignored
                })

        addToSubscription(subscribe)
    }

    /**
     * Manipulate incoming list of suggestions to correct view
     */
    private fun handleSuggestions(it: JsonObject) {
        // Entries with an empty addressValue are dropped. When the suggestions array is absent or
        // empty, no event is sent and the previous cache stays.
        val addresses = arrayListOf<AddressModel>()

        (JsonUtils.getJsonArrayOrDefault(it, "suggestions", null))?.let {
            it.forEach { element ->

                val jsonObject = element.asJsonObject
                val address = AddressModel(jsonObject)

                if(!TextUtils.isEmpty(address.addressValue)) {
                    addresses.add(address)
                }

                // Runs once per element, so the view receives SetAddresses repeatedly and the last
                // event holds the final list: with 8 valid entries, both the cache and the view
                // get the first 5.
                suggestions = addresses.take(ADDRESS_COUNT)
                val addressesResult = addresses.take(ADDRESS_COUNT)

                viewDataSource.value = SetAddresses(addressesResult)

            }
        }
    }


    /**
     * Calling when user selecting one of current suggestions
     */
    fun selectSuggestion(text: String): Boolean {
        var selectedSuggest: AddressModel? = null
        for (entry in suggestions) {
            // Matches on the exact address text, and the first match wins.
            if (entry.addressValue == text) {
                selectedSuggest = entry
                break
            }
        }

        // Only a full address is selected, and the return value is true only in that case.
        if (selectedSuggest != null && selectedSuggest.isFull()) {
            selectAddress(selectedSuggest)
        }

        return selectedSuggest != null && selectedSuggest.isFull()
    }

    fun updateButtonState() {
        // Both conditions are needed: a full address and a name within MAX_LENGTH changes.
        buttonEnabledSource.value = currentAddress.isFull() && nameValid
    }


    /**
     * Card image name, depending on scenario type
     */
    private fun cardImage() =
            if (scenarioType is ScenarioType.CardReissue) {
                (scenarioType as ScenarioType.CardReissue).selectedCard?.imageName
            } else {
                ((cardType ?: orderDetails?.defaultCardType)?.key).let {
                    "${orderDetails?.defaultImageName}_$it".lowercase(Locale.ROOT)
                }
            }

    /**
     * Joins the current name parts with one space, the same way the non-reissue branch of translit
     * does.
     */
    private fun fullName() = nameParts?.first + " " + nameParts?.second

    /**
     * Reissue uses the scenario's transliterated name; otherwise it uses the current name parts.
     */
    private fun translit(): String? = if (scenarioType is ScenarioType.CardReissue) {
        (scenarioType as? ScenarioType.CardReissue)?.translitName
    } else {
        (nameParts?.first + " " + nameParts?.second)
    }

    /**
     * The reissue branch is not lowercased. The other branch is lowercased with Locale.ROOT, so
     * key "KEY" and image "Img" give "key_img".
     */
    private fun paySystemImage() =
            if (scenarioType is ScenarioType.CardReissue) {
                "${(scenarioType as? ScenarioType.CardReissue)?.selectedCard?.paySystem?.key}_" +
                        (scenarioType as? ScenarioType.CardReissue)?.selectedCard?.payAddImage
            } else {
                "${(orderDetails?.defaultPaymentSystem?.key)}_${orderDetails?.defaultPayAddImage}".lowercase(Locale.ROOT)
            }

    /**
     * Link registration and possible address
     */
    private fun registrationPair(): Pair<String?, AddressTypes?> {
        // Resets the current address and refreshes the button before choosing the default address,
        // so setup always starts from a registration address.
        currentAddress = AddressModel.registrationAddress()
        updateButtonState()
        var address: String? = null
        val type = if (scenarioType is ScenarioType.CardReissue) {
            val reissueInfoModel = (scenarioType as? ScenarioType.CardReissue)?.reissueInfoModel
            val registrationAddress = reissueInfoModel?.registrationAddress
            val livingAddress = reissueInfoModel?.livingAddress

            // The registration address is preferred when it is non-empty, the living address is
            // used next, and when both are missing the type and the address value are null.
            val reissueType = if (registrationAddress != null && registrationAddress.isNotEmpty()) {
                address = (scenarioType as ScenarioType.CardReissue).reissueInfoModel?.registrationAddress
                currentAddress.isRegistration = true
                AddressTypes.REGISTRATION
            } else if (livingAddress != null && livingAddress.isNotEmpty()) {
                address = reissueInfoModel?.livingAddress
                currentAddress.isLiving = true
                AddressTypes.LIVING
            } else null

            currentAddress.addressValue = address
            reissueType
        } else {
            // Outside reissue, the registration text from order details is returned with type
            // REGISTRATION, and currentAddress.addressValue is not set here.
            address = orderDetails?.registrationAddress
            AddressTypes.REGISTRATION
        }

        return Pair(address, type)
    }

    /**
     * Reset reissue state
     */
    fun reset() {
        // Clears reissue state, the order cache, the order and the card design in the repository.
        orderCardRepository.clearReissueState()
        orderCardRepository.clearOrderCache()
        orderCardRepository.resetOrder()
        orderCardRepository.resetCardDesign()
    }

    /**
     * Calculate and return delivery commission text
     */
    private fun commissionText(): String {
        // Outside reissue, R.string.y is returned. For reissue, a zero commission formats
        // R.string.k with the word "бесплатный", a non-zero one formats the number followed by the
        // RUB symbol, and a null commission gives an empty string.
        return if (scenarioType is ScenarioType.CardReissue) {
            (scenarioType as ScenarioType.CardReissue)?.commission?.toInt()?.let {
                if (it != 0)
                    "${resourceRepository.getFormattedString(R.string.k, "$it")} ${MoneyUtils.getCurrencySymbol("RUB")}"
                else
                    "" + resourceRepository.getFormattedString(R.string.k, "бесплатный")

            } ?: ""
        } else {
            resourceRepository.getString(R.string.y)
        }
    }

    /**
     * Choose and address to bind with current selected type
     */
    fun selectAddress(addressModel: AddressModel) {
        // The given model becomes currentAddress itself, so writing addressValue below changes
        // that same object.
        currentAddress = addressModel
        val selectedAddrType: AddressType?

        if (addressModel.isCustom()) {
            selectedAddress = addressModel
        }

        // Living is checked before registration. A model that is neither also falls to CUSTOM,
        // even if isCustom is false, and then shows the previously stored selectedAddress.
        selectedAddrType = if (addressModel.isLiving) {
            AddressType.LIVE
        } else if (addressModel.isRegistration) {
            AddressType.REGISTRATION
        } else {
            AddressType.CUSTOM
        }

        var address: String? = null

        // For living and registration, the text comes from the reissue info or the order details,
        // not from the model.
        if (selectedAddrType == AddressType.LIVE) {
            address = if (scenarioType is ScenarioType.CardReissue) {
                (scenarioType as ScenarioType.CardReissue).reissueInfoModel?.livingAddress
            } else {
                orderDetails?.livingAddress
            }
            currentAddress.addressValue = address
        } else if (selectedAddrType == AddressType.REGISTRATION) {
            address = if (scenarioType is ScenarioType.CardReissue) {
                (scenarioType as ScenarioType.CardReissue).reissueInfoModel?.registrationAddress
            } else {
                orderDetails?.registrationAddress
            }
            currentAddress.addressValue = address
        } else if (selectedAddrType == AddressType.CUSTOM) {
            address = selectedAddress?.addressValue
            selectedAddress?.let { addr ->
                val houseBuilder = StringBuilder()
                houseBuilder.append(addr.house)

                addr.buildingType?.let {
                    houseBuilder.append(" $it")
                }
                addr.building?.let {
                    houseBuilder.append(" $it")
                }

                deliveryAddress = DeliveryAddress(
                        selectedAddress?.regionKladrId,
                        selectedAddress?.cityType,
                        selectedAddress?.city,
                        selectedAddress?.subCityType,
                        selectedAddress?.subCity,
                        selectedAddress?.streetType,
                        selectedAddress?.street,
                        houseBuilder.toString(),
                        selectedAddress?.flat,
                        selectedAddress?.zipCode
                )
            }
        }

        addressType = selectedAddrType
        // The button is refreshed before the view is told which type and text were chosen.
        updateButtonState()
        viewDataSource.value = OnAddressChosen(selectedAddrType, address)

    }


    /**
     * Address value to pass with the reissue application
     */
    private fun selectedAddressValue(): String? = if (currentAddress.isLiving || currentAddress.isRegistration) {
        // Living and registration use the text written by selectAddress or registrationPair;
        // custom uses the stored suggestion.
        currentAddress.addressValue
    } else if (currentAddress.isCustom()) {
        selectedAddress?.addressValue
    } else {
        null
    }

    /**
     * Select the custom address again, or an empty one if none was chosen
     */
    fun confirmSelectedAddress() {
        // Without a stored custom address, an empty AddressModel is selected, and its flags decide
        // which branch selectAddress takes.
        selectAddress(selectedAddress ?: AddressModel.emptyAddress())
    }

}
