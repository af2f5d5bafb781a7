/*
 * Models where the auth screen routes next: to a finished result, to an error offering retry and
 * cancel callbacks, or to the Esia auth step with session data, permissions and an optional API
 * URL.
 */
package ru.ralveno.esiaauth.presentation.ui.auth.models

import com.dalbetix.android.data.network.model.ClientSessionInfo
import ru.ralveno.esiaauth.domain.models.EsiaAuthResult

internal sealed class BankEsiaAuthRoutingState {
    data class ToResult(val data: EsiaAuthResult) : BankEsiaAuthRoutingState()
    data class ToError(val repeatAction: () -> Unit, val cancelAction: () -> Unit) : BankEsiaAuthRoutingState()
    data class ToEsiaAuth(
        val clientSessionInfo: ClientSessionInfo,
        val permissions: String,
        val apiUrl: String?
    ) : BankEsiaAuthRoutingState()
}
