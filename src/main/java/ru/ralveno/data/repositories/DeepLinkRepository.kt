/*
 * Declares deep-link resolution into a Route through a Single, plus a BehaviorSubject that holds
 * the latest pair of a nullable String and a DeepLinkType for late subscribers.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.ralveno.data.models.deeplink.DeepLinkType
import ru.ralveno.data.models.deeplink.Route

interface DeepLinkRepository {

    fun resolveDeepLink(source: String, id: String?): Single<Route>

    fun getDeepLinkSubject(): BehaviorSubject<Pair<String?, DeepLinkType>>
}
