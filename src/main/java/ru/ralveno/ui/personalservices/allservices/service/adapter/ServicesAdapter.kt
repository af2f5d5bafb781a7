/*
 * Renders loyalty entries as banner cards in a RecyclerView and picks a half-width or full-width
 * layout from each entry's weight. Each holder's bind wires a debounced click to the supplied
 * action. It then fills the background, top icon, top title, connected badge, title and caption
 * from the entry's code, isActive flag, status and balance. Each bind step sets its view property
 * on every branch, so a recycled holder keeps nothing from its previous entry. Every card receives
 * the same connectedDescription text.
 */
package ru.ralveno.ui.personalservices.allservices.service.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import ru.ralveno.data.models.personalservices.LoyaltyCode
import ru.ralveno.data.models.personalservices.LoyaltyInfo
import ru.ralveno.personalservices.R
import ru.ralveno.ui.widgets.banners.ImageBanner
import ru.ralveno.ui.widgets.banners.ImageBannerExt
import ru.ralveno.utils.extensions.getColorCompat
import ru.ralveno.utils.extensions.getDrawableCompat
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.text.DateUtils

class ServicesAdapter(
    private val connectedDescription: String,
    private val items: List<LoyaltyInfo>,
    private val action: (LoyaltyInfo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * The weight doubles as the view type, so onCreateViewHolder receives it to pick the layout,
     * and entries with equal weight share recycled holders.
     */
    override fun getItemViewType(position: Int): Int = items[position].weight

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ServiceViewHolder).bind(connectedDescription, items[position], action)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ServiceViewHolder(parent, viewType)

    /**
     * Weight 1 inflates the half layout; any other weight, including 2, inflates the full one.
     */
    class ServiceViewHolder(parent: ViewGroup, weight: Int) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
            if (weight == 1) R.layout.item_personal_service_half
            else R.layout.item_personal_service_full, parent, false)
        ) {

        // Both layouts must contain this id, or the non-null assertion throws when the holder is
        // created.
        private val personalServiceBanner =
            itemView.findViewById<ImageBanner>(R.id.personal_service_banner)!!

        private fun invokeClick(function: (LoyaltyInfo) -> Unit, info: LoyaltyInfo) =
            function.invoke(info)

        private fun bindDescription(connectedDescription: String, loyaltyInfo: LoyaltyInfo) {
            // The badge content is set on every card and only its visibility depends on isActive,
            // so inactive cards keep the content but hide the container.
            with(ImageBannerExt) { personalServiceBanner.setTopRightWithColor(connectedDescription,
                itemView.context.getDrawableCompat(R.drawable.ic_service_connected),
                itemView.context.getColorCompat(R.color.service_connected_description)) }
            personalServiceBanner.topRightContainer.setVisible(loyaltyInfo.isActive)
        }

        private fun bindTitle(loyaltyInfo: LoyaltyInfo, imageBanner: ImageBanner) {
            val balance = loyaltyInfo.balance

            // The plural quantity is the balance truncated to Int, or 0 when balance is null; TS5
            // uses its own plural set. Example: a balance of 12.9 gives quantity 12.
            val balanceText = itemView.context?.resources?.getQuantityString(
                if (loyaltyInfo.loyaltyCode == LoyaltyCode.TS5) R.plurals.ts5_bonus_count
                else R.plurals.bonus_count,
                balance?.toInt() ?: 0)

            val title = when (loyaltyInfo.loyaltyCode) {
                LoyaltyCode.MULTIBONUS -> when {
                    // Only this code can show a zero balance, and only when the entry is active.
                    // Active with 0.0 gives "0" followed by the plural text, while inactive with
                    // 0.0 falls back to mainLabel. A null balance always falls back.
                    balance != null && (loyaltyInfo.isActive || balance > 0.0) -> "${balance.toInt()} $balanceText"
                    else -> loyaltyInfo.mainLabel
                }
                LoyaltyCode.TS5, LoyaltyCode.MAGNIT -> when {
                    // These codes, like GT below, show the balance only when it is strictly
                    // positive. GT formats it through its own string resource instead of the
                    // plural text.
                    balance != null && balance > 0.0 -> "${balance.toInt()} $balanceText"
                    else -> loyaltyInfo.mainLabel
                }
                LoyaltyCode.GT -> when {
                    balance != null && balance > 0.0 -> itemView.context.getString(R.string.gt_balance, balance.toInt())
                    else -> loyaltyInfo.mainLabel
                }
                else -> loyaltyInfo.mainLabel
            }

            // MULTIBONUS_FAQ gets the active title color even when isActive is false, the same
            // rule as the top title and the caption.
            imageBanner.setTitleColor(
                ContextCompat.getColor(itemView.context, if (loyaltyInfo.isActive ||
                    loyaltyInfo.loyaltyCode == LoyaltyCode.MULTIBONUS_FAQ) R.color.service_title_text
                else R.color.service_inactive_text))
            imageBanner.setTitle(title)
        }

        private fun bindBackground(loyaltyInfo: LoyaltyInfo, personalServiceCard: ImageBanner?) {
            // PARTNERS keeps its own background whatever its status. Other entries get the default
            // background when status equals "CONNECTED" or the code is MULTIBONUS_FAQ, and a
            // code-specific one otherwise. This test uses status, not isActive.
            val background = if (loyaltyInfo.loyaltyCode == LoyaltyCode.PARTNERS) R.drawable.bg_service_partners
            else {
                when (loyaltyInfo.status == "CONNECTED" ||
                    loyaltyInfo.loyaltyCode == LoyaltyCode.MULTIBONUS_FAQ) {
                    true -> R.drawable.bg_service_default
                    false -> {
                        when (loyaltyInfo.loyaltyCode) {
                            LoyaltyCode.MULTIBONUS -> R.drawable.bg_service_multibonus
                            LoyaltyCode.TS5 -> R.drawable.bg_service_ts5
                            LoyaltyCode.MAGNIT -> R.drawable.bg_service_magnit
                            LoyaltyCode.GT -> R.drawable.bg_service_gt
                            LoyaltyCode.PERSONAL_SHOPPER -> R.drawable.bg_service_personal_shopper
                            else -> R.drawable.bg_service_default
                        }
                    }
                }
            }
            personalServiceCard?.setImageBackground(itemView.context.getDrawableCompat(background))
        }

        private fun bindTopIcon(loyaltyInfo: LoyaltyInfo, personalServiceBanner: ImageBanner?) {
            val active = loyaltyInfo.isActive
            val icon = when (loyaltyInfo.loyaltyCode) {
                LoyaltyCode.MULTIBONUS -> if (active) R.drawable.ic_service_multibonus_active else R.drawable.ic_service_multibonus_inactive
                LoyaltyCode.TS5 -> if (active) R.drawable.ic_service_ts5_active else R.drawable.ic_service_ts5_inactive
                LoyaltyCode.MAGNIT -> if (active) R.drawable.ic_service_magnit_active else R.drawable.ic_service_magnit_inactive
                LoyaltyCode.GT -> if (active) R.drawable.ic_service_gt_active else R.drawable.ic_service_gt_inactive
                LoyaltyCode.PERSONAL_SHOPPER -> if (active) R.drawable.ic_service_personal_shopper_active else R.drawable.ic_service_personal_shopper_inactive
                LoyaltyCode.PARTNERS -> if (active) R.drawable.ic_service_partners_active else R.drawable.ic_service_partners_inactive
                // MULTIBONUS_FAQ and any unlisted code always get the active MULTIBONUS icon,
                // whatever the value of isActive.
                LoyaltyCode.MULTIBONUS_FAQ -> R.drawable.ic_service_multibonus_active
                else -> R.drawable.ic_service_multibonus_active
            }
            personalServiceBanner?.setTopIcon(icon)
        }

        private fun bindTopTitle(loyaltyInfo: LoyaltyInfo, imageBanner: ImageBanner) {
            imageBanner.setTopTitleColor(
                ContextCompat.getColor(itemView.context, if (loyaltyInfo.isActive || loyaltyInfo.loyaltyCode == LoyaltyCode.MULTIBONUS_FAQ) R.color.service_title_text
                else R.color.service_inactive_text))
            imageBanner.setTopTitle(loyaltyInfo.loyaltyName)
        }

        private fun bindCaption(loyaltyInfo: LoyaltyInfo, imageBanner: ImageBanner) {
            // The half alpha applies to every inactive entry, including MULTIBONUS_FAQ, whose
            // color below stays the caption color.
            val alpha = if (loyaltyInfo.isActive) 1f else 0.5f
            imageBanner.setCaptionColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (loyaltyInfo.isActive || loyaltyInfo.loyaltyCode == LoyaltyCode.MULTIBONUS_FAQ)
                        R.color.service_caption_text
                    else
                        R.color.service_inactive_text
                ))
            imageBanner.captionView.alpha = alpha
            imageBanner.setCaption(when (loyaltyInfo.loyaltyCode) {
                LoyaltyCode.MULTIBONUS -> {
                    // The built caption is used only when at least one summary entry has both
                    // bonusSum and payDate; otherwise, including when the list is null, subLabel
                    // is shown.
                    if (loyaltyInfo.loyalitiesSummaryList?.any { item -> item.bonusSum != null && item.payDate != null } == true) {
                        val captionBuilder = SpannableStringBuilder()
                        loyaltyInfo.loyalitiesSummaryList?.forEach { value ->
                            val bonusSum = value.bonusSum
                            val payDate = value.payDate

                            // Entries missing either value are skipped and add neither text nor a
                            // separator.
                            if (bonusSum != null && payDate != null) {
                                // On half-width cards each entry goes on its own line.
                                val separator =
                                    if (loyaltyInfo.weight == 1) ",\n" else ", "

                                val currency =
                                    if (loyaltyInfo.loyaltyCode == LoyaltyCode.MULTIBONUS)
                                        itemView.context?.resources?.getQuantityString(
                                            R.plurals.bonus_count,
                                            bonusSum.toInt()
                                        )
                                    else "₽"

                                // payDate is parsed with the ISO format and re-rendered in the
                                // short month format.
                                val dateText =
                                    DateUtils.shortMonthFormat_
                                        .format(
                                            DateUtils.isoDateFormat_.parse(payDate)
                                        )

                                // The sign is chosen after truncation: -30.7 becomes "- 30" and
                                // 0.4 becomes "+ 0".
                                val bonusWithCurrency = if (bonusSum.toInt() >= 0)
                                    "+ ${bonusSum.toInt()}"
                                else "- ${abs(bonusSum.toInt())}"
                                val textToDraw = "$bonusWithCurrency $currency$separator"

                                val colorId =
                                    if (loyaltyInfo.isActive) R.color.service_bonus_sum else R.color.service_inactive_text

                                // The color span covers the amount and unit but not the trailing
                                // separator.
                                val currencySpan = SpannableStringBuilder(textToDraw).apply {
                                    setSpan(
                                        ForegroundColorSpan(ContextCompat.getColor(itemView.context, colorId)),
                                        0,
                                        "$bonusWithCurrency $currency".length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }

                                val dateSpan = StyleSpan(Typeface.BOLD)
                                // The bold span runs from the date's start to the current end, so
                                // the space appended next falls outside it. Each entry reads as
                                // bold date, space, colored amount, separator.
                                val dateStart = captionBuilder.length
                                captionBuilder.append(dateText)
                                captionBuilder.setSpan(
                                    dateSpan, dateStart, captionBuilder.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                captionBuilder.append(" ")
                                // The separator ending the last entry is removed after the loop.
                                // trim drops its trailing space or newline, then subSequence up to
                                // the untrimmed length minus 2 drops the comma. Example: a text of
                                // length 20 ending in ", " trims to 19 and is cut to 18.
                                captionBuilder.append(currencySpan)
                            }
                        }
                        // Drops the trailing separator
                        captionBuilder
                            .trim()
                            .subSequence(0, captionBuilder.length - 2)
                    } else loyaltyInfo.subLabel
                }
                LoyaltyCode.TS5, LoyaltyCode.MAGNIT -> {
                    // A null balance counts as zero, so only a positive balance selects
                    // activeSubLabel.
                    if ((loyaltyInfo.balance ?: 0.0) > 0) loyaltyInfo.activeSubLabel
                    else loyaltyInfo.subLabel
                }
                LoyaltyCode.GT -> {
                    if ((loyaltyInfo.balance ?: 0.0) > 0) loyaltyInfo.activeSubLabel
                    else loyaltyInfo.subLabel
                }
                LoyaltyCode.PERSONAL_SHOPPER -> loyaltyInfo.subLabel
                else -> loyaltyInfo.subLabel
            })
        }

        fun bind(connectedDescription: String, loyaltyInfo: LoyaltyInfo, action: (LoyaltyInfo) -> Unit) {
            // The listener is replaced on every bind, so a recycled holder reports the entry it
            // now shows.
            itemView.setDebouncedClickListener(700) { invokeClick(action, loyaltyInfo) }

            bindBackground(loyaltyInfo, personalServiceBanner)
            bindTopIcon(loyaltyInfo, personalServiceBanner)
            bindTopTitle(loyaltyInfo, personalServiceBanner)
            bindDescription(connectedDescription, loyaltyInfo)
            bindTitle(loyaltyInfo, personalServiceBanner)
            bindCaption(loyaltyInfo, personalServiceBanner)
        }
    }
}
