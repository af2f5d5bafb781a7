package ru.ralveno.calculate.ui.deposit.detail

/**
 * The second part of refillContent may be null; refillSettings is (enabled, checked) of the refill box.
 */
data class ShowData(
  val toolbarTitle: String,
  val refillContent: Pair<String, String?>,
  val refillSettings: Pair<Boolean, Boolean>,
  val agreementContent: String,
  val durationNote: String,
  val fullAmount: Double
) : DepositDetailViewState()
