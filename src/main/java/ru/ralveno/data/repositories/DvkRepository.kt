/*
 * Declares one Single that emits a CheckAssignDvkModel.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single
import ru.ralveno.data.models.CheckAssignDvkModel

interface DvkRepository {

    fun getDvkInfo(): Single<CheckAssignDvkModel>
}
