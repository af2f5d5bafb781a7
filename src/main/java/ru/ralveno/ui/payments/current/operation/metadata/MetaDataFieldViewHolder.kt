/*
 * Shows one payment parameter in a recycled list row, either as a payment-tool view or as a masked
 * text input, chosen by the parameter's value type. bind works out the read-only flag, hides both
 * views, then hands off to exactly one of the two private binders, so only one view is ever
 * visible. Read-only rows are dimmed to 0.4 alpha and cannot be clicked or show no card.
 */
package ru.ralveno.ui.payments.current.operation.metadata

import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemMetadataFieldBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentToolParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.type.PaymentParameterType
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class MetaDataFieldViewHolder(
    private val binding: ItemMetadataFieldBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The else branch still calls setMask with null, so each bind sets the mask afresh instead of
     * keeping one set by an earlier bind on this reused holder.
     */
    private fun bindTextField(parameter: PaymentParameter<*>, value: String, isReadOnly: Boolean) {
        binding.inputLayout.show()
        binding.inputLayout.isHintAnimationEnabled = false
        binding.inputField.isClickable = !isReadOnly
        if (parameter.hasMask()) {
            binding.inputField.setMask(parameter.mask, false)
        } else binding.inputField.setMask(null, false)

        binding.inputField.setText(value)
        binding.inputLayout.hint = parameter.displayName
        binding.inputLayout.alpha = if (isReadOnly) 0.4f else 1.0f
    }

    private fun bindPaymentTool(
        parameter: PaymentToolParameter,
        value: String,
        isReadOnly: Boolean
    ) {
        // The string value is treated as a tool id and resolved through the parameter itself.
        val tool = parameter.getPaymentToolById(value)
        binding.paymentToolView.show()
        binding.paymentToolView.setPaymentTool(tool)
        binding.paymentToolView.alpha = if (isReadOnly) 0.4f else 1.0f

        // The card is hidden in read-only mode, and the hint shows only when displayName is
        // neither null nor empty.
        binding.paymentToolView.setCardVisible(!isReadOnly)
        binding.paymentToolView.setToolHint(parameter.displayName)
        binding.paymentToolView.setHintVisible(!parameter.displayName.isNullOrEmpty())

    }

    fun bind(parameter: PaymentParameter<*>, value: String) {
        // A row is read-only if any of the three flags is set, e.g. isReadOnly false but
        // isTemplated true gives true; the infix or gives the same result as || here.
        val isReadOnly = parameter.isReadOnly || (parameter.isDeterminative or parameter.isTemplated)
        // Both views are hidden first because the holder is reused and may still show the view
        // from its previous parameter.
        binding.inputLayout.hide()
        binding.paymentToolView.hide()
        if (parameter.typeValue == PaymentParameterType.TypeValue.PAYMENT_TOOL) {
            // The cast assumes every PAYMENT_TOOL parameter is a PaymentToolParameter; any other
            // class would throw ClassCastException here.
            bindPaymentTool(parameter as PaymentToolParameter, value, isReadOnly)
        } else {
            bindTextField(parameter, value, isReadOnly)
        }
    }
}
