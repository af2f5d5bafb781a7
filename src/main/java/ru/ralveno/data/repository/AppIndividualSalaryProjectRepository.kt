/*
 * Fetches the individual salary project description from its API, subscribing on the io scheduler
 * so that the network call leaves the caller's thread.
 */
package ru.ralveno.data.repository

import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.api.IndSalaryProjectApi

internal class AppIndividualSalaryProjectRepository(
    private val indSalaryProjectApi: IndSalaryProjectApi
) : IndividualSalaryProjectRepository {

    override fun getIndividualSalaryProject() =
        indSalaryProjectApi.fetchDescription().subscribeOn(Schedulers.io())

}
