/*
 * Declares one Single that emits the lite showcase response.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single
import ru.ralveno.data.models.lite.LiteShowCaseResponse

interface LiteShowCaseRepository {

    fun getShowCaseItems(): Single<LiteShowCaseResponse>
}
