// Stand-in for the state-services (ESIA) login client's EsiaCallbackManager: holds the callback of one screen.
// The stand-in opens no screen, so no activity result is ever its own.
package com.dalbetix.android.esiaLoginClient

import android.content.Intent

class EsiaCallbackManager {
    internal var callback: EsiaLoginCallback? = null

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
