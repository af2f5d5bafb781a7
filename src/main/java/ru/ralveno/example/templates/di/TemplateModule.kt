/*
 * Koin module wiring the templates feature: the view model gets four dependencies from get(),
 * while the interactor and both mappers are singletons shared across injections.
 */
package ru.ralveno.example.templates.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.example.templates.domain.TemplateInteractor
import ru.ralveno.example.templates.domain.TemplateInteractorImpl
import ru.ralveno.example.templates.ui.TemplateViewModel
import ru.ralveno.example.templates.ui.mappers.MacroTemplateToMacroTemplateItemMapper
import ru.ralveno.example.templates.ui.mappers.TemplateToTemplateItemMapper

/**
 * @see TemplateViewModel
 */
val templateModule: Module = module {
    viewModel { TemplateViewModel(get(), get(), get(), get()) }
    // Bound under the TemplateInteractor type so that get() calls asking for the interface resolve
    // to this implementation.
    single<TemplateInteractor> { TemplateInteractorImpl(get(), get()) }
    single { MacroTemplateToMacroTemplateItemMapper() }
    single { TemplateToTemplateItemMapper(get()) }
}
