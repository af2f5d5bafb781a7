/*
 * Wraps an archived fundraise as a parcelable FUNDRAISE_ARCHIVED container, handing the same value
 * to BaseModelContainer as its model.
 */
package ru.ralveno.data.models.containers

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.fundraise.FundraiseArchived

@Parcelize
data class FundraiseArchivedContainer(
    val fundraiseArchived: FundraiseArchived,
) : BaseModelContainer<FundraiseArchived>(fundraiseArchived), Parcelable  {
    override val modelType: ContainerType get() = ContainerType.FUNDRAISE_ARCHIVED
}
