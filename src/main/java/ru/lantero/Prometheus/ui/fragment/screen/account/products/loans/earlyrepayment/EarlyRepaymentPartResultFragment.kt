/*
 * A result screen for a partial repayment. It shows a title, the current amount, the next amount
 * and the next date, or a progress bar in place of the next date and amount while loading.
 * newInstance packs all five values into the arguments under private keys. onViewCreated reads
 * them back, fills the views and sets visibility from the loading flag.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.earlyrepayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import ru.lantero.Prometheus.databinding.FragmentEarlyRepaymentPartResultBinding

class EarlyRepaymentPartResultFragment : Fragment() {
    private var _binding: FragmentEarlyRepaymentPartResultBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEarlyRepaymentPartResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each text falls back to its literal brace placeholder when its value is missing or null.
        // For example, a null nextDate makes the value view read "c {date}".
        val title = requireArguments().getCharSequence(KEY_TITLE, "{title}")
        val currentAmount = requireArguments().getCharSequence(KEY_CURRENT_AMOUNT, "{current_amount}")
        val nextAmount = requireArguments().getCharSequence(KEY_NEXT_AMOUNT, "{next_amount}")
        val nextDate = requireArguments().getCharSequence(KEY_NEXT_DATE, "{date}")
        val loading = requireArguments().getBoolean(KEY_LOADING, false)
        // The title argument goes to footerView and the current amount to titleView, so the view
        // names do not match the values they show.
        binding.footerView.text = title
        binding.titleView.text = currentAmount
        binding.detailView.text = nextAmount
        binding.valueView.text = String.format("c %s", nextDate)
        // While loading, the value and detail views are hidden and only the progress bar shows.
        // The footer and title stay visible in both states. Both branches set all three
        // visibilities, so neither state depends on the layout's defaults.
        if (loading) {
            binding.progressBar.visibility = View.VISIBLE
            binding.valueView.visibility = View.GONE
            binding.detailView.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.valueView.visibility = View.VISIBLE
            binding.detailView.visibility = View.VISIBLE
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView. Reading it at any other time throws.
     */
    val binding: FragmentEarlyRepaymentPartResultBinding
        get() = _binding!!

    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_CURRENT_AMOUNT = "KEY_CURRENT_AMOUNT"
        private const val KEY_NEXT_AMOUNT = "KEY_NEXT_AMOUNT"
        private const val KEY_NEXT_DATE = "KEY_NEXT_DATE"
        private const val KEY_LOADING = "KEY_LOADING"

        /**
         * The loading flag is fixed in the arguments, so switching from the loading state to the
         * loaded state needs a new instance.
         */
        fun newInstance(
            title: CharSequence?,
            amount: CharSequence?,
            nextAmount: CharSequence?,
            nextDate: CharSequence?,
            loading: Boolean
        ) =
            EarlyRepaymentPartResultFragment().also {
                it.arguments = Bundle().apply {
                    putCharSequence(KEY_TITLE, title)
                    putCharSequence(KEY_CURRENT_AMOUNT, amount)
                    putCharSequence(KEY_NEXT_AMOUNT, nextAmount)
                    putCharSequence(KEY_NEXT_DATE, nextDate)
                    putBoolean(KEY_LOADING, loading)
                }
            }
    }
}
