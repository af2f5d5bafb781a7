/*
 * Shows a two-page tutorial about the timeline's quick filters and its full filter screen, using
 * BaseTutorialDialog. Each resume marks the first launch as done through SettingsRepository.
 */
package ru.ralveno.ui.tutorial

import org.koin.android.ext.android.inject
import ru.ralveno.data.repositories.SettingsRepository

class TimelineTutorialDialog : BaseTutorialDialog() {

    private val settingsRepositoryLazy = inject<SettingsRepository>()
    private val settingsRepository: SettingsRepository get() = settingsRepositoryLazy.value

    private val filtersStep = TutorialViewState(
        viewId = 2131363693,
        image = 2131232872,
        title = "Быстрые фильтры",
        description = "Фильтры по временному интервалу, картам и счетам, сумме операций и бонусам." +
                " Попробуйте смахнуть строчку фильтров влево, чтобы посмотреть все фильтры.",
        manageMode = ManageMode.DOTS
    )

    private val allFiltersStep = TutorialViewState(
        viewId = 2131364099,
        image = 2131232140,
        title = "Все фильтры",
        description = "Здесь собраны все фильтры в одном месте.",
        manageMode = ManageMode.DOTS
    )

    /**
     * Both pages use dots and neither has a button action, unlike the first and last pages of the
     * products tutorial.
     */
    override val pageStates: List<TutorialViewState>
        get() = listOf(
            filtersStep,
            allFiltersStep
        )

    override fun onResume() {
        super.onResume()
        // The repository is resolved lazily here on first use, and the first-launch flag is
        // cleared on every resume.
        settingsRepository.setFirstLaunch(false)
    }

}
