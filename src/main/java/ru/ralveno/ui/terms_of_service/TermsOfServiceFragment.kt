/*
 * Shows a screen of terms-of-service items for one contract container. The fragment reads the
 * container and account key from its arguments, so callers should build them with createArguments
 * before newInstance or createFragment. The container is handed to the view model, which builds
 * the item list and publishes it as a ShowData state. The fragment starts observing in
 * onViewCreated and renders each state into the RecyclerView adapter. Item callbacks either open
 * the loyalty turnover screen through Routing or show a commission bottom sheet.
 */
package ru.ralveno.ui.terms_of_service

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.product.commission.CommissionTooltip
import ru.ralveno.products.databinding.FragmentTermsOfServiceBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.detailed.dialog.ServiceCommissionBottomSheetDialog
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.recyclerview.decoration.SpaceBetweenItemDecorator
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.terms_of_service.adapter.TermsCardCommissionViewHolder
import ru.ralveno.ui.terms_of_service.adapter.TermsConditionalPaymentProgressViewHolder
import ru.ralveno.ui.terms_of_service.adapter.TermsConditionalPaymentProgressViewHolder.TermsConditionalPaymentProgressAdapterType
import ru.ralveno.ui.terms_of_service.adapter.TermsInfoViewHolder
import ru.ralveno.ui.terms_of_service.adapter.TermsTitleViewHolder
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.setFragmentStatusBar

class TermsOfServiceFragment : BaseMvvmFragment<FragmentTermsOfServiceBinding>(
    FragmentTermsOfServiceBinding::inflate
) {
    companion object {
        fun newInstance(extras: Bundle?): Fragment {
            val fragment = TermsOfServiceFragment()
            fragment.arguments = extras ?: Bundle()
            return fragment
        }

        /**
         * These keys must match the ones the container and accountKey delegates read below, or the
         * fragment cannot find its arguments.
         */
        fun createArguments(container: BaseContractContainer<*>, accountKey: AccountKey): Bundle {
            return Bundle().apply {
                putParcelable("baseContractContainer", container)
                putParcelable("accountKey", accountKey)
            }
        }

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return newInstance(bundle)
        }
    }

    // Reads the fragment argument and checks its type
    private val container: BaseContractContainer<*> by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "baseContractContainer"
        // The result is null when there are no arguments or the key is absent; a null result does
        // not throw here and fails at the cast below instead.
        val result = thisRef.arguments?.get(key)
        if (result != null && result !is BaseContractContainer<*>) {
            throw ClassCastException("Property $key has different class type")
        }
        result as BaseContractContainer<*>
    }

    private val accountKey: AccountKey by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "accountKey"
        val result = thisRef.arguments?.get(key)
        if (result != null && result !is AccountKey) {
            throw ClassCastException("Property $key has different class type")
        }
        result as AccountKey
    }

    /**
     * The third and fourth factories take click callbacks; the first two take none.
     */
    private val termsAdapter by IntellijAdapter(
        TermsTitleViewHolder.factory,
        TermsInfoViewHolder.factory,
        TermsConditionalPaymentProgressViewHolder.factory { openConditionalPayment(it) },
        TermsCardCommissionViewHolder.factory { showCommissionTooltip(it) }
    )

    /**
     * The container is passed as the constructor parameter of TermsOfServiceViewModel, so the
     * arguments must already be set when the view model is first accessed.
     */
    override val viewModel: TermsOfServiceViewModel by viewModel { parametersOf(container) }

    private val routing: Routing by inject()

    private fun openConditionalPayment(
        termsConditionalPaymentProgressAdapterType: TermsConditionalPaymentProgressAdapterType
    ) {
        // If either date is missing, the click does nothing and no navigation happens.
        val startDate = termsConditionalPaymentProgressAdapterType.startDate ?: return
        val endDate = termsConditionalPaymentProgressAdapterType.endDate ?: return
        // Falls back to 5000 when no amount is set
        val amount = termsConditionalPaymentProgressAdapterType.lpNeedOborot ?: 5000
        // The card id comes from the account key argument, and the dates are passed through their
        // time values.
        routing.loyaltyTurnover(
            accountKey.cardId,
            startDate.time,
            endDate.time,
            amount
        )
    }

    /**
     * This runs for every ShowData the fragment renders. LiveData redelivers the last value when
     * the view is recreated, so a new RecyclerView gets the adapter and spacing again.
     */
    private fun showTerms(items: List<AdapterType>) {
        termsAdapter.submitList(items)
        binding.recyclerView.adapter = termsAdapter
        // Each call adds one more decorator to the current RecyclerView.
        binding.recyclerView.addItemDecoration(
            SpaceBetweenItemDecorator(0, 0, ViewUtil.dpToPx(16))
        )
    }

    private fun showCommissionTooltip(
        commissionTooltip: CommissionTooltip
    ) {
        // Shown on childFragmentManager so the dialog belongs to this fragment, and tagged with
        // the dialog class's simple name.
        ServiceCommissionBottomSheetDialog.newInstance(commissionTooltip)
            .show(
                childFragmentManager,
                ServiceCommissionBottomSheetDialog::class.java.simpleName
            )
    }

    /**
     * This when is exhaustive over the sealed state, so adding a state subtype needs a new branch
     * here.
     */
    private fun renderState(viewState: TermsOfServiceViewState) = when (viewState) {
        is ShowData -> showTerms(viewState.items)
    }

    private fun observeData() {
        // Binding to viewLifecycleOwner removes the observer when the view is destroyed, while the
        // fragment itself may live on.
        viewModel.viewData.observe(viewLifecycleOwner) { state -> renderState(state) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        observeData()
    }
}
