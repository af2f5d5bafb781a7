/*
 * View state that carries the master account's available limit, which may be null.
 */
package ru.ralveno.presentation.ui.fundraise.detailed

import ru.ralveno.data.models.abstractdbo.MoneyModel

data class SuccessMasterAccount(val masterAccountAmount: MoneyModel?): FundraiseDetailedViewState()
