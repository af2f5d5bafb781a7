/*
 * Shows a four-page tutorial overlay on a product detail screen, built on BaseTutorialDialog,
 * which gets its pages from pageStates in list order. The first three pages use dot paging. The
 * last page has a button whose action calls goToNextPage, a method of the base class.
 */
package ru.ralveno.ui.tutorial

import org.koin.android.ext.android.inject
import ru.ralveno.R
import ru.ralveno.data.repositories.SettingsRepository

class DetailTutorialDialog : BaseTutorialDialog() {

    private val settingsRepository: SettingsRepository by inject()

    /**
     * These page states are fields built once for each dialog instance. Their texts are fixed
     * literals, not string resources.
     */
    private val informationState = TutorialViewState(
        viewId = R.id.detail_header_information,
        image = R.drawable.dr_ic_information_tutorial_white_24dp,
        title = "Информация",
        description = "Подробная информация, реквизиты, тарифы и документы по вашему продукту",
        manageMode = ManageMode.DOTS
    )

    private val actionsState = TutorialViewState(
        viewId = R.id.detail_header_actions,
        image = R.drawable.dr_ic_actions_tutorial_white_24dp,
        title = "Действия",
        description = "Все доступные действия по вашему продукту: пополнение, управление и другое.",
        manageMode = ManageMode.DOTS
    )

    private val historyState = TutorialViewState(
        viewId = R.id.detail_header_history,
        image = R.drawable.dr_ic_history_tutorial_white_24dp,
        title = "История",
        description = "История списаний и зачислений по вашему продукту",
        manageMode = ManageMode.DOTS
    )

    /**
     * This page highlights the windowLayout view rather than a header item, and it is the only
     * page with a button.
     */
    private val navigationState = TutorialViewState(
        viewId = R.id.windowLayout,
        image = R.drawable.dr_ic_navigation_tutorial_white_24dp,
        title = "Навигация по продуктам",
        description = "Для быстрого переключения на другие продукты листайте их вправо или влево",
        manageMode = ManageMode.BUTTON,
        buttonName = "Всё понятно!",
        buttonAction = { goToNextPage() }
    )

    /**
     * The order here is the page order. Each read makes a new list, but the list holds the same
     * state objects.
     */
    override val pageStates: List<TutorialViewState>
        get() = listOf(
            informationState,
            actionsState,
            historyState,
            navigationState
        )

    /**
     * This runs after the base resume each time the dialog comes back to the foreground, not only
     * on the first showing.
     */
    override fun onResume() {
        super.onResume()

        settingsRepository.setOnboardingDone(false)
    }
}
