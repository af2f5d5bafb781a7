/*
 * Wraps a whole list of chips containers into one chips adapter item. The item always gets the
 * CHIPS container type, the constant 0.1 and false, so the entire list becomes a single item.
 */
package ru.ralveno.example.header_chips.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.DashboardChipsContainer
import ru.ralveno.example.header_chips.ui.delegate.HeaderChipsDelegate

class DashboardChipsContainerToChipsItemMapper : Mapper<List<DashboardChipsContainer>, HeaderChipsDelegate.ChipsItemModel> {

    override fun map(list: List<DashboardChipsContainer>): HeaderChipsDelegate.ChipsItemModel {
        return HeaderChipsDelegate.ChipsItemModel(
            list,
            ContainerType.CHIPS,
            0.1,
            false
        )
    }
}
