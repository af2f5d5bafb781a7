/*
 * Declares timeline data access: a shown flag per BannerType, summary info on categories and cards
 * for a chart and filters, and a paged operation list, with both data calls taking the same filter
 * set.
 */
package ru.ralveno.data.interactors

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralveno.data.models.timeline.BannerType
import ru.ralveno.data.models.timeline.Filter
import ru.ralveno.data.models.timeline.TimelinePfmInfoResponseModel
import ru.ralveno.data.models.timeline.Types

interface TimelineInteractor {
    /**
     * Дает возможность либо установить, была ли показана баннер ссылки для отображения либо узнать, была ли она показана ранее
     */
    fun showBanner(bannerType: BannerType): Completable
    /**
     * Возвращает информацию о категориях и картах для формирования диаграммы и фильтров
     */
    fun getPfmInfo(
        dateFrom: String = "",
        dateTo: String = "",
        agreeId: String? = null,
        rowsOnPage: Int, page: Int,
        categoryId: String? = null,
        operationType: String? = null,
        filter: Filter? = null,
        amountFrom: String? = null,
        amountTo: String? = null,
        querySearch: String? = null,
        types: Types? = null,
        isEnergy: Boolean,
        cardUId: String? = null,
        refresh: Boolean = false,
        isLpOborot: Boolean? = null
    ): Single<TimelinePfmInfoResponseModel>

    /**
     * Takes page before rowsOnPage, while getPfmInfo takes rowsOnPage before page. isEnergy
     * defaults to false here but has no default there. Positional calls must follow each order,
     * and named arguments avoid mixing them up. Both calls default dateFrom and dateTo to empty
     * strings.
     */
    fun getTimeline(
        dateFrom: String = "",
        dateTo: String = "",
        page: Int,
        rowsOnPage: Int,
        querySearch: String? = null,
        filter: Filter? = null,
        types: Types? = null,
        amountFrom: String? = null,
        amountTo: String? = null,
        operationType: String? = null,
        agreeId: String? = null,
        cardUId: String? = null,
        isEnergy: Boolean = false,
        isLpOborot: Boolean? = null,
        offline: Boolean? = null,
        refresh: Boolean = false
    ): Single<*>

}
