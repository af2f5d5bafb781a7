/*
 * Declares a paged receipts query, optionally narrowed by card or agreement id, returning an
 * untyped Single.
 */
package ru.ralveno.domain.interactors

import io.reactivex.Single

interface FundraiseReceiptsInteractor {

    fun getReceipts(
        currentPage: Int,
        count: Int,
        cardUId: String?,
        agreeId: String?,
        refreshCache: Boolean = false
    ): Single<*>

}
