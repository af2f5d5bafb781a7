package ru.ralveno.example.ui

import ru.ralveno.data.models.postbankdbo.model.selfemployed.SelfEmployedIsSelfEmployedResponse

/**
 * The self-employed status check result.
 */
data class SelfEmployedStatus(val response: SelfEmployedIsSelfEmployedResponse) : DividedProductsViewState()
