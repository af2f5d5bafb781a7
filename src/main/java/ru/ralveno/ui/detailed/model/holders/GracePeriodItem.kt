/*
 * Grace period block holding a mixed list of grace rows, an overdue flag and an optional expiring
 * date.
 */
package ru.ralveno.ui.detailed.model.holders

data class GracePeriodItem(
    val graces: List<GraceDetailedItem>,
    val about: String,
    val isOverdue: Boolean,
    val expiringDate: String? = null,
    val hasMoreButton: Boolean
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.GRACE_PERIOD
}
