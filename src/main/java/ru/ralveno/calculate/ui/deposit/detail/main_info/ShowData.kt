/*
 * State carrying the mapped main-content model plus the deposit code it came from.
 */
package ru.ralveno.calculate.ui.deposit.detail.main_info

import ru.ralveno.calculate.ui.deposit.detail.main_info.model.DepositDetailMainContentUIModel

data class ShowData(
    val model: DepositDetailMainContentUIModel,
    val depositCode: String,
) : DepositDetailMainInfoViewState()
