/*
 * Declares the detail data source: one id yields one asynchronous response.
 */
package ru.ralveno.ezp.domain.repository

import io.reactivex.Single
import ru.ralveno.ezp.data.models.EzpDetailResponseModel

interface EzpRepository {
    fun fetchDetail(id: String): Single<EzpDetailResponseModel>
}
