/*
 * Builds the card scanning screen from its view binding, wires its back, torch and help images to
 * the hosting activity's listeners, and forwards quadrangle, preview-size and redraw calls to the
 * CardElementsView overlay.
 */
package ru.ralveno.camerascanner.ui.ocr.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import biz.smartengines.smartid.swig.Quadrangle

import ru.ralveno.camerascanner.databinding.OcrCardScannerBinding
import ru.ralveno.camerascanner.ui.ocr.BaseScannerUI
import ru.ralveno.camerascanner.ui.ocr.OCRScannerActivity

class CardScannerUI(
    context: Context,
) : BaseScannerUI() {

    private val binding: OcrCardScannerBinding
    private val elementsView: CardElementsView
    private val flashButton: ImageView

    init {
        binding = OcrCardScannerBinding.inflate(LayoutInflater.from(context), null, false)
        elementsView = binding.cardElements
        // The context must be an OCRScannerActivity or this cast throws ClassCastException; after
        // it Kotlin smart-casts context, so the next two lines reach the activity's listeners
        // directly.
        binding.backImage.setOnClickListener((context as OCRScannerActivity).closeClickListener)
        binding.flashImage.setOnClickListener(context.torchClickListener)
        binding.maskImage.setOnClickListener(context.helpClickListener)
        flashButton = binding.flashImage
    }

    override fun hideQuadrangle() {
        elementsView.hideQuadrangle()
    }

    override fun setPreviewSize(previewWidth: Int, previewHeight: Int) {
        elementsView.setPreviewSize(previewWidth, previewHeight)
    }

    override fun updateQuadrangle(docQuadrangle: Quadrangle) {
        elementsView.updateQuadrangle(docQuadrangle)
    }

    override fun hideFlash() {
        // INVISIBLE hides the torch button but keeps its space in the layout, so neighbouring
        // views do not shift.
        flashButton.visibility = View.INVISIBLE
    }

    override fun getRootLayout(): RelativeLayout {
        return binding.root
    }

    override fun redraw() {
        elementsView.invalidate()
    }
}
