/*
 * Renders a draft loan as a list row. bind hides the amount, status and info icons, and shows the
 * divider, rate layout and pay button. It fills the subtitle with the description and a grouped,
 * bold amount. The nested DraftLoanModel carries the row's data and maps its own fields onto the
 * base adapter item's title, container, amount and enabled flag. creator pairs the model's view
 * type with a factory that inflates the binding, so an adapter can build a delegate for that type.
 * Tapping the pay button passes the item's url to the supplied callback.
 */
package ru.ralveno.example.draft_loan.ui.delegates

import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.base.delegate.BaseSwipeDelegate
import ru.ralveno.example.base.model.BaseDashboardAdapterItem
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemLoanBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setTextColorRes

class DraftLoanItemDelegate(
    private val binding: ItemLoanBinding,
    private val onClick: (url: String) -> Unit,
) : BaseSwipeDelegate<DraftLoanItemDelegate.DraftLoanModel>(binding) {

    override fun bind(item: DraftLoanModel) {
        super.bind(item)
        with(binding) {
            amountText.visibility = View.GONE
            statusIcon.visibility = View.GONE
            infoIcon.visibility = View.GONE
            divider.visibility = View.VISIBLE
            subtitleText.text = item.creditAmount.formatAmountLabel(item.iconDescription)
            rateLayout.visibility = View.VISIBLE
            statusText.text = item.statusLabel
            statusText.setTextColorRes(R.color.draft_status_text)
            flagIcon.setImageResource(R.drawable.ic_draft_status)
            arrowImage.setImageResource(item.iconResId)
            payButton.visibility = View.VISIBLE
            payButton.setOnClickListener { onClick(item.url) }
        }
    }

    private val DraftLoanModel.iconResId
        get() = R.drawable.ic_draft_loan

    // Splits the amount's digits into groups of thousands and appends it in bold with the rouble sign
    private fun String.formatAmountLabel(
        description: String,
    ): Spanned {
        // Only lengths 5 to 8 are grouped: "1234567" becomes "1 234 567" and "50000" becomes "50
        // 000". Any other length, such as "1000" or a nine-digit value, is left unchanged.
        val formatted = when (length) {
            8 -> "${substring(0, 2)} ${substring(2, 5)} ${substring(5)}"
            7 -> "${substring(0, 1)} ${substring(1, 4)} ${substring(4)}"
            6 -> "${substring(0, 3)} ${substring(3)}"
            5 -> "${substring(0, 2)} ${substring(2)}"
            else -> this
        }

        val bold = "<b>$formatted ₽</b>"
        return Html.fromHtml("$description $bold", Html.FROM_HTML_MODE_LEGACY)
    }

    data class DraftLoanModel(
        val creditAmount: String,
        val iconDescription: String,
        val statusLabel: String,
        val url: String,
        val modelType: ContainerType,
        val order: Double,
        var isCollapsed: Boolean = false,
        val uniqueId: String,
    ) : BaseDashboardAdapterItem() {
        override val title get() = uniqueId
        override val container get() = modelType
        override val amount get() = order
        /**
         * isEnabled reads and writes isCollapsed through a property reference, so the two always
         * hold the same value.
         */
        override var isEnabled by ::isCollapsed

        companion object {
            /**
             * Fetched once, when the companion is initialised, so every model instance and the
             * creator share one view type.
             */
            private val VIEW_TYPE = AdapterType.nextId()

            fun getViewType() = VIEW_TYPE
        }

        override fun viewType(): Int = VIEW_TYPE
    }

    companion object {

        fun creator(
            onClick: (String) -> Unit,
        ): Pair<Int, (ViewGroup) -> DraftLoanItemDelegate> {
            return DraftLoanModel.getViewType() to {
                DraftLoanItemDelegate(it.createBinding(ItemLoanBinding::inflate), onClick)
            }
        }
    }
}
