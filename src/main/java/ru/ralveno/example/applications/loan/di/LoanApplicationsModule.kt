/*
 * Registers the Koin definitions for loan applications in one module, which getModule exposes for
 * loading. The view model is a factory, so each request builds a new one. The interactor and both
 * mappers are singletons shared by every injection. Each definition calls a builder function that
 * resolves the constructor arguments from the scope by type.
 */
package ru.ralveno.example.applications.loan.di

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.example.applications.loan.domain.LoanApplicationsInteractor
import ru.ralveno.example.applications.loan.domain.LoanApplicationsInteractorImpl
import ru.ralveno.example.applications.loan.domain.mapper.ApplicationsJsonObjectToLoanApplicationShortContainerMapper
import ru.ralveno.example.applications.loan.ui.LoanApplicationsViewModel
import ru.ralveno.example.applications.loan.ui.mapper.LoanApplicationShortContainerToLoanApplicationUIModelMapper

private val module: Module = module {
    defineModule(this)
}

fun getModule() = module

private fun defineModule(module: Module): Unit = module.run {
    factory { createLoanApplicationsViewModel(this, it) }

    // Binding to the interface type means consumers that ask for LoanApplicationsInteractor
    // receive this implementation.
    single<LoanApplicationsInteractor> {
        createLoanApplicationsInteractor(this, it)
    }

    single { createApplicationsMapper(this, it) }

    single { createShortContainerUiMapper(this, it) }
}

private fun createLoanApplicationsViewModel(scope: Scope,
                                            params: ParametersHolder): LoanApplicationsViewModel {
    // All four arguments are resolved by type, so each one needs a matching definition in a loaded
    // module. The parameters holder goes unused.
    return LoanApplicationsViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}

private fun createLoanApplicationsInteractor(scope: Scope,
                                             params: ParametersHolder): LoanApplicationsInteractor {
    return LoanApplicationsInteractorImpl(scope.get(), scope.get())
}

private fun createApplicationsMapper(scope: Scope,
                                     params: ParametersHolder): ApplicationsJsonObjectToLoanApplicationShortContainerMapper {
    return ApplicationsJsonObjectToLoanApplicationShortContainerMapper(scope.get())
}

private fun createShortContainerUiMapper(scope: Scope,
                                         params: ParametersHolder): LoanApplicationShortContainerToLoanApplicationUIModelMapper {
    return LoanApplicationShortContainerToLoanApplicationUIModelMapper()
}
