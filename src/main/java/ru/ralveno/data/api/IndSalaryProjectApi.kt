/*
 * Declares one Retrofit GET that loads the screen description as a single RxJava result.
 */
package ru.ralveno.data.api

import io.reactivex.Single
import retrofit2.http.GET
import ru.ralveno.data.models.products.IZPScreenModel

interface IndSalaryProjectApi {

    @GET("governmentemailservice/api/izp/description")
    fun fetchDescription(): Single<IZPScreenModel>
}
