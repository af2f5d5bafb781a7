// Stand-in for the state-services (ESIA) login client's EsiaLoginCallback: how a sign-in ends.
package com.dalbetix.android.esiaLoginClient

import com.dalbetix.android.EsiaErrorResponse

interface EsiaLoginCallback {
    fun onCancel()
    fun onError(errorResponse: EsiaErrorResponse)
    fun onSuccess(tokenParams: TokenParameters)
}
