/*
 * Shows a one-page payments tutorial whose button dismisses the dialog and opens the macro
 * template list in a LeafHolderActivity. Every dismissal marks the tutorial as no longer needed. A
 * dismissal that the user did not make and that did not follow a pause also opens the list.
 */
package ru.ralveno.ui.tutorial

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import org.koin.android.ext.android.inject

import ru.ralveno.R
import ru.ralveno.data.models.tutorial.TutorialId
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.macrotemplates.list.MacroTemplateListFragment
import ru.ralveno.utils.ActivityUtils

class PaymentsTutorialDialog : BaseTutorialDialog(contentLayoutId = R.layout.dialog_tutorial_payments) {

    private val settingsRepository: SettingsRepository by inject()
    private var wasPaused = false
    /**
     * Built lazily so getString runs only when pageStates is first read, once the fragment has a
     * context.
     */
    private val viewState by lazy { createViewState() }

    private fun openMacroTemplateList() {
        val context = requireContext()
        val intent = LeafHolderActivity.IntentBuilder(context)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(MacroTemplateListFragment::class.java, null)
        ActivityUtils.startActivitySafely(this.context, intent)
    }

    private fun dismissAndOpenList() {
        // The dialog is dismissed before the list activity is started.
        dismissAllowingStateLoss()
        openMacroTemplateList()
    }

    private fun createViewState() = TutorialViewState(
        viewId = ViewId.Tag("9000002", 1),
        image = R.drawable.img_tutorial_payments,
        title = getString(R.string.dialog_tutorial_title_payments),
        description = getString(R.string.dialog_tutorial_info_payments),
        manageMode = ManageMode.BUTTON,
        buttonName = getString(R.string.dialog_tutorial_button_payments),
        buttonAction = { dismissAndOpenList() }
    )

    override val pageStates: List<TutorialViewState> get() = listOf(viewState)

    override fun onDismiss(dialog: DialogInterface) {
        settingsRepository.setTutorialNeeded(TutorialId.PAYMENTS, false)
        // onPause sets wasPaused and this method resets it, so a dismissal that follows a pause of
        // the host skips opening the list.
        if (!isClosedByUser() && !wasPaused) {
            dismissAndOpenList()
        }
        wasPaused = false
        super.onDismiss(dialog)
    }

    override fun onPause() {
        wasPaused = true
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOverlayCornerRadius(10f)
    }
}
