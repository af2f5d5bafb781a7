/*
 * Registers DefaultAntiFraudRepository as the Koin singleton behind the AntiFraudRepository
 * interface.
 */
package ru.ralveno.antifraud.di

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.antifraud.data.network.AntiFraudApiService
import ru.ralveno.antifraud.data.repository.DefaultAntiFraudRepository
import ru.ralveno.antifraud.domain.repository.AntiFraudRepository

private val module = module {
    declareRepositories(this)
}

fun getRepositoriesModule() = module

private fun declareRepositories(module: Module) {
    module.single { createRepository(this, it) }
}

/**
 * Resolving AntiFraudApiService here needs the API module loaded alongside this one, as getModules
 * does, or the lookup fails when the repository is first requested.
 */
private fun createRepository(scope: Scope, holder: ParametersHolder): AntiFraudRepository =
    DefaultAntiFraudRepository(scope.get<AntiFraudApiService>())
