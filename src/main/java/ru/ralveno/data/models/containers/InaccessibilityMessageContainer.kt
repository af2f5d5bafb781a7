/*
 * Dashboard container wrapping an InaccessibilityMessageModel. It exposes the model's text as
 * message, and equality checks both the base class state and the model.
 */
package ru.ralveno.data.models.containers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class InaccessibilityMessageContainer(
    val model1: InaccessibilityMessageModel
) : BaseModelContainer<InaccessibilityMessageModel>(model1), Parcelable {

    override val modelType: ContainerType get() = ContainerType.INACCESSIBILITY_MESSAGE

    val message: String
        get() = model1.message

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InaccessibilityMessageContainer) return false
        if (!super.equals(other)) return false
        return model1 == other.model1
    }

    /**
     * Mixes the base hash with the model's hash, covering the same fields that equals compares.
     */
    override fun hashCode(): Int {
        return super.hashCode() * 31 + model1.hashCode()
    }
}
