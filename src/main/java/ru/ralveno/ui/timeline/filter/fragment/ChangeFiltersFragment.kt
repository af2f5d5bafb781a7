/*
 * Lets the user edit the timeline filters for period, product, bonus and sum range, then returns
 * the result to the hosting activity. The mutable filters set is seeded in onCreate from the
 * argument bundle, and refreshViews redraws every control from it. Each picker opens as a bottom
 * sheet in childFragmentManager and is given a request code (3215, 3216 or 3217); onActivityResult
 * handles those same codes, updates the set and redraws. The sum inputs write to the set directly.
 * applyFilters checks the sum range, puts the whole set into the intent as "FILTER_LIST" and
 * finishes the activity with RESULT_OK.
 */
package ru.ralveno.ui.timeline.filter.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.android.ext.android.inject

import ru.ralveno.data.models.config.ConfigPersonalServiceType
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.timeline.R
import ru.ralveno.timeline.databinding.FragmentTimelineChangeFiltersBinding
import ru.ralveno.ui.dialogs.DateRangePickerDialog
import ru.ralveno.ui.timeline.fastFilterList.FilterItem
import ru.ralveno.ui.timeline.fastFilterList.FilterModel
import ru.ralveno.ui.timeline.fastFilterList.FilterType
import ru.ralveno.ui.timeline.fastFilterList.ItemFilterContainer
import ru.ralveno.ui.timeline.filter.simple.loyalities.LoyaltiesBottomSheetDialog
import ru.ralveno.ui.timeline.filter.simple.period.PeriodBottomSheetDialog
import ru.ralveno.ui.timeline.filter.simple.product.ProductPickerBottomSheetDialog
import ru.ralveno.ui.timeline.presentation.FilterChoiceState
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible

class ChangeFiltersFragment : Fragment() {

    /**
     * Holds the most recently shown picker so that onPause can dismiss it.
     */
    private var currentDialog: BottomSheetDialogFragment? = null
    val contractsRepository: ContractsRepository by inject()

