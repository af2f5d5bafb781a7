/*
 * Looks up a PushRepository in the Koin scope of the given ComponentCallbacks whenever it is
 * invoked.
 */
package ru.ralveno.ui.payments.current.operationweb

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.data.repositories.PushRepository

class PushRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: ParametersDefinition?) : Function0<PushRepository> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): PushRepository {
        // Nothing is cached here, so a second invoke asks Koin again rather than reusing the first
        // result.
        return callbacks.getKoinScope().get(PushRepository::class, qualifier, function)
    }
}
