/*
 * Renders a boolean payment parameter as a labelled switch. The label is the primary input
 * method's compiled HTML when it has one, otherwise the display name. Switch changes, including
 * those started by tapping the label, go to onBoolChanged with the parameter name. In read-only
 * mode the switch is disabled and the row is dimmed.
 */
package ru.ralveno.ui.payments.current.operation.metadata

import android.text.Html
import android.view.View
import android.widget.CompoundButton

import ru.lantero.Prometheus.databinding.ItemMetaDataBoolBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter

class BoolFieldViewHolder(private val binding: ItemMetaDataBoolBinding) :
    BaseMetaDataViewHolder<Boolean>(binding.root) {

    /**
     * Only the parameter name and the new state are forwarded; the button argument is not read.
     */
    private fun notifyCheckedChanged(
        listener: Listener,
        parameter: PaymentParameter<*>,
        button: CompoundButton,
        checked: Boolean
    ) {
        val parameterId = parameter.name

        listener.onBoolChanged(parameterId, checked)
    }

    private fun toggleSwitch(binding: ItemMetaDataBoolBinding, view: View) {
        binding.switchView.isChecked = !binding.switchView.isChecked
    }

    override fun renderValue(
        param: PaymentParameter<*>,
        value: ValueWrapper<Boolean>,
        readOnly: Boolean,
        listener: Listener
    ) {
        binding.apply {
            // A null primary input method makes this false, so the plain display name is used.
            val isHtmlInput = param.primaryInputMethod?.hasCompiledHtml() == true

            labelText.text = if (isHtmlInput)
                Html.fromHtml(param.primaryInputMethod?.getCompiledHtml())
            else
                param.displayName

            // The old listener is cleared first so that setting the bound state below does not
            // report a change through a handler left over from a previous binding.
            switchView.setOnCheckedChangeListener(null)
            // A null value shows the switch as off.
            switchView.isChecked = value.value ?: false

            switchView.isEnabled = !readOnly
            switchView.setOnCheckedChangeListener { switchView, checked ->
                notifyCheckedChanged(
                    listener,
                    param,
                    switchView,
                    checked
                )
            }

            root.alpha = if (readOnly) .4f else 1f

            // Toggling the switch fires the checked-change handler above, so a tap on the label
            // reports the same way as a tap on the switch.
            labelText.setOnClickListener { view -> if (!readOnly) toggleSwitch(binding, view) }
        }
    }
}
