/*
 * Contract that fetches a shopper package by track id, with an online flag, and fetches that
 * package's status.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single

interface ShopperPackageRepository {
    fun getShopperPackage(trackId: String, online: Boolean): Single<*>
    fun getShopperPackageStatus(trackId: String): Single<*>
}
