package ru.ralveno.data.repository

import io.reactivex.Single

/**
 * Salary project data, as an untyped value, with no parameters.
 */
interface IndividualSalaryProjectRepository {
    fun getIndividualSalaryProject(): Single<Any>
}
