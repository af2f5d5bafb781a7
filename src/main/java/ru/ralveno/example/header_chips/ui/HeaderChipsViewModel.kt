/*
 * Turns chip containers from the interactor into view state and handles chip taps. Each tap is
 * first reported to YandexMetrica and then handed to the navigation controller. The delegate
 * creator routes the adapter's clicks back into onChipClick, so taps reach this view model only
 * from rows built with that creator.
 */
package ru.ralveno.example.header_chips.ui

import ru.ralveno.data.models.containers.DashboardChipsContainer
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.header_chips.domain.HeaderChipsInteractor
import ru.ralveno.example.header_chips.ui.delegate.HeaderChipsDelegate
import ru.ralveno.example.header_chips.ui.mapper.DashboardChipsContainerToChipsItemMapper
import ru.ralveno.navcontroller.NavController
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents

internal class HeaderChipsViewModel(
    private val interactor: HeaderChipsInteractor,
    private val navController: NavController,
    private val mapper: DashboardChipsContainerToChipsItemMapper,
): BaseStateViewModel<HeaderChipsViewState>() {

    /**
     * Every chip row built from this creator calls back into onChipClick with the tapped
     * container.
     */
    fun getDelegateCreator() = HeaderChipsDelegate.creator { model -> onChipClick(model) }

    fun loadChips() {
        // The whole chip list becomes one item, so the state always holds a one-element list, even
        // when there are no chips.
        val chipsItem = mapper.map(interactor.getChips())
        reduceState { HeaderChipsViewState(listOf(chipsItem)) }
    }

    fun onChipClick(model: DashboardChipsContainer) {
        val actionType = model.model.actionType
        val parameters = model.model.parameters

        // A parameter named id takes precedence. With id "c9", only the service event fires. The
        // action type is reported only when no id parameter exists. Navigation runs in both cases
        // with the unchanged parameters.
        parameters.firstOrNull { it.name == "id" }?.let { idParam ->
            reportServiceEvent(idParam.value)
        } ?: run {
            reportActionTypeEvent(actionType = actionType)
        }
        navController.openReference(type = actionType, parameters = parameters)
    }

    private fun reportActionTypeEvent(actionType: ReferenceType) {
        when (actionType) {
            ReferenceType.TEMPLATES -> {
                YandexMetrica.reportMetricEvent(YandexMetricaEvents.MY_TEMPLATES_FROM_MAIN)
            }
            else -> {}
        }
    }

    private fun reportServiceEvent(serviceId: String) {

        // Ids not listed map to null, so nothing is reported for them.
        val events = when(serviceId) {
            "c2" -> {
                YandexMetricaEvents.JKU_PAYMENTS_FROM_MAIN
            }
            //Событие для Переводы по СБП
            "38221" -> {
                YandexMetricaEvents.SBP_TRANSFER_FROM_MAIN
            }
            "c9" -> {
                YandexMetricaEvents.MOBILE_PAYMENTS_FROM_MAIN
            }
            else -> null
        }
        events?.let {
            YandexMetrica.reportMetricEvent(it)
        }
    }

}
