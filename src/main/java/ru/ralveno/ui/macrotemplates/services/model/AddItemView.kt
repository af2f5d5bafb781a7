/*
 * A FrameLayout that inflates its add-item layout into itself and lets callers set an icon from a
 * drawable resource and a title string.
 */
package ru.ralveno.ui.macrotemplates.services.model

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ru.ralveno.payments.databinding.ViewAddItemBinding

/**
 * Виджет для добавления элемента
 */
internal class AddItemView(
    context: Context
) : FrameLayout(context) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * frame during construction.
     */
    private val binding: ViewAddItemBinding =
        ViewAddItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Установить иконку с [imageId]
     */
    fun setIcon(imageId: Int) {
        binding.iconView.setImageDrawable(ContextCompat.getDrawable(context, imageId))
    }

    /**
     * Установить текст
     */
    fun setText(text: String) {
        binding.titleView.setText(text)
    }
}
