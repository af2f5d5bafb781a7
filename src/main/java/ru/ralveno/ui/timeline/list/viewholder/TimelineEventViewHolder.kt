/*
 * Fills one timeline event row from a TimelineEventModel. There is no single bind call; the holder
 * has separate methods for the image, title, directions, amount with status icon, cashback chips,
 * category, comment and anti-fraud block, so a caller picks which parts to refresh, and bind
 * itself only loads the image. They all write into view references cached from the binding at
 * construction. Several of them set the visibility of their views on every call, because a
 * recycled holder keeps whatever the previous event left. The amount path takes its colours and
 * status icon from the event status and operation type.
 */
package ru.ralveno.ui.timeline.list.viewholder

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.timeline.R
import ru.ralveno.timeline.databinding.ItemTimelineListEventLayoutBinding
import ru.ralveno.ui.mappers.LoyaltyCashbackUiModel
import ru.ralveno.ui.mappers.LoyaltyToTimelineLoyaltyCashbackUiModelMapper
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.setStartDrawable
import ru.ralveno.utils.extensions.setTextAppearanceCompat
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.setTextOrHide
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.glide.PochtaGlide

internal class TimelineEventViewHolder(
    private val binding: ItemTimelineListEventLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once from the item view and used by bindImage and bindAmount for Glide, colours and
     * drawables; bindCashbacks reads itemView.context again into a local.
     */
    private var context: Context = itemView.context

    private val titleView: TextView = binding.textFour
    private val imageLabelView: ImageView = binding.iconOne
    private val amountView: TextView = binding.textFive
    private val categoryView: TextView = binding.textOne
    private val directionFromView: TextView = binding.textTwo
    private val directionToView: TextView = binding.textThree
    private val statusView: ImageView = binding.iconTwo
    private val cashbackLayout: LinearLayout = binding.cashbackLayout
    private val commentView: TextView = binding.textEight
    private val confirmButton: Button = binding.buttonAntiFraudConfirm
    private val antiFraudGroup: Group = binding.groupAntiFraud

    fun bind(model: TimelineEventModel) {
        bindImage(model)
    }

    fun bindCashbacks(model: TimelineEventModel) {
        // Clearing first matters because the holder is reused; without it, chips from the previous
        // event would stay and the new ones would be appended after them.
        cashbackLayout.removeAllViews()

        val context = itemView.context
        // A new mapper is built on each call, and each loyalty entry becomes one chip model with
        // text and an icon.
        val mapper = LoyaltyToTimelineLoyaltyCashbackUiModelMapper(context)
        val cashbacks = model.loyalities?.map { mapper.map(it) }

        cashbacks?.forEach { cashback ->
            val view = createCashbackChip(cashback)
            // Chips after the first one are separated by a small margin
            if (binding.cashbackLayout.childCount > 0) {
                view.setMargins(left = dpToPx(3))
            }
            this.cashbackLayout.addView(view)
        }
        // Null loyalties and an empty list both hide the layout; two entries, for example, give
        // two chips, the second with a 3 dp start margin, and the layout is shown.
        this.cashbackLayout.visibility = if (cashbacks.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Builds a single-line chip sized to its content, with the mapped icon at the start and
     * overlong text cut with an ellipsis at the end.
     */
    private fun createCashbackChip(cashback: LoyaltyCashbackUiModel): TextView {
        return AppCompatTextView(itemView.context).apply {
            text = cashback.value
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setPadding(
                dpToPx(8),
                dpToPx(2),
                dpToPx(6),
                dpToPx(2)
            )
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setBackgroundResource(R.drawable.bg_cashback_chip)
            setStartDrawable(cashback.icon)
            compoundDrawablePadding = dpToPx(8)
            setTextAppearanceCompat(R.style.TextAppearance_CashbackChip)
            setTextColorRes(R.color.cashback_chip_text)
        }
    }

    /**
     * A non-blank image name loads a thumbnail, with the placeholder shown while loading and on
     * error; a blank name shows the placeholder directly.
     */
    private fun bindImage(model: TimelineEventModel) {
        imageLabelView.visibility = View.VISIBLE
        if (!model.imageName.isBlank()) {
            val placeholder = R.drawable.ic_timeline_event_placeholder
            PochtaGlide.loadThumbnail(context, model.imageName)
                .dontAnimate()
                .error(placeholder)
                .placeholder(placeholder)
                .into(imageLabelView)
            return
        }
        // Clearing cancels any thumbnail request started by an earlier bind on this recycled view,
        // which could otherwise finish later and replace the placeholder.
        Glide.clear(imageLabelView)
        imageLabelView.setImageResource(R.drawable.ic_timeline_event_placeholder)
    }

    fun bindTitle(model: TimelineEventModel) {
        titleView.text = model.title
    }

    /**
     * If internal product info is present, it is shown alone; otherwise the from and to texts are
     * placed, and a lone destination moves into the first view so no gap is left.
     */
    fun bindDirections(model: TimelineEventModel) {
        val descriptionDirection = model.descriptions?.internalProductInfo

        if (!descriptionDirection.isNullOrBlank()) {
            directionFromView.visibility = View.VISIBLE
            directionFromView.text = model.descriptions?.internalProductInfo
            directionToView.visibility = View.GONE
            return
        }

        val directionFrom = model.descriptions?.directionFrom
        val directionTo = model.descriptions?.directionTo

        // If either value is null, the method returns without touching the views, so they keep
        // what an earlier bind set.
        if (directionFrom == null || directionTo == null) {
            return
        }

        if (directionFrom.isEmpty()) {
            if (directionTo.isEmpty()) {
                directionFromView.visibility = View.GONE
                directionToView.visibility = View.GONE
            } else {
                // Example: with from empty and to equal to X, X appears in the first view and the
                // second is hidden.
                directionFromView.text = directionTo
                directionFromView.visibility = View.VISIBLE
                directionToView.visibility = View.GONE
            }
        } else {
            directionFromView.text = directionFrom
            directionFromView.visibility = View.VISIBLE

            if (directionTo.isEmpty()) {
                directionToView.visibility = View.GONE
            } else {
                directionToView.text = directionTo
                directionToView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Picks the colours and the status icon from the status, then formats the amount with a sign
     * taken from the operation type.
     */
    fun bindAmount(event: TimelineEventModel) {
        // By operator precedence this reads: no amount, or a zero amount whose status is neither
        // ERROR nor REJECTED; such rows get empty text and no icon. Zero-amount ERROR or REJECTED
        // events go on so the failure icon can be shown.
        if (event.amount == null || event.amount!!.amount == 0L && event.getStatus() != TimelineEventModel.Status.ERROR && event.getStatus() != TimelineEventModel.Status.REJECTED) {
            amountView.text = ""
            statusView.visibility = View.GONE
            return
        }
        var creditCurrency = false
        var debitCurrency = false
        // Any operation type other than these two leaves both flags false, so the amount gets no
        // sign and the default colours.
        if (event.operationType == "credit") {
            creditCurrency = true
        } else if (event.operationType == "debit") {
            debitCurrency = true
        }
        val moneyColor: Int
        val fractionColor: Int
        val iconDrawable: Drawable?

        if (event.getStatus() == TimelineEventModel.Status.COMPLETED) {
            if (creditCurrency) {
                moneyColor = ContextCompat.getColor(context, R.color.amount_income_primary)
                fractionColor = ContextCompat.getColor(context, R.color.amount_income_secondary)
            } else {
                moneyColor = ContextCompat.getColor(context, R.color.amount_default_primary)
                fractionColor = ContextCompat.getColor(context, R.color.amount_default_secondary)
            }
            iconDrawable = null
        } else if (event.getStatus() == TimelineEventModel.Status.NEW || event.getStatus() == TimelineEventModel.Status.PROCESSING) {
            // NEW and PROCESSING both show the pending icon in the pending colours.
            iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_status_pending)
            moneyColor = ContextCompat.getColor(context, R.color.amount_pending_primary)
            fractionColor = ContextCompat.getColor(context, R.color.amount_pending_secondary)
        } else if (event.getStatus() == TimelineEventModel.Status.ERROR && event.amount!!.amount == 0L || event.getStatus() == TimelineEventModel.Status.REJECTED) {
            // Reached for REJECTED with any amount, and for ERROR only when the amount is zero; an
            // ERROR with a nonzero amount falls to the last branch and is coloured by operation
            // type, without an icon.
            iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_status_failed)
            moneyColor = ContextCompat.getColor(context, R.color.amount_failed_primary)
            fractionColor = ContextCompat.getColor(context, R.color.amount_failed_secondary)
        } else {
            if (creditCurrency) {
                moneyColor = ContextCompat.getColor(context, R.color.amount_income_primary)
                fractionColor = ContextCompat.getColor(context, R.color.amount_income_secondary)
            } else {
                moneyColor = ContextCompat.getColor(context, R.color.amount_default_primary)
                fractionColor = ContextCompat.getColor(context, R.color.amount_default_secondary)
            }
            iconDrawable = null
        }

        if (iconDrawable != null) {
            statusView.visibility = View.VISIBLE
            statusView.setImageDrawable(iconDrawable)
        } else {
            statusView.visibility = View.GONE
        }

        val sizeDp = 16f
        // Converts 16 dp to pixels by screen density, for example 32 px at density 2.0, and passes
        // the result to the money builder as a size override.
        val sizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            sizeDp,
            context.resources.displayMetrics
        ).toInt()

        // Failed zero-amount events show only the status icon
        if (event.amount?.amount == 0L) {
            amountView.text = ""
            return
        }

        // The amount is passed in minor units with its currency code; the primary and accent
        // colours use the status colour, the fraction and symbol use the secondary one, and the
        // fraction is bold.
        val builder = MoneyUtils.MoneyStringBuilder()
            .setAmountFromMinor(event.amount!!.amount)
            .setCurrencyCode(event.amount!!.currencyCode)
            .setPrimaryColor(moneyColor)
            .setFractionColor(fractionColor)
            .setAccentColor(moneyColor)
            .setSymbolColor(fractionColor)
            .setSizeOverride(sizePx)
            .setSuffixColor(sizePx)
            .setBoldFraction(true)

        // Credit passes a plus and debit the Unicode minus sign, each followed by a space; other
        // operation types add no sign.
        if (creditCurrency) {
            builder.setSuffix("+ ")
        } else if (debitCurrency) {
            builder.setSuffix("\u2212 ")
        }

        amountView.text = builder.build()
    }

    /**
     * Delegates to setTextOrHide, which decides whether the category view is shown for this value.
     */
    fun setCategory(categoryValue: String?) {
        categoryView.setTextOrHide(categoryValue)
    }

    /**
     * The comment is shown only when it is non-empty; if descriptions is null, the view keeps its
     * previous text and visibility.
     */
    fun bindComment(model: TimelineEventModel) {
        model.descriptions?.also { descriptions ->
            val comment = descriptions.comment.takeIf { !it.isNullOrEmpty() }
            if (comment != null) {
                commentView.text = comment
                commentView.show()
            } else {
                commentView.hide()
            }
        }
    }

    /**
     * The id goes on the inner content layout rather than on the root, so lookups by this
     * description find that layout.
     */
    fun setAccessibilityId(id: String) {
        binding.contentLayout.contentDescription = id
    }

    /**
     * Exposes the anti-fraud confirm button so the caller can attach its own click handling.
     */
    fun getConfirmButton(): Button = confirmButton

    /**
     * The group's visibility depends only on whether verifications is null, not on what it holds.
     */
    fun bindAntiFraud(model: TimelineEventModel) {
        if (model.verifications != null) {
            antiFraudGroup.visibility = View.VISIBLE
        } else {
            antiFraudGroup.visibility = View.GONE
        }
    }

}
