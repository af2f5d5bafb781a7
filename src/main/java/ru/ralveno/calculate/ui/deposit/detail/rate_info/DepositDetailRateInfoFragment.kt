/*
 * Shows a deposit's rate title and, under it, one row per extra rate note, each with a coloured
 * dot. On view creation it subscribes to the view model's LiveData and then asks it to load, using
 * the deposit code and rate taken from the fragment arguments. Each ShowData state rewrites the
 * title and rebuilds every row. createArguments writes the bundle under the same keys the property
 * delegates read, and createFragment attaches that bundle to a new instance.
 */
package ru.ralveno.calculate.ui.deposit.detail.rate_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.calculate.tools.ToolsHelper
import ru.ralveno.deposit_calc.databinding.DepositDetailAdditionalRateInfoItemBinding
import ru.ralveno.deposit_calc.databinding.FragmentDepositDetailRateInfoBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.formatInfoText

class DepositDetailRateInfoFragment :
    BaseMvvmFragment<FragmentDepositDetailRateInfoBinding>(FragmentDepositDetailRateInfoBinding::inflate) {

    /**
     * A missing code falls back to an empty string, and a missing rate falls back to "0".
     */
    private val productCode: String by stringArgument(DEPOSIT_CODE_KEY, "")
    private val rate: String by stringArgument(RATE_KEY, "0")

    override val viewModel: DepositDetailRateInfoViewModel by viewModel()

    /**
     * Lets a host reload with other values without recreating the fragment; the result comes back
     * through the same observer.
     */
    fun loadRateInfo(depositCode: String, rate: String) {
        viewModel.loadDepositRateInfo(depositCode, rate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        viewModel.loadDepositRateInfo(productCode, rate)
    }

    private fun observeData() {
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed even
        // if the fragment remains.
        viewModel.getViewData().observe(viewLifecycleOwner) { updateViewState(it) }
    }

    private fun updateViewState(viewState: DepositDetailRateInfoViewState) {
        when (viewState) {
            is ShowData -> binding.run {
                rateText.text = viewState.model.rateTitle
                // Clearing first keeps rows from an earlier state from stacking up when the data
                // is loaded again.
                rateContainer.removeAllViews()

                // The row is inflated with attachToRoot set to true, so it joins rateContainer
                // without an explicit addView.
                viewState.model.additionalInfoList.forEach { item ->
                    DepositDetailAdditionalRateInfoItemBinding.inflate(
                        LayoutInflater.from(
                            rateContainer.context
                        ),
                        rateContainer,
                        true
                    )
                        .also {
                            it.icon.background =
                                ToolsHelper.createOvalFromColor(4, item.dotColor)
                            it.text.text = item.infoText.formatInfoText()
                        }
                }
            }
        }
    }

    companion object {
        private const val DEPOSIT_CODE_KEY = "DEPOSIT_CODE_KEY"
        private const val RATE_KEY = "RATE_KEY"

        // Reads a string argument from the fragment's bundle, falling back to the default value
        private fun stringArgument(key: String, defaultValue: String) =
            BundleExtractorDelegate { thisRef: Fragment ->
                val value = thisRef.arguments?.get(key) ?: defaultValue
                // A missing arguments bundle or key yields the default, but a stored non-String
                // value, such as an Int, throws.
                if (value !is String) {
                    throw ClassCastException("Property $key has different class type")
                }
                value
            }

        fun createArguments(depositCode: String, rate: String): Bundle {
            return Bundle().apply {
                putString(DEPOSIT_CODE_KEY, depositCode)
                putString(RATE_KEY, rate)
            }
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): Fragment {
            // The arguments are set before the fragment is attached, so the delegates can read
            // them in onViewCreated.
            return DepositDetailRateInfoFragment().also {
                it.arguments = bundle
            }
        }
    }
}
