/*
 * Fills a wallet event row in the timeline. bind only loads the event image. The caller sets the
 * texts, the amount and the content description through the separate public bind methods, each of
 * which writes straight into the row's view binding.
 */
package ru.ralveno.ui.timeline.list

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.timeline.R
import ru.ralveno.timeline.databinding.ItemTimelineListEventWalletBinding
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.glide.PochtaGlide

class SpareWalletItemHolder(private val binding: ItemTimelineListEventWalletBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun bindImage(model: TimelineEventModel) {
        binding.iconOne.show()

        // The placeholder shows until the thumbnail for the model's image name loads into the
        // first icon.
        PochtaGlide.loadThumbnail(binding.root.context, model.imageName)
            .placeholder(R.drawable.ic_event_image_placeholder)
            .into(binding.iconOne)
    }

    fun bindLabels(categoryName: String?, title: String?, directionFrom: String?, directionTo: String?) {
        binding.apply {
            textThree.text = categoryName
            textSix.text = title
            textFour.text = directionFrom
            textTwo.text = directionTo

            // The destination line is hidden when there is no destination. The other fields are
            // set even when they are null.
            if (directionTo == null) textTwo.gone() else textTwo.show()
        }
    }

    /**
     * Colours and the status icon depend on status, while the sign depends only on operationType.
     * Only the exact strings "credit" and "debit" count; any other value gets default colours and
     * no sign.
     */
    fun bindAmount(operationType: String?, status: TimelineEventModel.Status, amount: Long, currencyCode: String) {
        val isCredit = operationType == "credit"
        val isDebit = operationType == "debit"

        val primaryColor: Int
        val secondaryColor: Int
        // Zero means no status icon. It stays zero for COMPLETED and for the fallback branch.
        var icon = 0

        // Every branch assigns both colours, which the vals require. REJECTED and PROCESSING or
        // NEW take precedence over credit colouring, so a rejected credit gets rejected colours
        // and the rejected icon but still a plus sign.
        when (status) {
            TimelineEventModel.Status.COMPLETED -> {
                if (isCredit) {
                    primaryColor = R.color.amount_credit_primary
                    secondaryColor = R.color.amount_credit_secondary
                } else {
                    primaryColor = R.color.amount_default_primary
                    secondaryColor = R.color.amount_default_secondary
                }
            }

            TimelineEventModel.Status.REJECTED -> {
                primaryColor = R.color.amount_rejected_primary
                secondaryColor = R.color.amount_rejected_secondary
                icon = R.drawable.ic_status_rejected
            }

            TimelineEventModel.Status.PROCESSING, TimelineEventModel.Status.NEW -> {
                primaryColor = R.color.amount_processing_primary
                secondaryColor = R.color.amount_processing_secondary
                icon = R.drawable.ic_status_processing
            }

            else -> {
                if (isCredit) {
                    primaryColor = R.color.amount_credit_primary
                    secondaryColor = R.color.amount_credit_secondary
                } else {
                    primaryColor = R.color.amount_default_primary
                    secondaryColor = R.color.amount_default_secondary
                }
            }
        }

        binding.iconTwo.apply {
            // Visibility is set on every bind, so a row without a status icon never keeps one from
            // an earlier bind.
            visibility = if (icon != 0) View.VISIBLE else View.GONE
            if (icon != 0) setImageResource(icon)
        }

        // The primary colour serves as both the accent and the main colour. The secondary colour
        // is used for the fraction and the symbol.
        binding.textOne.text = MoneyUtils.MoneyStringBuilder()
            .setAmountFromMinor(amount)
            .setCurrencyCode(currencyCode)
            .setFontId(R.font.font_amount_integer)
            .setIntegerSize(R.font.font_amount_integer)
            .setFractionSize(R.font.font_amount_fraction)
            .setSuffixSize(R.font.font_amount_fraction)
            .setBoldCurrency(true)
            .setAccentColor(ContextCompat.getColor(binding.root.context, primaryColor))
            .setPrimaryColor(ContextCompat.getColor(binding.root.context, primaryColor))
            .setFractionColor(ContextCompat.getColor(binding.root.context, secondaryColor))
            .setSymbolColor(ContextCompat.getColor(binding.root.context, secondaryColor))
            .apply {
                // Debit uses the Unicode minus sign U+2212, not a hyphen. With neither type, no
                // suffix is set.
                when {
                    isCredit -> {
                        setSuffix("+")
                    }

                    isDebit -> {
                        setSuffix("\u2212")
                    }
                }
            }
            .build()
    }

    fun bindContentDescription(id: String) {
        binding.contentLayout.contentDescription = id
    }

    fun bind(model: TimelineEventModel) {
        bindImage(model)
    }

}
