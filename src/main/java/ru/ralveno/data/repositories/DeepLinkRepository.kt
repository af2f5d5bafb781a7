package ru.ralveno.data.repositories

import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

interface DeepLinkRepository {

    fun resolveDeepLink(source: String, id: String): Single<ru.ralveno.data.models.deeplink.Route>

    /**
     * BehaviorSubject replays the latest link string to each new subscriber.
     */
    fun getDeepLinkSubject(): BehaviorSubject<String>
}
