/*
 * Timeline entry holding only a title, and it always reports ANOTHER_PERIOD.
 */
package ru.ralveno.data.models.timeline

data class TimelineAnotherPeriodItem(
    val title : String
) : TimelineItem{
    override fun getTypeItem(): TypeItem = TypeItem.ANOTHER_PERIOD
}
