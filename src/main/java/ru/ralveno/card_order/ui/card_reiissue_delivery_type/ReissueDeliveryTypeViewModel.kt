/*
 * Holds the state of the card reissue delivery-type step. initialize stores the reissue data and
 * the original transliterated name, which every later call depends on, so it must run first. Name
 * edits go through onNameChanged, which updates the edited name parts and posts a change state and
 * a length-validation state to the view LiveData. The two navigate methods build a CardReissue
 * scenario from the stored fields plus a delivery type taken from reissueInfo, then post a
 * navigation state on that same LiveData. If any required field is missing, they return without
 * posting anything.
 */
package ru.ralveno.card_order.ui.card_reiissue_delivery_type

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.card_order.data.utils.NameValidator
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.card_order.AvailableCard
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.DeliveryType
import ru.ralveno.data.models.card_order.PaySystemTypes
import ru.ralveno.data.models.card_order.ReissueInfoModel
import ru.ralveno.data.models.card_order.ReissueReason
import ru.ralveno.ui.base.mvvm.BaseViewModel

internal class ReissueDeliveryTypeViewModel : BaseViewModel() {

    private var reissueInfo: ReissueInfoModel? = null
    /**
     * Current edited first and last name. It stays null until initialize runs, and name edits are
     * not recorded while it is null.
     */
    private var nameParts: Pair<String, String>? = null
    private var nameValidator: NameValidator? = null
    private var cardUuid: String? = null
    private var selectedReason: ReissueReason? = null
    private var selectedCardType: CardTypes? = null
    private var selectedCard: AvailableCard? = null
    private var commission: Int? = null
    private var selectedPaySystem: PaySystemTypes? = null

    /**
     * Original transliterated name, used to tell whether the entered text differs from it.
     */
    private var firstName: String = ""
    private var lastName: String = ""
    private var withinLimit: Boolean = true

    private val viewData = MutableLiveData<ReissueDeliveryTypeState>()
    private val navigationData = MutableLiveData<ReissueDeliveryTypeState>()

    // At most 3 symbols of the original name may be changed
    private fun validateNameLength() {
        // Returns early before initialize. Example: diff 1 posts changedCount 2 and overChanges
        // false, while diff 4 posts changedCount -1 and overChanges true.
        val diff = nameValidator?.distanceFromPair(nameParts ?: return) ?: return
        withinLimit = diff <= 3
        viewData.value = OnMaxSymbolsValidation(
            changedCount = 3 - diff,
            overChanges = withinLimit.not()
        )
    }

    fun getFullName() = "${nameParts?.first} ${nameParts?.second}"

    fun onNameChanged(name: String) {
        // Splits on single spaces. A single word fills both parts, and middle words are dropped,
        // so "ANNA MARIA IVANOVA" becomes ANNA and IVANOVA.
        val names = name.split(" ").run { Pair(first(), last()) }
        nameParts = nameParts?.copy(first = names.first, second = names.second)
        // Compares the raw input, so a difference in spacing alone also counts as a change.
        val hasChanges = name != "$firstName $lastName"
        // Posts only the change flag with no name text; the length check that follows posts its
        // own state.
        viewData.value = OnFirstNameChanged(name = null, hasChanges = hasChanges)
        validateNameLength()
    }

    fun getNavigationData(): LiveData<ReissueDeliveryTypeState> = navigationData

    fun showInitialName() {
        // Restores the original name in the view with hasChanges false, and does nothing before
        // initialize.
        reissueInfo?.let {
            viewData.value = OnFirstNameChanged(
                name = "${it.translitName.firstName} ${it.translitName.lastName}",
                hasChanges = false
            )
        }
    }

    fun initialize(
        reissueInfo: ReissueInfoModel,
        cardUuid: String,
        selectedReason: ReissueReason,
        selectedCardType: CardTypes,
        selectedCard: AvailableCard,
        commission: Int,
        selectedPaySystem: PaySystemTypes
    ) {
        this.reissueInfo = reissueInfo
        this.cardUuid = cardUuid
        this.selectedReason = selectedReason
        firstName = reissueInfo.translitName.firstName
        lastName = reissueInfo.translitName.lastName
        this.selectedCardType = selectedCardType
        this.selectedCard = selectedCard
        this.commission = commission
        this.selectedPaySystem = selectedPaySystem

        nameParts = Pair(firstName, lastName)
        // The validator keeps the original pair as the reference that later edits are measured
        // against.
        nameValidator = NameValidator(Pair(firstName, lastName))
    }

    fun navigateToAddressScreen() {
        // Each ?: return aborts silently. Nothing is posted unless every prerequisite is set and
        // reissueInfo offers a RUSSIAN_POST delivery type.
        val reissue = ScenarioType.CardReissue(
            reissueInfo?: return,
            cardUuid?: return,
            selectedReason?: return,
            selectedCard?: return,
            reissueInfo?.deliveryTypes?.find { it.type == DeliveryType.RUSSIAN_POST } ?: return,
            "${nameParts?.first} ${nameParts?.second}",
            selectedCardType?: return,
            commission?: return,
            null,
            null,
            null,
            null,
            null,
            selectedPaySystem?: return,
            null
        )
        viewData.value = OpenAddressScreen(
            selectedCardType = selectedCardType?: return,
            scenarioType = reissue
        )
    }

    fun navigateToMapScreen() {
        // On top of the fields checked again below, both name parts must be non-empty, or the map
        // is not opened.
        cardUuid?: return
        selectedReason?: return
        selectedCard?: return
        selectedCardType?: return
        commission?: return
        if (nameParts?.first.isNullOrEmpty() || nameParts?.second.isNullOrEmpty()) return

        // Built the same way as the address path, but with the BANK_OFFICE delivery type.
        val reissue = ScenarioType.CardReissue(
            reissueInfo?: return,
            cardUuid?: return,
            selectedReason?: return,
            selectedCard?: return,
            reissueInfo?.deliveryTypes?.find { it.type == DeliveryType.BANK_OFFICE } ?: return,
            "${nameParts?.first} ${nameParts?.second}",
            selectedCardType?: return,
            commission?: return,
            null,
            null,
            null,
            null,
            null,
            selectedPaySystem?: return,
            null
        )
        viewData.value = OpenMap(reissue)
    }

    fun getViewData(): LiveData<ReissueDeliveryTypeState> = viewData
}
