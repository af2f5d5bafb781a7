/*
 * Koin module for the goal feature. It creates a fresh GoalViewModel on each request and keeps the
 * interactor, both mappers and the MoneyStringBuilder as singletons.
 */
package ru.ralveno.example.goal.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.example.goal.domain.GoalInteractor
import ru.ralveno.example.goal.domain.mappers.DashboardModelToGoalContainerMapper
import ru.ralveno.example.goal.ui.GoalViewModel
import ru.ralveno.example.goal.ui.mappers.GoalContainerToGoalItemMapper
import ru.ralveno.utils.MoneyUtils

val goalModule: Module = module {

    factory {
        GoalViewModel(
            goalInteractor = get(),
            contractsRepository = get(),
            balanceVisibilityInteractor = get(),
            routing = get(),
            goalItemMapper = get()
        )
    }
    single { GoalInteractor(contractsRepository = get(), mapper = get()) }
    single { DashboardModelToGoalContainerMapper() }
    single { GoalContainerToGoalItemMapper(moneyBuilder = get()) }
    // One MoneyStringBuilder instance is shared by every consumer that resolves it from this
    // module, including GoalContainerToGoalItemMapper.
    single { MoneyUtils.MoneyStringBuilder() }
}
