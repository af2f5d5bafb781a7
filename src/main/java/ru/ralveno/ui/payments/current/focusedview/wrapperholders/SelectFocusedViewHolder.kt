/*
 * Shows a parameter's allowed values as a selectable list in the focused payment form and writes
 * the user's pick back into the wrapper. bind fills the hint and optional description, dims and
 * disables the list while the wrapper is focused, and gives the list a SelectorAdapter whose
 * callback goes to onValueSelected. onValueSelected updates the wrapper at once, but the listener
 * is told about the change only on a later pass of the list's message queue.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapperholders

import androidx.core.view.isVisible
import ru.lantero.Prometheus.databinding.FragmentFocusedSelectBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.NameValue
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.ui.payments.current.focusedview.adapter.SelectorAdapter
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.base.FocusedChildListener
import ru.ralveno.ui.payments.current.focusedview.wrapper.SelectValueFocusedWrapper

class SelectFocusedViewHolder(private val binding: FragmentFocusedSelectBinding) : BaseFocusedViewHolder<SelectValueFocusedWrapper>(
    binding.root
) {
    /**
     * Gaining focus only hides the keyboard; nothing here requests input focus.
     */
    override fun onFocusGained() {
        hideKeyboard()
    }

    override fun bind(wrapper: SelectValueFocusedWrapper, listener: FocusedChildListener) {
        binding.run {
            hintText.setText(wrapper.parameter.displayName)
            // A null or empty description hides the title, but its text is still assigned.
            titleText.isVisible = !wrapper.parameter.description.isNullOrEmpty()
            titleText.text = wrapper.parameter.description
            optionsList.isEnabled = !wrapper.isFocused
            optionsList.alpha = if (wrapper.isFocused) 0.4f else 1f
            // The !! throws if the parameter type is null.
            // While focused, the list is disabled and drawn at 40% opacity, and the adapter also
            // accepts a tap on the already selected value.
            optionsList.adapter = SelectorAdapter(
                values = wrapper.parameter.type!!.allowedValues,
                selectedValue = wrapper.value?.value as String?,
                readOnly = false
            ) {
                onValueSelected(wrapper, binding, listener, it)
            }
            disabledLayout.disabledView.isVisible = wrapper.isValid
        }
    }

    private fun onValueSelected(
        wrapper: SelectValueFocusedWrapper,
        binding: FragmentFocusedSelectBinding,
        listener: FocusedChildListener,
        value: NameValue
    ) {
        // The option's name is stored as a string, which bind later reads back as selectedValue
        // through the String cast.
        wrapper.value = ValueWrapper(value.name)
        // Posting runs the listener calls after the adapter's click callback has returned, not
        // inside it.
        binding.optionsList.post {
            notifySelected(listener, wrapper)
        }
    }

    /**
     * The wrapper change is reported before the update is requested.
     */
    private fun notifySelected(listener: FocusedChildListener, wrapper: SelectValueFocusedWrapper) {
        listener.onWrapperChanged(wrapper)
        listener.onUpdateRequested()
    }
}
