/*
 * Wraps a contract model and an optional energy model as an account container that always reports
 * ContainerType.ACCOUNT, and adds both wrapped models to the parent's equality and hash.
 */
package ru.ralveno.data.models.containers.contracts

import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.tariffActive.EnergyModel

class AccountContractContainer(
    private val model: ContractDbo2Model,
    private val energyModel: EnergyModel?
) : AccountContainer(model, energyModel) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact same class keeps equality symmetric with other AccountContainer
        // subclasses.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as AccountContractContainer

        if (model != other.model) return false
        if (energyModel != other.energyModel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + model.hashCode()
        // A null energyModel adds 0, so two null models hash alike.
        result = 31 * result + (energyModel?.hashCode() ?: 0)
        return result
    }

    override val modelType: ContainerType get() {
        return ContainerType.ACCOUNT
    }
}
