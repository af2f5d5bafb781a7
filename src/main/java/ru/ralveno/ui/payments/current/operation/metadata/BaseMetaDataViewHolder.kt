/*
 * Provides the common bind entry point for payment metadata rows in a RecyclerView. The caller
 * passes any parameter and value to render, which records the parameter and hands the value, cast
 * to the subclass's type T, to renderValue. User edits and clicks go back out through Listener.
 */
package ru.ralveno.ui.payments.current.operation.metadata

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter

abstract class BaseMetaDataViewHolder<T : Any>(
    container: ViewGroup
) : RecyclerView.ViewHolder(container) {

    /**
     * Holds the most recent parameter passed to render and is overwritten on every bind when the
     * holder is recycled.
     */
    private var currentParameter: PaymentParameter<*>? = null
        private set


    fun render(param: PaymentParameter<*>, value: ValueWrapper<*>, readOnly: Boolean, listener: Listener) {
        currentParameter = param

        // Because of type erasure this cast is not checked at runtime, so the caller must pair
        // each holder with a ValueWrapper of the matching type.
        renderValue(param, value as ValueWrapper<T>, readOnly, listener)
    }

    /**
     * Реализация данного вида значения метаданных платежа
     */
    protected abstract fun renderValue(param: PaymentParameter<*>, value: ValueWrapper<T>, readOnly: Boolean, listener: Listener)

    /**
     * Value callbacks identify the parameter by its name, while clicks pass the whole parameter.
     */
    interface Listener {
        fun onValueChanged(name: String, value: String)
        fun onParameterClicked(parameter: PaymentParameter<*>)
        fun onBoolChanged(name: String, value: Boolean)
    }
}
