/*
 * Collects the feature's five Koin modules into one list for loading together.
 */
package ru.ralveno.esiaauth.di

val EsiaAuthDiModule = listOf(
    apiModule,
    repositoriesModule,
    viewModelsModule,
    mappersModule,
    interactorsModule
)
