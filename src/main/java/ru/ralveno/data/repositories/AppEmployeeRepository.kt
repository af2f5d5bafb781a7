/*
 * Sends an employee rating through SelfemployedApiService and turns the JSON reply into a URL
 * string delivered on the main thread.
 */
package ru.ralveno.data.repositories

import android.content.Context

import com.google.gson.JsonObject

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.ralveno.api.SelfemployedApiService
import ru.ralveno.data.models.postbankdbo.model.common.EmployeeRateType

open class AppEmployeeRepository(
    context: Context,
    private val apiService: SelfemployedApiService
) : AppBaseRepository(context), EmployeeRepository {


    override fun rateEmployee(rating: Int, operationType: EmployeeRateType, agreementId: String?): Single<String> =
        apiService.sendLike(rating, operationType.type, agreementId)
            .map(::extractUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Reads the "url" member as a string; when the reply has no such member, the result is an
     * empty string rather than an error.
     */
    private fun extractUrl(it: JsonObject): String =
        it["url"]?.asString ?: ""
}
