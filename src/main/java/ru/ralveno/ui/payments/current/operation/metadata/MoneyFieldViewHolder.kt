/*
 * Renders a money parameter into a single money view: hint, sum, fee, total, target amount and
 * error, plus forwarding taps and target-switch toggles to the listener. renderValue is the hook
 * called through BaseMetaDataViewHolder, while setLoadingState is called separately to show
 * progress and set the fee-from-total switch.
 */
package ru.ralveno.ui.payments.current.operation.metadata

import ru.lantero.Prometheus.databinding.ItemMetaDataMoneyBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.InputMethodValue
import ru.ralveno.data.models.postbankdbo.model.payments.operation.MoneyWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.hasFee
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.MoneyParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter

class MoneyFieldViewHolder(
    private val binding: ItemMetaDataMoneyBinding
) : BaseMetaDataViewHolder<MoneyWrapper>(binding.root) {

    override fun renderValue(
        param: PaymentParameter<*>,
        value: ValueWrapper<MoneyWrapper>,
        readOnly: Boolean,
        listener: Listener
    ) {
        val parameter = param as MoneyParameter
        binding.moneyView.apply {
            setFocusState(false, readOnly)
            setHint(parameter.displayName)
            // The fee row needs both the AMOUNT_EDITOR input method and a value that reports a
            // fee; either one alone hides it.
            setFeeVisible(parameter.hasInputMethod(InputMethodValue.AMOUNT_EDITOR) && value.hasFee())
            // With a null money value, sum, fee, total and target are left untouched; with a null
            // sum only setSum is skipped and fee and total are still set.
            value.value?.let { money ->
                money.sum?.let { sum ->
                    setSum(sum)
                }
                setFeeAndTotal(money.fee, money.total)
                setTargetAmount(money.targetAmount)
            }
            setError(value.error)
            // Taps are dropped in read-only mode; otherwise the original param is passed on.
            setOnClickListener {
                if (!readOnly) {
                    listener.onParameterClicked(param)
                }
            }
            setFeeFromTotalAllowed(parameter.isFeeFromTotalAllowed)
            // Each switch state emitted is reported as a boolean change keyed by the parameter
            // name.
            targetSwitchChanges().subscribe {
                listener.onBoolChanged(parameter.name, it)
            }
        }
    }

    fun setLoadingState(loading: Boolean, feeFromTotalEnabled: Boolean) {
        binding.moneyView.setProgressVisible(loading)
        // The switch is set straight through the nested binding rather than through a moneyView
        // method.
        binding.moneyView.binding.toggleSwitch.isChecked = feeFromTotalEnabled
    }
}
