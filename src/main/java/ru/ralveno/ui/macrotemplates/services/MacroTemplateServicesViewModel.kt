/*
 * Drives a screen for the services of one macro template. A template is chosen by id, and each
 * later action forwards its stored id to the macro-templates repository. Repository results arrive
 * as Rx streams, whose subscriptions are handed to the base view model through addToSubscription.
 * Their outcomes become ServicesViewState values pushed to a single LiveData. selectTemplate must
 * succeed first, since every method that reads the selection does nothing until then.
 */
package ru.ralveno.ui.macrotemplates.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.UUID
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatePayment
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplateRecommendations
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplateService
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel
import ru.ralveno.data.models.tutorial.TutorialId
import ru.ralveno.data.repositories.MacroTemplatesRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.utils.extractRequestError

class MacroTemplateServicesViewModel(
    private val templatesRepository: MacroTemplatesRepository,
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    /**
     * Set only by selectTemplate; every action guards on it and on its id being non-null before
     * touching the repository.
     */
    private var selectedTemplate: MacroTemplatesModel.MacroTemplate? = null

    /**
     * Private writable source behind the read-only state; most writes happen after observeOn
     * switches to the main thread.
     */
    private val mutableState = MutableLiveData<ServicesViewState>()
    val state: LiveData<ServicesViewState> = mutableState

    // Sent with service creation requests; renewed after each successful one.
    private var requestId: String = UUID.randomUUID().toString()

    /**
     * Returns the found template or null; a failed lookup leaves any earlier selection in place
     * rather than clearing it.
     */
    fun selectTemplate(macroTemplateId: String): MacroTemplatesModel.MacroTemplate? = templatesRepository
        .findMacroTemplate(macroTemplateId)
        ?.also { selectedTemplate = it }

    fun loadServices() {
        selectedTemplate?.id?.let {
            // observeMacroTemplate may return null, and then the safe-call chain subscribes to
            // nothing and emits no state.
            templatesRepository.observeMacroTemplate(it)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ services ->
                    mutableState.value = ServicesViewState.SetupServicesView(services ?: emptyList())
                    // ShowTutorial is set right after SetupServicesView, so the last value held by
                    // state is the tutorial one.
                    if (settingsRepository.isTutorialShown(TutorialId.MACRO_TEMPLATE_SERVICES)) {
                        settingsRepository.setTutorialNeeded(TutorialId.MACRO_TEMPLATE_SERVICES, false)
                        mutableState.value = ServicesViewState.ShowTutorial
                    }
                }, {
                    // The error state carries no message here, unlike the repository-error paths
                    // below.
                    mutableState.value = ServicesViewState.ShowError(null)
                })
                ?.apply(::addToSubscription)
        }
    }

    fun loadRecommendations() {
        selectedTemplate?.id?.let {
            // One-shot load: hidden recommendations are filtered out before switching to the main
            // thread.
            templatesRepository.getMacroTemplate(it)
                .map(::filterVisibleRecommendations)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ recommendations ->
                    mutableState.value = ServicesViewState.ShowRecommendations(recommendations)
                }, {
                    // On failure the view gets an empty recommendations list rather than an error
                    // state.
                    mutableState.value = ServicesViewState.ShowRecommendations(emptyList())
                })
                .apply(::addToSubscription)
        }
    }

    fun deleteService(serviceId: String) {
        selectedTemplate?.id?.let {
            // Sends the template id and service id to addMacroService and, on success, reloads
            // recommendations to refresh the list.
            templatesRepository.addMacroService(it, serviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadRecommendations()
                }, { error ->
                    error.extractRequestError()?.let {
                        mutableState.value = ServicesViewState.ShowError(it, true)
                    }
                })
                .apply(::addToSubscription)
        }
    }

    fun openPaymentForService(serviceId: String, type: String) {
        // Builds one positional MacroTemplateService holding only serviceId and type, with the
        // other fields null, zero or fixed flags, and opens payment without any repository call.
        openPaymentScreen(
            services = listOf(
                MacroTemplateService(
                    null,
                    serviceId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0f,
                    false,
                    null,
                    true,
                    false,
                    null,
                    0,
                    null,
                    type
                )
            )
        )
    }

    fun renameService(serviceId: String, name: String) {
        selectedTemplate?.id?.let {
            // Passes a null inn and shares requestId with saveServiceDetails, so both renew the
            // same id.
            templatesRepository.createMacroTemplate(it, name, serviceId, null, requestId)
                .subscribe({
                    // Renewed only on success, so a retry after a failure sends the same request
                    // id again.
                    requestId = UUID.randomUUID().toString()
                    loadRecommendations()
                }, {
                    mutableState.value = ServicesViewState.ShowError(null)
                })
                .apply(::addToSubscription)
        }
    }

    fun hideRecommendations() {
        // Delegates entirely to the repository and sets no state itself.
        templatesRepository.refreshMacroTemplates(true)
    }

    fun removeServiceFromTemplate(macroTemplateServiceId: String) {
        selectedTemplate?.id?.let {
            // Success emits nothing; only a failure changes state.
            templatesRepository.removeMacroService(it, macroTemplateServiceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    mutableState.value = ServicesViewState.ShowError(null)
                })
                .apply(::addToSubscription)
        }
    }

    fun saveServices(updatedList: List<MacroTemplateService>) {
        selectedTemplate?.id?.let {
            templatesRepository.updateMacroServices(it, updatedList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The payment screen gets the list that was passed in, not a reloaded copy.
                    openPaymentScreen(updatedList)
                }, { error ->
                    error.extractRequestError()?.let {
                        mutableState.value = ServicesViewState.ShowError(it, true)
                    }
                })
                .apply(::addToSubscription)
        }
    }

    fun saveServiceDetails(name: String, serviceId: String, inn: String?) {
        selectedTemplate?.id?.let {
            templatesRepository.createMacroTemplate(it, name, serviceId, inn, requestId)
                .subscribe({
                    requestId = UUID.randomUUID().toString()
                }, {
                    mutableState.value = ServicesViewState.ShowError(null)
                })
                .apply(::addToSubscription)
        }
    }

    /**
     * For three recommendations where one has hide set to true, two are kept, in their original
     * order.
     */
    private fun filterVisibleRecommendations(response: MacroTemplateRecommendations) =
        response.recommendations.filter { !it.hide }

    private fun openPaymentScreen(services: List<MacroTemplateService>) {
        // Does nothing without a selection; id, houseKladrId and flat must be non-null, or the !!
        // operators throw NullPointerException.
        selectedTemplate?.let {
            MacroTemplatePayment(
                it.id!!,
                it.houseKladrId!!,
                it.flat!!,
                services
            ).getPaymentObject().toString().let {
                mutableState.value = ServicesViewState.ShowPaymentScreen(it)
            }
        }
    }
}
