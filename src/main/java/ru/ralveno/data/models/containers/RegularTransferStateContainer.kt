/*
 * Wraps a regular transfer statement as a REGULAR_TRANSFER container, and as a data class its
 * generated equality compares the model.
 */
package ru.ralveno.data.models.containers

import kotlinx.parcelize.Parcelize

import ru.ralveno.postbankdbo.api.model.payments.regular_payments.RegularTransferStatement

@Parcelize
data class RegularTransferStateContainer(val model: RegularTransferStatement) : BaseModelContainer<RegularTransferStatement>(model) {
    override val modelType: ContainerType
        get() = ContainerType.REGULAR_TRANSFER
}
