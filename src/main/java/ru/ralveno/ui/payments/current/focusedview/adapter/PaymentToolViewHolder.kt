/*
 * Binds one payment tool into a RecyclerView row. It shows the tool's selection and disabled
 * state, always hides the card part, and passes taps on enabled tools to a callback from the
 * caller.
 */
package ru.ralveno.ui.payments.current.focusedview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.R
import ru.ralveno.data.models.postbankdbo.model.payments.operation.PaymentTool
import ru.ralveno.ui.payments.current.widgets.PaymentToolView

class PaymentToolViewHolder(
    container: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(container.context).inflate(
        R.layout.item_payment_tool,
        container,
        false
    )
) {
    fun bind(
        tool: PaymentTool,
        selected: Boolean,
        listener: (PaymentTool) -> Unit
    ) {
        (itemView as PaymentToolView).apply {
            setPaymentTool(tool)
            isSelected = selected
            setDisabled(tool.isDisabled)
            setCardVisible(false)
            setOnClickListener {
                // Disabled tools still get a click listener, but this check drops their taps.
                if (!tool.isDisabled) {
                    listener.invoke(tool)
                }
            }
        }
    }
}
