/*
 * Drives the screen for adding a macro template: it turns typed text into address suggestions and
 * creates a template for a chosen address. Every outcome is published as an
 * AddMacroTemplateViewState through state. Creating a template starts a chain: the create request,
 * then a forced refresh of the template list, then a ShowMacroTemplate state once the returned id
 * appears in that list. Each subscription is handed to addToSubscription.
 */
package ru.ralveno.ui.macrotemplates.addmacrotemplate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.models.macrotemplate.CreateMacroTemplateResponse
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel
import ru.ralveno.data.repositories.MacroTemplatesRepository
import ru.ralveno.data.repositories.SuggestAddressRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class MacroTemplateAddTemplateViewModel(
    private val macroTemplatesRepository: MacroTemplatesRepository,
    private val suggestAddressRepository: SuggestAddressRepository
) : BaseViewModel() {

    companion object {
        /**
         * When this HTTP status is on the cause of a create failure, the exist dialog is shown
         * instead of the generic error.
         */
        private const val ALREADY_EXISTS_ERROR_STATUS_CODE = 409
        /**
         * Upper limit passed to the suggestion request on each search.
         */
        private const val MAX_ADDRESS_ITEM_COUNT = 15
    }

    private val mutableState = MutableLiveData<AddMacroTemplateViewState>()
    val state: LiveData<AddMacroTemplateViewState> = mutableState

    fun searchAddress(address: String) {
        // An empty query clears the results without making a request.
        if (address.isEmpty()) {
            mutableState.value = AddMacroTemplateViewState.ShowSearchResults(emptyList())
            return
        }
        // A failed suggestion request is shown as an empty result list rather than an error, so
        // typing can continue.
        val disposable = suggestAddressRepository
            .suggestAddresses(address, MAX_ADDRESS_ITEM_COUNT)
            .map { addressModels -> extractAddressValues(addressModels) }
            .toMaybe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ addresses ->
                showSearchResults(addresses)
            }, { error ->
                showEmptySearchResults(error)
            })

        addToSubscription(disposable)
    }

    fun createTemplate(macroTemplateName: String, macroTemplateAddress: String) {
        // The template id is generated on the client and sent with the create request.
        val macroTemplateId: String = UUID.randomUUID().toString()

        val disposable = macroTemplatesRepository.createMacroTemplateByAddress(
            macroTemplateName,
            macroTemplateAddress,
            macroTemplateId
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable ->
                showLoadingState(disposable)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                handleCreateResponse(response!!)
            }, { error ->
                handleCreateError(error)
            })
        addToSubscription(disposable)
    }

    private fun handleCreateResponse(response: CreateMacroTemplateResponse) {
        // The id returned by the server is looked up in the refreshed template list. Navigation
        // happens only after the new template is actually present there.
        findExistingTemplate(response.id)
    }

    private fun handleCreateError(error: Throwable) {
        // Only the wrapped cause is inspected. A bare HttpException with status 409 would fall
        // through to ShowError.
        val errorCause = error.cause
        if (errorCause is HttpException && errorCause.statusCode == ALREADY_EXISTS_ERROR_STATUS_CODE) {
            mutableState.value = AddMacroTemplateViewState.ShowExistDialog
        } else {
            showErrorState(error)
        }
    }

    private fun showLoadingState(disposable: Disposable) {
        mutableState.value = AddMacroTemplateViewState.ShowLoading
    }

    private fun findExistingTemplate(macroTemplateId: String) {
        // The stream can emit several lists. Each emission is checked, so a later list that
        // contains the id still triggers navigation.
        val disposable = macroTemplatesRepository.observeMacroTemplates()
            .doOnSubscribe { disposable ->
                setRepositoryLoading(disposable)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ macroTemplateList ->
                notifyIfTemplateFound(macroTemplateId, macroTemplateList)
            },{ throwable ->
                showErrorState(throwable)
            })
        addToSubscription(disposable)
    }

    private fun setRepositoryLoading(disposable: Disposable) {
        // This forced refresh runs when findExistingTemplate subscribes, so the observer is
        // already attached when the reloaded list arrives.
        macroTemplatesRepository.refreshMacroTemplates(true)
    }

    private fun notifyIfTemplateFound(
        macroTemplateId: String,
        macroTemplateList: List<MacroTemplatesModel.MacroTemplate>?
    ) {
        // A null list, or a list without the id, leaves the state unchanged. The screen stays on
        // ShowLoading until a matching list or an error arrives.
        macroTemplateList?.let { list ->
            if (list.any { macroTemplate -> macroTemplate.id == macroTemplateId }) {
                mutableState.value = AddMacroTemplateViewState.ShowMacroTemplate(macroTemplateId)
            }
        }
    }

    private fun showSearchResults(addressList: List<String>) {
        mutableState.value = AddMacroTemplateViewState.ShowSearchResults(addressList)
    }

    private fun showEmptySearchResults(error: Throwable) {
        mutableState.value = AddMacroTemplateViewState.ShowSearchResults(emptyList())
    }

    private fun extractAddressValues(addressModels: List<AddressModel>): List<String> {
        // Suggestions without an address value are dropped. For example, three models with one
        // null value give two strings.
        return addressModels.mapNotNull { addressModel ->
            addressModel.addressValue
        }
    }

    private fun showErrorState(error: Throwable) {
        mutableState.value = AddMacroTemplateViewState.ShowError
    }
}
