/*
 * Shows a paged list of bills with two tabs for the ONLINE and OFFLINE receipt lists, a period
 * filter row and a search field, all driven by BillHistoryViewModel. onCreateView inflates its own
 * content binding and places it inside the base screen's secondFrame. setupContent then wires the
 * adapters, scrolling, refresh, tab and text listeners, and loadContent subscribes to the view
 * model's live data. Tabs and list type stay in step both ways: a tab click reports a type to the
 * view model, and the view model's receiptListType selects the matching tab.
 */
package ru.ralveno.selfemployed.entry.account.bill.history

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.selfemployed.CustomDialogEnd
import ru.ralveno.selfemployed.DialogItem
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.PayHistoryOperationBinding
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.DetailedBillData
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.DetailedBillDialog
import ru.ralveno.selfemployed.entry.account.bill.history.detailed.getPreviousBackStackLiveData
import ru.ralveno.selfemployed.entry.account.bill.timeline.LoaderViewHolder
import ru.ralveno.selfemployed.entry.account.bill.timeline.PropertyViewHolder
import ru.ralveno.selfemployed.entry.account.bill.timeline.PropertyViewItem
import ru.ralveno.selfemployed.entry.account.bill.timeline.VGap
import ru.ralveno.selfemployed.entry.account.main.RootSelfEmployedScreen
import ru.ralveno.selfemployed.entry.account.main.navigate
import ru.ralveno.ui.dialogs.DateRangePickerDialog
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.EndOfRecyclerViewListener
import ru.ralveno.ui.recyclerview.HeaderIntellijAdapter
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.HeaderItemDecoration
import ru.ralveno.ui.recyclerview.HeaderRecycler
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.utils.extensions.ViewUtil

class BillHistoryFragment : RootSelfEmployedScreen<BillHistoryViewModel, PayHistoryOperationBinding>(PayHistoryOperationBinding::inflate, R.string.I) {

    /**
     * Content binding, kept apart from the base class's rootBinding; it is non-null only between
     * onCreateView and onDestroyView.
     */
    private var contentBinding: PayHistoryOperationBinding? = null

    /**
     * Looked up on each use, so it must not be touched before the view exists.
     */
    private val tabLayout: TabLayout get() = requireView().findViewById<TabLayout>(R.id.W)!!

    /**
     * Like tabLayout, this is resolved from the view on every access and throws if there is no
     * view or the id is absent.
     */
    private val searchField: EditText get() = requireView().findViewById<EditText>(R.id.B2)!!

    override val viewModel: BillHistoryViewModel by viewModel()

    /**
     * Adapter for the filter row; a click on any of its items opens the date range picker,
     * whichever item it was.
     */
    private val filterAdapter: BaseRecyclerViewAdapter<AdapterType> by IntellijAdapter(
        PropertyViewHolder.create(this::onPropertyItemClicked)
    )

    /**
     * Adapter for the bill list, which mixes bill rows, header rows and a loader row;
     * HeaderItemDecoration reads this same adapter to draw the headers.
     */
    private val billAdapter: HeaderRecycler<AdapterType> by HeaderIntellijAdapter(
        BillHistoryViewHolder.create(this::onBillIdClicked),
        DataHeaderViewHolder.create(),
        LoaderViewHolder.create()
    )

