/*
 * Shows archived product containers in a list that is rebuilt whenever the view model publishes a
 * new state, and puts the text of the first inaccessibility message container into the header.
 * Taps come back through the ProductsListener callbacks. Header and contract taps change the
 * adapter's collapsed state right away and then pass the change to the view model. Hiding a
 * fundraise archive item opens its archive screen. The adapter must exist before the state is
 * observed, so onViewCreated builds it first and subscribes last.
 */
package ru.ralveno.ui.products.archive

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.FundraiseArchivedContainer
import ru.ralveno.data.models.containers.HeaderType
import ru.ralveno.data.models.containers.InaccessibilityMessageContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.FragmentArchiveProductsBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.products.adapters.ProductsAdapter
import ru.ralveno.ui.products.adapters.ProductsListener
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.ViewUtil

class ArchiveProductsFragment :
    BaseMvvmFragment<FragmentArchiveProductsBinding>(FragmentArchiveProductsBinding::inflate),
    ProductsListener,
    ColoredStatusBar {

    override val viewModel: ArchiveProductsViewModel by viewModel()
    private val routing: Routing by inject()

    private lateinit var productsAdapter: ProductsAdapter

    private fun observeState() {
        // Bound to viewLifecycleOwner so states stop arriving once the view, and with it the
        // binding, is destroyed.
        viewModel.state.observe(viewLifecycleOwner, Observer { renderState(it) })
    }

    private fun renderState(viewState: ArchiveProductsViewState) = when (viewState) {
        is Success -> {
            // Items go in as a set, so equal containers collapse into one; both other groups are
            // passed empty.
            productsAdapter.buildProducts(viewState.items.toSet(), emptySet(), emptySet())

            // Only the first message container counts, and a null message stops the chain. With no
            // message the header keeps whatever it showed before.
            viewState.items
                .firstOrNull { it is InaccessibilityMessageContainer }
                ?.let { (it as? InaccessibilityMessageContainer)?.message }
                ?.let { showMessage(it) }
        }
    }

    /**
     * A null message clears the text and hides the header.
     */
    private fun showMessage(message: String?) {
        binding.headerText.text = message
        ViewUtil.setVisible(binding.headerText, message != null)
    }

    /**
     * Collapses or expands the section in the adapter, then stores the header type in the
     * repository through the view model.
     */
    override fun onHeaderClick(type: HeaderType) {
        productsAdapter.toggleTypeCollapsed(type)
        viewModel.setHeaderType(type)
    }

    override fun onContainerOpen(model: BaseContainer) = Unit

    /**
     * Only fundraise archive containers react; every other container type is ignored.
     */
    override fun onContainerHide(model: BaseContainer) {
        if (model is FundraiseArchivedContainer) {
            routing.openFundraiseArchive(model.model.id)
        }
    }

    override fun onContainerPay(model: BaseContainer) = Unit

    override fun onUrlClick(url: String) {
    }

    /**
     * Toggles the contract's rows in the adapter and drops the contract from the repository cache.
     */
    override fun onContractClick(model: BaseContractContainer<*>) {
        productsAdapter.toggleContractCollapsed(model.contractId)
        viewModel.removeContract(model.contractId)
    }

    override fun onContainerRefresh(model: BaseContainer) {
    }

    override fun onContainerSettings(model: BaseContainer) {
    }

    override fun onContractIdClick(contractId: String) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observeState, because renderState uses this lateinit adapter.
        productsAdapter = ProductsAdapter(this, false)
        binding.productsList.adapter = productsAdapter
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.reload()
            // The spinner is cleared as soon as the reload is requested, not when the new data
            // arrives.
            binding.swipeRefresh.isRefreshing = false
        }
        observeState()
    }

    override fun statusBarColor(): Int = R.color.y

    companion object {

        /**
         * Gives Java callers a static entry point that delegates to newInstance.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle?) = newInstance(bundle)

        fun newInstance(extras: Bundle?): Fragment {
            return ArchiveProductsFragment().apply {
                // Arguments are never null: an empty Bundle stands in when no extras are given.
                arguments = extras ?: Bundle()
            }
        }
    }
}
