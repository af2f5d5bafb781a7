/*
 * Gathers the feature's Koin modules into one list: API service, repository, and the routing
 * singleton.
 */
package ru.ralveno.antifraud.di

import org.koin.dsl.module
import ru.ralveno.antifraud.utils.routing.AntiFraudRouting
import ru.ralveno.antifraud.utils.routing.AppAntiFraudRouting

private val modules = listOf(
    getApiModule(),
    getRepositoriesModule(),
    module { single<AntiFraudRouting> { AppAntiFraudRouting(get()) } }
)

fun getModules() = modules
