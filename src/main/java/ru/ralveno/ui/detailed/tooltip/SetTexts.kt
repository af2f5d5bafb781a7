/*
 * State carrying the optional debt text configuration to display.
 */
package ru.ralveno.ui.detailed.tooltip

import ru.ralveno.data.models.config.DebtTextModel

data class SetTexts(val debtTextModel: DebtTextModel?) : ShowDebtOnCardViewState()
