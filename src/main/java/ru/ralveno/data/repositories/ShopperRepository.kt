/*
 * Contract that returns a shopper token synchronously and fetches shoppers, paged shoppers and
 * shopper categories.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single

interface ShopperRepository {

    fun getShopperToken(): String

    fun getShoppers(): Single<*>

    fun getShoppersPage(count: Int, page: Int): Single<*>

    fun getShopperCategories(): Single<*>
}
