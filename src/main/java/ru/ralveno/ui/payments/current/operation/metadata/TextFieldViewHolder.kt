/*
 * Shows a parameter as a text row that cannot be typed into, so the value changes only through the
 * click path to the listener, which is skipped when read-only. A chevron marks parameters picked
 * from a list or menu, and a divider appears only once a value exists.
 */
package ru.ralveno.ui.payments.current.operation.metadata

import ru.lantero.Prometheus.databinding.ItemMetaDataTextBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.InputMethodValue
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.SupportValueParameter
import ru.ralveno.utils.extensions.setVisible

class TextFieldViewHolder(
    private val binding: ItemMetaDataTextBinding
) : BaseMetaDataViewHolder<String>(binding.root) {

    override fun renderValue(
        param: PaymentParameter<*>,
        value: ValueWrapper<String>,
        readOnly: Boolean,
        listener: Listener
    ) {
        binding.inputText.apply {
            bind(param, false, readOnly)
            setValue(value)
            // Editing is turned off for every parameter regardless of readOnly.
            setEditable(false)
            setOnClickListener {
                if (!readOnly) {
                    listener.onParameterClicked(param)
                }
            }
            // The chevron shows for a SupportValueParameter or any parameter offering the
            // MENU_SELECTOR input method.
            setChevronVisible(
                param is SupportValueParameter || param.hasInputMethod(InputMethodValue.MENU_SELECTOR)
            )
        }
        // A null or empty value hides the divider; any non-empty string shows it.
        binding.inputText.binding.divider.setVisible(!value.value.isNullOrEmpty())
    }
}
