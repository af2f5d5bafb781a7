/*
 * Declares a Koin module that binds ScreenWidgetInteractor to one shared
 * DefaultScreenWidgetInteractor, whose constructor argument Koin resolves through get().
 */
package ru.ralveno.widgets.di

import org.koin.dsl.module
import ru.ralveno.widgets.domain.interactors.ScreenWidgetInteractor
import ru.ralveno.widgets.domain.interactors.implementations.DefaultScreenWidgetInteractor

private val interactorsModule = module {
    single<ScreenWidgetInteractor> { DefaultScreenWidgetInteractor(get()) }
}

fun getInteractorsModule() = interactorsModule
