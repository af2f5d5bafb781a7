// Stand-in for the state-services (ESIA) login client's ClientSessionInfo (the client is in the tree only in
// part): the bank's session parameters the sign-in starts with.
package com.dalbetix.android.data.network.model

data class ClientSessionInfo(
    val clientId: String,
    val clientSecret: String,
    val timestamp: String,
    val state: String,
    val redirectUri: String,
    val scopes: List<String>,
)
