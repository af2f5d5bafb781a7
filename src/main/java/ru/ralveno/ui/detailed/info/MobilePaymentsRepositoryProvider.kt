/*
 * Fetches MobilePaymentsRepository from the Koin scope of the given component each time it is
 * invoked. Qualifier and parameters select and feed the Koin definition.
 */
package ru.ralveno.ui.detailed.info

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ralveno.data.repositories.MobilePaymentsRepository

class MobilePaymentsRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MobilePaymentsRepository {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): MobilePaymentsRepository {
        // The scope is looked up on every call, so the component must already have its Koin scope
        // available.
        val scope = callbacks.getKoinScope()

        return scope.get(
            clazz = MobilePaymentsRepository::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
