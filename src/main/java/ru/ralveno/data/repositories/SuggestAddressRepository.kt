package ru.ralveno.data.repositories

import io.reactivex.Single

interface SuggestAddressRepository {
    /**
     * onlyCities defaults to false; count has no default.
     */
    fun getAddresses(query: String, count: Int, onlyCities: Boolean = false): Single<*>
}
