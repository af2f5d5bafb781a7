/*
 * Shows a string payment value as formatted HTML text, using legacy parsing with no image getter
 * or tag handler.
 */
package ru.ralveno.ui.payments.current.operation.metadata

import android.text.Html

import ru.lantero.Prometheus.databinding.ItemMetaDataHtmlBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter

class HtmlFieldViewHolder(private val binding: ItemMetaDataHtmlBinding) :
    BaseMetaDataViewHolder<String>(binding.root) {

    override fun renderValue(
        param: PaymentParameter<*>,
        value: ValueWrapper<String>,
        readOnly: Boolean,
        listener: Listener
    ) {
        // A null value is rendered as empty text.
        binding.htmlText.text =
            Html.fromHtml(value.value ?: "", Html.FROM_HTML_MODE_LEGACY, null, null)

    }
}
