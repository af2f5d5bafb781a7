/*
 * Serves the domain repository interface by passing each request straight to the network API,
 * adding only the choice of thread.
 */
package ru.ralveno.esiaauth.data.repositories

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.ralveno.esiaauth.data.models.RedirectParametersResponse
import ru.ralveno.esiaauth.data.network.EsiaAuthApi
import ru.ralveno.esiaauth.domain.repositories.EsiaAuthRepository

internal class DefaultEsiaAuthRepository(
    private val api: EsiaAuthApi
) : EsiaAuthRepository {

    override fun fetchRedirectParams(redirectUrl: String, type: String): Single<RedirectParametersResponse> {
        // subscribeOn puts the request on the RxJava IO scheduler, so subscribing from the main
        // thread does not block it.
        return api.fetchRedirectParams(redirectUrl, type).subscribeOn(Schedulers.io())
    }
}
