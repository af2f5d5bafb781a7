/*
 * Sealed root of this screen's states; ShowData, its only subclass, carries the mapped model.
 */
package ru.ralveno.calculate.ui.deposit.detail.rate_info

import ru.ralveno.calculate.ui.deposit.detail.rate_info.model.DepositDetailRateInfoUIModel

sealed class DepositDetailRateInfoViewState

data class ShowData(val model: DepositDetailRateInfoUIModel) : DepositDetailRateInfoViewState()
