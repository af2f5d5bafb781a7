/*
 * Renders a payment-tool parameter as a tool card with an error label beneath it. The tool is
 * looked up by id from the current value or the default, the card is dimmed and hidden when
 * read-only, and taps go to the listener only when editable.
 */
package ru.ralveno.ui.payments.current.operation.metadata

import ru.lantero.Prometheus.databinding.ItemMetaDataPaytoolBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentToolParameter
import ru.ralveno.utils.extensions.setVisible

class PaymentToolFieldViewHolder(
    private val binding: ItemMetaDataPaytoolBinding
) : BaseMetaDataViewHolder<String>(binding.root) {

    override fun renderValue(
        param: PaymentParameter<*>,
        value: ValueWrapper<String>,
        readOnly: Boolean,
        listener: Listener
    ) {
        val parameter = param as PaymentToolParameter
        // Берём платёжный инструмент по текущему значению, а если его нет — по значению по умолчанию.
        val currentValue = value.value
        val tool = parameter.getPaymentToolById(currentValue ?: parameter.defaultValue)
        binding.paymentToolView.apply {
            setPaymentTool(tool)
            alpha = if (readOnly) 0.4f else 1.0f
            setCardVisible(!readOnly)
            setToolHint(parameter.displayName)
            // The hint also needs a resolved tool: if the lookup returns null the hint stays
            // hidden even when displayName is set.
            setHintVisible(!parameter.displayName.isNullOrEmpty() && tool != null)
            setOnClickListener {
                if (!readOnly) {
                    listener.onParameterClicked(param)
                }
            }
        }
        // The label shows only for a non-empty error; its text is assigned even when it stays
        // hidden.
        binding.labelText.setVisible(!value.error.isNullOrEmpty())
        binding.labelText.text = value.error
    }
}
