/*
 * Binds one timeline event row: category name, title, contract and credit contract labels, a
 * thumbnail, a status icon and a coloured amount. bind() first fills the texts, then runs
 * bindImage() and sets the status icon, and last calls bindAmount(). bindAmount() picks colours
 * from the status and operation type and builds the styled amount text. Clicks go to the onClick
 * callback through a debounced listener.
 */
package ru.ralveno.selfemployed.entry.account.bill.timeline

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.data.models.timeline.TimelineEventModel.Status
import ru.ralveno.selfemployed.R
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.glide.PochtaGlide

/**
 * All lateinit views and onClick must be assigned before bind, or
 * reading them throws UninitializedPropertyAccessException.
 */
class TimelineViewHolder protected constructor(view: View) : BaseRecyclerViewAdapter.BaseViewHolder<TimelineViewItem>(view) {
    private lateinit var amountView: TextView
    private lateinit var contractView: TextView
    private lateinit var creditContractView: TextView
    private lateinit var creditIconView: ImageView
    private lateinit var creditIcon: ImageView
    private lateinit var placeholderView: View
    private lateinit var statusIcon: ImageView
    private lateinit var nameView: TextView
    private lateinit var titleView: TextView
    private lateinit var onClick: (TimelineViewItem) -> Unit

    override fun bind(item: TimelineViewItem) {
        super.bind(item)
        // Set on every bind so that a recycled holder passes the current item to onClick.
        itemView.setDebouncedClickListener { onClick(item) }
        val mData = item.timelineEventModel
        nameView.text = item.timelineEventCategoryModel.name
        titleView.text = mData.title
        val contract = mData.contract
        // A missing contract gives the label empty text, so nothing from the previous row stays on
        // screen.
        val contractStr = contract?.displayName ?: ""
        contractView.text = contractStr

        val creditContract = mData.creditContract
        val creditContractStr: CharSequence = creditContract?.displayName ?: ""
        creditContractView.text = creditContractStr


        // A missing credit contract, or one whose display name is empty, hides both the credit
        // icon and its label.
        val hasCreditContract = creditContractStr.isNotEmpty()
        creditIconView.visibility =
            if (hasCreditContract) View.VISIBLE else View.GONE
        creditContractView.visibility =
            if (hasCreditContract) View.VISIBLE else View.GONE
        bindImage(mData)
        // Zero stands for no status icon. Statuses other than NEW, PROCESSING and REJECTED keep
        // it, which hides the icon.
        var statusImageRes = 0

        val status = mData.getStatus()
        when (status) {
            Status.NEW, Status.PROCESSING -> {
                statusImageRes = R.drawable.ic_status_processing
            }
            Status.REJECTED -> {
                statusImageRes = R.drawable.ic_status_rejected
            }
            else -> {}
        }
        statusIcon.visibility = if (statusImageRes == 0) View.GONE else View.VISIBLE
        // The image is set only when a status icon was chosen; otherwise the hidden view keeps
        // whatever drawable it had before.
        if (statusImageRes != 0) {
            statusIcon.setImageResource(statusImageRes)
        }
        val type = mData.operationType
        bindAmount(type, status, mData.amount.amount, mData.amount.currencyCode)
    }

    private fun bindImage(data: TimelineEventModel) {
        // Every bind shows the thumbnail view and hides the placeholder view, which undoes any
        // state left by a previous item.
        creditIcon.show()
        placeholderView.hide()

        // The same drawable shows both while loading and when loading fails, so a missing image
        // still fills the slot.
        PochtaGlide.loadThumbnail(context, data.imageName)
            .placeholder(R.drawable.timeline_event_placeholder)
            .error(R.drawable.timeline_event_placeholder)
            .into(creditIcon)
    }


    /**
     * Status takes precedence over operation type for colour. A REJECTED credit is drawn in
     * rejected colours but still gets the "+" suffix. Only the exact strings "credit" and "debit"
     * count; null or any other type gets default colours and no suffix.
     */
    fun bindAmount(type: String?, status: Status, amount: Long?, currencyCode: String?) {
        val isCredit = "credit" == type
        val isDebit = "debit" == type
        var textColorRes: Int
        var symbolColorRes: Int

        when (status) {
            Status.NEW, Status.PROCESSING -> {
                textColorRes = R.color.amount_processing
                symbolColorRes = R.color.amount_processing_symbol
            }
            Status.REJECTED -> {
                textColorRes = R.color.amount_rejected
                symbolColorRes = R.color.amount_rejected_symbol
            }
            else -> if (isCredit) {
                textColorRes = R.color.amount_credit
                symbolColorRes = R.color.amount_credit_symbol
            } else {
                textColorRes = R.color.amount_default
                symbolColorRes = R.color.amount_default_symbol
            }
        }

        val textColor = ContextCompat.getColor(context, textColorRes)
        val symbolColor = ContextCompat.getColor(context, symbolColorRes)
        val integerFontId = R.font.amount_integer
        val floatingFontId = R.font.amount_fraction
        // A null amount is shown as zero minor units. The colour chosen from status and type goes
        // to the main text, and the symbol colour goes to the fraction and the currency symbol.
        val builder: MoneyUtils.MoneyStringBuilder = MoneyUtils.MoneyStringBuilder()
            .setAmountFromMinor(
                amount
                        ?: 0L)
            .setCurrencyCode(
                currencyCode
            )
            .setFontId(integerFontId)
            .setIntegerSize(integerFontId)
            .setFractionSize(floatingFontId)
            .setSuffixSize(floatingFontId)
            .setBoldCurrency(true)
            .setAccentColor(textColor)
            .setPrimaryColor(textColor)
            .setFractionColor(symbolColor)
            .setSymbolColor(symbolColor)

        if (isCredit) {
            builder.setSuffix("+")
        } else if (isDebit) {
            // The debit suffix is the Unicode minus sign, not a hyphen.
            builder.setSuffix("−")
        }

        amountView.text = builder.build()
    }

    companion object
}
