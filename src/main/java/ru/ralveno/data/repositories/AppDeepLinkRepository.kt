/*
 * Resolves deep link routes through the API on the IO scheduler, and holds one BehaviorSubject
 * shared by every caller for passing deep link events.
 */
package ru.ralveno.data.repositories

import android.content.Context
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.ralveno.api.DeepLinkApiService
import ru.ralveno.data.models.deeplink.DeepLinkType
import ru.ralveno.data.models.deeplink.Route

class AppDeepLinkRepository(
    context: Context,
    deepLinkApiService: DeepLinkApiService
): AppBaseRepository(context), DeepLinkRepository  {

    private val deepLinkApi = deepLinkApiService
    /**
     * The subject replays its latest pair to each new subscriber; it starts empty, so nothing is
     * emitted until a value is pushed.
     */
    private val deepLinkSubject: BehaviorSubject<Pair<String?, DeepLinkType>> = BehaviorSubject.create()

    override fun resolveDeepLink(source: String, id: String?): Single<Route> {
        return deepLinkApi.getRoute(source, id)
            .subscribeOn(Schedulers.io())
    }

    override fun getDeepLinkSubject(): BehaviorSubject<Pair<String?, DeepLinkType>> = deepLinkSubject
}
