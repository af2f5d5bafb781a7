/*
 * Supplies the widget configuration screen with a product list and saves the user's choice for one
 * widget id. On construction it checks for a refresh token and posts ShowAuth if none is stored.
 * Otherwise it uses products cached in WidgetRepository, or loads them with the token and caches
 * the response. Either path then reaches applySelection, which flattens the products into a list
 * of headers and rows and merges it with the widget's saved setting. saveSelection persists the
 * choice and emits DoneAction, which closes the activity.
 */
package ru.ralveno.ui.appwidgets.products.config

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.collections.filterIsInstance
import ru.ralveno.data.models.appwidgets.SelectedWidgetProduct
import ru.ralveno.data.models.appwidgets.WidgetProduct
import ru.ralveno.data.models.appwidgets.WidgetProductSelectionType
import ru.ralveno.data.models.appwidgets.WidgetProductType
import ru.ralveno.data.models.widgets.WidgetProducts
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.data.repositories.WidgetRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class AppWidgetConfigViewModel(
    private val widgetRepository: WidgetRepository,
    private val userRepository: UserRepository,
    private val widgetId: Int
) : BaseViewModel() {
    /**
     * Read once at construction. Null means loadProducts must fetch the data with the refresh
     * token.
     */
    private var widgetProducts: WidgetProducts? = widgetRepository.getWidgetProducts()
    /**
     * Typed Any because it mixes group title entries with WidgetProduct rows in display order.
     */
    private val sortedProducts = arrayListOf<Any>()
    private val state: MutableLiveData<AppWidgetConfigViewState> = MutableLiveData()

    init {
        if (userRepository.getRefreshToken() == null) {
            state.postValue(ShowAuth)
        } else {
            loadProducts()
        }
    }

    private fun loadProducts() {
        state.value = ShowLoading(true)
        if (widgetProducts != null) {
            applySelection()
        } else {
            // The token is read again here, so if it is null nothing is loaded and the loader
            // stays on.
            userRepository.getRefreshToken()?.let {
                // On success the response is cached in the repository and kept for
                // buildProductList. On failure the loader is hidden and the auth state is shown.
                subscribeLoadingSingleSource(
                    widgetRepository.loadWidgetData(it),
                    { resp ->
                        widgetRepository.setWidgetProducts(resp)
                        widgetProducts = resp
                        applySelection()
                    },
                    {
                        state.postValue(ShowLoading(false))
                        state.postValue(ShowAuth)
                    }
                )
            }
        }
    }

    private fun buildProductList() {
        // The list always starts with a total row with null ids, named from totals or a fixed
        // fallback.
        sortedProducts += WidgetProduct(
            widgetProducts?.totals?.displayName ?: "Доступный остаток",
            null,
            null,
            WidgetProductType.TOTAL
        )
        // Example: one group with one contract holding two cards adds five entries in total: the
        // total row, the group title, the contract row and two card rows.
        widgetProducts?.groups?.forEach {
            sortedProducts += it.title
            it.contracts.forEach { contract ->
                sortedProducts += WidgetProduct(
                    "${contract.displayName}${contract.panTail ?: ""}",
                    contract.contractId,
                    contract.cardId,
                    WidgetProductType.CONTRACT
                )
                // Card rows keep their parent contract's id together with their own card id.
                contract.cards?.forEach { card ->
                    sortedProducts += WidgetProduct(
                        "${card.displayName}${card.panTail}",
                        contract.contractId,
                        card.cardId,
                        WidgetProductType.CARD
                    )
                }
            }
        }
    }

    private fun applySelection() {
        buildProductList()

        val setting = widgetRepository.getWidgetSettings()[widgetId]
        val items = setting?.product
        // All is assumed when the saved type is ALL or no product list is saved. For instance, a
        // new widget with no setting yields isAll true and an empty selection.
        val isAll = (setting != null && setting.selectionType == WidgetProductSelectionType.ALL) || items == null
        // The loader is cleared before the list arrives, so the activity hides it before filling
        // the adapter.
        state.value = ShowLoading(false)
        state.value = SuccessProductsList(items ?: listOf(), isAll, sortedProducts)
    }

    fun getState(): LiveData<AppWidgetConfigViewState> = state

    fun saveSelection(isAllSelected: Boolean, products: List<WidgetProduct>) {
        // With the switch off and nothing picked, nothing is saved, no DoneAction follows, and the
        // screen stays open.
        if (isAllSelected || !products.isNullOrEmpty()) {
            widgetRepository.setSelectedProduct(widgetId, SelectedWidgetProduct(
                if (isAllSelected) WidgetProductSelectionType.ALL else WidgetProductSelectionType.SINGLE,
                if (isAllSelected) sortedProducts.filterIsInstance<WidgetProduct>() else products
            ))

            widgetRepository.setWidgetList(widgetId, 0)

            // Posted, so the activity's finishConfig runs on the main thread.
            state.postValue(DoneAction)
        }
    }
}
