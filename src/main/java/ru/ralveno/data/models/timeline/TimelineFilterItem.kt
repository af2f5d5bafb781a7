/*
 * Parcelable filter entry whose equality and hash use only id. Items with equal ids match in sets
 * and lists even when name, color or value differ.
 */
package ru.ralveno.data.models.timeline

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class TimelineFilterItem(
    var id: String = "",
    var name: String = "",
    var color: Int = 0,
    var value: String = ""
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val item = other as TimelineFilterItem
        return id == item.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * dateFilter builds a new instance on each access with only id set.
     */
    companion object {

        /*static methods*/

        val dateFilter: TimelineFilterItem
            get() = TimelineFilterItem("EXTRA_PARTIAL_DATE")
    }
}
