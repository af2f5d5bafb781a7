/*
 * Shows a two-page tutorial with hardcoded texts: a page with dots, then a button page anchored on
 * R.id.layout_conversion. Both pages are built eagerly when the dialog is constructed, because
 * they use literal strings and need no context. pageStates returns a new list of the same two
 * objects on each read.
 */
package ru.ralveno.ui.tutorial

import org.koin.android.ext.android.inject
import ru.ralveno.R
import ru.ralveno.data.models.tutorial.TutorialId
import ru.ralveno.data.repositories.SettingsRepository

class MultibonusMainTutorialDialog: BaseTutorialDialog() {

    private val settingsRepository: SettingsRepository by inject()

    //region View states
    private val goldState = TutorialViewState(
        0,
        R.drawable.tutorial_gold,
        "Золото",
        "Простой и доступный способ вложений, с возможностью получения большего дохода, чем по вкладам",
        ManageMode.DOTS
    )

    /**
     * dismissAllowingStateLoss lets the button close the dialog even after its state has been
     * saved.
     */
    private val investState = TutorialViewState(
        R.id.layout_conversion,
        R.drawable.tutorial_multibonus,
        "Инвестируйте бонусы в золото",
        "Вы можете конвертировать бонусы в покупку фонда «Образец Инвест — Металл».\nМинимальная сумма: 1000 бонусов",
        ManageMode.BUTTON,
        buttonName = "ВСЕ ПОНЯТНО!",
        buttonAction = { dismissAllowingStateLoss() }
    )
    //endregion

    //region Lifecycle
    override val pageStates: List<TutorialViewState> get() {
        return listOf(
            goldState, investState
        )
    }

    override fun onResume() {
        // Marks the conversion tutorial as no longer needed on every resume.
        super.onResume()
        settingsRepository.setTutorialNeeded(TutorialId.MULTIBONUS_CONVERSION, false)
    }
    //endregion
}