    /**
     * Set semantics use FilterItem equality. Set.add keeps an existing equal element, which is why
     * updates remove first and then add.
     */
    private val filters: MutableSet<FilterItem> = mutableSetOf()
    private var _binding: FragmentTimelineChangeFiltersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!
    /**
     * Filled in onCreate from the arguments. While it is null, the period and bonus pickers never
     * open.
     */
    private var initData: FilterChoiceState.AllFiltersChoice? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Zeroes only the start padding of this child view, if it exists, and keeps the other
            // three sides.
            productPicker.findViewById<ViewGroup?>(R.id.A)?.let {
                it.setPaddingRelative(
                    0,
                    it.paddingTop,
                    it.paddingEnd,
                    it.paddingBottom
                )
            }
            productPicker.itemPickerContent.emptyText = getString(R.string.x)
            ((productPicker.itemPickerContent.layoutParams as? ConstraintLayout.LayoutParams)
                ?.apply {
                    marginStart = resources.getDimensionPixelOffset(R.dimen.a)
                })
            ((productPicker.itemPickerContent.binding.iconView.layoutParams as? ConstraintLayout.LayoutParams)
                ?.apply {
                    marginStart = 0
                })
        }
        // Draws the filters seeded in onCreate, which always runs before this method.
        refreshViews(filters.toList())

        binding.button.setOnClickListener {
            applyFilters()
        }

        binding.imageView.setOnClickListener {
            activity?.finish()
        }

        binding.sumInput1.hintValue = (
            resources.getString(R.string.z)
        )

        binding.sumInput2.hintValue = (
            resources.getString(R.string.B)
        )

        binding.sumInput1.prefixValue = (
            resources.getString(R.string.A)
        )

        binding.sumInput2.prefixValue = (
            resources.getString(R.string.C)
        )
        // Each sum listener reads the other input's current value, so updateSumFilter always
        // receives both bounds.
        binding.sumInput1.setChangeListener { sumFrom ->
            val sumTo = binding.sumInput2.getSum()
            updateSumFilter(sumFrom, sumTo)
        }
        binding.sumInput2.setChangeListener { sumTo ->
            val sumFrom = binding.sumInput1.getSum()
            updateSumFilter(sumFrom, sumTo)
        }
        binding.filterPeriod.setDebouncedClickListener {
            openPeriodPicker()
        }
        binding.productPicker.setDebouncedClickListener {
            openProductPicker()
        }
        binding.filterBonus.setDebouncedClickListener {
            openBonusPicker()
        }
        binding.clearButton.setDebouncedClickListener {
            clearFilters()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentTimelineChangeFiltersBinding.inflate(inflater, container, false)
        return binding.root
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3215 ) {
            // A cancelled result or one with no data leaves the filters untouched. An OK result
            // whose "result" extra is missing or is not a FilterItem clears the period filter.
            if (resultCode != Activity.RESULT_OK || data == null) return
            val filterItem = data.getParcelableExtra<Parcelable>("result") as? FilterItem
            if(filterItem == null) {
                removeFilter(FilterType.PERIOD)
            }
            else {
                updateFilter(filterItem)
            }
        }
        else if (requestCode == 3216) {
            if (resultCode != Activity.RESULT_OK || data == null) return
            // A product result is wrapped into a selected PRODUCT FilterItem whose model holds
            // only that product.
            val contract = data.getParcelableExtra<Parcelable>("result") as? BaseModelContainer<*>
            if(contract == null) {
                removeFilter(FilterType.PRODUCT)
            }
            else {
                updateFilter(FilterItem(FilterType.PRODUCT,
                    ItemFilterContainer(FilterModel(product = contract)), true
                ))
            }
        }
        else if (requestCode == 3217) {
            if (resultCode != Activity.RESULT_OK || data == null) return
            // A bonus result arrives as a bare container and is wrapped into a selected BONUS
            // FilterItem.
            val bonusItem = data.getParcelableExtra<Parcelable>("result") as? ItemFilterContainer
            if(bonusItem == null) {
                removeFilter(FilterType.BONUS)
            }
            else {
                updateFilter(
                    FilterItem(
                        FilterType.BONUS,
                        bonusItem,
                        true
                    )
                )
            }
        }
    }

    /**
     * Removing and then adding makes the new instance replace an equal one. refreshViews then
     * redraws from a snapshot of the set.
     */
    private fun updateFilter(filter: FilterItem) {
        filters.remove(filter)
        filters.add(filter)
        refreshViews(filters.toList())
    }

    /**
     * The filter is enabled when either bound is set. For example, from=100 and to=null gives
     * enabled=true with sumFrom=100. The method reuses the last SUM item, or starts from an empty
     * model, and it does not call refreshViews.
     */
    private fun updateSumFilter(from : Long?, to : Long?) {
        val enabled = from !=null || to !=null
        val sumItem = filters.findLast { it.type == FilterType.SUM }
            ?: FilterItem(FilterType.SUM, ItemFilterContainer(FilterModel()), enabled)

        // copy keeps every other field of the existing model and replaces only the two bounds and
        // the enabled flag.
        val updatedFilter = sumItem.copy(
            container = sumItem.item.copy(
                sumItem.item.filterModel.copy(
                    sumFrom = from,
                    sumTo = to
                )
            ), enabled = enabled
        )

        filters.remove(updatedFilter)
        filters.add(updatedFilter)
    }

    /**
     * Removes only the last item of the given type. The view is redrawn only when such an item was
     * found.
     */
    private fun removeFilter(filterType: FilterType) {
        filters.findLast { it.type == filterType }?.let {
            filters.remove(it)
            refreshViews(filters.toList())
        }
    }

    private fun openPeriodPicker() {
        val period = filters.findLast { it.type == FilterType.PERIOD }
        // Passes the current period container, or null, so the dialog can preselect it.
        showPeriodDialog(period?.item)
    }


    private fun openProductPicker() {
        val contract = filters.findLast { it.type == FilterType.PRODUCT }
        showProductDialog(contract?.item?.filterModel?.product)
    }

    private fun openBonusPicker() {
        // Only the bonus value carries over. It is rewrapped in a fresh container whose model
        // holds nothing else.
        val bonus = filters.findLast { it.type == FilterType.BONUS }?.item?.filterModel?.bonus
        showBonusDialog(
            bonus?.let { ItemFilterContainer(FilterModel(bonus = bonus)) }
        )
    }

    /**
     * Also drops the items seeded from initData. refreshViews then resets every control to its
     * unselected look and clears both sum inputs.
     */
    private fun clearFilters() {
        filters.clear()
        refreshViews(filters.toList())
    }


    /**
     * The sums are read from the inputs rather than from the set. For example, 500 and 100 show
     * the toast, move focus to the first input and keep the screen open. Equal bounds or a missing
     * bound pass the check.
     */
    private fun applyFilters() {
        val sumFrom = binding.sumInput1.getSum()
        val sumTo = binding.sumInput2.getSum()
        if (sumFrom != null && sumTo != null && sumFrom > sumTo) {
            Toast.makeText(
                requireContext(),
                getString(R.string.f),
                Toast.LENGTH_SHORT
            ).show()
            binding.sumInput1.requestFocus()
            return
        }
        // Sends every item in the set, including items that are not selected.
        val intent = Intent().putParcelableArrayListExtra("FILTER_LIST", ArrayList(filters))
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    private fun showPeriodDialog(selectedItem: ItemFilterContainer?) {
        // Min and max dates and the list of period options all come from initData.
        initData?.let {
            currentDialog = PeriodBottomSheetDialog.newInstance(
                it.periodFilterItems,
                selectedItem,
                it.maxDate,
                it.minDate,
                3215
            )
            currentDialog?.show(
                childFragmentManager,
                DateRangePickerDialog::class.java.simpleName
            )
        }
    }

    private fun showProductDialog(product: BaseModelContainer<*>?) {
        // newInstance may return null. In that case currentDialog becomes null and nothing is
        // shown. Repository contracts are narrowed to BaseModelContainer before they are passed
        // in.
        currentDialog = ProductPickerBottomSheetDialog.newInstance(
            getString(R.string.e),
            getString(R.string.F),
            contractsRepository.getFilteredContracts().filterIsInstance<BaseModelContainer<*>>(),
            product,
            3216
        )?.apply {
            show(this@ChangeFiltersFragment.childFragmentManager, ProductPickerBottomSheetDialog::class.java.simpleName)
        }
    }

    private fun showBonusDialog(selectedItem: ItemFilterContainer?) {
        // The bonus picker needs the loyalty items from initData and is skipped when they are
        // absent.
        val data = initData?.loyaltyProductItems
        if (data != null) {
            currentDialog = LoyaltiesBottomSheetDialog.newInstance(
                data,
                selectedItem,
                3217
            )?.apply {
                show(this@ChangeFiltersFragment.childFragmentManager, LoyaltiesBottomSheetDialog::class.java.simpleName)
            }
        }
    }

    /**
     * For each type, only the last matching item is used, and only when isSelected is true.
     * Unselected types show the type title in color p; selected ones show their value in color o.
     */
    private fun refreshViews(filtersList: List<FilterItem>) {
        val period =
            filtersList.findLast { it.type == FilterType.PERIOD }
        val periodFilterModel =
            if (period != null && period.isSelected) period.item.filterModel.periodFilterModel else null
        when (periodFilterModel) {
            null -> {
                binding.textView3.text =
                    resources.getString(FilterType.PERIOD.title)
                binding.textView3.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.p
                    )
                )
            }
            else -> {
                // The label is whatever the period model's toString produces.
                binding.textView3.text = periodFilterModel.toString()
                binding.textView3.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.o
                    )
                )
            }
        }
        filtersList.findLast { it.type == FilterType.PRODUCT }.let { product ->

            binding.productPicker.itemPickerContent.apply {
                if (product == null || !product.isSelected) {
                    bindContainer(null)
                    name.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.p
                        )
                    )
                } else {
                    bindContainer(product.item.filterModel.product as BaseContractContainer<*>)
                    name.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.o
                        )
                    )
                }
            }
        }
        filtersList.findLast { it.type == FilterType.BONUS }.let { bonus ->
            if (bonus == null || !bonus.isSelected) {
                binding.textView2.text =
                    resources.getString(bonus?.type?.title ?: FilterType.BONUS.title)
                binding.textView2.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.p
                    )
                )
            } else {
                // MULTIBONUS gets its own fixed label. Any other bonus value shows the fallback
                // label.
                binding.textView2.text = if (bonus.item.filterModel.bonus == ConfigPersonalServiceType.MULTIBONUS)
                    "Мультибонус"
                else "Неизвестно"
                binding.textView2.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.o
                    )
                )
            }
        }
        // A bound of null clears its input. With no selected SUM item, both inputs are cleared.
        filtersList.findLast { it.type == FilterType.SUM }.let { sum ->
            if (sum == null || !sum.isSelected) {
                binding.sumInput1.setSum(null)
                binding.sumInput2.setSum(null)
            } else {
                binding.sumInput1.setSum(sum.item.filterModel.sumFrom?.toString())
                binding.sumInput2.setSum(sum.item.filterModel.sumTo?.toString())
            }
        }
        // Reads the filters field rather than the parameter. Every caller passes a snapshot of
        // that same set, so the result matches.
        binding.clearButton.setVisible(filters.any {   it.isSelected } )
    }


    /**
     * createArguments stores initData under "FILTER_INIT_DATA", the key onCreate reads back, so
     * both methods must keep that key in step.
     */
    companion object {
        @JvmStatic
        fun createArguments(
            initData: FilterChoiceState.AllFiltersChoice
        ): Bundle {
            return Bundle().apply {
                putParcelable(
                    "FILTER_INIT_DATA",
                    initData
                )
            }
        }

        @JvmStatic
        fun createFragment(arguments: Bundle): ChangeFiltersFragment {
            val fragment = ChangeFiltersFragment()
            fragment.arguments = arguments
            return fragment
        }

    }


    /**
     * The filters set is rebuilt from the arguments on each creation, because the set itself is
     * not written to the saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData = arguments?.getParcelable<FilterChoiceState.AllFiltersChoice>("FILTER_INIT_DATA")
        initData?.availableFiltersState?.toList()?.let { filters.addAll(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Dismissing with state loss allowed avoids an exception if the state has already been
        // saved by the time of the pause.
        currentDialog?.dismissAllowingStateLoss()
    }
}
