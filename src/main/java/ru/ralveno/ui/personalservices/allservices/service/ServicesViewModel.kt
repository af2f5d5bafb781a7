/*
 * Picks either all or only the active loyalty entries from the interactor, adjusts the first
 * card's weight, and publishes the valid entries as a ShowLoyalties state through getViewData.
 * This runs once, from init. Afterwards, submitLoyaltyRequest turns a tapped entry into a request
 * code paired with agreeId and emits it on actionData.
 */
package ru.ralveno.ui.personalservices.allservices.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.interactors.LoyaltyInteractor
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.personalservices.LoyaltyCode
import ru.ralveno.data.models.personalservices.LoyaltyInfo
import ru.ralveno.ui.base.mvvm.BaseViewModel

class ServicesViewModel(
    private val connectedDescription: String,
    private val agreeId: String?,

    private val isAllLoyalties: Boolean,

    private val loyaltyInteractor: LoyaltyInteractor
) : BaseViewModel() {

    private val viewData = MutableLiveData<ServicesState>()
    private val actionEvent = SingleLiveEvent<Pair<String, String?>>()

    val actionData: LiveData<Pair<String, String?>> = actionEvent

    /**
     * The lazy value is first read by init, so the interactor is read once per view model. This
     * field and viewData must stay above init, or init would read them before they are assigned.
     */
    private val loyaltiesLazy: Lazy<List<LoyaltyInfo>?> = lazy { selectLoyalties() }
    private val loyalties by loyaltiesLazy

    init {
        publishLoyalties()
    }

    private fun selectLoyalties(): List<LoyaltyInfo>? =
        if (isAllLoyalties) loyaltyInteractor.loyaltyList.allLoyalties
        else loyaltyInteractor.loyaltyList.activeLoyalties

    private fun publishLoyalties() {
        // A null selection publishes nothing, so viewData keeps no value. An empty list still
        // publishes an empty ShowLoyalties.
        loyalties?.let {
            // A lone weight-1 card (or one followed by a weight-2 card) is shown with weight 2
            if (!isAllLoyalties && it.isNotEmpty() && it[0].weight == 1) {
                if (it.size <= 1 || (it.size > 1 && it[1].weight == 2)) {
                    // This sets the weight on the list element itself, so the adapter's view type
                    // for that entry becomes 2. The check runs before validLoyalty filtering.
                    // Example: weights [1, 2] or [1] become [2, 2] or [2]; [1, 1] stays unchanged.
                    it[0].weight = 2
                }
            }
            viewData.value = ShowLoyalties(connectedDescription = connectedDescription,
                loyalties = it.filter { loyalty -> loyalty.validLoyalty() })
        }
    }

    fun submitLoyaltyRequest(loyaltyInfo: LoyaltyInfo) {
        // An entry without a loyaltyCode emits nothing. A code outside the listed ones emits an
        // empty string as the first value, and agreeId is passed through either way.
        loyaltyInfo.loyaltyCode?.let {
            actionEvent.value = Pair(
                when (it) {
                    LoyaltyCode.MULTIBONUS -> LoyaltyRequestCodes.MULTIBONUS.code
                    LoyaltyCode.TS5 -> LoyaltyRequestCodes.PYATEROCHKA.code
                    LoyaltyCode.MAGNIT -> LoyaltyRequestCodes.MAGNIT.code
                    LoyaltyCode.GT -> LoyaltyRequestCodes.ZELENIY_MIR.code
                    LoyaltyCode.PERSONAL_SHOPPER -> LoyaltyRequestCodes.PERSONAL_SHOPPER.code
                    LoyaltyCode.PARTNERS -> LoyaltyRequestCodes.PARTNERS.code
                    LoyaltyCode.MULTIBONUS_FAQ -> LoyaltyRequestCodes.MULTIBONUS_FAQ.code
                    else -> ""
                }, agreeId
            )
        }
    }

    fun getViewData(): LiveData<ServicesState> = viewData

    enum class LoyaltyRequestCodes(val code: String) {
        MULTIBONUS("multibonus"),
        PYATEROCHKA("TS5"),
        MAGNIT("magnit"),
        ZELENIY_MIR("gt"),
        PERSONAL_SHOPPER("PERSONAL_SHOPPER"),
        PARTNERS("PARTNERS"),
        MULTIBONUS_FAQ("MULTIBONUS_FAQ")
    }
}
