/*
 * A row that shows an amount and a state text, with an icon chosen by Type. The layout is inflated
 * and attached in init, and callers then set the texts and the type in any order.
 */
package ru.lantero.Prometheus.ui.widget.account.cards

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ViewLimitStateItemBinding

class LimitStateItemView(context: Context) : FrameLayout(context) {
    /**
     * kAvailable and kUsed show an up or a down arrow, kHistory shows a gray-tinted second image,
     * and kEmpty switches to the first container.
     */
    enum class Type {
        kAvailable, kUsed, kHistory, kEmpty
    }

    private val binding: ViewLimitStateItemBinding
    fun setAmount(text: CharSequence?) {
        binding.firstText.text = text
    }

    fun setState(text: CharSequence?) {
        binding.secondText.text = text
    }

    /**
     * Each branch sets only the views it lists, and all other views keep their visibility. For
     * example, kEmpty leaves the images as they were, and the other types leave the containers as
     * they were. A null type changes nothing.
     */
    fun setType(type: Type?) {
        when (type) {
            Type.kAvailable -> {
                binding.firstImage.visibility = View.VISIBLE
                binding.firstImage.setBackgroundResource(R.drawable.icon_arrow_up)
                binding.secondImage.visibility = View.GONE
                // kAvailable is the only type that shows the divider.
                binding.divider.visibility = View.VISIBLE
            }
            Type.kUsed -> {
                binding.firstImage.visibility = View.VISIBLE
                binding.firstImage.setBackgroundResource(R.drawable.icon_arrow_down)
                binding.secondImage.visibility = View.GONE
                binding.divider.visibility = View.GONE
            }
            Type.kHistory -> {
                binding.firstImage.visibility = View.GONE
                binding.secondImage.visibility = View.VISIBLE
                val drawable = binding.secondImage.drawable
                // SRC_ATOP keeps the drawable's shape but paints it in the gray colour, and the
                // tinted drawable is then set back on the view.
                drawable.setColorFilter(
                        ContextCompat.getColor(context, R.color.colorPrimaryGray),
                        PorterDuff.Mode.SRC_ATOP)
                binding.secondImage.setImageDrawable(drawable)
                binding.divider.visibility = View.GONE
            }
            Type.kEmpty -> {
                binding.firstContainer.visibility = View.VISIBLE
                binding.secondContainer.visibility = View.GONE
                binding.divider.visibility = View.GONE
            }
            null -> return
        }
    }

    companion object {
        /**
         * Same as calling the constructor directly.
         */
        fun create(context: Context): LimitStateItemView {
            return LimitStateItemView(context)
        }
    }

    /**
     * Runs after the binding declaration, so binding is set before any setter can be called;
     * inflating with attach set to true adds the layout as this frame's child.
     */
    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewLimitStateItemBinding.inflate(inflater, this, true)
    }
}
