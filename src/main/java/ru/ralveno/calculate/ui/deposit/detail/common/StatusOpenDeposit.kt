package ru.ralveno.calculate.ui.deposit.detail.common

import ru.ralveno.deposit_calc.R
import ru.ralveno.ui.dialogs.DialogItem

/**
 * Outcome of a deposit opening request, with the texts and dialog state shown for it.
 * The two SUCCESS_*_REFILL subtitles take one format argument.
 */
enum class StatusOpenDeposit(
    val title: Int,
    val subtitle: Int,
    val buttonTitle: Int,
    val state: DialogItem.State,
) {
    SUCCESS_AUTO_REFILL(
        R.string.deposit_open_status_success_title,
        R.string.deposit_open_status_success_auto_refill,
        R.string.deposit_open_status_button,
        DialogItem.State.ACCESS,
    ),
    SUCCESS_NOT_AUTO_REFILL(
        R.string.deposit_open_status_success_title,
        R.string.deposit_open_status_success_not_auto_refill,
        R.string.deposit_open_status_button,
        DialogItem.State.ACCESS,
    ),
    SUCCESS_NOT_K_FULL(
        R.string.deposit_open_status_success_title,
        R.string.deposit_open_status_success_not_full_client,
        R.string.deposit_open_status_button,
        DialogItem.State.ACCESS,
    ),
    FAILED(
        R.string.deposit_open_status_failed_title,
        R.string.deposit_open_status_failed,
        R.string.deposit_open_status_button,
        DialogItem.State.FAILURE,
    ),
}
