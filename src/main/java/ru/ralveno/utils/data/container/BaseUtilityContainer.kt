/*
 * Base for utility containers that tags them as BASE_UTILS and, through @Parcelize, carries an id
 * string across parcels.
 */
package ru.ralveno.utils.data.container

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.ContainerType

@Parcelize
open class BaseUtilityContainer(
    val id: String = ""
) : BaseContainer() {
    override val modelType: ContainerType get() = ContainerType.BASE_UTILS
}
