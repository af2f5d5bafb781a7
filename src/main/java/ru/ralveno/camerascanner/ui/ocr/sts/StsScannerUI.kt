/*
 * Adapts the inflated scanner layout to BaseScannerUI: quadrangle, preview size and offset calls
 * go straight to StsElementsView, and the close, torch and help buttons call listeners taken from
 * the hosting activity. Changes to the quadrangle are only stored until redraw invalidates the
 * overlay.
 */
package ru.ralveno.camerascanner.ui.ocr.sts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import biz.smartengines.smartid.swig.Quadrangle
import ru.ralveno.camerascanner.databinding.OcrStsScannerBinding
import ru.ralveno.camerascanner.ui.ocr.BaseScannerUI
import ru.ralveno.camerascanner.ui.ocr.OCRScannerActivity

class StsScannerUI(context: Context) : BaseScannerUI() {
    private val binding: OcrStsScannerBinding =
        OcrStsScannerBinding.inflate(LayoutInflater.from(context), null, false)
    private val elementsView: StsElementsView
    private val flashButton: ImageView

    init {
        // Throws ClassCastException unless the context is an OCRScannerActivity.
        val activity = context as OCRScannerActivity
        elementsView = binding.elementsView
        binding.closeButton.setOnClickListener(activity.closeClickListener)
        flashButton = binding.flashButton
        binding.flashButton.setOnClickListener(activity.torchClickListener)

        binding.helpButton.setOnClickListener(activity.helpClickListener)
    }

    override fun hideQuadrangle() {
        elementsView.clearQuadrangle()
    }

    override fun setPreviewSize(preview_w: Int, preview_h: Int) {
        elementsView.setPreviewSize(preview_w, preview_h)
    }

    override fun updateQuadrangle(docQuadrangle: Quadrangle) {
        elementsView.setQuadrangle(docQuadrangle)
    }

    override fun hideFlash() {
        // INVISIBLE, not GONE, so the button keeps its space in the layout.
        flashButton.visibility = View.INVISIBLE
    }

    override fun getRootLayout(): RelativeLayout {
        // The binding was inflated with a null parent, so this root is detached until the caller
        // adds it to a view hierarchy.
        return binding.root
    }

    override fun redraw() {
        elementsView.invalidate()
    }

    override fun setOffsetH(offsetH: Int) {
        elementsView.setOffsetH(offsetH)
    }
}
