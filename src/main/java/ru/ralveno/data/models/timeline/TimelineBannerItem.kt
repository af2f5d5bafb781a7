/*
 * Timeline entry wrapping a BannerModel, and it always reports the BANNER type.
 */
package ru.ralveno.data.models.timeline

class TimelineBannerItem(
    val data: BannerModel
) : TimelineItem {

    override fun getTypeItem(): TypeItem = TypeItem.BANNER
}
