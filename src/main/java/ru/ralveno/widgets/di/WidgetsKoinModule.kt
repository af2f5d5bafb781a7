/*
 * Exposes a fixed list of Koin modules, holding only the interactors module.
 */
package ru.ralveno.widgets.di

private val modules = listOf(
	getInteractorsModule()
)

fun getModules() = modules
