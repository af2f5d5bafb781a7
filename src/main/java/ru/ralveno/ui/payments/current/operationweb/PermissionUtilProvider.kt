/*
 * Looks up an IPermissionUtil in the Koin scope of the given ComponentCallbacks whenever it is
 * invoked.
 */
package ru.ralveno.ui.payments.current.operationweb

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.utils.permission.IPermissionUtil

class PermissionUtilProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: ParametersDefinition?) : Function0<IPermissionUtil> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): IPermissionUtil {
        // The qualifier and parameters stored at construction go into every lookup, so each
        // instance always asks Koin for the same definition.
        return callbacks.getKoinScope().get(IPermissionUtil::class, qualifier, function)
    }
}
