package ru.ralveno.partners.di

/**
 * All modules
 */
val allModules = listOf(
  viewModelsModule,
  apiModule,
  mappersModule,
  repositoriesModule,
  interactorsModule
)
