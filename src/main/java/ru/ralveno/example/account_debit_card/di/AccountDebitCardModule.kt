/*
 * Koin module for the account debit card feature: the view model is built fresh per request from
 * five injected dependencies, while the interactor and both mappers are shared singletons.
 */
package ru.ralveno.example.account_debit_card.di

import org.koin.dsl.module
import ru.ralveno.example.account_debit_card.domain.AccountDebitCardInteractor
import ru.ralveno.example.account_debit_card.domain.AccountDebitCardInteractorImpl
import ru.ralveno.example.account_debit_card.domain.mapper.DashboardModelToAccountCardContainerMapper
import ru.ralveno.example.account_debit_card.ui.AccountDebitCardViewModel
import ru.ralveno.example.account_debit_card.ui.mapper.AccountCardContainerToAccountDebitCardUIModelMapper

val accountDebitCardModule = module {
    factory { AccountDebitCardViewModel(get(), get(), get(), get(), get()) }

    // Bound to the interface type, so consumers must request AccountDebitCardInteractor, not the
    // Impl class.
    single<AccountDebitCardInteractor> { AccountDebitCardInteractorImpl(get(), get()) }

    single { DashboardModelToAccountCardContainerMapper() }

    single { AccountCardContainerToAccountDebitCardUIModelMapper(get()) }

}
