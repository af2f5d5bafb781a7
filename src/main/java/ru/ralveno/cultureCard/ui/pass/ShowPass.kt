package ru.ralveno.cultureCard.ui.pass

import ru.ralveno.data.models.postbankdbo.model.cultureCard.PassModel

/**
 * A loaded pass with its photo; written from its callers (PassViewModel, PassFragment).
 */
data class ShowPass(val pass: PassModel) : PassViewState()
