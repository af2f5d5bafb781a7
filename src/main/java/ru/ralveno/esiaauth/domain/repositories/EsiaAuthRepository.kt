/*
 * Declares loading redirect parameters for a redirect URL and request type, as a Single.
 */
package ru.ralveno.esiaauth.domain.repositories

import io.reactivex.Single
import ru.ralveno.esiaauth.data.models.RedirectParametersResponse

interface EsiaAuthRepository {
    fun fetchRedirectParams(redirectUrl: String, type: String): Single<RedirectParametersResponse>
}
