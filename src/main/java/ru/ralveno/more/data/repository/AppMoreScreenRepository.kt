/*
 * Repository that delegates to the API service and runs subscription on the RxJava IO scheduler.
 */
package ru.ralveno.more.data.repository

import io.reactivex.schedulers.Schedulers

import ru.ralveno.more.api.MoreScreenApiService

class AppMoreScreenRepository(
    private val api: MoreScreenApiService
): MoreScreenRepository {
    override fun fetchMoreScreen() =
        api.fetchMoreScreen()
            .subscribeOn(Schedulers.io())
}
