/*
 * Binds one loyalty operation row in four steps. First, bind picks the description, secondary
 * line, extra line and avatar from the operation type. Next, it rearranges constraints depending
 * on whether any secondary text is shown. Then it sets the status icon and the title colour from
 * the operation status, and finally it loads the avatar. Text and visibility are set on every
 * call, so a recycled holder carries none over from an earlier event.
 */
package ru.ralveno.ui.loyality.timeline.adapter

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemLoyaltyTimelineEventBinding
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyTimelineEvent
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.OperationConversionType
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.OperationStatus
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.OperationType
import ru.ralveno.models.resource.ImageSource
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show

class LoyaltyEventViewHolder(private val binding: ItemLoyaltyTimelineEventBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(event: LoyaltyTimelineEvent) {
        // These vals have no initial value, so each branch of the when below must assign every one
        // of them.
        val descriptionText: String
        val timeText: String?
        var amountText = event.nameTo
        // The title line always shows the formatted cost, whatever the type or status.
        val titleText = event.formattedCost
        val avatarImageSource: ImageSource?
        when (event.operationType) {
            // Accrual and fire rows show only the description, with a local icon chosen between
            // the two types.
            OperationType.ACCURAL, OperationType.FIRE -> {
                timeText = null
                descriptionText = event.operationTitle ?: "Операция с баллами"
                amountText = null
                avatarImageSource = ImageSource.Resource(if (event.operationType == OperationType.ACCURAL) R.drawable.loyalty_icon_accrual else R.drawable.loyalty_icon_output)
            }

            // Order rows show the partner name and move the operation title to the secondary line.
            // A missing or blank partner icon leaves the avatar null, which later falls back to
            // empty_avatar.
            OperationType.ORDER -> {
                descriptionText = event.orderPartnerName ?: "Операция с баллами"
                timeText = event.operationTitle
                avatarImageSource = event.iconPartner
                        ?.takeIf { it.isNotBlank() }?.let { iconUrl ->
                            ImageSource.Url(IconUtils.getSizedImageUrl(iconUrl, 108))
                        }
            }

            else -> {
                descriptionText = event.operationTitle ?: "Операция с баллами"
                timeText = event.nameFrom
                avatarImageSource = when (event.conversionType) {
                    OperationConversionType.FOR_GOLD -> ImageSource.Resource(R.drawable.loyalty_gold)
                    OperationConversionType.FOR_RUBLE -> ImageSource.Resource(R.drawable.loyalty_bonus)
                    else -> event.iconTo
                            ?.takeIf { it.isNotBlank() }?.let { iconUrl ->
                                ImageSource.Url(IconUtils.getSizedImageUrl(iconUrl, 108), alternativeDrawableId = R.drawable.empty_avatar)
                            }

                }
            }
        }
        binding.descriptionText.text = descriptionText
        binding.textDirectionFrom.text = timeText
        // Hidden when null or blank, and the same rule applies to the line below.
        binding.textDirectionFrom.setVisible(timeText != null && timeText.isNotBlank())
        binding.textDirectionTo.text = amountText
        binding.textDirectionTo.setVisible(amountText != null && amountText.isNotBlank())
        // When any secondary line is visible, the description is limited to one line and the title
        // loses its bottom constraint. When none is visible, the description may use two lines and
        // the title's bottom is pinned to the description's bottom. For example, an ACCURAL event
        // has both lines null, so the else branch runs.
        ConstraintSet().also {
            // Cloning copies the container's current constraints, so only the title's bottom
            // anchor changes when the set is applied.
            it.clone(binding.container)
            if (timeText?.isNotBlank() == true || amountText?.isNotBlank() == true) {
                binding.descriptionText.maxLines = 1
                it.clear(binding.titleText.id, ConstraintSet.BOTTOM)
            } else {
                binding.descriptionText.maxLines = 2
                it.connect(binding.titleText.id, ConstraintSet.BOTTOM, binding.descriptionText.id, ConstraintSet.BOTTOM)
            }
        }.let { binding.container.setConstraintSet(it) }
        val statusIcon: Int?
        val statusIconTintColor: Int
        // Waiting and canceled statuses show an icon, and any other status hides it. The chosen
        // colour tints the title text, not the icon, so a completed operation's cost appears in
        // brinkPink100.
        when (event.status) {
            OperationStatus.WAITING -> {
                statusIcon = R.drawable.loyalty_icon_waiting
                statusIconTintColor = R.color.orange100
            }

            OperationStatus.CANCELED -> {
                statusIcon = R.drawable.loyalty_error
                statusIconTintColor = R.color.red100
            }

            else -> {
                statusIcon = null
                statusIconTintColor = R.color.brinkPink100
            }
        }
        if (statusIcon != null) {
            binding.imageStatus.setImageResource(statusIcon)
            binding.imageStatus.show()
        } else {
            binding.imageStatus.hide()
        }
        binding.titleText.text = titleText
        binding.titleText.setTextColor(ContextCompat.getColor(binding.titleText.context, statusIconTintColor))
        // Clears any Glide request left on this view by a previous event before a new image is
        // set.
        Glide.clear(binding.eventMainImage)
        // A null avatarImageSource falls through to empty_avatar.
        avatarImageSource?.loadInto(binding.eventMainImage)
                ?: binding.eventMainImage.setImageResource(R.drawable.empty_avatar)
    }
}
