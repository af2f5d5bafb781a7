/*
 * Turns a deep link returned after bank authentication into a final result URL. It reads a code
 * and id from the path, resolves them through the deep-link repository and takes that route's url
 * parameter. It then prefixes the config id and appends the token's code and state as query
 * parameters. Redirect-parameter requests go straight to the ESIA repository.
 */
package ru.ralveno.esiaauth.domain.interactors

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.deeplink.toRouteParameters
import ru.ralveno.data.repositories.DeepLinkRepository
import ru.ralveno.data.repositories.EndpointRepository
import ru.ralveno.esiaauth.domain.models.BankTokenParameters
import ru.ralveno.esiaauth.domain.repositories.EsiaAuthRepository
import ru.ralveno.utils.extensions.addQueryParameters

class EsiaAuthInteractor(
    private val esiaAuthRepository: EsiaAuthRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val endpointRepository: EndpointRepository
) {

    fun requestRedirect(redirectUrl: String, type: String) =
        esiaAuthRepository.fetchRedirectParams(redirectUrl, type)

    /**
     * Parsing runs inside defer, on the io scheduler, so each subscription reparses the link and
     * any failure reaches the subscriber as an error.
     */
    fun processDeepLink(deeplinkUrl: String, tokenParameters: BankTokenParameters): Single<String> =
        Single.defer {
            // The two path segments following "dl" identify the deep link route
            val routeUrl = deeplinkUrl.takeIf { it.contains("/dl/") }
                ?.split("/")
                ?: emptyList()
            val code = routeUrl.getOrNull(routeUrl.indexOf("dl") + 1)
            val id = routeUrl.getOrNull(routeUrl.indexOf("dl") + 2)
            when {
                // A link without "/dl/" gives an empty list, and indexOf returns -1; a missing
                // code or id yields an error Single.
                code != null && id != null ->
                    deepLinkRepository.resolveDeepLink(code, id)
                        .map {
                            // The first parameter whose name matches url, ignoring case, is used.
                            val url = it.parameters
                                .toRouteParameters()
                                .firstOrNull { it.name.equals("url", ignoreCase = true) }
                                ?.value
                            when {
                                // The config id and url are joined with no separator; the
                                // exception below surfaces as the Single's error.
                                url != null ->
                                    (endpointRepository.getConfigId() + url).addQueryParameters(
                                        "code" to tokenParameters.code,
                                        "state" to tokenParameters.state
                                    )
                                else -> throw Exception("Отсутствуют обязательный параметр URL")
                            }
                        }
                else -> Single.error(Exception("Отсутствуют обязательные параметры"))
            }
        }.subscribeOn(Schedulers.io())
}
