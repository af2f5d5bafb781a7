// Stand-in for the state-services (ESIA) login client's EsiaLoginManager: a device without the state-services
// sign-in. A sign-in started ends at once as cancelled, reported to the registered callbacks.
package com.dalbetix.android.esiaLoginClient

import android.app.Activity
import com.dalbetix.android.data.network.model.ClientSessionInfo

object EsiaLoginManager {
    private val managers = mutableSetOf<EsiaCallbackManager>()

    fun registerCallback(manager: EsiaCallbackManager, callback: EsiaLoginCallback) {
        manager.callback = callback
        managers.add(manager)
    }

    fun unregisterCallback(manager: EsiaCallbackManager) {
        manager.callback = null
        managers.remove(manager)
    }

    fun login(activity: Activity, sessionInfo: ClientSessionInfo, permissions: String) {
        managers.toList().forEach { it.callback?.onCancel() }
    }

    fun login(activity: Activity, sessionInfo: ClientSessionInfo, permissions: String, apiUrl: String) {
        login(activity, sessionInfo, permissions)
    }
}
