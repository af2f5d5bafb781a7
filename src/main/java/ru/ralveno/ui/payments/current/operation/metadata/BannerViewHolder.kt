/*
 * Shows a banner row whose title text comes from the parameter's defaultValue rather than from the
 * bound value.
 */
package ru.ralveno.ui.payments.current.operation.metadata

import ru.lantero.Prometheus.databinding.ItemMetaDataBannerBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.MoneyWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter

class BannerViewHolder(private val binding: ItemMetaDataBannerBinding): BaseMetaDataViewHolder<MoneyWrapper>(binding.root) {

    /**
     * Only param.defaultValue reaches the view, so the value, readOnly and listener arguments do
     * not change what this row shows.
     */
    override fun renderValue(
        param: PaymentParameter<*>,
        value: ValueWrapper<MoneyWrapper>,
        readOnly: Boolean,
        listener: BaseMetaDataViewHolder.Listener
    ) {
        binding.titleText.setText(param.defaultValue)
    }
}
