// Stand-in for the state-services (ESIA) login client's com.dalbetix.android.EsiaErrorResponse (the client is
// in the tree only in part): the error the sign-in reports.
package com.dalbetix.android

data class EsiaErrorResponse(
    val error: String,
    val code: Int?,
    val description: String,
)
