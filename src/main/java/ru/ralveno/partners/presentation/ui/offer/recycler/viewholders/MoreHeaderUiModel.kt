/*
 * Carries a header title plus an optional icon, extra-item count and tag.
 */
package ru.ralveno.partners.presentation.ui.offer.recycler.viewholders

data class MoreHeaderUiModel(val title: String, val iconUrl: String? = null, val moreCount: Int? = null, val tag: MoreItemTag? = null)
