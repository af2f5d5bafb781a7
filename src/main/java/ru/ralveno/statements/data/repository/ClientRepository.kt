/*
 * Contract for loading the client's short info as one Single.
 */
package ru.ralveno.statements.data.repository

import io.reactivex.Single
import ru.ralveno.statements.data.model.ShortInfoModel

interface ClientRepository {

    fun fetchClient(): Single<ShortInfoModel>
}
