/*
 * Converts a redirect-parameters response into a ClientSessionInfo paired with the response's
 * permissions serialized to JSON by Gson, rebuilding the redirect URL against a base value taken
 * from the endpoint repository.
 */
package ru.ralveno.esiaauth.presentation.ui.auth.models.mappers

import com.dalbetix.android.data.network.model.ClientSessionInfo
import com.google.gson.Gson
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.repositories.EndpointRepository
import ru.ralveno.esiaauth.data.models.RedirectParametersResponse

internal class RedirectParamsToClientSessionInfoMapper(
    endpointRepository: EndpointRepository,
    private val gson: Gson
) : Mapper<RedirectParametersResponse, Pair<ClientSessionInfo, String>> {

    /**
     * Evaluated once at construction, so every later map call reuses the same value.
     */
    private val baseUrl = endpointRepository.getConfigId()

    override fun map(model: RedirectParametersResponse): Pair<ClientSessionInfo, String> {
        // For example, a redirectUrl of "/cb" becomes "<baseUrl>/esia/cb"; the single scope is
        // wrapped in a one-element list.
        val result = ClientSessionInfo(
            model.clientId,
            model.clientSecret,
            model.timestamp,
            model.state,
            "$baseUrl/esia${model.redirectUrl}",
            listOf(model.scope)
        )
        return result to gson.toJson(model.permissions)
    }
}
