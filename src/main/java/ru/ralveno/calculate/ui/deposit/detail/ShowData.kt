package ru.ralveno.calculate.ui.deposit.detail

/**
 * The second part of refillContent and both parts of refillSettings may be null.
 */
data class ShowData(
  val toolbarTitle: String,
  val refillContent: Pair<String, String?>,
  val refillSettings: Pair<String?, String?>,
  val agreementContent: String,
  val durationNote: String,
  val fullAmount: Double
) : DepositDetailViewState()
