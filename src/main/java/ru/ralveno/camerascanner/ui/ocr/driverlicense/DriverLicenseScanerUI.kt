/*
 * Builds the driver-licence scanning screen from its view binding, connects its back, torch and
 * help images to the hosting activity's listeners, and passes quadrangle, preview-size,
 * vertical-offset and redraw calls through to the DriverLicenseElementsView overlay.
 */
package ru.ralveno.camerascanner.ui.ocr.driverlicense

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import biz.smartengines.smartid.swig.Quadrangle

import ru.ralveno.camerascanner.databinding.OcrDriverlicenseScannerBinding
import ru.ralveno.camerascanner.ui.ocr.BaseScannerUI
import ru.ralveno.camerascanner.ui.ocr.OCRScannerActivity

class DriverLicenseScanerUI(
    context: Context
) : BaseScannerUI() {

    private val binding: OcrDriverlicenseScannerBinding
    private val elementsView: DriverLicenseElementsView
    private val flashButton: ImageView

    init {
        binding = OcrDriverlicenseScannerBinding.inflate(LayoutInflater.from(context), null, false)
        elementsView = binding.driverLicenseElements
        // The context must be an OCRScannerActivity or this cast throws ClassCastException; the
        // smart cast then lets the following lines use it without recasting.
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
        flashButton.visibility = View.INVISIBLE
    }

    override fun getRootLayout(): RelativeLayout {
        return binding.root
    }

    /**
     * invalidate only schedules onDraw, so call this after updateQuadrangle or hideQuadrangle for
     * the change to appear.
     */
    override fun redraw() {
        elementsView.invalidate()
    }

    /**
     * The offset takes effect only when the next quadrangle is mapped, not on the outline already
     * shown.
     */
    override fun setOffsetH(offsetH: Int) {
        elementsView.setOffsetH(offsetH)
    }
}
