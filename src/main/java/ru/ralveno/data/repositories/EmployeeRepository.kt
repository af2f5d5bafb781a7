/*
 * Declares an employee rating call that takes an Int rating, an EmployeeRateType and a nullable
 * agreement id, and emits a String.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single

import ru.ralveno.data.models.postbankdbo.model.common.EmployeeRateType

interface EmployeeRepository {

    fun rateEmployee(rating: Int, operationType: EmployeeRateType, agreementId: String?): Single<String>
}
