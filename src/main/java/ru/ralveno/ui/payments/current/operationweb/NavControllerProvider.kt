/*
 * Looks up the app's NavController in the Koin scope of the given ComponentCallbacks whenever it
 * is invoked.
 */
package ru.ralveno.ui.payments.current.operationweb

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ralveno.navcontroller.NavController

class NavControllerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: ParametersDefinition?) : Function0<NavController> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): NavController {
        // The lookup happens at call time, so the callbacks' scope must still be available when
        // invoke runs.
        return callbacks.getKoinScope().get(NavController::class, qualifier, function)
    }
}
