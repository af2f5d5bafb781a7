/*
 * Koin module that wires the AlfaCapital investments screen. The view model is built by the
 * container, the interactor is one shared instance bound to its interface, and both mappers are
 * singletons.
 */
package ru.ralveno.example.investments.alfacapital.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import ru.ralveno.example.investments.alfacapital.domain.AlfaCapitalInteractor
import ru.ralveno.example.investments.alfacapital.domain.AlfaCapitalInteractorImpl
import ru.ralveno.example.investments.alfacapital.domain.mappers.DashboardModelToAlfaCapitalInvestContainerMapper
import ru.ralveno.example.investments.alfacapital.ui.AlfaCapitalViewModel
import ru.ralveno.example.investments.alfacapital.ui.mappers.AlfaCapitalInvestContainerToAlfaCapitalItemMapper

val alfaCapitalModule = module {

  viewModel {
    // Only six arguments are injected, so hideDelayMS keeps its default of 1000 ms.
    AlfaCapitalViewModel(
      get(),
      get(),
      get(),
      get(),
      get(),
      get()
    )
  }

  single<AlfaCapitalInteractor> {
    AlfaCapitalInteractorImpl(get(), get())
  }

  single { DashboardModelToAlfaCapitalInvestContainerMapper() }
  single { AlfaCapitalInvestContainerToAlfaCapitalItemMapper(get()) }

}
