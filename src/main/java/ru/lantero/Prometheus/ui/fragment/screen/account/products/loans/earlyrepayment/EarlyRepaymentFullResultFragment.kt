/*
 * A result screen that shows a single date passed in through its arguments. newInstance stores the
 * date under a private key, and onViewCreated reads it back into the value view. The binding
 * exists only between onCreateView and onDestroyView.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.earlyrepayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import ru.lantero.Prometheus.databinding.FragmentEarlyRepaymentFullResultBinding

class EarlyRepaymentFullResultFragment : Fragment() {
    private var _binding: FragmentEarlyRepaymentFullResultBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentEarlyRepaymentFullResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or null date shows the literal "{date}" placeholder text instead.
        val date = requireArguments().getCharSequence(KEY_DATE, "{date}")
        binding.valueView.text = date
    }

    /**
     * Throws if read outside the view's lifetime, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    val binding: FragmentEarlyRepaymentFullResultBinding
        get() = _binding!!

    companion object {
        private const val KEY_DATE = "KEY_DATE"

        fun newInstance(date: CharSequence?): EarlyRepaymentFullResultFragment {
            val bundle = Bundle()
            bundle.putCharSequence(KEY_DATE, date)
            return EarlyRepaymentFullResultFragment().also { it.arguments = bundle }
        }
    }
}
