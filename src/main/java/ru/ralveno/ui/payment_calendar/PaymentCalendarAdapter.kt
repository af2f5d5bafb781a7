/*
 * Shows a payment calendar as a list of rows. updatePayments maps each payment to a model of
 * nullable display strings, and the view holder binds that model to the icon, name, date and
 * formatted amount views. Every row uses one holder type, so onBindViewHolder casts without
 * checking the view type.
 */
package ru.ralveno.ui.payment_calendar

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.payment_calendar.PaymentCalendarModel
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemPaymentCalendarBinding
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.text.DateUtils

class PaymentCalendarAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = arrayListOf<PaymentModel>()

    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return (holder as ProductViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(ViewUtil.createBinding(parent, ItemPaymentCalendarBinding::inflate))
    }

    fun updatePayments(
        paymentCalendarModel: PaymentCalendarModel
    ) {
        // Clearing first makes each call replace the rows rather than append to them.
        items.clear()

        // The date text joins the calendar-wide date label and the payment's parsed and
        // reformatted date with a space, skipping whichever is null. Both present gives "label
        // date", one gives just that part, and neither gives null rather than an empty string.
        items.addAll(
            paymentCalendarModel.payments.map { paymentData ->
                PaymentModel(
                    imageName = paymentData.iconImage,
                    nameLabel = paymentData.name,
                    dateLabel = listOfNotNull(
                        paymentCalendarModel.paymentDateLabel,
                        paymentData.paymentDate?.let {
                            DateUtils.Format.formatIsoMinutes(DateUtils.Parse.parseAny(it))
                        }
                    ).takeIf { it.isNotEmpty() }?.joinToString(" "),
                    amountLabel = paymentData.paymentSum?.toString()
                )
            }
        )
        // The whole list is redrawn because any row may have changed.
        notifyDataSetChanged()
    }

    private data class PaymentModel(
        val imageName: String?,
        val nameLabel: String?,
        val dateLabel: String?,
        val amountLabel: String?
    )

    private class ProductViewHolder(
        private val binding: ItemPaymentCalendarBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: PaymentModel) {
            // By use here, tvLabelDate receives the name, tvDate the date and tvYear the amount.
            val image: ImageView = binding.tvTimeline
            val labelName: TextView = binding.tvLabelDate
            val labelDate: TextView = binding.tvDate
            val labelAmount: TextView = binding.tvYear
            IconUtils.loadProductSvg(image, model.imageName.orEmpty())
            // A null field clears the view, so no text from an earlier row stays shown.
            labelName.text = model.nameLabel
            labelDate.text = model.dateLabel
            // Set to null first because the assignment below runs only inside let, so without this
            // a recycled row would keep its old amount.
            labelAmount.text = null
            model.amountLabel?.let {
                // The raw amount string is styled with a bold integer and fraction and the
                // amount_primary and amount_secondary colours.
                labelAmount.text = MoneyUtils.MoneyStringBuilder()
                    .setAmountFromString(it)
                    .setBoldInteger(true)
                    .setBoldFraction(true)
                    .setPrimaryColor(ContextCompat.getColor(itemView.context, R.color.amount_primary))
                    .setFractionColor(ContextCompat.getColor(itemView.context, R.color.amount_secondary))
                    .setSymbolColor(ContextCompat.getColor(itemView.context, R.color.amount_secondary))
                    .build()
            }
        }
    }
}
