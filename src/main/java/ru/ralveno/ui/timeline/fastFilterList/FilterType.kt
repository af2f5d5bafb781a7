/*
 * Defines four filter kinds, each with a sort position from 1 to 4 and a string-resource title.
 */
package ru.ralveno.ui.timeline.fastFilterList

import androidx.annotation.StringRes

import ru.ralveno.timeline.R

enum class FilterType(
    val sortOrder: Int,
    @StringRes
    val title: Int
) {
    PERIOD(1, R.string.r),
    PRODUCT(2, R.string.s),
    SUM(3, R.string.t),
    BONUS(4, R.string.q)
}
