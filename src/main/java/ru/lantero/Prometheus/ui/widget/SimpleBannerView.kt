/*
 * Wraps a simple banner layout inflated into this FrameLayout and lets callers set its title text
 * through the exposed binding.
 */
package ru.lantero.Prometheus.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.lantero.Prometheus.databinding.ViewSimpleBannerBinding

class SimpleBannerView constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    lateinit var binding: ViewSimpleBannerBinding

    init {
        initBinding(context, attrs)
    }

    /**
     * The binding is inflated and attached here; setBannerText depends on this having run, which
     * init guarantees.
     */
    fun initBinding(context: Context, attrs: AttributeSet?) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        binding = ViewSimpleBannerBinding.inflate(inflater, this, true)
    }

    fun setBannerText(text: String?) {
        binding.titleText.text = text
    }
}
