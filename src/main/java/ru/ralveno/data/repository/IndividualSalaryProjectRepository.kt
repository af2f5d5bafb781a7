/*
 * Declares one parameterless call that loads the IZPScreenModel as a Single.
 */
package ru.ralveno.data.repository

import io.reactivex.Single
import ru.ralveno.data.models.products.IZPScreenModel

interface IndividualSalaryProjectRepository {
    fun getIndividualSalaryProject(): Single<IZPScreenModel>
}
