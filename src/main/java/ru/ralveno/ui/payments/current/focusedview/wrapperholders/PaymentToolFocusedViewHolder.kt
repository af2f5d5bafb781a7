/*
 * Lists the wrapper's payment tools under a title taken from its hint, and records the chosen
 * tool's id as the wrapper value. After a tap the value is set at once. The listener is then told
 * of the change and asked for an update from a Runnable posted to the list, so both calls run
 * after the adapter's click callback has finished. The adapter receives the current value so it
 * can mark the tool that is already chosen.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapperholders

import ru.lantero.Prometheus.databinding.FragmentFocusedPaymentToolBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.PaymentTool
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.ui.payments.current.focusedview.adapter.PaymentToolAdapter
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.base.FocusedChildListener
import ru.ralveno.ui.payments.current.focusedview.wrapper.PaymentToolFocusedWrapper
import ru.ralveno.utils.extensions.setVisible

class PaymentToolFocusedViewHolder(
    private val binding: FragmentFocusedPaymentToolBinding
) : BaseFocusedViewHolder<PaymentToolFocusedWrapper>(binding.root) {

    override fun bind(wrapper: PaymentToolFocusedWrapper, listener: FocusedChildListener) {
        with(binding) {
            titleText.text = wrapper.hint
            // paymentTools must be non-null when the holder is bound, because a null list throws
            // here.
            itemsList.adapter = PaymentToolAdapter(
                wrapper.paymentTools!!,
                wrapper.value?.value as String?
            ) { tool ->
                onToolSelected(wrapper, binding, listener, tool)
            }
            disabledLayout.disabledView.setVisible(wrapper.isValid)
        }
    }

    private fun onToolSelected(
        wrapper: PaymentToolFocusedWrapper,
        binding: FragmentFocusedPaymentToolBinding,
        listener: FocusedChildListener,
        tool: PaymentTool
    ) {
        // Only the tool's id is stored, not the tool object.
        wrapper.value = ValueWrapper(tool.toolId)
        binding.itemsList.post {
            notifyToolSelected(listener, wrapper)
        }
    }

    private fun notifyToolSelected(listener: FocusedChildListener, wrapper: PaymentToolFocusedWrapper) {
        // The change is reported first, and the update is requested only after it.
        listener.onWrapperChanged(wrapper)
        listener.onUpdateRequested()
    }

    override fun onFocusGained() {
        hideKeyboard()
    }
}
