/*
 * Groups the personal-services Koin modules into one list so they can be loaded together.
 */
package ru.ralveno.di.modules

val modules = listOf(
    apiModule,
    mappersModule,
    viewModelsModule,
    interactorsModule
)
