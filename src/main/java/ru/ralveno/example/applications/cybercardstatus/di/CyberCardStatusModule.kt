/*
 * Registers the Koin bindings for the cyber card status screen. The view model is a factory and
 * gets a new instance on each request. The interactor and both mappers are singletons, so the
 * interactor always receives the one shared applications mapper.
 */
package ru.ralveno.example.applications.cybercardstatus.di

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.example.applications.cybercardstatus.domain.CyberCardStatusInteractor
import ru.ralveno.example.applications.cybercardstatus.domain.CyberCardStatusInteractorImpl
import ru.ralveno.example.applications.cybercardstatus.domain.mapper.ApplicationsJsonObjectToCyberCardStatusContainerMapper
import ru.ralveno.example.applications.cybercardstatus.ui.CyberCardStatusViewModel
import ru.ralveno.example.applications.cybercardstatus.ui.mapper.CyberCardStatusContainerToCyberCardStatusItemModelMapper

/**
 * Returns the same module instance on every call, because the module is built once in a private
 * top-level val.
 */
fun getCyberCardStatusModule() = cyberCardStatusModule

private val cyberCardStatusModule = module { defineModule(module = this) }

private fun defineModule(module: Module) {
    module.factory { createCyberCardStatusViewModel(scope = this, parametersHolder = it) }
    module.single { createCyberCardStatusInteractor(scope = this, parametersHolder = it) }
    module.single { createApplicationsMapper(scope = this, parametersHolder = it) }
    module.single { createCyberCardStatusItemMapper(scope = this, parametersHolder = it) }
}

/**
 * Each scope.get() resolves by the declared parameter type. Routing, like the interactor and
 * mapper, must be resolvable when the view model is first requested, or Koin throws.
 */
private fun createCyberCardStatusViewModel(scope: Scope, parametersHolder: ParametersHolder): CyberCardStatusViewModel {
    return CyberCardStatusViewModel(
        interactor = scope.get(),
        mapper = scope.get(),
        routing = scope.get()
    )
}

/**
 * The mapper argument resolves to the singleton created by createApplicationsMapper.
 */
private fun createCyberCardStatusInteractor(scope: Scope, parametersHolder: ParametersHolder): CyberCardStatusInteractor {
    return CyberCardStatusInteractorImpl(
        applicationRepository = scope.get(),
        mapper = scope.get()
    )
}

private fun createApplicationsMapper(scope: Scope, parametersHolder: ParametersHolder): ApplicationsJsonObjectToCyberCardStatusContainerMapper {
    return ApplicationsJsonObjectToCyberCardStatusContainerMapper()
}

private fun createCyberCardStatusItemMapper(scope: Scope, parametersHolder: ParametersHolder): CyberCardStatusContainerToCyberCardStatusItemModelMapper {
    return CyberCardStatusContainerToCyberCardStatusItemModelMapper()
}
