/*
 * ApplicationViewState variant carrying a CultureCardStatus and a card uid, which may be null.
 */
package ru.ralveno.cultureCard.ui.application

import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardStatus

internal data class ShowCultureCardStatus(
    val cardUid: String?,
    val status: CultureCardStatus
) : ApplicationViewState()
