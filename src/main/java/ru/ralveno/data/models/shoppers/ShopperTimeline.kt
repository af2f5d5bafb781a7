/*
 * Holds one page of shopper timeline events, with a count and a page number that default to zero.
 */
package ru.ralveno.data.models.shoppers

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class ShopperTimeline(
    var count: Int = 0,
    var page: Int = 0,
    var events: ShoppersEvents? = null

) : BaseModel()
