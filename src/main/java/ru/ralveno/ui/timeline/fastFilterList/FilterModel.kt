/*
 * Holds one set of timeline filter choices (period, product container, sum bounds and bonus type),
 * each null when unset; @Parcelize lets it be written to a Parcel.
 */
package ru.ralveno.ui.timeline.fastFilterList

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.config.ConfigPersonalServiceType
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.ui.timeline.filter.simple.period.PeriodFilterModel

@Parcelize
data class FilterModel(
    val periodFilterModel: PeriodFilterModel? = null,
    val product: BaseModelContainer<*>? = null,
    val sumFrom: Long? = null,
    val sumTo: Long? = null,
    val bonus: ConfigPersonalServiceType? = null
) : BaseModel() {

    /**
     * Sets only the period, and the other four fields stay null.
     */
    constructor(periodFilterModel: PeriodFilterModel) : this(
        periodFilterModel, null, null, null, null
    )

}
