/*
 * Parcelable container holding a card application, tagged with the cyber card status container
 * type.
 */
package ru.ralveno.data.models.containers

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.CardApplication

@Parcelize
class CyberCardStatusContainer(
    val application: CardApplication
) : BaseContainer() {
    override val modelType: ContainerType get() = ContainerType.CYBER_CARD_STATUS
}
