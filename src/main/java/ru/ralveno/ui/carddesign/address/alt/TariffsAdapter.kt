/*
 * Shows one row per printed form. Only forms whose type is "tariffs" receive the rate list, and
 * every other form gets an empty list, so its rate text is hidden. Tapping a row passes that row's
 * printed form to the listener.
 */
package ru.ralveno.ui.carddesign.address.alt

import android.text.Html
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemDesignTariffBinding
import ru.ralveno.data.models.DesignRateModel
import ru.ralveno.data.models.PrintedFormModel
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible

/**
 * Адаптер списка тарифов
 */
class TariffsAdapter(
    private val printedForms: List<PrintedFormModel>,
    private val rates: List<DesignRateModel>,
    private val listener: (PrintedFormModel) -> Unit
): RecyclerView.Adapter<TariffsAdapter.TariffViewHolder>() {

    /**
     * Вью холдер тарифных планов
     */
    inner class TariffViewHolder(private val binding: ItemDesignTariffBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bindTariff(printedForm: PrintedFormModel,
                       rates: List<DesignRateModel>,
                       listener: (PrintedFormModel) -> Unit) {

            binding.firstText.text = printedForm.name
            binding.secondText.setVisible(rates.isNotEmpty())

            // The click handler is attached before the early return, so rows without rates can
            // still be tapped.
            binding.root.setDebouncedClickListener { listener(printedForm) }

            // With no rates, the second text keeps whatever a recycled holder last showed, but
            // setVisible above has already hidden it.
            if (rates.isEmpty()) {
                return
            }

            var text = ""
            rates.forEachIndexed { index: Int, model: DesignRateModel ->
                val string = model.rate.toString().plus(" ₽") + " – " + model.name

                // With rates "100" A and "200" B the result is "<b>100 ₽ – A,</b><br>200 ₽ – B". A
                // single rate matches index 0, so it stays bold without a trailing comma.
                text += when (index) {
                    0 -> if (rates.size == 1) "<b>$string</b>" else "<b>$string,</b><br>"
                    rates.size - 1 -> string
                    else -> "$string,<br>"
                }
            }

            // Html.fromHtml turns the bold and line-break tags built above into styled text.
            binding.secondText.text = Html.fromHtml(text)
        }

    }


    override fun getItemCount(): Int = printedForms.size

    override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
        val printedForm = printedForms[position]
        // Rates are chosen per row: the same shared list goes to every "tariffs" form, and other
        // forms get an empty list.
        holder.bindTariff(
            printedForms[position],
            if (printedForm.type == "tariffs") rates else listOf(),
            listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder =
            TariffViewHolder(parent.createBinding(ItemDesignTariffBinding::inflate))

}
