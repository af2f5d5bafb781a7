/*
 * Loads a template from the repository right away and, on rename, subscribes to the repository
 * call. It reports each outcome through a private LiveData that the fragment observes as
 * viewState.
 */
package ru.ralveno.ui.macrotemplates.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.ralveno.data.repositories.MacroTemplatesRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.macrotemplates.edit.MacroTemplateEditFragment.Companion.ACTION_UPDATE_TEMPLATE
import ru.ralveno.utils.extractRequestError

internal class MacroTemplateEditViewModel(private val repository: MacroTemplatesRepository) : BaseViewModel() {

    fun loadTemplate(macroTemplateId: String) {
        // A null lookup emits nothing.
        repository.findMacroTemplate(macroTemplateId)?.let { template ->
            state.value = EditMacroTemplateViewState.SetupView(template)
        }
    }

    fun updateTemplate(macroTemplateId: String, macroTemplateName: String) {
        repository.renameMacroTemplate(macroTemplateId, macroTemplateName)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { state.value = EditMacroTemplateViewState.FinishWithResult(ACTION_UPDATE_TEMPLATE, macroTemplateName) },
                { error -> error.extractRequestError()?.run { state.setValue(EditMacroTemplateViewState.ShowRequestError(this)) } }
            )
            .addToSubscription()
    }

    private val state = MutableLiveData<EditMacroTemplateViewState>()

    val viewState: LiveData<EditMacroTemplateViewState> = state
}
