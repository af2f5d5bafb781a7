/*
 * Collects the feature's Koin modules into one list so they can be loaded together.
 */
package ru.ralveno.subscriptions.di

private val modules =
  listOf(
    viewModelsModule,
    getInteractorsModule(),
    getApiModule(),
    getMappersModule(),
    getRepositoriesModule()
  )

fun getSubscriptionsKoinModules() = modules
