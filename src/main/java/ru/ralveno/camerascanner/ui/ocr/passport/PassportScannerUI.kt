/*
 * Drives a three-step passport capture screen on the shared passport layout. The constructor
 * attaches the activity's listeners and keeps the views that later calls change. setCount moves
 * the button texts through steps 0, 1 and 2. Quadrangle, preview-size and redraw calls go to
 * PassportElementsView, and the lifecycle overrides each set one enabled or visibility flag.
 */
package ru.ralveno.camerascanner.ui.ocr.passport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import biz.smartengines.smartid.swig.Quadrangle
import ru.ralveno.camerascanner.R
import ru.ralveno.camerascanner.databinding.OcrPassportScannerBinding
import ru.ralveno.camerascanner.ui.ocr.BaseScannerUI
import ru.ralveno.camerascanner.ui.ocr.OCRScannerActivity

class PassportScannerUI(context: Context) : BaseScannerUI() {
    /**
     * Inflated with no parent; getRootLayout returns the root for the caller to attach.
     */
    private val binding: OcrPassportScannerBinding = OcrPassportScannerBinding.inflate(
        LayoutInflater.from(context), null, false
    )

    private val elementsView: PassportElementsView = binding.passportElements
    private val progressBar: ProgressBar = binding.progressBar
    private val flashButton: ImageView

    private val takePhoto: ImageView
    private val completeButton: Button

    private val stepCount: Button

    init {
        binding.apply {
            // The context must be an OCRScannerActivity or this cast throws; the smart cast then
            // covers the later uses in this block.
            backImage.setOnClickListener((context as OCRScannerActivity).closeClickListener)
            helpImage.setOnClickListener((context).captureClickListener)
            // Here the retry button gets retryClickListener, while AnketaPassportScannerUI gives
            // it finishClickListener.
            retryButton.setOnClickListener((context).retryClickListener)
            flashImage.setOnClickListener(context.torchClickListener)
            maskImage.setOnClickListener(context.helpClickListener)
            maskImage.setOnClickListener(context.helpClickListener)
        }
        flashButton = binding.flashImage
        takePhoto = binding.helpImage
        completeButton = binding.retryButton
        stepCount = binding.actionButton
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

    /**
     * Step 0 sets both texts and shows stepCount. Step 1 changes both texts. Step 2 changes
     * completeButton's text and background and hides takePhoto. Any other value returns with no
     * change, so repeating a step just reapplies its settings.
     */
    override fun setCount(count: Int) {
        when (count) {
            0 -> {
                completeButton.setText(R.string.i)
                stepCount.setText(R.string.l)
                stepCount.visibility = View.VISIBLE
            }
            1 -> {
                completeButton.setText(R.string.j)
                stepCount.setText(R.string.m)
            }
            2 -> {
                completeButton.setText(R.string.f)
                completeButton.setBackgroundResource(R.drawable.a)
                takePhoto.visibility = View.INVISIBLE
            }
            else -> return
        }
    }

    override fun hideFlash() {
        // INVISIBLE keeps the layout space; no method here restores the button.
        flashButton.visibility = View.INVISIBLE
    }

    override fun getRootLayout(): RelativeLayout {
        return binding.root
    }

    override fun redraw() {
        elementsView.invalidate()
    }

    override fun setNumber(number: Int) {
        // ProgressBar clamps the value to its 0-to-max range.
        progressBar.progress = number
    }

    /**
     * takePhoto is disabled from onStart until onStop enables it.
     */
    override fun onStart() {
        takePhoto.isEnabled = false
    }

    override fun onStop() {
        takePhoto.isEnabled = true
    }

    /**
     * Undoes the hiding done by setCount(2).
     */
    override fun onPause() {
        takePhoto.visibility = View.VISIBLE
    }

    /**
     * onResume and onDestroy only set completeButton and stepCount visible.
     */
    override fun onResume() {
        completeButton.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        stepCount.visibility = View.VISIBLE
    }
}
