/*
 * Registers the wallet feature with Koin: both mappers and the interactor are singletons, and the
 * view model is created per owner. Each constructor argument is resolved by type from the
 * container.
 */
package ru.ralveno.example.wallet.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

import ru.ralveno.example.wallet.domain.WalletInteractor
import ru.ralveno.example.wallet.domain.WalletInteractorImpl
import ru.ralveno.example.wallet.domain.mapper.DashboardModelToWalletContainerMapper
import ru.ralveno.example.wallet.ui.WalletViewModel
import ru.ralveno.example.wallet.ui.mapper.WalletContainerToWalletUIModelMapper

val walletModule: Module = module {
    single { DashboardModelToWalletContainerMapper() }
    single { WalletContainerToWalletUIModelMapper(get()) }
    // Bound to the interface type, so the view model's request for WalletInteractor resolves to
    // this implementation.
    single<WalletInteractor> { WalletInteractorImpl(get(), get()) }
    viewModel { WalletViewModel(get(), get(), get(), get(), get()) }
}
