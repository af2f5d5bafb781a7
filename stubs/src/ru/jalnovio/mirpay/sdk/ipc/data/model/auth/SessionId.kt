// Stand-in for the Mir Pay SDK (ru.jalnovio.mirpay.sdk.ipc, present only in part): the payment client's session.
package ru.jalnovio.mirpay.sdk.ipc.data.model.auth

data class SessionId(val value: String)
