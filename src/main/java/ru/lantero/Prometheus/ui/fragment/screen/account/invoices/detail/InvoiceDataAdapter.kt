/*
 * Fills a RecyclerView with the rows of an invoice's details. setInvoiceData drops hidden entries,
 * orders the rest by ascending sortOrder and replaces the held list. Each holder shows the entry's
 * display name and its value. MONEY values are formatted as ruble amounts with separately coloured
 * main part, fraction and symbol.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.invoices.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToLong
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemInvoiceDataBinding
import ru.ralveno.data.models.postbankdbo.model.invoices.InvoiceData
import ru.ralveno.data.models.postbankdbo.model.invoices.InvoiceDataType
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.createBinding

internal class InvoiceDataAdapter : RecyclerView.Adapter<InvoiceDataAdapter.InvoiceDataViewHolder>() {

    /**
     * Holds only the visible, sorted rows; it stays empty until setInvoiceData is called.
     */
    private var items: MutableList<InvoiceData> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceDataViewHolder {
        val binding = parent.createBinding(ItemInvoiceDataBinding::inflate)
        return InvoiceDataViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InvoiceDataViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun setInvoiceData(invoiceData: List<InvoiceData>) {
        items = invoiceData
                .filterNot { it.isHidden }
                .sortedWith(Comparator { a, b -> compareBySortOrder(a, b) })
                .toMutableList()
    }

    /**
     * A negative result puts invoice1 first, so sortOrder 1 against 3 gives -2 and the row with 1
     * comes first.
     */
    private fun compareBySortOrder(invoice1: InvoiceData, invoice2: InvoiceData): Int =
            invoice1.sortOrder - invoice2.sortOrder

    internal class InvoiceDataViewHolder(private val binding: ItemInvoiceDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(invoiceData: InvoiceData) {
            binding.valueText.text = invoiceData.displayName

            // Only MONEY rows are formatted; every other type shows its raw value string.
            if(invoiceData.invoiceDataType === InvoiceDataType.MONEY){
                val context = itemView.context
                val resources = context.resources
                // The value must be non-null and parse as a number, or this throws. It is scaled
                // to minor units, so "1500.5" becomes 150050 before formatting.
                val moneyStringBuilder = MoneyUtils.MoneyStringBuilder()
                        .setAmountFromMinor((invoiceData.value!!.toDouble() * 100.0).roundToLong())
                        .setPrimaryColor(resources.getColor(R.color.accountDetailTitle))
                        .setFractionColor(resources.getColor(R.color.edit_text_hint))
                        .setCurrencyCode("RUB")
                        .setSymbolColor(resources.getColor(R.color.edit_text_hint))
                binding.labelText.text = moneyStringBuilder.build()
            } else {
                binding.labelText.text = invoiceData.value
            }
        }
    }
}
