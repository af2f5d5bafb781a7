/*
 * Turns the macro template repository into view states for the template list screen. loadTemplates
 * subscribes to the repository's template stream, maps each list to wrappers off the main thread,
 * and posts the result to state, together with a one-time tutorial state. Errors from loading or
 * deleting become ShowError states. deleteTemplate posts nothing on success, so the shown list
 * changes only when the stream from loadTemplates emits again.
 */
package ru.ralveno.ui.macrotemplates.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel
import ru.ralveno.data.models.tutorial.TutorialId
import ru.ralveno.data.repositories.MacroTemplatesRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class MacroTemplateListViewModel(
    private val macroTemplatesRepository: MacroTemplatesRepository,
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    /**
     * Only this class writes states; observers see it through the read-only state below.
     */
    private val mutableState = MutableLiveData<MacroTemplateListViewState>()

    val state: LiveData<MacroTemplateListViewState> = mutableState

    /**
     * Kept per view model instance, so a new instance can post the tutorial again.
     */
    private var tutorialPosted = false

    fun loadTemplates() {
        // Mapping runs on the io scheduler, and results switch to the main thread because
        // LiveData.setValue must be called there.
        addToSubscription(
            macroTemplatesRepository.observeMacroTemplates()
                .subscribeOn(Schedulers.io())
                .map { templates -> templates.toWrappers() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { templates ->
                        templates?.let { mutableState.value = MacroTemplateListViewState.ShowMacroTemplates(it) }
                        // Only the first list this view model gets shows the tutorial; the cached and the
                        // refreshed lists come one after the other and would show it twice.
                        if (!tutorialPosted && settingsRepository.isTutorialShown(TutorialId.MACRO_TEMPLATES)) {
                            tutorialPosted = true
                            mutableState.value = MacroTemplateListViewState.ShowTutorial
                        }
                    },
                    {
                        // The banner is hidden before the error is posted, and setValue delivers
                        // each state in turn, so an active observer sees both in this order.
                        mutableState.value = MacroTemplateListViewState.ChangeEmptyBannerVisibility(false)
                        mutableState.value = MacroTemplateListViewState.ShowError(it)
                    }
                )
        )
    }

    fun markTutorialSeen() {
        macroTemplatesRepository.refreshMacroTemplates(true)
    }

    fun deleteTemplate(macroTemplateId: String) {
        val completable = macroTemplatesRepository.deleteMacroTemplate(
            macroTemplateId
        ).observeOn(AndroidSchedulers.mainThread())

        addToSubscription(
            completable.subscribe(
                {},
                {
                    mutableState.value = MacroTemplateListViewState.ShowError(it)
                }
            )
        )
    }

    /**
     * Copies the four fields used by the list one to one, keeping id, name and address nullable as
     * they come.
     */
    private fun List<MacroTemplatesModel.MacroTemplate>.toWrappers() = map { macroTemplate ->
        MacroTemplateWrapper(macroTemplate.id, macroTemplate.name, macroTemplate.address, macroTemplate.invoicesCount)
    }
}
