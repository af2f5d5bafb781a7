/*
 * Wraps one ConnectedInsuranceService as a parcelable container tagged INSURANCES. Equality and
 * hashing combine the base container's result with the wrapped model, so equal containers also
 * hash equally.
 */
package ru.ralveno.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.ContainerType

/**
 * Parcelize writes and restores the model1 constructor property.
 */
@Parcelize
class InsuranceCardContainer(
    private val model1: ConnectedInsuranceService
) : BaseModelContainer<ConnectedInsuranceService>(model1), Parcelable {

    override val modelType: ContainerType get() = ContainerType.INSURANCES

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsuranceCardContainer) return false
        // Fields held by the base class must match before model1 is compared.
        if (!super.equals(other)) return false

        if (model1 != other.model1) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Multiplies the running hash by 31 before adding model1's hash.
        result = 31 * result + model1.hashCode()
        return result
    }

}
