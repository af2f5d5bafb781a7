/*
 * Shows a one-page tutorial over the macro template add button, using a layout with one bottom
 * button and an overlay corner radius of 11. Pressing the button dismisses the dialog. Every
 * dismissal, by the button or otherwise, clears the MACRO_TEMPLATES tutorial flag before the base
 * dismissal runs.
 */
package ru.ralveno.ui.tutorial

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import ru.ralveno.R
import ru.ralveno.data.models.tutorial.TutorialId
import ru.ralveno.data.repositories.SettingsRepository

class MacroTemplateAddAddressTutorialDialog :
    BaseTutorialDialog(contentLayoutId = R.layout.overlay_tutorial_single_button_bottom) {

    private val settingsRepository: SettingsRepository by inject()

    /**
     * The getter calls getString, which needs the fragment attached to a context, so the list must
     * not be read before that.
     */
    override val pageStates: List<TutorialViewState>
        get() = listOf(
            TutorialViewState(
                viewId = ViewId.Id(R.id.macroTemplateAddButton),
                image = R.drawable.dr_ic_macro_template_address_white_24dp,
                title = getString(R.string.macro_template_add_address_tutorial_title),
                description = getString(R.string.macro_template_add_address_tutorial_description),
                manageMode = ManageMode.BUTTON,
                buttonName = getString(R.string.macro_template_addresses_tutorial_button),
                buttonAction = { onConfirmClick(this) }
            )
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOverlayCornerRadius(11f)
    }

    /**
     * dismissAllowingStateLoss lets the dismissal go through even after the host state has been
     * saved.
     */
    private fun onConfirmClick(dialog: MacroTemplateAddAddressTutorialDialog) {
        dialog.dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        settingsRepository.setTutorialNeeded(
            tutorialId = TutorialId.MACRO_TEMPLATES,
            isNeed = false
        )
        super.onDismiss(dialog)
    }
}
