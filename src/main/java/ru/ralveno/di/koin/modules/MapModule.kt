package ru.ralveno.di.koin.modules

import org.koin.core.module.Module
import org.koin.dsl.module

private val mapModule = module { declareMapModule() }

/**
 * Every read returns the same empty module; loading it registers nothing.
 */
val getMapModule: Module get() = mapModule

// No definitions are registered in this module.
private fun Module.declareMapModule() {
}
