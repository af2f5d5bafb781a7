/*
 * Wraps the package-tracking API calls so that each request is subscribed on Schedulers.io().
 */
package ru.ralveno.data.repositories

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.api.ShopperPackageApi

class AppShopperPackageRepository(
        private val api: ShopperPackageApi
) : ShopperPackageRepository {
    override fun getShopperPackage(trackId: String, online: Boolean): Single<*> {
        // Unlike getShopperPackageStatus, no observeOn is applied here, so results arrive on an io
        // thread and callers must switch to the main thread before touching views.
        return api.getPackageHistory(trackId, online)
                .subscribeOn(Schedulers.io())

    }

    override fun getShopperPackageStatus(trackId: String): Single<*> {
        return api.trackPackage(trackId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
