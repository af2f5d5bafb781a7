/*
 * Tags a header row as the category list or as the offers of one categoryId.
 */
package ru.ralveno.partners.presentation.ui.models.offer

import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.MoreItemTag

sealed class OffersHeaderItemType: MoreItemTag() {
    object Categories: OffersHeaderItemType()
    data class Offers(val categoryId: Int): OffersHeaderItemType()
}
