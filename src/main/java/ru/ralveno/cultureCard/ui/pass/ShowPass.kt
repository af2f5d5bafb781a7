package ru.ralveno.cultureCard.ui.pass

import ru.ralveno.data.models.postbankdbo.model.cultureCard.PassModel

/**
 * A loaded pass with its photo; used by PassViewModel and PassFragment.
 */
data class ShowPass(val pass: PassModel) : PassViewState()
