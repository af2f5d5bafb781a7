/*
 * A row of two buttons, an image button on the left and a text button on the right, inflated
 * through view binding into this FrameLayout at construction. Callers set each side's enabled
 * state, icon or text directly on the bound views, and setListener routes both clicks to one
 * ClickListener.
 */
package ru.lantero.Prometheus.ui.widget

import android.view.View
import android.widget.FrameLayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat

import ru.lantero.Prometheus.databinding.ViewTwoButtonsBinding

class TwoButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    interface ClickListener {
        abstract fun onLeftClick()

        abstract fun onRightClick()
    }

    /**
     * Inflated and attached in the property initializer, so every setter can use binding right
     * after construction.
     */
    private val binding: ViewTwoButtonsBinding =
        ViewTwoButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    private fun handleLeftClick(listener: ClickListener, view: View) {
        listener.onLeftClick()
    }

    private fun handleRightClick(listener: ClickListener, view: View) {
        listener.onRightClick()
    }

    fun setLeftButtonEnabled(enabled: Boolean) {
        binding.imageButton.isEnabled = enabled
    }

    fun setLeftButtonIcon(imageId: Int) {
        binding.imageButton.setImageDrawable(ContextCompat.getDrawable(context, imageId))
    }

    /**
     * A null listener leaves any click listeners already installed in place rather than clearing
     * them; the clicked view is passed on, but the handlers ignore it.
     */
    fun setListener(clickListener: ClickListener?) {
        clickListener?.let {
            binding.imageButton.setOnClickListener(View.OnClickListener { view: View? ->
                handleLeftClick(
                    it,
                    view!!
                )
            })
            binding.button.setOnClickListener(View.OnClickListener { view: View? ->
                handleRightClick(
                    it,
                    view!!
                )
            })
        }
    }

    fun setRightButtonEnabled(enabled: Boolean) {
        binding.button.isEnabled = enabled
    }

    fun setRightButtonText(text: String) {
        binding.button.text = text
    }
}
