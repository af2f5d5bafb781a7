/*
 * Defines what a document-specific scanner screen must provide: it has to hand over a root layout,
 * and every other hook has an empty default body, so a subclass overrides only the calls it needs.
 */
package ru.ralveno.camerascanner.ui.ocr

import android.widget.RelativeLayout

import biz.smartengines.smartid.swig.Quadrangle

abstract class BaseScannerUI {
    abstract fun getRootLayout(): RelativeLayout
    open fun hideQuadrangle() {

    }

    open fun setPreviewSize(previewWidth: Int, previewHeight: Int) {
    }

    open fun updateQuadrangle(docQuadrangle: Quadrangle) {}

    open fun setCount(count: Int){}

    open fun hideFlash(){}

    open fun redraw(){}

    open fun setNumber(number: Int) {}

    open fun setOffsetH(offsetH: Int){}

    open fun onStart() {}
    open fun onStop(){}
    open fun onPause(){}
    open fun onResume(){}
    open fun onDestroy(){}
    open fun onTimeout(){}



}
