/*
 * Pairs an AccountKey with an UnderControlManageModel as a ContractInfoViewState; data-class
 * equality means instances match when both fields are equal.
 */
package ru.ralveno.ui.detailed.info

import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.loan.UnderControlManageModel

data class ShowUnderControlManage(
    val accountKey: AccountKey,
    val underControlManageModel: UnderControlManageModel
) : ContractInfoViewState()
