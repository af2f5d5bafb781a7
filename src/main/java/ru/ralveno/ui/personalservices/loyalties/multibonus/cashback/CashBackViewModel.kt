/*
 * Builds the cashback list once, at construction, by passing the injected EnterLoyalty through the
 * mapper and publishing the result in items. It also turns clicks on improved-condition rows into
 * a route event. A click finds the group with the same groupName in
 * enterLoyalty.cashBackInformation, converts its advanced categories into Item rows, and posts
 * them to routeState with the main label and tooltip for the view to observe.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.cashback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.mappers.EnterLoyaltyToCashBackItemsMapper
import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter.CashBackItem
import ru.ralveno.utils.IconUtils

class CashBackViewModel(
    private val enterLoyalty: EnterLoyalty,
    private val enterLoyaltyToCashBackItemsMapper: EnterLoyaltyToCashBackItemsMapper
) : BaseViewModel() {

    private val items = MutableLiveData<List<CashBackItem>>()
    private val routeState = SingleLiveEvent<CashBackRouteState>()

    /**
     * loadItems runs from init, so items holds a value before any observer attaches.
     */
    init {
        loadItems()
    }

    private fun loadItems() {
        val list = enterLoyaltyToCashBackItemsMapper.transform(enterLoyalty)
        items.value = list
    }

    fun getItems(): LiveData<List<CashBackItem>> = items

    fun onItemClick(item: CashBackItem) {
        when (item) {
            is CashBackItem.ImprovedConditions -> {
                // The first group with a matching groupName is used; with no cashBackInformation
                // or no match, the click does nothing.
                val information = enterLoyalty.cashBackInformation
                    ?.firstOrNull { it.groupName == item.groupName }
                    ?: return
                // The route is emitted only when there is at least one advanced category.
                if (information.advancedCashBack?.categories.isNullOrEmpty()) return
                // A missing main label becomes an empty string, while the tooltip stays nullable.
                val title = information.advancedCashBack?.mainLabel.orEmpty()
                val description = information.advancedCashBack?.toolTip
                val cashBackItems = information.advancedCashBack?.categories
                    ?.map {
                        // Each category becomes an Item flagged as an improved condition, with its
                        // value converted to Float.
                        CashBackItem.Item(
                            imageUrl = IconUtils.getSizedImageUrl(it.iconImage, 108),
                            title = it.name,
                            cashBackPercent = it.value.toFloat(),
                            isImprovedCondition = true
                        )
                    }
                    .orEmpty()
                routeState.value =
                    CashBackRouteState.RouteToAdvancedCashBack(title, description, cashBackItems)
            }
            else -> Unit
        }
    }

    fun getRouteState(): LiveData<CashBackRouteState> = routeState
}
