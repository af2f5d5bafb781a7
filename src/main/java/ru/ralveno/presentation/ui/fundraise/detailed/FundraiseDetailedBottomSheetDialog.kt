/*
 * Shows one fundraise in a full-screen bottom sheet: its name, paid and remaining amounts, open or
 * closed status, payer orders, receipts, share link and master account balance. onViewCreated sets
 * up the adapters and click listeners, fills the orders list with placeholder rows and renders the
 * fundraise from the arguments right away. It then observes the view model's view-state, loading
 * and routing LiveData, and handleViewState sends each state to a render or action method. Most
 * taps call the view model, which answers through those same streams; an order tap opens
 * AddPayToUserBottomSheetDialog directly. The view model receives the fundraise as its parameter,
 * so the arguments written by createFragment must exist before it is first used.
 */
package ru.ralveno.presentation.ui.fundraise.detailed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.max
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.model.Order
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.fundraise.FundraiseGeneral
import ru.ralveno.data.models.fundraise.Status
import ru.ralveno.fundraise.R
import ru.ralveno.fundraise.databinding.DialogBottomSheetFundraiseDetailedBinding
import ru.ralveno.presentation.ui.fundraise.detailed.adapter.FundraiseDetailedAdapter
import ru.ralveno.presentation.ui.fundraise.main.adapter.FundraiseAdapter
import ru.ralveno.presentation.ui.fundraise.main.adapter.FundraiseRecyclerItem
import ru.ralveno.presentation.ui.fundraise.userpaidlist.AddPayToUserBottomSheetDialog
import ru.ralveno.ui.base.dialog.FullScreenBaseBottomSheetDialog
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.dialogs.ConfirmActionDialog
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widgets.StatusView
import ru.ralveno.ui.widgets.buttons.ButtonView
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.getColorCompat
import ru.ralveno.utils.parseAmountToCents

