/*
 * Shows a boolean parameter as a labelled toggle, and each user change writes a Boolean
 * ValueWrapper and notifies the listener.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapperholders

import android.text.Html
import ru.lantero.Prometheus.databinding.ItemFocusedBoolBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.base.FocusedChildListener
import ru.ralveno.ui.payments.current.focusedview.wrapper.BoolFocusedWrapper

class BoolFocusedViewHolder(private val binding: ItemFocusedBoolBinding) :
    BaseFocusedViewHolder<BoolFocusedWrapper>(binding.root) {
    override fun onFocusGained() {
        hideKeyboard()
    }

    override fun bind(wrapper: BoolFocusedWrapper, listener: FocusedChildListener) {
        val description = wrapper.parameter.primaryInputMethod
        // Compiled HTML from the primary input method takes priority over the display name for the
        // label.
        if (description?.hasCompiledHtml() == true) {
            @Suppress("DEPRECATION")
            binding.label.text = Html.fromHtml(description.getCompiledHtml())
        } else {
            binding.label.text = wrapper.parameter.displayName
        }

        // A missing value shows as unchecked.
        val value: Boolean = wrapper.value?.value as Boolean? ?: false
        // The old listener is detached before restoring the stored state, so a recycled holder
        // does not report that assignment as a user change.
        binding.toggle.setOnCheckedChangeListener(null)
        binding.toggle.isChecked = value
        // The toggle is disabled while the wrapper is focused.
        binding.toggle.isEnabled = !wrapper.isFocused
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            wrapper.value = ValueWrapper(isChecked)
            listener.onWrapperChanged(wrapper)
        }
        // Tapping the label flips the toggle, so the change goes through the listener set above.
        binding.label.setOnClickListener {
            binding.toggle.isChecked = !binding.toggle.isChecked
        }
    }
}
