/*
 * Displays one PaymentTool as a row with its name, a masked card number, an icon and its amount.
 * setPaymentTool with a non-null tool must run before setSelected, because setMoney reads the
 * lateinit paymentTool. Two prebuilt formatters hold the selected and unselected color schemes;
 * setSelected swaps between them and recolors the texts and background. setToolHint writes the
 * same text to both hint and caption, and the caption is shown only while no tool is set.
 */
package ru.ralveno.ui.payments.current.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.lantero.Prometheus.databinding.ViewPaymentToolBinding
import ru.lantero.Prometheus.util.IconHelper
import ru.ralveno.applogger.R
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.postbankdbo.model.payments.operation.PaymentTool
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.glide.PochtaGlide

class PaymentToolView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate adds the layout's children straight into this RelativeLayout.
     */
    private val binding = ViewPaymentToolBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var paymentTool: PaymentTool

    /**
     * Property initializers run in the constructor after the superclass is built, so resources and
     * theme are already available here.
     */
    private val selectedMoneyBuilder = MoneyUtils.MoneyStringBuilder()
            .setPrimaryColor(ResourcesCompat.getColor(resources, R.color.textInverted, context.theme))
            .setFractionColor(ResourcesCompat.getColor(resources, R.color.textInvertedSecondary, context.theme))
            .setSymbolColor(ResourcesCompat.getColor(resources, R.color.textInvertedSecondary, context.theme))
            .setIntegerSize(R.font.roboto_medium)
            .setFractionSize(R.font.roboto_regular_rur)
            .setSuffixSize(R.font.roboto_regular_rur)
            .setBoldAmount(false)

    private val unselectedMoneyBuilder = MoneyUtils.MoneyStringBuilder()
            .setPrimaryColor(ResourcesCompat.getColor(resources, R.color.textAccent, context.theme))
            .setFractionColor(ResourcesCompat.getColor(resources, R.color.textPrimary, context.theme))
            .setSymbolColor(ResourcesCompat.getColor(resources, R.color.textPrimary, context.theme))
            .setIntegerSize(R.font.roboto_medium)
            .setFractionSize(R.font.roboto_regular_rur)
            .setSuffixSize(R.font.roboto_regular_rur)
            .setBoldAmount(false)

    /**
     * Mutates the given builder, resetting amount and currency on every call so nothing carries
     * over from an earlier tool.
     */
    private fun setMoney(money: MoneyUtils.MoneyStringBuilder) {
        money.setAmountFromMinor(paymentTool.getAmount().amount)
        money.setCurrencyCode(paymentTool.getAmount().currencyCode)
        binding.valueText.text = money.build()
    }

    fun setCardVisible(cardVisible: Boolean) {
        // INVISIBLE keeps the arrow's space in the layout, so the row does not shift when the
        // arrow hides.
        binding.arrowImage.visibility = if (cardVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setDividerVisible(visible: Boolean) {
        ViewUtil.setVisible(binding.logoImage, visible)
    }

    fun setHintVisible(visible: Boolean) {
        ViewUtil.setVisible(binding.hintText, visible)
    }

    fun setDisabled(disabled: Boolean) {
        alpha = if (disabled) .4f else 1f
    }

    fun setPaymentTool(paymentTool: PaymentTool?) {
        // A null tool only shows the caption; the title, subtitle, icon and amount keep whatever
        // was shown before.
        if (paymentTool == null) {
            binding.captionText.alpha = 1f
            return
        }
        this.paymentTool = paymentTool
        binding.titleText.text = paymentTool.displayName

        binding.captionText.alpha = 0f
        ViewUtil.setVisible(binding.subtitleText, paymentTool.hasCard())

        // A new tool is always drawn in the unselected scheme, even if the view is currently
        // selected.
        setMoney(unselectedMoneyBuilder)

        if (paymentTool.hasCard()) {
            // Keeps the last four digits, so "1234567890123456" shows "*3456". substring needs at
            // least four characters.
            paymentTool.cardNumber?.let { binding.subtitleText.text = "*${it.substring(it.length - 4, it.length)}" }

            PochtaGlide.loadCardImage(binding.iconImage.context, paymentTool.imageName, paymentTool.isThirdPartyCard())
                    .placeholder(IconHelper.getCardDrawable(binding.iconImage.context, paymentTool.imageName))
                    .into(binding.iconImage)
        } else {
            // Without a card, an icon is loaded only when imageName is set; its placeholder
            // depends on whether the tool is disabled, with a stub card as fallback.
            paymentTool.imageName?.let { imageName ->
                val drawable = IconHelper.getContractDrawable(imageName,
                        if (paymentTool.isDisabled) ContractState.PRECLOSED else ContractState.OPENED
                ) ?: ContextCompat.getDrawable(context, R.drawable.ic_stub_card)
                PochtaGlide.loadCardImage(binding.iconImage.context, imageName, paymentTool.isThirdPartyCard())
                        .placeholder(drawable)
                        .into(binding.iconImage)
            }
        }

    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        val titleColor = ContextCompat.getColor(context, if (selected) R.color.textInverted else R.color.textInactive)
        // The unselected subtitle color comes from a raw resource id.
        val cardColor = ContextCompat.getColor(context, if (selected) R.color.textInverted else 2131100866)
        // A color of 0 is fully transparent, so an unselected row shows whatever is behind it.
        val background = if (selected) ContextCompat.getColor(context, R.color.backgroundPrimary) else 0

        setMoney(if (selected) selectedMoneyBuilder else unselectedMoneyBuilder)

        binding.titleText.setTextColor(titleColor)
        binding.subtitleText.setTextColor(cardColor)

        setBackgroundColor(background)
    }

    fun setToolHint(hint: String) {
        binding.hintText.text = hint
        // The caption carries the same text and is made visible by setPaymentTool(null).
        binding.captionText.text = hint
    }
}
