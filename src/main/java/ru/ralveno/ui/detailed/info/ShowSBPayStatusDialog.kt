/*
 * Dialog state with an Int message and a success flag, compared by value.
 */
package ru.ralveno.ui.detailed.info

data class ShowSBPayStatusDialog(val message: Int, val isSuccess: Boolean) :
    ContractInfoViewState()
