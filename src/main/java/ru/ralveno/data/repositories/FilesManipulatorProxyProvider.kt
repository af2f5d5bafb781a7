/*
 * Looks up a FilesManipulatorProxy from Koin each time it is invoked, using the component's own
 * scope when it has one and the root scope otherwise. The qualifier and parameters given at
 * construction apply to every lookup.
 */
package ru.ralveno.data.repositories

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.proxy.FilesManipulatorProxy

class FilesManipulatorProxyProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> FilesManipulatorProxy {

    /**
     * The opt-in is needed because scopeRegistry is marked as internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): FilesManipulatorProxy {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }

        return scope.get(FilesManipulatorProxy::class, qualifier, parameters)
    }
}
