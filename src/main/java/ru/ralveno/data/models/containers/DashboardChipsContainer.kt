/*
 * Parcelable container that wraps a chips data model and reports its type as chips.
 */
package ru.ralveno.data.models.containers

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.dashboard.chips.DashboardChipsDataModel

@Parcelize
class DashboardChipsContainer(
        private val chips: DashboardChipsDataModel
) : BaseModelContainer<DashboardChipsDataModel>(chips) {

    override val modelType get() = ContainerType.CHIPS
}
