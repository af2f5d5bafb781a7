/*
 * Returns the result of MenuServiceApi.getRegions as the menu services, requested on an io thread.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.ralveno.api.MenuServiceApi

class AppMenuServiceRepository(
    private val menuServiceApi: MenuServiceApi
) : MenuServiceRepository {

    override fun getMenuServices(): Single<*> {
        return menuServiceApi.getRegions()
            .subscribeOn(Schedulers.io())
    }

}
