/*
 * Design rates together with the Long sum worked out in the view model.
 */
package ru.ralveno.ui.carddesign.landing

import ru.ralveno.data.models.DesignRateModel

data class ShowPrices(val rates: List<DesignRateModel>, val total: Long) : CardDesignLandingViewState()
