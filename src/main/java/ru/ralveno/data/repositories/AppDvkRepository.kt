/*
 * Exposes the DVK assignment check from DvkApi as a Single that subscribes on the IO scheduler and
 * leaves the delivery thread to the caller.
 */
package ru.ralveno.data.repositories

import ru.ralveno.data.models.CheckAssignDvkModel

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import ru.ralveno.api.DvkApi

class AppDvkRepository(private val dvkApi : DvkApi) : DvkRepository {

    override fun getDvkInfo(): Single<CheckAssignDvkModel> = dvkApi.checkAssign().subscribeOn(Schedulers.io())
}
