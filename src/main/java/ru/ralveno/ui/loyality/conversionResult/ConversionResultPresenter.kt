/*
 * Keeps the three argument strings unchanged. On every attach it pushes the leftovers first, then
 * the points and the converted amount, into the view.
 */
package ru.ralveno.ui.loyality.conversionResult

import ru.ralveno.ui.base.mvp.RxPresenter

class ConversionResultPresenter(
    private val pointsValue: String,
    private val convertResult: String,
    private val leftovers: String
) : RxPresenter<ConversionResultView>() {

    override fun attachView(view: ConversionResultView) {
        super.attachView(view)
        view.showLeftovers(leftovers)
        view.showResult(pointsValue, convertResult)
    }
}
