/*
 * Collects the four promo-code Koin modules into one list so they load together.
 */
package ru.ralveno.promocode.di

import org.koin.core.module.Module

private val modules: List<Module> = listOf(
    getApiModule(),
    getInteractorsModule(),
    getRepositoryModule(),
    getViewModelsModule()
)

fun getModules(): List<Module> = modules
