/*
 * Shows the products of one catalogue group in a list with filter controls, and sends product and
 * filter clicks to the view model and to metrics. The group arrives through the fragment arguments
 * and is bound into ProductAdapter. A filter tap goes to the view model, whose viewData emits
 * ShowFilterSettings or SelectFilter back into handleState. The modal filter dialog can hand back
 * a different group to show instead. Every filter change edits the isEnabled flags of the group's
 * filter values in place, then rebinds the adapter and refreshes the empty view, so that pair of
 * calls must follow any such edit.
 */
package ru.ralveno.products_showcase.ui.detail

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.GroupTypeEnum
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.common.BaseShowCaseFragment
import ru.ralveno.products_showcase.databinding.FragmentShowCaseDetailBinding
import ru.ralveno.products_showcase.ui.ProductCategory
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper
import ru.ralveno.products_showcase.ui.detail.adapters.ProductAdapter
import ru.ralveno.products_showcase.ui.detail.modal_filters.ModalFilterBottomSheetDialog
import ru.ralveno.products_showcase.ui.detail.modal_filters.SharedViewModel
import ru.ralveno.products_showcase.utils.ShowCaseMarketingLoggingHandler
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.deposit.DepositEvents
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setFragmentStatusBar

internal class ShowCaseDetailFragment :
    BaseShowCaseFragment<FragmentShowCaseDetailBinding>(FragmentShowCaseDetailBinding::inflate) {

    override val viewModel: ShowCaseDetailViewModel by viewModel()

    /**
     * Read from the arguments under KEY_ACTIVE_GROUP; a value of another type throws
     * ClassCastException, and an absent value fails the non-null cast.
     */
    private var activeGroup: CatalogueGroup by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY_ACTIVE_GROUP)
        if (value != null && value !is CatalogueGroup) {
            throw ClassCastException("Property $KEY_ACTIVE_GROUP has different class type")
        }
        value as CatalogueGroup
    }
    /**
     * The group to switch from, read from the arguments the same way as activeGroup; it may be
     * null when createArguments got none.
     */
    private var anotherGroup: CatalogueGroup? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY_ANOTHER_GROUP)
        if (value != null && value !is CatalogueGroup) {
            throw ClassCastException("Property $KEY_ANOTHER_GROUP has different class type")
        }
        value
    }
    /**
     * Optional text read from the arguments; when present it is shown in valueText during
     * onViewCreated.
     */
    private val message: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(KEY_MESSAGE)
        if (value != null && value !is String) {
            throw ClassCastException("Property $KEY_MESSAGE has different class type")
        }
        value
    }

    /**
     * Holds the latest title from SharedViewModel; the toolbar uses it only for CARDS groups.
     */
    private var title: String = ""

    /**
     * The three callbacks route product taps, filter-group taps and filter clears back into this
     * fragment.
     */
    private val productAdapter = ProductAdapter(::onProductClick, ::onFilterClick, ::onClearFilterClick)

    private val marketingLoggingHandler = ShowCaseMarketingLoggingHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Scoped to the activity, so the title published there reaches this fragment and any
            // other fragment of that activity.
            val sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
            sharedViewModel.liveData.observe(viewLifecycleOwner) { title -> updateTitle(this, title) }
            // Initial title; updateTitle may replace it for CARDS groups once the shared title
            // arrives.
            toolbar.title = activeGroup.name
            toolbar.setNavigationOnClickListener(::onBackClicked)
            // Tapping the title restores the default filter selection rather than navigating.
            titleText.setDebouncedClickListener {
                resetFilters()
            }
            context?.let { c ->
                val ids = GridLayoutManager.VERTICAL

                recyclerView.addItemDecoration(
                    SpaceDividerItemDecoration(c, ids, false).apply {
                        ContextCompat.getDrawable(c, R.drawable.r)?.let { attr -> setDivider(attr) }
                    }
                )
            }
            message?.let { m ->
                valueText.text = m
                valueText.show()
            }
            recyclerView.adapter = productAdapter
            // The adapter must hold the group before updateEmptyView counts its items, and
            // observeData runs last, after the adapter exists.
            productAdapter.bindCatalogueGroup(activeGroup)
            updateEmptyView()
            observeData()
        }
    }

    /**
     * Clears one filter group by disabling all of its values, then rebinds so the list reflects
     * the change.
     */
    private fun onClearFilterClick(filterGroup: FilterGroup) {
        filterGroup.filters.forEach { filter ->
            filter.values.forEach { value -> value.isEnabled = false }
        }
        productAdapter.bindCatalogueGroup(activeGroup)
        updateEmptyView()
    }

    /**
     * Enables only the values whose key equals the active group's key; for a group with key "A", a
     * value keyed "A" becomes enabled and a value keyed "B" disabled. Groups with no filterGroups
     * are left untouched.
     */
    private fun resetFilters() {
        activeGroup.filterGroups?.forEach { group ->
            group.filters.forEach { filter ->
                filter.values.forEach { value ->
                    value.isEnabled = value.key == activeGroup.key
                }
            }
        }
        productAdapter.bindCatalogueGroup(activeGroup)
        updateEmptyView()
    }

    /**
     * Logs the tapped filter group, then lets the view model decide which state to emit back
     * through viewData.
     */
    private fun onFilterClick(filterGroup: FilterGroup) {
        marketingLoggingHandler.logFilterGroup(filterGroup)
        viewModel.onFilterGroupSelected(filterGroup)
    }

    /**
     * Builds navigation parameters from the item's group and item keys; the action's own
     * parameters and the navigationWebView flag are appended only when the action has a parameter
     * list.
     */
    private fun onProductClick(item: ItemWrapper) {
        logDepositEvent(item.itemKey)
        marketingLoggingHandler.logCatalogueGroup(activeGroup, item.item)
        val params = mutableListOf(
            Parameter("groupKey", item.groupKey),
            Parameter("itemKey", item.itemKey)
        )
        item.item.action.parameters?.let { parameters ->
            params.addAll(parameters)
            params.add(Parameter("navigationWebView", item.item.action.navigationWebView.toString()))
        }
        viewModel.onCatalogueItemClick(item.item, item.item.action.type, params)
    }

    /**
     * For CARDS groups the toolbar shows the shared title; for any other type it keeps the group's
     * name.
     */
    private fun updateTitle(binding: FragmentShowCaseDetailBinding, newTitle: String) {
        title = newTitle
        binding.toolbar.title = when (activeGroup.type) {
            GroupTypeEnum.CARDS -> title
            else -> activeGroup.name
        }
    }

    /**
     * Only the SAVINGS category reports a back event before navigating back; other keys just go
     * back.
     */
    private fun onBackClicked(view: View) {
        when (activeGroup.key) {
            ProductCategory.SAVINGS.key -> DepositEvents.DEPOSIT_SHOWCASE_BACK
            else -> null
        }?.let { event -> YandexMetrica.reportMetricEvent(event) }
        activity?.onBackPressed()
    }

    /**
     * Opposite of onClearFilterClick: enables every value of the chosen filter group.
     */
    private fun applySelectFilter(state: SelectFilter) {
        state.filterGroup.filters.forEach { filter ->
            filter.values.forEach { value -> value.isEnabled = true }
        }
        productAdapter.bindCatalogueGroup(activeGroup)
        updateEmptyView()
    }

    /**
     * Maps four deposit product keys to their showcase events; any other key, including null,
     * reports nothing.
     */
    private fun logDepositEvent(key: String?) {
        val event: DepositEvents? = when {
            key == ProductCode.DEPOSIT_HOT_SEASON.key -> DepositEvents.DEPOSIT_SHOWCASE_HOTSEASON
            key == ProductCode.DEPOSIT_SAVEUP.key -> DepositEvents.DEPOSIT_SHOWCASE_SAVING
            key == ProductCode.DEPOSIT_WELCOME.key -> DepositEvents.DEPOSIT_SHOWCASE_WELCOME
            key == ProductCode.DEPOSIT_RUB.key -> DepositEvents.DEPOSIT_SHOWCASE_CALCUL
            else -> null
        }

        event?.let { YandexMetrica.reportMetricEvent(it) }
    }

    private fun showFilterSettings(state: ShowFilterSettings) {
        // The dialog gets both groups and the tapped filter group, and its result comes back
        // through onFilterGroupSelected.
        ModalFilterBottomSheetDialog.newInstance(activeGroup, anotherGroup, state.filterGroup, ::onFilterGroupSelected)
            .show(childFragmentManager, ModalFilterBottomSheetDialog::class.java.simpleName)

        viewModel.trackOpenProduct()
    }

    /**
     * Swaps groups only when the key changes, so the group being left becomes anotherGroup for the
     * next dialog; the same key just rebinds the current group.
     */
    private fun onFilterGroupSelected(group: CatalogueGroup) {
        if (activeGroup.key != group.key) {
            anotherGroup = activeGroup.copy()
            activeGroup = group.copy()
        }
        productAdapter.bindCatalogueGroup(activeGroup)
        updateEmptyView()
    }

    /**
     * contentLayout is visible only when the adapter reports zero product items.
     */
    private fun updateEmptyView() {
        binding.contentLayout.isVisible = productAdapter.getProductItemCount() == 0
    }

    /**
     * Handles exactly the two state kinds shown; any other state is ignored.
     */
    private fun handleState(state: ShowCaseDetailViewState) {
        when (state) {
            is ShowFilterSettings -> showFilterSettings(state)
            is SelectFilter -> applySelectFilter(state)
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.viewData.observe(viewLifecycleOwner) { state -> handleState(state) }
    }

    companion object {
        private const val KEY_ACTIVE_GROUP = "active_group"
        private const val KEY_ANOTHER_GROUP = "another_group"
        private const val KEY_MESSAGE = "message"

        /**
         * anotherGroup and message may be null; the delegates above then read back null.
         */
        fun createArguments(
            activeGroup: CatalogueGroup,
            anotherGroup: CatalogueGroup?,
            message: String?
        ): Bundle = Bundle().apply {
            putParcelable(KEY_ACTIVE_GROUP, activeGroup)
            putParcelable(KEY_ANOTHER_GROUP, anotherGroup)
            putString(KEY_MESSAGE, message)
        }

        /**
         * The bundle should come from createArguments so the keys and types match what the
         * delegates expect.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle): ShowCaseDetailFragment =
            ShowCaseDetailFragment().apply { arguments = bundle }
    }
}
