/*
 * Defines the data-source contract behind the interactor: catalogue fetches as a whole, by group
 * or by item key, a self-employed fetch typed as Any, and a catalogue fetch whose force flag,
 * mobile-pay flag and optional wallet status shape the request.
 */
package ru.ralveno.products_showcase.repository

import io.reactivex.Single
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueResponse

interface ShowCaseRepository {

    fun fetchCatalogue(): Single<CatalogueResponse>
    fun fetchCatalogueGroup(groupKey: String): Single<CatalogueResponse>
    fun fetchSelfEmployed(): Single<Any>
    fun fetchCatalogueItem(itemKey: String): Single<CatalogueItem>
    fun fetchCatalogueResponse(
        force: Boolean,
        mobilePayEnabled: Boolean,
        walletStatus: String?,
    ): Single<CatalogueResponse>

}
