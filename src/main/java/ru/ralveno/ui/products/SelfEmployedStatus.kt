package ru.ralveno.ui.products

import ru.ralveno.data.models.postbankdbo.model.selfemployed.SelfEmployedIsSelfEmployedResponse

/**
 * The client's self-employed status as the server answered it.
 */
data class SelfEmployedStatus(val response: SelfEmployedIsSelfEmployedResponse) : ProductsViewState()
