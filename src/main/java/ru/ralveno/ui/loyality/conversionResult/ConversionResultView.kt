/*
 * Display contract for the conversion amounts and the remaining balance, all passed as strings.
 */
package ru.ralveno.ui.loyality.conversionResult

import ru.ralveno.ui.base.mvp.IView

interface ConversionResultView: IView {

    fun showResult(points: String, roubles: String)

    fun showLeftovers(leftovers: String)
}
