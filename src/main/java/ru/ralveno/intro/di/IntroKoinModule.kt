/*
 * Collects the five intro Koin modules so they can be loaded as one list.
 */
package ru.ralveno.intro.di

import org.koin.core.module.Module

val introKoinModules: List<Module> = listOf(
  mappersModule,
  apiModule,
  repositoriesModule,
  interactorsModule,
  viewModelsModule
)
