/*
 * Shows a bottom sheet with a low and a high rate string, under an info line whose trailing link
 * phrase is drawn in the accent typeface. newInstance stores both rates in the fragment arguments.
 * onViewCreated reads them back, builds the styled text and fills the binding's three text views.
 * The dialog has to be created through newInstance, because onViewCreated insists that both
 * argument keys are present.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.tariffActive

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.DialogTarifActiveInfoBinding
import ru.ralveno.ui.base.mvvm.BaseBottomSheetDialogFragment
import ru.ralveno.utils.text.CustomTypefaceSpan
import ru.ralveno.utils.text.FontUtils

class ActiveInterestRateDialog: BaseBottomSheetDialogFragment<DialogTarifActiveInfoBinding>(
        DialogTarifActiveInfoBinding::inflate
) {

    /**
     * Both rate fields are lateinit and are first assigned in onViewCreated, so any read before
     * that throws.
     */
    private lateinit var rateHigh: String
    private lateinit var rateLow: String

    companion object {
        /**
         * rate1 becomes the low rate and rate2 the high rate, so callers must pass them in that
         * order. Both are kept in the arguments, so a recreated dialog reads them again.
         */
        fun newInstance(rate1: String, rate2: String): ActiveInterestRateDialog {
            return ActiveInterestRateDialog()
                    .apply {
                        arguments = Bundle().apply {
                            putString("rateLow", rate1)
                            putString("rateHigh", rate2)
                        }
                    }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if a key is missing, for example when the dialog is built with its plain
        // constructor and not through newInstance.
        rateLow = requireArguments().getString("rateLow")!!
        rateHigh = requireArguments().getString("rateHigh")!!

        val rateCheckStringBuilder = SpannableStringBuilder(getString(R.string.tariff_active_rate_check_link_text))
                .apply {
                    // The span runs from 0 to length - 1 with an exclusive end, so the last
                    // character keeps the default font; for a 10-character phrase, characters 0 to
                    // 8 get the accent typeface.
                    setSpan(CustomTypefaceSpan("", FontUtils.accentTypeface),
                            0,
                            this.length - 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

        // The final text is the low-rate sentence, a single space, and then the styled phrase; the
        // span is still on the phrase after it is appended.
        binding.rateInfoText.text = SpannableStringBuilder(getString(R.string.tariff_active_rate_low_text)).append(" ").append(rateCheckStringBuilder)
        binding.rateLowText.text = rateLow
        binding.rateHighText.text = rateHigh

    }
}
