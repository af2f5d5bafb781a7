/*
 * Shows payment schedule entries in a RecyclerView. Each row is bound by PaymentScheduleViewHolder
 * with the click callback given at construction.
 */
package ru.ralveno.ui.contract.loan.paymentschedule.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemPaymentScheduleBinding
import ru.ralveno.data.models.loan.dbo.loan.PaymentScheduleItem
import ru.ralveno.utils.extensions.createBinding

class PaymentScheduleAdapter(
    private val onClickItem: (PaymentScheduleItem) -> Unit
) : RecyclerView.Adapter<PaymentScheduleViewHolder>() {

    private val items = mutableListOf<PaymentScheduleItem>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PaymentScheduleViewHolder, position: Int) =
        holder.bind(items[position], onClickItem)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentScheduleViewHolder =
        PaymentScheduleViewHolder(parent.createBinding(ItemPaymentScheduleBinding::inflate))

    /**
     * Copies the entries into the adapter's own list and redraws every row, so later changes to
     * the caller's list are not shown until setItems runs again.
     */
    fun setItems(list: List<PaymentScheduleItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
