/*
 * Shows the user's payment templates and lets them filter, select, edit and delete them through
 * TemplatesViewModel. Two observed streams drive the screen: one renders the list, empty or error
 * layouts and also triggers edit navigation or single-delete confirmation, while the other caches
 * template groups for the group filter sheet. User actions (filter chips, swipe-refresh, shake,
 * delete card, add card) only call the view model, and the view model answers with a new state
 * through renderState. onResume reloads templates and groups and starts the shake detector,
 * onPause stops it, and onStop resets the group filter to "all".
 */
package ru.ralveno.ui.templates

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.models.postbankdbo.model.payments.template.TemplateGroup
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.PaymentsFragmentTemplatesBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialog.RegularAutoPaymentDialog
import ru.ralveno.ui.dialogs.ConfirmationDialog
import ru.ralveno.ui.dialogs.DeleteConfirmBottomDialog
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.templates.adapter.TemplatesAdapter
import ru.ralveno.ui.templates.adapter.TemplatesAdapterType
import ru.ralveno.ui.templates.adapter_delegates.TemplateDelegate
import ru.ralveno.ui.templates.adapter_delegates.TemplatesDelegate
import ru.ralveno.ui.templates.adapter_delegates.WhatIsRegPayDelegate
import ru.ralveno.ui.widgets.controls.selector.BottomSheetSelectorMultiple
import ru.ralveno.ui.widgets.controls.selector.ControlAdapter
import ru.ralveno.ui.widgets.controls.selector.MultipleControlAdapter
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.setScaleTouchListener
import ru.ralveno.utils.shake_detector.Direction
import ru.ralveno.utils.shake_detector.ShakeDetector

/**
 * As a FragmentResultListener, onFragmentResult reloads templates for any request key and ignores
 * the result bundle.
 */
