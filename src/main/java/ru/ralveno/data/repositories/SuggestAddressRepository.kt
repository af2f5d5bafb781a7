/*
 * Contract that suggests addresses for a query, given a count; onlyCity defaults to false.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel

interface SuggestAddressRepository {
    fun suggestAddresses(query: String, count: Int, onlyCity: Boolean = false): Single<List<AddressModel>>
}
