/*
 * Renders one payment-template tile from a TemplateViewEntity, choosing by category between a
 * regular template binder and a macro-template binder. bind first hides the badge and counter so
 * that a recycled tile does not keep them from an earlier item, and only the macro path can show
 * them again. Other categories get nothing more than that reset. Each path sets a row click that
 * hands its model to the TemplatesListener.
 */
package ru.ralveno.ui.products.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.postbankdbo.model.dashboard.DashboardCategory
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.products.TemplateViewEntity
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemProductsTemplateBinding
import ru.ralveno.ui.products.adapters.TemplatesListener
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.getDrawableCompat
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.glide.PochtaGlide
import ru.ralveno.utils.text.DateUtils

class TemplateViewHolder(private val binding: ItemProductsTemplateBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The raw stored value goes through setAmountFromMinor, so callers pass the model's minor-unit
     * amount unchanged.
     */
    private fun formatAmount(amount: Long): CharSequence {
        return MoneyUtils.MoneyStringBuilder().setAmountFromMinor(amount).setAlternateStyle().build()
    }

    private fun hideNotifications() {
        binding.badgeImage.hide()
        binding.amountText.hide()
    }

    /**
     * A null model or a null invoicesCount counts as 0. For example, a count of 3 shows the badge
     * with "3", while 0 leaves both views hidden as bind left them.
     */
    private fun bindMacroTemplate(model: MacroTemplatesModel.MacroTemplate?, listener: TemplatesListener?) {
        binding.iconImage.setImageResource(R.drawable.V1)
        binding.footerText.text = model?.name
        binding.valueText.text = model?.address
        if ((model?.invoicesCount ?: 0) > 0) {
            binding.badgeImage.show()
            binding.amountText.text = model?.invoicesCount?.toString()
            binding.amountText.show()
        }

        // A null model makes the click do nothing.
        binding.root.setOnClickListener { model?.let { listener?.onMacroTemplateClick(it) } }
    }

    private fun bindTemplate(templateModel: Template?, listener: TemplatesListener?) {
        templateModel?.apply {
            // The Unix seconds are turned into milliseconds for formatting, so 1700000000 becomes
            // 1700000000000. A 0 stays 0, which is read below as "no date".
            val date = nextFireDateUnix * 1000

            // A non-blank image name loads a thumbnail without an animation. Otherwise a fixed
            // drawable is shown.
            if (!imageName.isNullOrBlank()) {
                PochtaGlide.loadThumbnail(itemView.context, templateModel.imageName)
                    .dontAnimate()
                    .into(binding.iconImage)
            } else {
                binding.iconImage.setImageDrawable(itemView.context.getDrawableCompat(R.drawable.v))
            }

            binding.footerText.text = name

            // Both conditions must hold: the flag alone with a zero scheduled amount still counts
            // as not scheduled.
            val isScheduled = getScheduledAmount().toInt() > 0 && this.isScheduled
            // Without a date the caption text is not set, but the caption's visibility still
            // follows isScheduled.
            if (isScheduled && date != 0L) {
                binding.captionText.text = DateUtils.dayMonthNameFormat_.format(date)
            }
            binding.arrowImage.setVisible(isScheduled)
            binding.captionText.setVisible(isScheduled)

            with(binding.titleText) {
                // Only null hides the title, so an empty string keeps it visible.
                visibility = if (shortPresentationValue == null) View.GONE else View.VISIBLE
                binding.titleText.text = shortPresentationValue
            }

            val scheduledAmount = getScheduledAmount()
            val amount: MoneyModel? = amount
            // A nonzero scheduled amount wins over the template's own amount. For example,
            // scheduled 50000 and amount 10000 shows 50000.
            if (scheduledAmount.toInt() != 0) {
                binding.valueText.text = formatAmount(scheduledAmount)
            } else if (amount != null) {
                binding.valueText.text = formatAmount(amount.amount)
            }
        }

        // The listener is set even for a null template, and a click then does nothing.
        binding.root.setOnClickListener { templateModel?.let { listener?.onTemplateClick(it) } }
    }

    fun bind(templateViewEntity: TemplateViewEntity, listener: TemplatesListener) {
        hideNotifications()
        when (templateViewEntity.category) {
            DashboardCategory.TEMPLATE -> bindTemplate(templateViewEntity.template, listener)
            DashboardCategory.MACRO_TEMPLATE -> bindMacroTemplate(templateViewEntity.macroTemplate, listener)
            else -> Unit
        }
    }
}
