/*
 * Exposes a ClientIdentManager that Koin resolves lazily on the first read, so Koin must be
 * started before that read.
 */
package ru.lantero.Prometheus.app.context

import kotlin.Lazy
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.app.manager.ClientIdentManager

@Deprecated("")
object SessionUtils : KoinComponent {

    private val clientIdentManagerLazy: Lazy<ClientIdentManager> = inject()

    val clientIdentManager: ClientIdentManager
        get() = clientIdentManagerLazy.value


}
