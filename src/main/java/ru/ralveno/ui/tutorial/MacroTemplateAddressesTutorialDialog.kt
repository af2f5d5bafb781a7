package ru.ralveno.ui.tutorial

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import ru.ralveno.R
import ru.ralveno.data.models.tutorial.TutorialId
import ru.ralveno.data.repositories.SettingsRepository

/**
 * A dialog the system makes anew (a turned screen) has no buttonAction: its button marks the
 * tutorial shown and closes it.
 */
class MacroTemplateAddressesTutorialDialog(
    private val buttonAction: (() -> Unit)? = null
) : BaseTutorialDialog(contentLayoutId = R.layout.overlay_tutorial_macro_template_addresses) {

    private val settingsRepository: SettingsRepository by inject()
    /**
     * The button dismisses the dialog, which re-enters completeTutorial through onDismiss; this
     * flag keeps the flag write and buttonAction to one run.
     */
    private var completed: Boolean = false

    override val pageStates: List<TutorialViewState>
        get() = listOf(
            TutorialViewState(
                viewId = ViewId.Tag(
                    tag = "macroTemplateItemTag",
                    takeViewCount = 1
                ),
                image = R.drawable.dr_ic_macro_template_address_white_24dp,
                title = getString(R.string.macro_template_services_tutorial_title),
                description = getString(R.string.macro_template_services_tutorial_description),
                manageMode = ManageMode.BUTTON,
                buttonName = getString(R.string.macro_template_services_tutorial_button),
                buttonAction = { onConfirmClick(this) }
            )
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOverlayCornerRadius(11f)
    }

    private fun onConfirmClick(dialog: MacroTemplateAddressesTutorialDialog) {
        dialog.completeTutorial()
    }

    /**
     * completed is set before dismissing so the re-entrant call from onDismiss returns at once;
     * buttonAction runs last, after dismissal starts.
     */
    private fun completeTutorial() {
        if (completed) return

        completed = true
        markServicesTutorialShown()
        dismissAllowingStateLoss()
        buttonAction?.invoke()
    }

    /**
     * Writes isNeeded = true for MACRO_TEMPLATE_SERVICES.
     */
    private fun markServicesTutorialShown() {
        settingsRepository.setTutorialNeeded(
            tutorialId = TutorialId.MACRO_TEMPLATE_SERVICES,
            isNeed = true
        )
    }

    /**
     * MACRO_TEMPLATES is cleared on every dismissal; if not closed by the user, the tutorial is
     * still completed so the services flag and buttonAction are not skipped. A turned screen
     * dismisses it too but shows it again made anew, so that dismissal completes nothing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        settingsRepository.setTutorialNeeded(
            tutorialId = TutorialId.MACRO_TEMPLATES,
            isNeed = false
        )
        if (!isClosedByUser() && activity?.isChangingConfigurations != true) {
            completeTutorial()
        }
        super.onDismiss(dialog)
    }

    companion object
}
