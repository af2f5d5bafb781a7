package ru.ralveno.presentation.ui.fundraise.detailed

import ru.ralveno.data.models.fundraise.FundraiseGeneral

/**
 * Asks the screen to open fundraise creation based on this fundraise.
 */
data class CreateNewFundraise(val fundraiseGeneral: FundraiseGeneral) : FundraiseDetailedViewState()
