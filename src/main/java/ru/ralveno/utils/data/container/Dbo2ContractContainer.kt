/*
 * Wraps a nullable DBO2 contract model and tags the container as DBO2.
 */
package ru.ralveno.utils.data.container

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model

@Parcelize
class Dbo2ContractContainer
    (private val model: ContractDbo2Model?) : BaseContainer() {

    // @Parcelize stores only the constructor's model, so after unparcelling this starts again from
    // model, and any value assigned to it earlier is not carried over.
    var contractDbo2Model: ContractDbo2Model? = model

    override val modelType: ContainerType get() = ContainerType.DBO2
}