internal class FundraiseDetailedBottomSheetDialog :
    FullScreenBaseBottomSheetDialog<DialogBottomSheetFundraiseDetailedBinding>(
        inflate = { inflater, container, attachToRoot ->
            DialogBottomSheetFundraiseDetailedBinding.inflate(
                inflater,
                container,
                attachToRoot
            )
        }
    ) {

    // Reads the fundraise passed through the fragment arguments
    private var fundraiseGeneral: FundraiseGeneral by BundleExtractorDelegate { thisRef: Fragment ->
        val key = FUNDRAISE_GENERAL
        // The raw value is null when there are no arguments or the key is absent.
        val result = thisRef.arguments?.get(key)
        // A value of another type fails here with a clear message.
        if (result != null && result !is FundraiseGeneral) {
            throw ClassCastException("Property $key has different class type")
        }
        // A null value also fails, because the cast targets a non-null type.
        result as FundraiseGeneral
    }

    // Assigned in onViewCreated before the observers are registered, so showFundraiseData never
    // reaches it uninitialized.
    private lateinit var receiptAdapter: FundraiseAdapter

    private val routing: Routing by inject()

    // The lambda runs only when the view model is first resolved, and it reads fundraiseGeneral
    // from the arguments at that moment.
    private val viewModel: FundraiseDetailedViewModel by viewModel {
        createParametersHolder()
    }

    // Both builders are lazy because requireContext needs an attached fragment. The first use is
    // bindFundraise in onViewCreated. They are reused across calls, so every call sets a new
    // amount before build.
    private val needAmountBuilder by lazy { createNeedAmountBuilder() }
    private val leftAmountBuilder by lazy { createLeftAmountBuilder() }

    // Created with the fragment, before any view exists. Only the RecyclerView binding waits for
    // onViewCreated.
    private val ordersAdapter = FundraiseDetailedAdapter(::onOrderClicked)

    // Views and widgets
    private val closeFundraiseButton: ButtonView
        get() = binding.firstButton

    private val fundraiseAmountLeft: TextView
        get() = binding.textView1

    private val fundraiseAmountNeed: TextView
        get() = binding.textView2

    private val fundraiseName: TextView
        get() = binding.textView4

    private val fundraiseStatus: StatusView
        get() = binding.statusView

    private val masterAccountAmountText: TextView
        get() = binding.masterAccount.valueText

    private val payersRecycler: RecyclerView
        get() = binding.firstRecyclerView

    private fun createParametersHolder() = parametersOf(fundraiseGeneral)

    private fun createNeedAmountBuilder() = MoneyUtils.MoneyStringBuilder()
        .setAccentColor(ContextCompat.getColor(requireContext(), R.color.d))
        .setPrimaryColor(ContextCompat.getColor(requireContext(), R.color.d))
        .setFractionColor(ContextCompat.getColor(requireContext(), R.color.d))
        .setSymbolColor(ContextCompat.getColor(requireContext(), R.color.d))
        .setSuffixSize(R.font.b)

    private fun createLeftAmountBuilder() = MoneyUtils.MoneyStringBuilder()
        .setAccentColor(requireContext().getColorCompat(R.color.f))
        .setPrimaryColor(requireContext().getColorCompat(R.color.f))
        .setFractionColor(requireContext().getColorCompat(R.color.f))
        .setSymbolColor(requireContext().getColorCompat(R.color.f))

    private fun observeRoutingState() {
        viewModel.getRoutingData().observe(
            viewLifecycleOwner
        ) { state ->
            when (state) {
                is FundraiseDetailedRoutingState.ToPhotoView -> routing.showPhoto(state.photoUrl)
            }
        }
    }

    // Renders a FundraiseDetailedData state on top of what bindFundraise and populatePlaceholders
    // drew first.
    private fun showFundraiseData(
        ordersList: List<Order>,
        fundraiseAmountPaid: String?,
        isFundraiseOpen: Boolean,
        receipts: List<FundraiseRecyclerItem>?,
        shareLink: String?
    ) {
        // Receipts block
        if (!receipts.isNullOrEmpty()) {
            ViewUtil.setVisible(binding.textView6, true)
            ViewUtil.setVisible(binding.secondRecyclerView, true)
        } else {
            ViewUtil.setVisible(binding.textView6, false)
            ViewUtil.setVisible(binding.secondRecyclerView, false)
        }

        // Receipts are still pushed when empty, so items from an earlier state are cleared.
        receiptAdapter.updateItems(receipts.orEmpty())
        ordersAdapter.updateOrders(ordersList, isFundraiseOpen)

        // A null paid amount leaves the amount texts from the previous render unchanged.
        fundraiseAmountPaid?.let { updateAmountTexts(it) }

        // The close button and the status badge both follow the same open flag.
        ViewUtil.setVisible(closeFundraiseButton, isFundraiseOpen)
        updateCloseState(fundraiseIsClosed = !isFundraiseOpen)

        // With no link, the whole share block is hidden, not just emptied.
        if (shareLink != null) {
            ViewUtil.show(binding.linearLayout)
            binding.textView7.text = shareLink
        } else {
            ViewUtil.hide(binding.linearLayout)
        }
    }

    // Both amounts are compared in minor units. Example: a target of 10000 and a payment of 2500
    // show 7500 left, and the target string is shown as the needed amount. A payment of 12000
    // gives -2000, which is clamped to 0. When the target is zero or below, both texts show the
    // paid amount, and the left text uses a different label string.
    private fun updateAmountTexts(amountPaid: String) {
        if (fundraiseGeneral.amountNeed.parseAmountToCents() <= 0) {  // Fundraise without a target amount
            leftAmountBuilder.setAmountFromMinor(amountPaid.parseAmountToCents())
            fundraiseAmountLeft.text =
                getString(
                    R.string.A,
                    leftAmountBuilder.build()
                )
            fundraiseAmountNeed.text = needAmountBuilder
                .setAmountFromMinor(amountPaid.parseAmountToCents())
                .build()
        } else {
            val leftAmount = fundraiseGeneral.amountNeed.parseAmountToCents() -
                    amountPaid.parseAmountToCents()
            leftAmountBuilder.setAmountFromMinor(max(leftAmount, 0L))
            fundraiseAmountLeft.text =
                getString(
                    R.string.z,
                    leftAmountBuilder.build()
                )
            fundraiseAmountNeed.text = needAmountBuilder
                .setAmountFromString(fundraiseGeneral.amountNeed)
                .build()
        }
    }

    // Builds a fresh builder on each call. If the context is gone, the colors and suffix size are
    // skipped and the text is built with the builder's defaults.
    private fun showMasterAccountAmount(masterAccountAmount: MoneyModel) {
        val masterAccountBuilder = MoneyUtils.MoneyStringBuilder()
            .setMoney(masterAccountAmount)
            .apply {
                context?.let {
                    val colorLeft = ContextCompat.getColor(it, R.color.f)
                    val colorRight = ContextCompat.getColor(it, R.color.d)
                    setAccentColor(colorRight)
                    setPrimaryColor(colorRight)
                    setFractionColor(colorLeft)
                    setSymbolColor(colorLeft)
                    setSuffixSize(R.font.a)
                }
            }
        masterAccountAmountText.text = masterAccountBuilder.build()
    }

    // Only the closed branch sets the icon and colors; the open branch changes just the text. So
    // styling applied by an earlier closed render stays if the status later becomes open.
    private fun updateCloseState(fundraiseIsClosed: Boolean) {
        if (fundraiseIsClosed) {
            fundraiseStatus.setStartIcon(R.drawable.l)
            fundraiseStatus.setBackgroundColor(ContextCompat.getColor(fundraiseStatus.context, R.color.c))
            fundraiseStatus.setTextColor(ContextCompat.getColor(fundraiseStatus.context, R.color.e))
            fundraiseStatus.setText(getString(R.string.H))
        } else {
            fundraiseStatus.setText(getString(R.string.I))
        }
    }

    // Each view-state subtype maps to exactly one action. A SuccessMasterAccount with a null
    // amount is ignored.
    private fun handleViewState(state: FundraiseDetailedViewState) {
        when (state) {
            is SuccessMasterAccount ->
                state.masterAccountAmount?.let(::showMasterAccountAmount)
            is FundraiseDetailedData -> {
                showFundraiseData(
                    state.ordersList,
                    state.fundraiseAmountPaid,
                    state.isFundraiseOpen,
                    state.receipts?.filterIsInstance<FundraiseRecyclerItem>(),
                    state.shareLink
                )
            }
            is CreateNewFundraise ->
                routing.openCreateFundraise(state.fundraiseGeneral)
            is ShowErrorDialog ->
                showErrorDialog()
            is CopyLinkToClipboard ->
                copyLinkToClipboard(state.text)
            is ShareLink ->
                shareText(state.text)
        }
    }

    // The link is used as both the clip label and its text. If the clipboard service is
    // unavailable, the copy is skipped but the success toast still appears. Any exception shows
    // the failure toast instead.
    private fun copyLinkToClipboard(text: String) {
        try {
            var clipboard =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager?
            var clip = ClipData.newPlainText(text, text)
            clipboard?.setPrimaryClip(clip)

            Toast
                .makeText(context, getString(R.string.J), Toast.LENGTH_SHORT)
                .show()
        } catch (e: Exception) {
            Toast.makeText(context, getString(R.string.a), Toast.LENGTH_SHORT).show()
        }
    }

    // Both close controls dismiss with state loss allowed, so a tap after the state is saved does
    // not throw.
    private fun dismissFromCloseBar() {
        dismissAllowingStateLoss()
    }

    private fun dismissFromCloseButton() {
        dismissAllowingStateLoss()
    }

    // This and the following handlers only ask the view model; their results come back through
    // getViewData and reach handleViewState.
    private fun onCloseFundraise() {
        viewModel.closeFundraise()
    }

    private fun onRecreateFundraise() {
        viewModel.openCreateNewFundraise()
    }

    private fun onSharePlaceholderUrl() {
        viewModel.copyFundraiseLink()
    }

    private fun onSharePlaceholderButton() {
        viewModel.shareFundraiseLink()
    }

    private fun onReceiptClicked(item: FundraiseRecyclerItem) {
        viewModel.onItemClick(item)
    }

    // Tapping an order opens the payment dialog for that payer without going through the view
    // model.
    private fun onOrderClicked(order: Order) {
        openAddPayDialog(order)
    }

    // The first render uses only the argument data, before any view-model state arrives. Only
    // Status.CLOSED counts as closed here.
    private fun bindFundraise() {
        fundraiseName.text = fundraiseGeneral.name
        updateAmountTexts(fundraiseGeneral.amountPaid)
        updateCloseState(fundraiseIsClosed = fundraiseGeneral.status == Status.CLOSED)
    }

    // Both observers are tied to the view lifecycle, so they are removed when the view is
    // destroyed and added again when it is recreated.
    private fun observeData() {
        viewModel.getViewData().observe(
            viewLifecycleOwner
        ) { state ->
            onViewStateChanged(state)
        }
        viewModel.baseLoadingViewState.observe(
            viewLifecycleOwner
        ) { state ->
            onLoadingStateChanged(state)
        }
    }

    private fun onViewStateChanged(viewState: FundraiseDetailedViewState) {
        handleViewState(viewState)
    }

    private fun onLoadingStateChanged(loadingViewState: LoadingViewState) {
        updateLoadingViewState(loadingViewState)
    }

    // Dismissing this alert finishes the hosting activity, not just the sheet.
    private fun showErrorDialog() {
        dialogManager?.showAlert(
            getString(R.string.R),
            getString(R.string.c),
            false
        ) {
            onErrorDialogDismissed(it)
        }
    }

    private fun onErrorDialogDismissed(it: DialogInterface) {
        finishActivity()
    }

    // The trailing block at the end runs for every state. Loading calls showProgress a second
    // time. Every other state ends with dismissDialog, including LoadingError after its
    // ConfirmActionDialog is shown.
    private fun updateLoadingViewState(loading: LoadingViewState) {
        val isLoading = (loading is LoadingViewState.Loading)
        // show loading state
        if (isLoading) {
            dialogManager?.showProgress()
        } else if (loading is LoadingViewState.Done) {
            dialogManager?.dismissDialog()
        } else if (loading is LoadingViewState.LoadingError) {
            // When the error carries no message, a generic text from the core UI module is used.
            val message = loading.message ?: getString(ru.ralveno.coreui.R.string.a)
            val title = getString(ru.ralveno.coreui.R.string.D)
            val button = getString(ru.ralveno.coreui.R.string.z)

            val dialog = ConfirmActionDialog.create(
                title,
                message,
                button
            )
            // The dialog is shown in the child fragment manager, so it belongs to this sheet.
            dialog.show(childFragmentManager, ConfirmActionDialog::class.java.simpleName)
        }

        if (isLoading) {
            dialogManager?.showProgress()
        } else {
            dialogManager?.dismissDialog()
        }
    }

    // Sends the text as plain-text ACTION_SEND through a system chooser with no title.
    private fun shareText(text: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, null)
            .also {
                startActivity(it)
            }
    }

    // Opened as a child of this sheet, tagged with its simple class name.
    private fun openAddPayDialog(order: Order) {
        AddPayToUserBottomSheetDialog
            .newInstance(fundraiseGeneral.id, order)
            .show(
                childFragmentManager,
                AddPayToUserBottomSheetDialog::class.simpleName
            )
    }

    // Three null orders act as placeholder rows until the first FundraiseDetailedData replaces
    // them. The open flag is true only while the status is NEW.
    private fun populatePlaceholders() {
        val dummyItems: List<Order?> = List(3) { null }
        ordersAdapter.updateOrders(dummyItems, fundraiseGeneral.status == Status.NEW)
    }

    // Closes any progress dialog left open when the sheet leaves the foreground.
    override fun onPause() {
        super.onPause()
        dialogManager?.dismissDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapters and listeners are attached before the initial render and before the
        // observers are registered.
        payersRecycler.adapter = ordersAdapter
        ViewUtil.setDebouncedClickListener(binding.firstImage, action = ::dismissFromCloseBar)
        ViewUtil.setDebouncedClickListener(binding.secondImage, action = ::dismissFromCloseButton)
        ViewUtil.setDebouncedClickListener(closeFundraiseButton, action = ::onCloseFundraise)
        ViewUtil.setDebouncedClickListener(binding.secondButton, action = ::onRecreateFundraise)
        ViewUtil.setDebouncedClickListener(binding.firstDivider, action = ::onSharePlaceholderUrl)
        ViewUtil.setDebouncedClickListener(binding.secondDivider, action = ::onSharePlaceholderButton)

        // receiptAdapter must be assigned before observeData, because delivered states call
        // updateItems on it.
        receiptAdapter = FundraiseAdapter(::onReceiptClicked)
        binding.secondRecyclerView.adapter = receiptAdapter

        // The placeholders come first, so the list is never blank while data loads.
        populatePlaceholders()
        bindFundraise()
        observeData()
        observeRoutingState()
    }

    companion object {
        private const val FUNDRAISE_GENERAL = "FUNDRAISE_GENERAL"

        /**
         * This is how the sheet is meant to be built: it stores the fundraise as a Parcelable
         * under the key that the argument delegate reads.
         */
        @JvmStatic
        fun createFragment(fundraiseGeneral: FundraiseGeneral): BottomSheetDialogFragment {
            return FundraiseDetailedBottomSheetDialog().apply {
                arguments =
                    Bundle().apply {
                        putParcelable(
                            FUNDRAISE_GENERAL,
                            fundraiseGeneral
                        )
                    }
            }
        }
    }
}
