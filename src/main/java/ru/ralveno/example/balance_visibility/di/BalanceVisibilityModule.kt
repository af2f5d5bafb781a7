/*
 * Registers the balance visibility interactor with Koin as a single instance built from two
 * repositories resolved by type.
 */
package ru.ralveno.example.balance_visibility.di

import org.koin.core.module.Module
import org.koin.dsl.module

import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractorImpl

/**
 * Exposes the module so it can be loaded into the Koin graph.
 */
fun getBalanceVisibilityModule(): Module = balanceVisibilityModule

private val balanceVisibilityModule = module {

    single<BalanceVisibilityInteractor> {
        BalanceVisibilityInteractorImpl(
            contractsRepository = get(),
            totalBalanceRepository = get(),
        )
    }
}
