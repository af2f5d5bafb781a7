/*
 * Pairs the PFM info rows with the grouping string that decides each chip's type.
 */
package ru.ralveno.data.models.mappers

import ru.ralveno.data.models.timeline.TimelinePfmInfoModel

data class PfmInfoData(
    val pfmInfoData: List<TimelinePfmInfoModel>,
    val groupingType: String
)
