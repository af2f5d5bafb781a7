/*
 * Wraps a POS credit application as a POS_CREDIT_APPLICATION container. Equality and hash depend
 * on that one model alone, so two containers holding equal applications act as the same key in
 * sets and maps.
 */
package ru.ralveno.data.models.containers

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.pos_credit_app.PosCreditApplicationModel

@Parcelize
class PosCreditApplicationContainer(
    val posCreditApplication: PosCreditApplicationModel
) : BaseContainer() {

    override val modelType: ContainerType
        get() = ContainerType.POS_CREDIT_APPLICATION

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PosCreditApplicationContainer) return false

        if (posCreditApplication != other.posCreditApplication) return false

        return true
    }

    override fun hashCode(): Int {
        return posCreditApplication.hashCode()
    }


}
