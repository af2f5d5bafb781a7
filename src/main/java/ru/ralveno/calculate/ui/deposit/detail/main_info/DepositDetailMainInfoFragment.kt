/*
 * Shows a deposit's main details as label and value rows, plus an optional button that opens an
 * info bottom sheet. The companion's buildArguments packs the inputs into a Bundle, and
 * createFragment attaches it; type-checked delegates read the values back. onViewCreated
 * subscribes to the view model's viewData before asking it to load, so updateViewState renders
 * each state the model emits. The same deposit code is passed to the load and to the embedded
 * promo code fragment, and loadDepositInfo lets a host reload with new inputs while the fragment
 * stays in place.
 */
package ru.ralveno.calculate.ui.deposit.detail.main_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.deposit_calc.databinding.DepositDetailMainInfoItemBinding
import ru.ralveno.deposit_calc.databinding.FragmentDepositMainInfoBinding
import ru.ralveno.promocode.presentation.write.WritePromoCodeFragment
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.BottomSheetInfo
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDebouncedClickListener
class DepositDetailMainInfoFragment : BaseMvvmFragment<FragmentDepositMainInfoBinding>(
    FragmentDepositMainInfoBinding::inflate
) {
    override val viewModel: DepositDetailMainInfoViewModel by viewModel()

    /**
     * Nullable because buildArguments leaves the key out when sum is null; a stored value of
     * another type throws ClassCastException on first read.
     */
    private val sum: Long? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(SUM_KEY)
        if (value != null && value !is Long) {
            throw ClassCastException("Property $SUM_KEY has different class type")
        }
        value
    }
    private val duration: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(DURATION_KEY)
        if (value != null && value !is String) {
            throw ClassCastException("Property $DURATION_KEY has different class type")
        }
        value
    }
    /**
     * An absent key reads as an empty string, so only a non-String stored value throws.
     */
    private val closeDate: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(CLOSE_DATE_KEY) ?: ""
        if (value !is String) {
            throw ClassCastException("Property $CLOSE_DATE_KEY has different class type")
        }
        value
    }
    private val depositCode: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(DEPOSIT_CODE_KEY) ?: ""
        if (value !is String) {
            throw ClassCastException("Property $DEPOSIT_CODE_KEY has different class type")
        }
        value
    }
    /**
     * A missing key reads as 0.0, and buildArguments skips a null fullAmount, so a null passed
     * there arrives here as 0.0.
     */
    private val fullAmount: Double by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(FULL_AMOUNT) ?: 0.0
        if (value !is Double) {
            throw ClassCastException("Property $FULL_AMOUNT has different class type")
        }
        value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        // observeData runs first so the state produced by this load reaches updateViewState.
        viewModel.loadDepositDetail(sum, duration, closeDate, depositCode, fullAmount)
        // The promo code fragment hosted in fragmentContainer is keyed by the same deposit code
        // that was just passed to the load.
        val fragment = binding.fragmentContainer.getFragment<WritePromoCodeFragment>()
        fragment.setProductKey(depositCode)
    }

    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner) {
            updateViewState(it)
        }
    }

    private fun updateViewState(state: DepositDetailMainInfoViewState) {
        // The trailing .let {} makes this when an expression, so the compiler demands that it
        // cover every case.
        when (state) {
            is ShowData -> {
                // Clearing old rows first stops a repeated ShowData from stacking duplicates; each
                // pair then becomes one inflated row, with first as the label and second as the
                // value.
                binding.infoContainer.removeAllViews()
                state.model.list.forEach {
                    val itemBinding = DepositDetailMainInfoItemBinding.inflate(
                        LayoutInflater.from(binding.infoContainer.context),
                        binding.infoContainer,
                        true
                    )
                    itemBinding.label.text = it.first
                    itemBinding.value.text = it.second
                }
                binding.aboutButton.text = state.model.aboutButtonTitle
                if (state.model.aboutButtonEnabled) {
                    binding.aboutButton.visibility = View.VISIBLE
                    // The click handler uses the deposit code carried by this state, and the
                    // hidden branch clears the listener so the button keeps no handler from an
                    // earlier state.
                    binding.aboutButton.setDebouncedClickListener {
                        viewModel.loadAboutData(state.depositCode)
                    }
                } else {
                    binding.aboutButton.visibility = View.GONE
                    binding.aboutButton.setOnClickListener(null)
                }
            }
            is ShowAboutData -> {
                // With no attached context the sheet is skipped.
                context?.let {
                    BottomSheetInfo.Builder(it)
                        .setTitle(state.title)
                        .setContentText(state.text)
                        .build()
                        .show(parentFragmentManager, "depositDetailMainInfoAbout")
                }
            }
        }.let { }
    }

    /**
     * Reloads with caller-given values; the delegate-backed properties keep the values from the
     * original arguments.
     */
    fun loadDepositInfo(
        sum: Long?,
        duration: String?,
        closeDate: String,
        depositCode: String,
        fullAmount: Double
    ) {
        viewModel.loadDepositDetail(sum, duration, closeDate, depositCode, fullAmount)
    }


    companion object {
        private const val SUM_KEY = "SUM_KEY"
        private const val DURATION_KEY = "DURATION_KEY"
        private const val CLOSE_DATE_KEY = "CLOSE_DATE_KEY"
        private const val DEPOSIT_CODE_KEY = "DEPOSIT_CODE_KEY"
        private const val FULL_AMOUNT = "FULL_AMOUNT"

        /**
         * Null sum, duration or fullAmount are left out of the Bundle instead of being stored,
         * which is what the reading delegates expect.
         */
        fun buildArguments(
            sum: Long?,
            duration: String?,
            closeDate: String,
            depositCode: String,
            fullAmount: Double?
        ): Bundle {
            return Bundle().apply {
                sum?.let {
                    putLong(SUM_KEY, it)
                }
                duration?.let {
                    putString(DURATION_KEY, it)
                }
                putString(CLOSE_DATE_KEY, closeDate)
                putString(DEPOSIT_CODE_KEY, depositCode)
                fullAmount?.let { putDouble(FULL_AMOUNT, it) }
            }
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): Fragment {
            val fragment: Fragment = DepositDetailMainInfoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
