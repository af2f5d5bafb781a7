/*
 * Defines the showcase operations offered to callers: catalogue loads as a whole, by group or by
 * item, a self-employed status typed as Any, and a stream of best-choice story items.
 * loadCatalogue takes a force flag that bypasses cached data.
 */
package ru.ralveno.products_showcase.repository

import ru.ralveno.data.models.stories.ForYouBestChoiceItem
import io.reactivex.Observable
import io.reactivex.Single
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueResponse

interface ShowCaseInteractor {

    fun getCatalogue(): Single<CatalogueResponse>
    fun getCatalogueGroup(groupKey: String): Single<CatalogueResponse>
    fun getSelfEmployed(): Single<Any>
    fun observeStories() : Observable<List<ForYouBestChoiceItem>>
    fun getCatalogueItem(itemKey: String): Single<CatalogueItem>
    fun loadCatalogue(force: Boolean): Single<CatalogueResponse>
}
