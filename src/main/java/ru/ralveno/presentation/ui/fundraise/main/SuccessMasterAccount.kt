/*
 * State carrying the master account amount, which may be null.
 */
package ru.ralveno.presentation.ui.fundraise.main

import ru.ralveno.data.models.abstractdbo.MoneyModel

internal data class SuccessMasterAccount(
    internal val masterAccountAmount: MoneyModel?
) : FundraiseViewState()
