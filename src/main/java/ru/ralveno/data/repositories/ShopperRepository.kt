package ru.ralveno.data.repositories

import io.reactivex.Single

interface ShopperRepository {

    val shopperToken: String?

    val shoppers: Single<*>

    /**
     * Paging is driven by the caller, who must supply both count and page.
     */
    fun getShoppersPage(count: Int, page: Int): Single<*>

    val shopperCategories: Single<*>
}
