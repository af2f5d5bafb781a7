/*
 * Dashboard container wrapping a CardApplication and reporting the CARD_DESIGN_STATUS type.
 */
package ru.ralveno.data.models.containers

import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.CardApplicationStatus

@Parcelize
class IndividualCardDesignStatusContainer(
    val application: CardApplication
): BaseContainer() {

    override val modelType: ContainerType get() {
        return ContainerType.CARD_DESIGN_STATUS
    }

    /**
     * Passes the application's cardStatus through, which may be null.
     */
    fun getStatus(): CardApplicationStatus? {
        return application.cardStatus
    }
}