class TemplatesFragment :
    BaseMvvmFragment<PaymentsFragmentTemplatesBinding>(PaymentsFragmentTemplatesBinding::inflate),
    FragmentResultListener {

    companion object {
        // Код запроса для экрана редактирования шаблона
        private const val RESULT_CODE_EDIT_TEMPLATE = 56645

        /**
         * A null extras bundle is replaced by an empty Bundle, so arguments is set on every
         * instance created here.
         */
        fun createInstance(extras: Bundle?): Fragment = TemplatesFragment().apply {
            arguments = extras ?: Bundle()
        }

        /**
         * Marked JvmStatic so Java callers can call it on the class directly; it only delegates to
         * createInstance.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment = createInstance(bundle)

        fun createArguments(): Bundle = Bundle()
    }

    override val viewModel by viewModel<TemplatesViewModel>()

    /**
     * Assigned in setupViews, started in onResume and stopped in onPause; calls go through ?. so a
     * null detector makes them no-ops.
     */
    private var shakeDetector: ShakeDetector? = null

    private val routing by inject<Routing>()

    /**
     * Despite its name, this is true only when at least one template is selected, not when the
     * list is non-empty; it decides whether the delete card or the add card is visible.
     */
    private var hasTemplates = false
    /**
     * Holds the selected count, not the list size; it feeds the title and both texts of the bulk
     * delete dialog.
     */
    private var templatesCount = 0

    /**
     * Replaced in full on every groups emission; its order defines the row indices used by
     * syncGroupSelection and the names shown in the selector.
     */
    private val groups = mutableListOf<TemplateGroup>()

    private val adapter =
        TemplatesAdapter(
            delegates = createDelegates(),
        )

    /**
     * One shared info item that is put at index 0 every time a template list is rendered; its
     * click reports a metric and opens the regular autopayment dialog.
     */
    private val whatIsRegPayDelegate =
        WhatIsRegPayDelegate.WhatIsRegularPaymentType { whatIsRegPayClicked() }

    /**
     * Used by swipe-refresh; it does the same as reloadTemplates, which the error retry uses.
     */
    private fun refreshTemplates() {
        viewModel.loadTemplates()
    }

    private fun showRegularAutoPaymentDialog() {
        // Returns silently when the fragment is not attached, so no dialog is shown.
        context ?: return
        RegularAutoPaymentDialog
            .newInstance()
            .show(
                childFragmentManager,
                RegularAutoPaymentDialog::class.java.simpleName,
            )
    }

    private fun whatIsRegPayClicked() {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.WHAT_IS_REGULAR_AUTOPAYMENTS)
        showRegularAutoPaymentDialog()
    }

    private fun createDelegates() =
        listOf<TemplatesDelegate<*, *>>(
            TemplateDelegate(),
            WhatIsRegPayDelegate(),
        )

    /**
     * The shimmer placeholder is shown before the observers are registered, and renderState hides
     * it on the first state of any kind.
     */
    private fun setupViews() {
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)

        // Показать плейсхолдер загрузки
        binding.placeholder.root.isVisible = true
        binding.placeholder.root.startShimmerAnimation()

        observeState()

        observeGroups()

        binding.templatesCard.setScaleTouchListener()
        binding.bottomCard.setScaleTouchListener()

        // Кнопка удаления
        setupDeleteButton()

        // Фильтрация по группам
        setupFilterChips()

        binding.recyclerView.adapter = adapter
        // Removals happen instantly, so clearing the adapter before new data is set does not
        // animate the old rows out.
        binding.recyclerView.itemAnimator?.removeDuration = 0

        setupRefresh()

        // The listener forwards every shake to onShake, which ignores the direction.
        shakeDetector =
            ShakeDetector(object : ShakeDetector.Listener {
                override fun onShake(direction: Direction) = this@TemplatesFragment.onShake(direction)
            })

        binding.templatesCard.setDebouncedClickListener {
            onAddTemplateClick()
        }

        binding.emptyTemplatesList.listView.setDebouncedClickListener {
            onAddClick()
        }

        binding.closeButton.setDebouncedClickListener {
            onBackClick()
        }

        // Retry is bound to the error state's title text, not to a separate button.
        binding.errorState.titleText.setDebouncedClickListener {
            onRefreshClick()
        }
    }

    /**
     * A shake in any direction clears all template selections.
     */
    private fun onShake(direction: Direction) {
        viewModel.deselectAllTemplates()
    }

    /**
     * The header card reports a metric before it opens the add screen; the empty-state entry in
     * onAddClick opens the same screen without reporting one.
     */
    private fun onAddTemplateClick() {
        YandexMetrica.reportMetricEvent(YandexMetricaEvents.CREATE_TEMPLATE)
        routing.openAddTemplate()
    }

    private fun onAddClick() {
        routing.openAddTemplate()
    }

    private fun onBackClick() {
        activity?.finish()
    }

    private fun onRefreshClick() {
        reloadTemplates()
    }

    private fun observeGroups() {
        viewModel.groupsState.observe(viewLifecycleOwner) { state ->
            applyGroups(state)
        }
    }

    /**
     * The list is cleared and refilled rather than reassigned, because groups is a val shared with
     * the selector code.
     */
    private fun applyGroups(state: TemplatesGroupsViewState) {
        groups.clear()
        groups.addAll(state.templateGroups)
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    /**
     * Every state first gets this common reset (placeholder and error hidden, scroll view shown,
     * refresh spinner stopped), and the branches then override it. Edit and remove states only get
     * the reset and leave the list views as they were.
     */
    private fun renderState(state: TemplatesViewState) {
        binding.placeholder.root.isVisible = false
        binding.errorState.root.isVisible = false
        binding.scrollView.isVisible = true
        binding.swipeRefresh.isRefreshing = false
        // The spinner moves from 0 to 64dp, converted to pixels.
        binding.swipeRefresh.setProgressViewOffset(false, 0, 64.dpToPx())

        when (state) {
            is TemplatesEmpty -> {
                hasTemplates = false
                templatesCount = 0
                binding.swipeRefresh.isVisible = false
                binding.scrollView.isVisible = false
                binding.errorState.root.isVisible = false
                binding.emptyTemplatesList.root.isVisible = true

                binding.container.isVisible = true

                // hasTemplates was just set to false, so the delete card is hidden and the add
                // card is shown.
                binding.bottomCard.setVisible(hasTemplates)
                binding.templatesCard.setVisible(!hasTemplates)
            }
            is TemplateListViewState -> {
                binding.emptyTemplatesList.root.isVisible = false
                binding.swipeRefresh.isVisible = true
                // The adapter is cleared before the new list is set, so it first empties and then
                // rebuilds from scratch.
                adapter.setData(emptyList())

                // For example, selectedCount 2 makes hasTemplates true: the delete card is shown,
                // the add card is hidden and the title is formatted with 2.
                hasTemplates = state.selectedCount > 0
                templatesCount = state.selectedCount

                // The info item always comes first, followed by the templates in the view model's
                // order.
                val data = mutableListOf<TemplatesAdapterType>()
                data.add(whatIsRegPayDelegate)
                data.addAll(state.templates)

                adapter.setData(data)

                binding.bottomCard.setVisible(hasTemplates)
                binding.templatesCard.setVisible(hasTemplates.not())
                binding.title.text = getString(R.string.x, templatesCount)
                binding.container.isVisible = true
                binding.icon.isVisible = true
            }
            is TemplatesEditTemplate -> routing.editTemplate(this, state.template, RESULT_CODE_EDIT_TEMPLATE)
            is TemplatesRemoveTemplate -> confirmDelete(state.template)
            is TemplatesError -> {
                binding.swipeRefresh.isVisible = false
                binding.emptyTemplatesList.root.isVisible = false
                binding.scrollView.isVisible = false
                binding.errorState.root.isVisible = true
            }
        }
    }

    /**
     * Passing null clears the view model's group filter. The third chip gets back its default
     * label and icon, and only the first chip stays checked.
     */
    private fun resetFilterAll() {
        // Сброс фильтра -- снятие чекбоксов
        viewModel.updateSelectedGroups(groupsList = null)

        binding.thirdBubble.setText(R.string.t)
        binding.firstBubble.isChecked = true
        binding.secondBubble.isChecked = false
        binding.thirdBubble.isChecked = false
        setFilterIcon(R.drawable.e)
    }

    /**
     * The chip state and icon change before the sheet opens and stay that way even if the sheet is
     * closed without a choice.
     */
    private fun showGroupSelector() {
        binding.firstBubble.isChecked = false
        binding.secondBubble.isChecked = false
        binding.thirdBubble.isChecked = true
        setFilterIcon(R.drawable.f)

        // Both lists come from the same groups list, so the names line up with the indices used in
        // syncGroupSelection.
        val data = groups.map { it.name }
        val selected = groups.filter { it.isSelected }.map { it.name }

        BottomSheetSelectorMultiple
            .Builder(requireContext())
            .setTitle(getString(R.string.I))
            .setButtonTextRes(R.string.J)
            .setData(data.map { ControlAdapter.ControlItem(it) }, checkedItemsNames = selected)
            .configure {
                syncGroupSelection(this)
            }.addCheckedListener { list ->
                applyGroupSelection(list)
            }.build()
            .show(childFragmentManager, "select_groups")
    }

    /**
     * Row i of the selector adapter takes the isSelected flag of groups[i], which assumes the rows
     * were built from groups in the same order.
     */
    private fun syncGroupSelection(adapter: MultipleControlAdapter) {
        groups.forEachIndexed { index, group ->
            adapter.setItemChecked(index, group.isSelected)
        }
    }

    /**
     * An empty selection restores the default chip label; otherwise the label shows the count, so
     * three groups gives R.string.F formatted with 3. The titles are then sent to the view model
     * as the new filter.
     */
    private fun applyGroupSelection(selection: List<ControlAdapter.Item.Control>) {
        if (selection.isEmpty()) {
            binding.thirdBubble.setText(R.string.t)
        } else {
            binding.thirdBubble.text = getString(R.string.F, selection.size)
        }

        viewModel.selectGroupsByTitles(selection.map { "${it.title}" })
    }

    private fun reloadTemplates() {
        viewModel.loadTemplates()
    }

    /**
     * Filters by the single group with the given title. The third chip's label is set to a count
     * of 1 even though the second chip is the one checked.
     */
    private fun filterByGroup(groupTitle: String) {
        viewModel.selectGroupsByTitles(listOf(groupTitle))
        binding.thirdBubble.text = getString(R.string.F, 1)

        binding.firstBubble.isChecked = false
        binding.secondBubble.isChecked = true
        binding.thirdBubble.isChecked = false

        setFilterIcon(R.drawable.e)
    }

    /**
     * Confirms deletion of one template; the positive action removes only that template and does
     * not touch the selection.
     */
    private fun confirmDelete(template: Template) {
        context ?: return
        val title = getString(R.string.C)
        val description = getString(R.string.A)

        DeleteConfirmBottomDialog
            .create(
                title = title,
                subtitle = description,
                posAction = { deleteTemplate(template) },
            ).show(
                childFragmentManager,
                DeleteConfirmBottomDialog::class.java.simpleName,
            )
    }

    private fun deleteTemplate(template: Template) {
        viewModel.removeTemplate(template)
    }

    /**
     * Sets the drawable at the end position in layout direction and clears the other three
     * positions.
     */
    private fun setFilterIcon(resId: Int) {
        binding.thirdBubble.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(requireContext(), resId),
            null,
        )
    }

    private fun setupDeleteButton() {
        binding.bottomCard.setDebouncedClickListener { showDeleteConfirmation() }
    }

    /**
     * templatesCount selects the plural form of the title and is formatted into the right button,
     * so a count of 1 and a count of 5 can give different wordings.
     */
    private fun showDeleteConfirmation() {
        ConfirmationDialog
            .Builder(requireContext())
            .setCaption(R.string.E)
            .setTitle(
                resources.getQuantityString(
                    R.plurals.c,
                    templatesCount,
                    templatesCount,
                ),
            ).setLeftButton(R.string.j) { onDeleteCancelled() }
            .setRightButton(getString(R.string.D, templatesCount)) {
                onDeleteConfirmed(it)
            }.build()
            .show(childFragmentManager, "confirm_delete_dialog")
    }

    /**
     * Cancelling performs no action here.
     */
    private fun onDeleteCancelled() = Unit

    /**
     * Removal of all selected templates is requested before the dialog is dismissed.
     */
    private fun onDeleteConfirmed(dialog: ConfirmationDialog) {
        viewModel.removeSelectedTemplates()
        dialog.dismiss()
    }

    /**
     * This initial chip state matches what resetFilterAll sets, but the label and icon of the
     * third chip are not touched here.
     */
    private fun setupFilterChips() {
        binding.firstBubble.isChecked = true

        binding.secondBubble.isChecked = false
        binding.thirdBubble.isChecked = false

        binding.firstBubble.setDebouncedClickListener {
            onChipAllClick()
        }

        binding.secondBubble.setDebouncedClickListener {
            onChipRegularsClick()
        }

        binding.thirdBubble.setDebouncedClickListener {
            onChipFiltersClick()
        }
    }

    private fun onChipAllClick() {
        resetFilterAll()
    }

    private fun onChipRegularsClick() {
        filterByGroup(getString(R.string.K))
    }

    private fun onChipFiltersClick() {
        showGroupSelector()
    }

    private fun setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            refreshTemplates()
        }
    }

    override fun onFragmentResult(
        requestKey: String,
        result: Bundle,
    ) {
        viewModel.loadTemplates()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // super is called first; non-OK results and other request codes are ignored.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RESULT_CODE_EDIT_TEMPLATE -> viewModel.loadTemplates()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Any exception while stopping the detector is caught and ignored, so onPause always
        // completes.
        try {
            shakeDetector?.stop()
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()

        // On every resume, templates and groups are reloaded and the adapter is emptied, so old
        // rows are not shown until the new state arrives.
        viewModel.loadTemplates()
        viewModel.fetchTemplateGroups(false)
        adapter.setData(emptyList())

        try {
            (activity?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.let {
                shakeDetector?.start(it)
            }
        } catch (e: Exception) {
        }
    }

    override fun onStop() {
        // The view model's group filter is cleared before stopping, so the screen comes back
        // unfiltered with the first chip checked.
        resetFilterAll()

        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // setupViews runs after super, so the view already exists when observers are bound to
        // viewLifecycleOwner.
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
