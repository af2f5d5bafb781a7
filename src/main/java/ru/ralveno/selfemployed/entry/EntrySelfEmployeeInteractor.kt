/*
 * Gives the repository's self-employed status stream, subscribed on RxJava's io scheduler.
 */
package ru.ralveno.selfemployed.entry

import io.reactivex.schedulers.Schedulers
import ru.ralveno.repository.SelfEmployedRepository

class EntrySelfEmployeeInteractor(
    private val selfEmployedRepository: SelfEmployedRepository
) {
  fun loadData() = selfEmployedRepository.getSelfEmployedStatus().subscribeOn(Schedulers.io())
}
