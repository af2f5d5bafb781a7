/*
 * Resolves an IAppLogger from a component's Koin scope on demand; the opt-in is required because
 * getKoinScope is internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package ru.ralveno.ui.chat.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

import ru.ralveno.applogger.common.IAppLogger

class AppLoggerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> IAppLogger {

    /**
     * The lookup is repeated on every call rather than cached.
     */
    override fun invoke(): IAppLogger = callbacks.getKoinScope().get<IAppLogger>(qualifier, parameters)
}
