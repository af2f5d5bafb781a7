/*
 * Looks up an ExternalQrCodeRepository in the Koin scope of the held ComponentCallbacks whenever
 * it is invoked, so a caller can hold it as a deferred factory.
 */
package ru.ralveno.ui.payments.current.operationweb

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.data.repositories.ExternalQrCodeRepository

class ExternalQrCodeRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: ParametersDefinition?) : Function0<ExternalQrCodeRepository> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ExternalQrCodeRepository {
        // Koin resolves the lookup on every call; whether the same repository comes back each time
        // depends on how its definition is declared.
        return callbacks.getKoinScope().get(ExternalQrCodeRepository::class, qualifier, function)
    }
}
