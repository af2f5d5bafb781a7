/*
 * Wraps a general fundraise as a parcelable FUNDRAISE container, handing the same value to
 * BaseModelContainer as its model.
 */
package ru.ralveno.data.models.containers

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.fundraise.FundraiseGeneral

@Parcelize
data class FundraiseContainer(
    val fundraiseGeneral: FundraiseGeneral,
) : BaseModelContainer<FundraiseGeneral>(fundraiseGeneral), Parcelable  {
    override val modelType: ContainerType get() = ContainerType.FUNDRAISE
}
