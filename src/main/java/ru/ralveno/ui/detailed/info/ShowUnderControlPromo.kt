/*
 * Holds an agreeId string together with an UnderControlPackServiceModel as a
 * ContractInfoViewState, with value equality from the data class.
 */
package ru.ralveno.ui.detailed.info

import ru.ralveno.data.models.loan.UnderControlPackServiceModel

data class ShowUnderControlPromo(
    val agreeId: String,
    val underControlPackServiceModel: UnderControlPackServiceModel
) : ContractInfoViewState()
