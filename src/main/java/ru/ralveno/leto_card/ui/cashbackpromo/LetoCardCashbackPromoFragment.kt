/*
 * Shows a cashback promo screen for a card, driven by a LetoCardCashbackDetailsModel passed in the
 * fragment arguments. createArguments puts the model in a Bundle and createFragment attaches it.
 * createParametersHolder then reads it back so Koin can pass it to the view model. The fragment
 * observes the view model's model LiveData: a null value shows a short error toast, and any other
 * value goes to bindContent. bindContent fills the texts, styles the action view by cashback
 * state, builds the helper text, loads the image and binds the two optional buttons, whose clicks
 * send a page or URL to the view model.
 */
package ru.ralveno.leto_card.ui.cashbackpromo

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.ralveno.coreui.R as CoreUiR
import ru.ralveno.data.models.postbankdbo.model.letocard.LetoCardCashbackDetailsModel
import ru.ralveno.leto_card.R
import ru.ralveno.leto_card.databinding.FragmentPromoLetocardCashbackBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.widgets.textinput.formatCurrency
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.glide.downloadBitmap

class LetoCardCashbackPromoFragment :
    BaseMvvmFragment<FragmentPromoLetocardCashbackBinding>(
        FragmentPromoLetocardCashbackBinding::inflate
    ) {

    /**
     * Koin builds the view model with the parameters from createParametersHolder, so the arguments
     * must be set, as createFragment does, before the view model is first accessed.
     */
    override val viewModel: LetoCardCashbackPromoViewModel by viewModel(
        parameters = { createParametersHolder() }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.getModelLiveData().observe(viewLifecycleOwner) {
            onModelChanged(it)
        }
    }

    private fun isCashbackActive(model: LetoCardCashbackDetailsModel): Boolean {
        // The flag is nullable, and null counts as inactive just like false.
        return model.isCashbackActive == true
    }

    private fun buildConditionText(model: LetoCardCashbackDetailsModel): CharSequence? {
        // The condition string picks how the helper text is built. Any condition not listed yields
        // the first note line, or null when there are no notes.
        return when (model.condition) {
            "ACTIVE_WITHOUT_CASHBACK_LETO" -> {
                // Without a summary the amount part is empty, so the result keeps a trailing
                // space, and with no notes at all it is a single space, which is not empty and so
                // keeps the helper visible.
                val remaining = model.summary?.let { it.remainedToMin.formatCurrency("₽") } ?: ""
                val condition = model.loyaltyParameters?.note?.firstOrNull().orEmpty()
                "$condition $remaining"
            }
            "ACTIVE_WITHOUT_CASHBACK_NONE" -> {
                val remaining = model.summary?.let { it.remainedToMin.formatCurrency("₽") } ?: ""
                // The remaining amount is appended to the note line that starts with "1."
                buildString {
                    // Lines are joined with no separator. For example, with notes ["1. Spend", "2.
                    // Pay"] and formatted remaining amount R, the result is "1. Spend R2. Pay". A
                    // null note list gives an empty string, which hides the helper.
                    model.loyaltyParameters?.note?.forEach { item ->
                        val line = if (item.startsWith("1.")) {
                            "$item $remaining"
                        } else {
                            item
                        }
                        append(line)
                    }
                }
            }
            "ACTIVE_CASHBACK_LETO" -> {
                val remaining = model.summary?.let { it.remainedToMin.formatCurrency("₽") } ?: ""
                val condition = model.loyaltyParameters?.note?.firstOrNull().orEmpty()
                "$condition $remaining"
            }
            "ACTIVE_CASHBACK_NONE" -> {
                val remaining = model.summary?.let { it.remainedToMin.formatCurrency("₽") } ?: ""
                buildString {
                    model.loyaltyParameters?.note?.forEach { item ->
                        val line = if (item.startsWith("1.")) {
                            "$item $remaining"
                        } else {
                            item
                        }
                        append(line)
                    }
                }
            }
            else -> model.loyaltyParameters?.note?.firstOrNull()
        }
    }

    private fun handleButton(button: LetoCardCashbackDetailsModel.LoyaltyParameters.Button?) {
        // A missing button is ignored, so a click does nothing.
        button ?: return
        handleAction(button.action)
    }

    private fun handleAction(action: LetoCardCashbackDetailsModel.LoyaltyParameters.Button.Action?) {
        // Only "openPage" and "openUrl" lead to navigation, and any other or null action type is
        // ignored.
        when (action?.actionType) {
            "openPage" -> {
                openPage(action?.actionValue)
            }
            "openUrl" -> {
                openUrl(action?.actionValue)
            }
        }
    }

    private fun openPage(page: String?) {
        // A null page is dropped before reaching the view model.
        page ?: return
        viewModel.openPage(page)
    }

    private fun openUrl(url: String?) {
        // A null URL is dropped before reaching the view model.
        url ?: return
        viewModel.openUrl(url)
    }

    private fun onModelChanged(model: LetoCardCashbackDetailsModel?) {
        // A null model is treated as a failure: only the toast is shown, and the views keep
        // whatever they showed before.
        if (model == null) {
            return showError()
        }
        bindContent(model)
    }

    /**
     * A null errorText produces a toast with empty text.
     */
    private fun showError(errorText: CharSequence? = "Ошибка") {
        Toast.makeText(requireContext(), errorText ?: "", Toast.LENGTH_SHORT).show()
    }

    private fun bindContent(model: LetoCardCashbackDetailsModel) {
        // Each missing text falls back to an empty string, so values from an earlier model are
        // overwritten.
        binding.footerText.text = model.loyaltyParameters?.prefixTitle.orEmpty()
        binding.subtitleText.text = model.loyaltyParameters?.title.orEmpty()
        binding.titleText.text = model.loyaltyParameters?.description.orEmpty()
        // Both branches use the same title style. They differ in caption style, caption alpha (1
        // versus 0.6), start icon and caption source: the formatted accrued bonuses when active,
        // subLabel when inactive.
        if (isCashbackActive(model)) {
            TextViewCompat.setTextAppearance(binding.actionView.titleView, R.style.CashbackActionTitle)
            TextViewCompat.setTextAppearance(binding.actionView.captionView, R.style.CashbackActionCaptionActive)
            binding.actionView.captionView.alpha = 1f
            binding.actionView.setStartIcon(CoreUiR.drawable.ic_cashback_active)
            binding.actionView.setTitle(model.loyaltyParameters?.label.orEmpty())
            // Without a summary, setCaption receives null.
            binding.actionView.setCaption(model.summary?.let { it.accruedBonuses.formatCurrency("₽") })
        } else {
            TextViewCompat.setTextAppearance(binding.actionView.titleView, R.style.CashbackActionTitle)
            TextViewCompat.setTextAppearance(binding.actionView.captionView, R.style.CashbackActionCaptionInactive)
            binding.actionView.captionView.alpha = 0.6f
            binding.actionView.setStartIcon(CoreUiR.drawable.ic_cashback_inactive)
            binding.actionView.setTitle(model.loyaltyParameters?.label.orEmpty())
            binding.actionView.setCaption(model.loyaltyParameters?.subLabel.orEmpty())
        }
        // The helper shows only for non-empty condition text. Otherwise it is hidden and its text
        // cleared, so text from a previous model does not stay.
        buildConditionText(model).takeUnless { it.isNullOrEmpty() }?.let { text ->
            binding.helper.visibility = View.VISIBLE
            binding.helper.textView.text = text
            binding.helper.setStartIcon(R.drawable.ic_helper)
            binding.helper.setCardBackgroundColorRes(R.color.helper_background)
            binding.helper.setForegroundColorRes(R.color.helper_foreground)
        } ?: run {
            binding.helper.visibility = View.GONE
            binding.helper.textView.text = ""
        }

        val image = model.loyaltyParameters?.image
        if (image != null) {
            // The callback shows the loaded bitmap, or the placeholder when the download gives
            // null.
            requireContext().downloadBitmap(image) { bitmap ->
                if (bitmap == null) {
                    binding.imageView.setImageResource(R.drawable.cashback_promo_image_placeholder)
                } else {
                    binding.imageView.setImageBitmap(bitmap)
                }
            }
        } else {
            // With no image the placeholder is set, which replaces any image from an earlier
            // model.
            binding.imageView.setImageResource(R.drawable.cashback_promo_image_placeholder)
        }

        bindActionButton(model)
        bindMoreInfo(model)
    }

    private fun bindMoreInfo(model: LetoCardCashbackDetailsModel) {
        // The first button whose buttonId is "more" is used. Rebinding replaces the click
        // listener, so a click always acts on the latest button. With no match the view is hidden
        // and cleared.
        model.loyaltyParameters?.button?.find { it.buttonId == "more" }?.let { button ->
            binding.moreInfo.visibility = View.VISIBLE
            binding.moreInfo.text = button.buttonText
            binding.moreInfo.setDebouncedClickListener {
                onMoreInfoClick(button)
            }
        } ?: run {
            binding.moreInfo.visibility = View.GONE
            binding.moreInfo.text = ""
        }
    }

    private fun onMoreInfoClick(button: LetoCardCashbackDetailsModel.LoyaltyParameters.Button?) {
        handleButton(button)
    }

    private fun bindActionButton(model: LetoCardCashbackDetailsModel) {
        // Same lookup for the "cardIssue" button, which drives the main action button and is
        // hidden and cleared when absent.
        model.loyaltyParameters?.button?.find { it.buttonId == "cardIssue" }?.let { button ->
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.text = button.buttonText
            binding.actionButton.setDebouncedClickListener {
                onActionButtonClick(button)
            }
        } ?: run {
            binding.actionButton.visibility = View.GONE
            binding.actionButton.text = ""
        }
    }

    private fun onActionButtonClick(button: LetoCardCashbackDetailsModel.LoyaltyParameters.Button?) {
        handleButton(button)
    }

    private fun createParametersHolder(): ParametersHolder {
        // Missing arguments or a missing key give a holder with one null parameter.
        val args = arguments
        return parametersOf(
            args?.getParcelable<LetoCardCashbackDetailsModel>(EXTRA_LETOCARD_INFO_MODEL)
        )
    }

    companion object {
        private const val EXTRA_LETOCARD_INFO_MODEL = "LETOCARD_INFO_MODEL"
        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment {
            return LetoCardCashbackPromoFragment().apply {
                // Null extras are replaced with an empty Bundle, so arguments is never null,
                // although the model then reads back as null.
                arguments = extras ?: Bundle()
            }
        }

        /**
         * Uses the same key that createParametersHolder reads, so the result is meant to be passed
         * to createFragment.
         */
        fun createArguments(model: LetoCardCashbackDetailsModel): Bundle {
            return Bundle().apply {
                putParcelable(EXTRA_LETOCARD_INFO_MODEL, model)
            }
        }
    }
}
