/*
 * Row view for a tariff landing progress element. Setters fill in the flag icon, an amount
 * caption, a bold money label and a progress bar whose fill color can be tinted.
 */
package ru.lantero.Prometheus.ui.widget.account.tarifActive

import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import ru.lantero.Prometheus.databinding.TarifActiveLandingProgressElementLayoutBinding
import ru.ralveno.utils.text.FontUtils

class LandingProgressElementView : RelativeLayout {

    protected constructor() : super(null)

    private lateinit var binding: TarifActiveLandingProgressElementLayoutBinding

    fun setAmount(value: String?) {
        // Each text view is only made visible when its setter runs.
        binding.textView.visibility = View.VISIBLE
        binding.textView.text = value
    }

    fun setFlag(@DrawableRes drawable: Int) {
        binding.imageView.setImageResource(drawable)
    }

    fun setFullLengthProgressBar(percent: Float) {
        // Fractions are scaled by 100 and truncated, so 0.755 gives a max of 75. setProgressBar
        // uses the same scale, so 0.5 against a full length of 1.0 shows 50 of 100.
        binding.progressBar.max = (percent * 100).toInt()
    }

    fun setMoney(value: String?) {
        binding.textView2.visibility = View.VISIBLE
        binding.textView2.text = value
        binding.textView2.typeface = FontUtils.boldTypeface
    }

    fun setProgressBar(percent: Float) {
        binding.progressBar.progress = (percent * 100).toInt()
    }

    fun setProgressColor(@ColorInt progressColor: Int) {
        val progressDrawable = binding.progressBar.progressDrawable as LayerDrawable
        // The progress drawable must be a LayerDrawable, or the cast throws. Layer 1 is the one
        // tinted, and SRC_IN keeps its shape while replacing its color.
        val progress = progressDrawable.getDrawable(1)
        progress.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
    }
}
