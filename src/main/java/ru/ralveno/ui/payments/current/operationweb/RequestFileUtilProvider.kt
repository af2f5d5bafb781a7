/*
 * Looks up an IRequestFileUtil in the Koin scope of the given ComponentCallbacks whenever it is
 * invoked.
 */
package ru.ralveno.ui.payments.current.operationweb

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil

class RequestFileUtilProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: ParametersDefinition?) : Function0<IRequestFileUtil> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): IRequestFileUtil {
        // The optional parameter definition is forwarded as is, for a definition that needs
        // runtime arguments.
        return callbacks.getKoinScope().get(IRequestFileUtil::class, qualifier, function)
    }
}
