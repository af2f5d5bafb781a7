/*
 * Bundles the view model, interactor, repository and API modules for loading together.
 */
package ru.ralveno.di

fun getKoinModules() = koinModules

private val koinModules = listOf(
    viewModelsModule,
    getInteractorsModule(),
    getRepositoriesModule(),
    apiModule,
)
