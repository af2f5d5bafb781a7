package ru.ralveno.example.investments.clientfunds.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.example.investments.clientfunds.domain.ClientFundInteractor
import ru.ralveno.example.investments.clientfunds.domain.ClientFundInteractorImpl
import ru.ralveno.example.investments.clientfunds.ui.ClientFundViewModel
import ru.ralveno.example.investments.clientfunds.ui.mappers.ClientFundContainerToClientFundItemMapper

private val clientFundsModule = module {
    // hideDelayMS is not passed, so its 1000 ms default applies.
    viewModel { ClientFundViewModel(get(), get(), get(), get(), get(), get()) }
    single<ClientFundInteractor> { ClientFundInteractorImpl(get()) }
    single { ClientFundContainerToClientFundItemMapper(get()) }
}

fun getClientFundsModule(): Module = clientFundsModule