    override fun setupContent() {
        requireBinding().filterRecycler.apply {
            adapter = filterAdapter
            addItemDecoration(VGap(ViewUtil.dpToPx(8)))
            visibility = View.VISIBLE
        }

        requireBinding().recyclerView2.apply {
            adapter = billAdapter
            addItemDecoration(HeaderItemDecoration(billAdapter))
            // Reaching the bottom asks for the next page, but loadNextPage passes that on only
            // while the ONLINE list is shown.
            addOnScrollListener(EndOfRecyclerViewListener(onReachedBottomListener = ::loadNextPage))
        }

        requireBinding().swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Position 0 maps to ONLINE and 1 to OFFLINE, and onReceiptListTypeChanged uses
                // the same mapping in reverse; a null tab or any other position does nothing.
                when (tab?.position) {
                    0 -> onOnlineTabSelected()
                    1 -> onOfflineTabSelected()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // empty
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // empty
            }
        })

        searchField.apply {
            visibility = View.VISIBLE
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // empty
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // empty
                }

                // Every edit sends the full current text to the view model's query filter, not
                // just the changed part.
                override fun afterTextChanged(s: Editable?) {
                    s?.toString()?.let {
                        viewModel.applyQueryFilter(it)
                    }
                }
            })
        }
    }


    override fun loadContent() {
        viewModel.apply {
            items.observe {
                onBillsLoaded(it as List<AdapterType>)
            }
            periodTitle.observe { filterAdapter.submitList(it as List<AdapterType>) }
            detailedBill.observe {
                showDetailedBill(it)
            }
            // Selecting a tab other than the current one fires onTabSelected, which reports the
            // same type back to the view model; selecting the current tab again goes to the empty
            // onTabReselected.
            receiptListType.observe(::onReceiptListTypeChanged)
        }
        observeAnnulledDialog()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentBinding = PayHistoryOperationBinding.inflate(inflater, container, false)
        // The content binding is inflated before super so requireBinding works here. It is
        // attached to the root's secondFrame only if the base class returned a view.
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            rootBinding.secondFrame.addView(requireBinding().root)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment keeps no reference to the destroyed view hierarchy.
        contentBinding = null
    }

    private fun onBillIdClicked(id: String) {
        viewModel.openBill(id)
    }

    private fun onPropertyItemClicked(item: PropertyViewItem) {
        showDatePicker()
    }

    /**
     * On an empty result the dialog depends on the current list type: ONLINE gets the
     * no-transactions dialog, any other value gets the no-receipts dialog.
     */
    private fun onBillsLoaded(it: List<AdapterType>) {
        billAdapter.submitList(it)
        if (it.isEmpty()) {
            if (viewModel.receiptListType.value == PayHistoryInteractor.ReceiptListType.ONLINE) {
                showNoTransactionsDialog()
            } else {
                showNoReceiptsDialog()
            }
        }
    }

    private fun showDetailedBill(it: DetailedBillData) {
        navigate(R.id.E, DetailedBillDialog.createArguments(it))
    }

    private fun observeAnnulledDialog() {
        // String results that the previous back stack entry posts under "ANNULLED_KEY" are passed
        // to cancelReceipt.
        getPreviousBackStackLiveData<String>("ANNULLED_KEY").observe(viewModel::cancelReceipt)
    }

    private fun loadNextPage() {
        if (viewModel.receiptListType.value == PayHistoryInteractor.ReceiptListType.ONLINE) {
            viewModel.loadBills()
        }
    }

    private fun onSwipeRefresh() {
        // The refresh spinner is hidden at once, not when the reload finishes.
        requireBinding().swipeRefreshLayout.isRefreshing = false
        viewModel.reloadBills()
    }

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun requireBinding() = contentBinding!!

    private fun onOnlineTabSelected() {
        viewModel.selectReceiptListType(PayHistoryInteractor.ReceiptListType.ONLINE)
        requireBinding().filterRecycler.visibility = View.VISIBLE
    }

    private fun onOfflineTabSelected() {
        viewModel.selectReceiptListType(PayHistoryInteractor.ReceiptListType.OFFLINE)
        requireBinding().filterRecycler.visibility = View.GONE
    }

    private fun onReceiptListTypeChanged(it: PayHistoryInteractor.ReceiptListType) {
        when (it) {
            PayHistoryInteractor.ReceiptListType.ONLINE -> tabLayout.selectTab(tabLayout.getTabAt(0))
            PayHistoryInteractor.ReceiptListType.OFFLINE -> tabLayout.selectTab(tabLayout.getTabAt(1))
        }
    }

    private fun showDatePicker() {
        // Date(0L) is the Unix epoch, so the picker starts at 1 January 1970 UTC.
        val from = Date(0L).time
        // allow selection up to one day ahead of now
        val to = Date().time + 86400000L
        // The picker opens on the range the view model currently holds, as millisecond timestamps.
        val startDate = viewModel.selectedDates.first.time
        val endDate = viewModel.selectedDates.second.time
        val datePicker = DateRangePickerDialog("Укажите период", from, to, startDate, endDate, ::onDateRangeSelected)
        datePicker.show(childFragmentManager, DateRangePickerDialog::class.java.simpleName)
    }

    private fun showNoReceiptsDialog() {
        CustomDialogEnd.show(
            parentFragmentManager,
            DialogItem(
                "На текущий момент чеков на рассмотрении нет",
                "Все чеки, которые по какой-либо причине не были отправлены в ФНС, будут храниться здесь до их рассмотрения и отправки в налоговую",
                R.string.U,
                DialogItem.State.WAITING,
                cancelable = false
            )
        )
    }

    private fun showNoTransactionsDialog() {
        CustomDialogEnd.show(
            parentFragmentManager,
            DialogItem(
                "Нет транзакций за указанный период",
                "",
                R.string.U,
                DialogItem.State.ACCESS,
                cancelable = false
            )
        )
    }

    private fun onDateRangeSelected(start: Long, end: Long) {
        // The picked bounds are millisecond timestamps; the bills are reloaded for that range.
        viewModel.reloadBills(Date(start) to Date(end))
    }

}
