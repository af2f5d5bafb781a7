/*
 * Registers two network interceptors with Koin as lazily created singletons, exposed through
 * getInterceptorsModule; neither takes dependencies.
 */
package ru.ralveno.di.koin.modules

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.data.interceptor.DefaultHeadersInterceptor
import ru.ralveno.data.interceptors.InaccessibilityInterceptor

private val interceptorsModule = module(createdAtStart = false) {
    defineInterceptors()
}

fun getInterceptorsModule() = interceptorsModule

private fun Module.defineInterceptors() {
    single { bindInaccessibilityInterceptor() }
    single { bindDefaultHeadersInterceptor() }
}

/**
 * With no declared return type, each binding is keyed by its concrete interceptor class, so
 * consumers must request that class.
 */
private fun Scope.bindInaccessibilityInterceptor() = InaccessibilityInterceptor()
private fun Scope.bindDefaultHeadersInterceptor() = DefaultHeadersInterceptor()
