// Stand-in for the state-services (ESIA) login client's TokenParameters: the code and state a finished
// sign-in hands back.
package com.dalbetix.android.esiaLoginClient

data class TokenParameters(val code: String, val state: String)
