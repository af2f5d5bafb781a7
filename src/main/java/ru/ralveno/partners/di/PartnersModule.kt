package ru.ralveno.partners.di

/**
 * All modules
 */
val allModules = listOf(
  getModule(),
  apiModule,
  mappersModule,
  repositoriesModule,
  interactorsModule
)
