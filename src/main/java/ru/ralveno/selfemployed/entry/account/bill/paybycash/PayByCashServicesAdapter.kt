/*
 * Shows service lines in a RecyclerView, each row with the service name and its sum followed by
 * the ruble sign. The whole list is replaced through setItems, which redraws every row, and each
 * holder is built from an inflated item binding.
 */
package ru.ralveno.selfemployed.entry.account.bill.paybycash

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.model.request.BillBodyRequest
import ru.ralveno.selfemployed.databinding.ItemSelfEmployedServiceBinding
import ru.ralveno.utils.extensions.createBinding

internal class PayByCashServicesAdapter : RecyclerView.Adapter<PayByCashServicesAdapter.ViewHolder>() {

    private var items = emptyList<BillBodyRequest.ServiceData>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PayByCashServicesAdapter.ViewHolder, position: Int) {
        // getOrNull skips binding instead of throwing if the position is outside the current list.
        items.getOrNull(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayByCashServicesAdapter.ViewHolder {
        val binding = parent.createBinding(ItemSelfEmployedServiceBinding::inflate)
        return ViewHolder(binding)
    }

    fun setItems(data: List<BillBodyRequest.ServiceData>?) {
        // A null list clears the rows.
        items = data ?: emptyList()
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: ItemSelfEmployedServiceBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BillBodyRequest.ServiceData) = with(binding) {
            title.text = item.serviceName
            text.text = "${item.sum} ₽"
        }
    }
}
