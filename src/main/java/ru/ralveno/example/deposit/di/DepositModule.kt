/*
 * Declares the Koin module for the deposit screen, wiring the view model, the interactor, two
 * mappers and a money string builder. Every constructor argument is resolved from the Koin scope
 * by type, so each dependency needs a matching definition in some loaded module.
 */
package ru.ralveno.example.deposit.di

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.example.deposit.domain.DepositInteractor
import ru.ralveno.example.deposit.domain.mappers.DashboardModelToDepositContainerMapper
import ru.ralveno.example.deposit.ui.DepositViewModel
import ru.ralveno.example.deposit.ui.mappers.DepositContainerToDepositItemMapper
import ru.ralveno.utils.MoneyUtils

/**
 * Because createdAtStart is false, the singles are built lazily on first request rather than when
 * Koin starts.
 */
val depositModule = module(createdAtStart = false) { declareDefinitions() }

private fun Module.declareDefinitions() {
  // The view model is a factory, so each request builds a new one, while the other definitions are
  // singles shared by all consumers.
  factory { createDepositViewModel(this, it) }
  single { createDepositInteractor(this, it) }
  single { createDashboardMapper(this, it) }
  single { createDepositItemMapper(this, it) }
  single { createMoneyStringBuilder(this, it) }
}

private fun createDepositViewModel(scope: Scope, params: ParametersHolder): DepositViewModel {
  return DepositViewModel(
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
    scope.get(),
  )
}

private fun createDepositInteractor(scope: Scope, params: ParametersHolder): DepositInteractor {
  return DepositInteractor(
    contractsRepository = scope.get(),
    mapper = scope.get(),
  )
}

private fun createDashboardMapper(scope: Scope, params: ParametersHolder): DashboardModelToDepositContainerMapper {
  return DashboardModelToDepositContainerMapper()
}

private fun createDepositItemMapper(scope: Scope, params: ParametersHolder): DepositContainerToDepositItemMapper {
  return DepositContainerToDepositItemMapper(
    scope.get(),
    scope.get(),
  )
}

private fun createMoneyStringBuilder(scope: Scope, params: ParametersHolder): MoneyUtils.MoneyStringBuilder {
  return MoneyUtils.MoneyStringBuilder()
}
