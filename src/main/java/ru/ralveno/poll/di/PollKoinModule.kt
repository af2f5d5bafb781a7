/*
 * Gathers every poll feature Koin module into one list, so the app loads them with a single call.
 */
package ru.ralveno.poll.di

import org.koin.core.module.Module

private val pollModules = listOf(
    getApiModule(),
    getRepositoriesModule(),
    getInteractorsModule(),
    getViewModelModule(),
    getMappersModule(),
)

fun getPollModules(): List<Module> = pollModules
