/*
 * Presents the inflated interpass layout as a BaseScannerUI. The constructor attaches the
 * activity's close, torch and help listeners to the back, flash and mask images. Every other
 * method forwards to InterpassElementsView or changes one view property. Quadrangle and offset
 * updates only change stored state, so redraw must follow them for the overlay to change on
 * screen.
 */
package ru.ralveno.camerascanner.ui.ocr.interpass

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import biz.smartengines.smartid.swig.Quadrangle
import ru.ralveno.camerascanner.databinding.OcrInterpassScannerBinding
import ru.ralveno.camerascanner.ui.ocr.BaseScannerUI
import ru.ralveno.camerascanner.ui.ocr.OCRScannerActivity

class InterpassScannerUI(context: Context) : BaseScannerUI() {
    /**
     * Inflated with no parent; getRootLayout hands the root to the caller to attach.
     */
    private val binding: OcrInterpassScannerBinding =
        OcrInterpassScannerBinding.inflate(
            LayoutInflater.from(context), null, false
        )

    private val elementsView: InterpassElementsView = binding.interpassElements
    private val flashButton: ImageView

    init {
        binding.apply {
            // The context must be an OCRScannerActivity or this cast throws; after it, Kotlin
            // treats context as that type for the rest of the block.
            backImage.setOnClickListener((context as OCRScannerActivity).closeClickListener)
            flashImage.setOnClickListener(context.torchClickListener)
            maskImage.setOnClickListener(context.helpClickListener)
        }
        flashButton = binding.flashImage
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
        // INVISIBLE keeps the button's layout space, and nothing in this class shows it again.
        flashButton.visibility = View.INVISIBLE
    }

    override fun getRootLayout(): RelativeLayout {
        return binding.root
    }

    override fun redraw() {
        elementsView.invalidate()
    }

    override fun setOffsetH(offsetH: Int) {
        elementsView.setOffsetH(offsetH)
    }
}
