/*
 * Runs the "my tickets" screen: it loads the ticket order on creation, groups its orders by
 * category id and publishes filters and categories through one LiveData as UpdateTickets. Filter
 * taps flip isActive on items of the shared filterItems list, then rebuild categories from the
 * last loaded ticketsOrder, either all of them or only those of active filters. Deleting an event
 * calls the repository; success reloads everything, and failure routes a generic error whose retry
 * repeats the delete. Filter handling needs a prior successful load, because ticketsOrder is
 * assigned only in onTicketsLoaded.
 */
package ru.ralveno.tickets.ui.my_tickets

import androidx.lifecycle.MutableLiveData
import okhttp3.ResponseBody
import ru.ralveno.data.models.postbankdbo.model.tickets.DeleteEventRequestModel
import ru.ralveno.data.models.postbankdbo.model.tickets.MyTicketOrderModel
import ru.ralveno.data.models.postbankdbo.model.tickets.TicketsOrder
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.TicketsRepository
import ru.ralveno.tickets.data.CategoryItem
import ru.ralveno.tickets.data.FilterItem
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

internal class MyTicketsViewModel(
    private val ticketsRepository: TicketsRepository,
    private val configRepository: ConfigRepository,
    private val routing: Routing
) : BaseViewModel() {

    /**
     * Filter chips with their active flags; the same list instance goes into every UpdateTickets
     * this class builds on success, and it is refilled on each load.
     */
    private val filterItems = ArrayList<FilterItem>()
    private val updates = MutableLiveData<MyTicketsViewState>()

    /**
     * Loading starts at construction, so the first state arrives without any call from the screen.
     */
    init {
        loadTickets()
    }

    fun getUpdates(): MutableLiveData<MyTicketsViewState> {
        return updates
    }

    fun showBuyTickets() {
        val lastState = updates.value
        updates.value = ShowBuyTickets(
            "${configRepository.getConfigId()}/webview/foryou/tickets?isMobile=true"
        )
        // The screen state goes back as the stored value, so the navigation is delivered only once.
        lastState?.let { updates.value = it }
    }

    /**
     * The branch is chosen by the flag of the passed item, while the change is applied to the
     * stored item with the same categoryId. Example: filters 1 and 2 active, tap 2 → 2 is cleared,
     * 1 remains, only category 1 is shown; tap 1 next → none active, all categories are shown.
     */
    fun onFilterClicked(filterItem: FilterItem) {

        // если активный фильтр не был выбран - выбираем и строим по нему категории
        // если был выбран - деактивируем и строим по всем
        if (filterItem.isActive) {

            // деактивируем
            filterItems
                .firstOrNull { it.filter.categoryId == filterItem.filter.categoryId }
                ?.isActive = false

            // если среди активных осталлись еще какие-то, фильтруем по ним, либо выводим все, если пустые
            if (filterItems.any { it.isActive }) {
                buildCategoriesForActiveFilters()
            } else {
                buildCategories()
            }
        } else {

            // активируем этот фильтр
            filterItems
                .firstOrNull { it.filter.categoryId == filterItem.filter.categoryId }
                ?.isActive = true

            // строим категории
            buildCategoriesForActiveFilters()
        }
    }

    /**
     * Загрузить данные по билетам
     */
    private fun loadTickets() {
        val orderSource = ticketsRepository.getTickets("tickets").map { it as TicketsOrder }
        // Success goes to onTicketsLoaded and failure to onTicketsError.
        subscribeLoadingSingleSource(
            orderSource,
            this::onTicketsLoaded,
            this::onTicketsError
        )
    }

    /**
     * Событие - удалено событие, нужно перезагрузить все данные заново
     */
    private fun onEventDeleted(body: ResponseBody) {
        // The body is ignored; the reload recreates every filter as inactive, so any selection is
        // dropped after a delete.
        loadTickets()
    }

    /**
     * Событие - ошибка при удалении события, отобразить ошибку с возможностью повторить
     */
    private fun onDeleteError(event: MyTicketOrderModel, e: Throwable) {
        // Each retry sends a new delete for the same event, and another failure shows this error
        // again.
        routing.genericError {
            retryDelete(event)
        }
    }

    /**
     * Событие - повторить удаление события
     */
    private fun retryDelete(event: MyTicketOrderModel) {
        deleteEvent(event)
    }

    /**
     * Событие - загружены данные по "Моим билетам"
     */
    private fun onTicketsLoaded(ticketsOrder: TicketsOrder) {
        // Kept so that later filter taps can rebuild categories without a new request.
        this.ticketsOrder = ticketsOrder

        val categories = ArrayList<CategoryItem>()
        // Orders are grouped by categoryId in the order ids first appear, and each group takes the
        // groupName of the first filter with that id, or an empty name if none. Example: orders
        // with ids 3, 5, 3 give category 3 with two events, then 5 with one.
        ticketsOrder
            .order
            .groupBy { it.categoryId }
            .forEach {
                val name = ticketsOrder
                    .filters
                    .firstOrNull { filter -> filter.categoryId == it.key }
                    ?.groupName
                    .orEmpty()

                categories.add(
                    CategoryItem(
                        categoryName = name,
                        categoryId = it.key,
                        events = it.value
                    )
                )
            }

        // парсим фильтры
        filterItems.clear()
        // Filters are rebuilt from scratch, so each starts inactive after every load.
        ticketsOrder
            .filters
            .forEach {
                filterItems.add(
                    FilterItem(
                        filter = it,
                        isActive = false
                    )
                )
            }

        // отдаем фильтры и категории
        updates.value = UpdateTickets(
            filterItems = filterItems,
            categories = categories
        )
    }

    /**
     * Событие - загрузка не удалась
     * Отдаем пустые списки, чтобы убрать со сцены все, что загружается
     */
    private fun onTicketsError(e: Throwable) {
        // Only the published state is emptied; filterItems and ticketsOrder keep their previous
        // contents.
        updates.postValue(
            UpdateTickets(
                filterItems = emptyList(),
                categories = emptyList()
            )
        )
    }

    /**
     * Reading it before the first successful load throws UninitializedPropertyAccessException.
     */
    private lateinit var ticketsOrder: TicketsOrder

    /**
     * Собираем список всех категорий из данных от сервера
     */
    private fun buildCategories() {
        // Same grouping and naming as onTicketsLoaded, but it keeps the current filter flags.
        val categories = ArrayList<CategoryItem>()
        ticketsOrder
            .order
            .groupBy { it.categoryId }
            .forEach {
                val name = ticketsOrder
                    .filters
                    .firstOrNull { filter -> filter.categoryId == it.key }
                    ?.groupName
                    .orEmpty()

                categories.add(
                    CategoryItem(
                        categoryName = name,
                        categoryId = it.key,
                        events = it.value
                    )
                )
            }

        updates.value = UpdateTickets(
            filterItems = filterItems,
            categories = categories
        )
    }

    /**
     * Собираем список категорий с учетом всех активных фильтров
     */
    private fun buildCategoriesForActiveFilters() {
        val categories = ArrayList<CategoryItem>()
        val groups = ticketsOrder
            .order
            .groupBy { it.categoryId }

        // Result order follows active filters in filterItems, not group order, and names come from
        // the filter. Example: filters [2, 7] active, groups {7, 2} → categories 2 then 7; an
        // active filter with no orders adds nothing.
        filterItems
            .filter { it.isActive }
            .map { filterItem ->
                groups.map {
                    if (it.key == filterItem.filter.categoryId) {
                        categories.add(
                            CategoryItem(
                                categoryName = filterItem.filter.groupName,
                                categoryId = it.key,
                                events = it.value
                            )
                        )
                    }
                }
            }

        updates.value = UpdateTickets(
            filterItems = filterItems,
            categories = categories
        )
    }

    /**
     * Удалить событие
     */
    fun deleteEvent(event: MyTicketOrderModel) {
        // The request carries only the event's orderId with delete set to true.
        val source = ticketsRepository.deleteTicketEvent(
            DeleteEventRequestModel(
                delete = true,
                orderId = event.orderId
            )
        ).map { it as ResponseBody }

        subscribeLoadingSingleSource(
            source,
            this::onEventDeleted,
            {
                // The event is captured so the error path can retry the same one.
                onDeleteError(event, it)
            }
        )
    }
}
