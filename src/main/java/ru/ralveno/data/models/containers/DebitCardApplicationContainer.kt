/*
 * Wraps a debit card application as a container whose equality and hash come from the wrapped
 * application alone. Status checks sort the application into available or still opening, and
 * displayName builds a label from the payment system and product name.
 */
package ru.ralveno.data.models.containers

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.models.Statuses
import ru.ralveno.data.models.card_order.PaySystemTypes

@Parcelize
class DebitCardApplicationContainer(val application: DebitCardApplication) : BaseContainer() {
    override val modelType get() = ContainerType.DEBIT_CARD_APPLICATION

    override fun hashCode(): Int {
        return application.hashCode()
    }

    /**
     * Two containers are equal exactly when their applications are equal, which keeps this
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DebitCardApplicationContainer) {
            return false
        }

        if (application != other.application) {
            return false
        }

        return true
    }

    fun cardIsAvailable(): Boolean {
        return application.status == Statuses.CLIENT_AVAILABLE
    }

    /**
     * Only the seven statuses listed count as opening; any other status, CLIENT_AVAILABLE
     * included, gives false.
     */
    fun cardIsOpening(): Boolean {
        return when (application.status) {
            Statuses.AF_ALLOWED, Statuses.AF_ACCEPTED,
            Statuses.MA_OPENING, Statuses.MA_OPENED,
            Statuses.CA_OPENING, Statuses.CA_OPENED,
            Statuses.VB_OPENING -> true
            else -> false
        }
    }

    /**
     * For paySystem VISA and productName "classic" this yields "Visa Classic"; a null product name
     * leaves the pay system name followed by a space.
     */
    val displayName: String
        get() = "${getPaySystemName()} ${
            application.productName?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase() else it.toString()
            }.orEmpty()
        }"

    private fun getPaySystemName(): String {
        return when (application.paySystem) {
            PaySystemTypes.MIR -> "Мир"
            PaySystemTypes.MASTERCARD -> "MasterCard"
            PaySystemTypes.VISA -> "Visa"
            PaySystemTypes.UNION_PAY -> "UnionPay"
            else -> ""
        }
    }
}
