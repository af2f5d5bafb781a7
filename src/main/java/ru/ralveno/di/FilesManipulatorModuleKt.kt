/*
 * Registers the files-manipulator fabric as a single built from the Android context, and makes
 * IFilesManipulator objects from it on demand.
 */
package ru.ralveno.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.filesmanipulator.FilesManipulatorFabricImpl
import ru.ralveno.filesmanipulator.IFilesManipulator
import ru.ralveno.filesmanipulator.IFilesManipulatorFabric

fun getFilesManipulatorModule(): Module = filesManipulatorModule

private val filesManipulatorModule = module {
    declareFilesManipulatorDefinitions()
}

private fun Module.declareFilesManipulatorDefinitions() {
    // androidContext() needs the Koin start-up to have been given an Android context, or
    // resolution throws.
    single<IFilesManipulatorFabric> {
        FilesManipulatorFabricImpl(androidContext())
    }
    // New instance per get.
    factory<IFilesManipulator> { get<IFilesManipulatorFabric>().create() }
}
