/*
 * Registers this feature's view models and two API services with Koin. View models resolve each
 * constructor argument by type through get(); the Retrofit-built services are singletons created
 * on first request.
 */
package ru.ralveno.statements.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.statements.data.api.ClientApiService
import ru.ralveno.statements.data.api.StatementApiService
import ru.ralveno.statements.ui.accountstatement.AccountStatementViewModel
import ru.ralveno.statements.ui.balancestatement.BalanceStatementViewModel
import ru.ralveno.statements.ui.closeContractInfoStatement.CloseContractInfoViewModel
import ru.ralveno.statements.ui.contractsInfoStatement.ContractsInfoViewModel
import ru.ralveno.statements.ui.debtInfoStatement.DebtInfoViewModel
import ru.ralveno.statements.ui.final_.FinalStatementViewModel
import ru.ralveno.statements.ui.governmentEmployeeCertificate.GovernmentEmployeeCertificateViewModel
import ru.ralveno.statements.ui.numbQualOperationsStatement.NumbQualOperationsViewModel
import ru.ralveno.statements.ui.superratestatement.SuperRateStatementViewModel

/**
 * Built once when the file is initialised; defineModule receives the module under construction.
 */
private val statementsModuleDefinition: Module = module { defineModule(this) }

/**
 * Getter returns the same Module instance on every read.
 */
val statementsModule get() = statementsModuleDefinition

private fun defineModule(module: Module) {
    // Argument counts must match each constructor; a get() whose type has no definition fails when
    // the view model is created.
    module.viewModel { AccountStatementViewModel(get(), get(), get()) }
    module.viewModel { BalanceStatementViewModel(get(), get(), get()) }
    module.viewModel { SuperRateStatementViewModel(get(), get(), get()) }
    module.viewModel { GovernmentEmployeeCertificateViewModel(get(), get()) }
    module.viewModel { FinalStatementViewModel(get()) }
    module.viewModel { NumbQualOperationsViewModel(get(), get(), get()) }

    module.viewModel { CloseContractInfoViewModel(get(), get(), get()) }
    module.viewModel { ContractsInfoViewModel(get(), get()) }
    module.viewModel { DebtInfoViewModel(get(), get(), get()) }


    // IRetrofitHolder is not declared here, so another module loaded alongside this one must
    // supply it, or resolution fails at runtime.
    module.single { get<IRetrofitHolder>().createService(StatementApiService::class.java) }
    module.single { get<IRetrofitHolder>().createService(ClientApiService::class.java) }
}
