/*
 * Builds the template screen's single list state from an invoices entry, locally loaded templates
 * and an observed stream of macro templates, and turns item clicks into analytics events plus
 * navigation. refresh clears the shared templateItems list, then starts the one-shot template load
 * and the macro-template observation. Both results end in addTemplateItems, which appends them and
 * republishes state. Because both streams append to the same list, item order follows the order in
 * which they deliver. A stored invoices count feeds the leading invoices item, and
 * setInvoicesCount can change it later.
 */
package ru.ralveno.example.templates.ui

import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.base.ErrorMessageEffect
import ru.ralveno.example.base.ViewState
import ru.ralveno.example.templates.domain.TemplateInteractor
import ru.ralveno.example.templates.ui.delegates.InvoicesItemDelegate.InvoicesItemModel
import ru.ralveno.example.templates.ui.delegates.TemplateListItemDelegate
import ru.ralveno.example.templates.ui.delegates.TemplateListItemDelegate.TemplateListItemModel
import ru.ralveno.example.templates.ui.mappers.MacroTemplateToMacroTemplateItemMapper
import ru.ralveno.example.templates.ui.mappers.TemplateToTemplateItemMapper
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents

class TemplateViewModel(
    templateInteractor: TemplateInteractor,
    mapperTemplate: TemplateToTemplateItemMapper,
    mapperMacroTemplate: MacroTemplateToMacroTemplateItemMapper,
    routing: Routing
) : BaseStateViewModel<TemplateViewState>() {

    /**
     * Count shown by the invoices item; read when the first batch arrives and updated by
     * setInvoicesCount.
     */
    private var invoicesCount = 0
    private val interactor = templateInteractor
    private val templateMapper = mapperTemplate
    private val macroTemplateMapper = mapperMacroTemplate
    private val routing = routing

    /**
     * Macro-template observation, kept so that later loads only request a refresh instead of
     * subscribing again.
     */
    private var subscription: Disposable? = null
    /**
     * Items shown in the list, in delivery order, with the invoices item at index 0 once any batch
     * has arrived.
     */
    private val templateItems = mutableListOf<AdapterType>()
    /**
     * Last macro-template emission, remembered so the next emission can remove exactly these
     * entries from templateItems.
     */
    private var macroTemplateItems: List<AdapterType> = emptyList()

    private fun loadLocalTemplates(force: Boolean) {
        // Flattens the loaded list, maps each Template to an item, and gathers the results back
        // into one list delivered on the main thread; any error becomes an error-message effect.
        interactor
            .loadTemplates(force)
            .toObservable()
            .flatMapIterable { @Suppress("UNCHECKED_CAST") (it as List<Template>) }
            .map { templateMapper.map(it) }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::addTemplateItems) { throwable -> mutableEffectState.value = ErrorMessageEffect(throwable.message) }
            .also { addToSubscription(it) }
    }

    private fun addTemplateItems(templateItemList: List<AdapterType>) {
        // The first delivered batch is preceded by an invoices item holding the count known at
        // that moment.
        if (templateItems.isEmpty()) templateItems.add(InvoicesItemModel(invoicesCount))
        templateItems.addAll(templateItemList)
        updateState()
    }

    private fun updateState() {
        reduceState { buildState(it) }
    }

    /**
     * The previous state is ignored; the new state is rebuilt from templateItems alone as one
     * list-item model wrapping it.
     */
    private fun buildState(state: ViewState?): TemplateViewState {
        return TemplateViewState(
            listOf(TemplateListItemModel(templateItems))
        )
    }

    private fun onInvoiceForPaymentsClick() {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.INVOICES_FROM_MAIN)
        routing.openInvoices()
    }

    private fun onMacroTemplateClick(macroTemplateId: String) {
        AppMetricUtils.logEvent("click_main_templates")
        routing.macroTemplateById(macroTemplateId)
    }

    private fun onMoreClick() {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.MORE_TEMPLATES_FROM_MAIN)
        routing.openTemplates()
    }

    private fun onTemplateClick(templateId: String) {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.TEMPLATE_FROM_MAIN)
        AppMetricUtils.logEvent("click_main_templates")
        routing.paymentTemplate(templateId)
    }

    private fun loadTemplateList(force: Boolean) {
        // An active subscription already delivers updates, so only a reload is requested
        if (subscription != null && !subscription!!.isDisposed) {
            interactor.refreshTemplates(force)
        } else {
            interactor
                .observeMacroTemplates()
                .map { list ->
                    @Suppress("UNCHECKED_CAST")
                    (list as List<MacroTemplatesModel.MacroTemplate>).map { macroTemplateMapper.map(it) }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    // Each emission is the whole current list, so it replaces the one before it.
                    templateItems.removeAll(macroTemplateItems)
                    macroTemplateItems = items
                    addTemplateItems(items)
                }) { mutableEffectState.value = ErrorMessageEffect(it.message) }
                .also {
                    // Stored in the field for the liveness check above, and also added to
                    // subscriptions.
                    subscription = it
                    subscriptions.add(it)
                }
            // The reload is requested after subscribing, so an emission caused by it reaches the
            // observer.
            interactor.refreshTemplates(force)
        }
    }

    /**
     * Example: with the count set to 3 before any load, the first batch gets InvoicesItemModel(3).
     * Once the list exists, the leading item's counter is changed in place and state is
     * republished. If index 0 is not an invoices item, only the stored count changes.
     */
    fun setInvoicesCount(count: Int) {
        invoicesCount = count
        if (templateItems.isNotEmpty()) {
            (templateItems[0] as? InvoicesItemModel)?.let {
                it.counter = invoicesCount
                updateState()
            }
        }
    }

    /**
     * Hands the four click handlers to the list delegate; each handler reports analytics and then
     * navigates.
     */
    fun getItemDelegate() = TemplateListItemDelegate.creator(
        this::onMoreClick,
        this::onTemplateClick,
        this::onMacroTemplateClick,
        this::onInvoiceForPaymentsClick
    )

    fun refresh(force: Boolean) {
        // Clearing first makes the next delivered batch re-add the invoices item at the start.
        templateItems.clear()
        loadLocalTemplates(force)
        loadTemplateList(force)
    }
}
