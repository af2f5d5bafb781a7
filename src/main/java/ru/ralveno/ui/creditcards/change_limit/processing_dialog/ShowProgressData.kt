/*
 * A view state that carries one ProcessStepData for each of three processing steps: checking data,
 * sending the request and confirming it. Being a data class, it compares by value.
 */
package ru.ralveno.ui.creditcards.change_limit.processing_dialog

import ru.ralveno.ui.creditcards.change_limit.processing_dialog.model.ProcessStepData

data class ShowProgressData(
    val checkData: ProcessStepData,
    val sendRequest: ProcessStepData,
    val requestConfirmation: ProcessStepData
) : ChangeCreditCardLimitProcessingViewState()
