package ru.ralveno.ui.contract.loan.paymentschedule.detail.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemPaymentDetailCarouselDateBinding
import ru.ralveno.data.models.payments.schedule.PaymentDetailCarouselItem

/**
 * The payment dates above the detail pager: each item shows its date in
 * its colour.
 */
class PaymentDetailCarouselAdapter(
    private val items: List<PaymentDetailCarouselItem>
) : RecyclerView.Adapter<PaymentDetailCarouselAdapter.DateViewHolder>() {

    class DateViewHolder(val binding: ItemPaymentDetailCarouselDateBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DateViewHolder(ItemPaymentDetailCarouselDateBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val item = items[position]
        holder.binding.dateView.text = item.strDate
        holder.binding.dateView.setTextColor(ContextCompat.getColor(holder.itemView.context, item.color))
    }

    override fun getItemCount(): Int = items.size
}
