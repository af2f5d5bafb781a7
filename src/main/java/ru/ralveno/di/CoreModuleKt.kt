/*
 * Builds a Koin module that registers single shared instances of Gson, WebAuthnManager and the
 * files-manipulator proxy.
 */
package ru.ralveno.di

import com.google.gson.Gson
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.filesmanipulator.IFilesManipulator
import ru.ralveno.proxy.FilesManipulatorProxy
import ru.ralveno.utils.WebAuthnManager

fun getCoreModule() = coreModule

private val coreModule = module {
    declareCoreDefinitions()
}

private fun Module.declareCoreDefinitions() {
    single { createFilesManipulatorProxy() }
    single { createGson() }
    single { createWebAuthnManager() }
}

private fun Scope.createWebAuthnManager(): WebAuthnManager = WebAuthnManager()

private fun Scope.createGson(): Gson = Gson()

/**
 * The proxy is a single while IFilesManipulator is a factory, so the proxy keeps the one instance
 * it receives at creation.
 */
private fun Scope.createFilesManipulatorProxy(): FilesManipulatorProxy =
    FilesManipulatorProxy(get<IFilesManipulator>())
