/*
 * View state holding the current and new credit card limits to show.
 */
package ru.ralveno.ui.creditcards.change_limit

import ru.ralveno.data.models.abstractdbo.MoneyModel

data class ShowLimits(
  val currentLimit: MoneyModel,
  val newLimit: MoneyModel
) : ChangeCreditCardLimitViewState()
