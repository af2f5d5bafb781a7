/*
 * Row view for a tariff landing product. Each setter writes one value into the bound layout: the
 * gray caption, the icon, the percent badge's text, arrow, color and background, and an optional
 * right icon.
 */
package ru.lantero.Prometheus.ui.widget.account.tarifActive

import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import ru.lantero.Prometheus.databinding.TarifActiveLandingProductElementLayoutBinding
import ru.ralveno.utils.text.FontUtils

class LandingProductElementView : RelativeLayout {

    protected constructor() : super(null)

    private lateinit var binding: TarifActiveLandingProductElementLayoutBinding

    fun setGrayText(value: String?) {
        binding.textView.text = value
    }

    fun setIcon(@DrawableRes icon: Int) {
        binding.imageView.setImageResource(icon)
    }

    fun setPercentArrow(@DrawableRes arrow: Int) {
        binding.imageView2.setImageResource(arrow)
    }

    fun setPercentText(value: String?) {
        binding.textView2.text = value
        // Each call also switches the percent text to the bold typeface.
        binding.textView2.typeface = FontUtils.boldTypeface
    }

    fun setPercentTextBackground(@DrawableRes drawableRes: Int) {
        // The background goes on the container around the percent text, not on the text view
        // itself.
        binding.relativeLayout.setBackgroundResource(drawableRes)
    }

    fun setPercentTextColor(@ColorInt color: Int) {
        binding.textView2.setTextColor(color)
    }

    fun setRightIcon(@DrawableRes drawable: Int) {
        binding.imageView3.setImageResource(drawable)
    }

    fun setRightIconVisible(visible: Boolean) {
        // GONE, not INVISIBLE, so a hidden right icon takes up no space.
        binding.imageView3.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
