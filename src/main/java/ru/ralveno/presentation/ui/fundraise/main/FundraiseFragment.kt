/*
 * Runs the screen for creating a fundraise or splitting a receipt among payers. It builds its
 * FundraiseViewModel from the fragment arguments, passes user actions to the view model and
 * renders the LiveData streams the view model exposes. User actions include tab switches, list
 * taps, the create button, flow-input results and picked photos or receipts. Screen states arrive
 * through dialogState and are handled in render, while navigation requests arrive through
 * routeState and are handled in onNewRoute. Name and amount are edited in flow fragments keyed
 * "FUNDRAISE_NAME" and "FUNDRAISE_AMOUNT": the current field text is written into their bundles
 * before one is shown, and results come back through onFlowResult.
 */
package ru.ralveno.presentation.ui.fundraise.main

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList

import kotlin.Pair
import kotlin.jvm.JvmStatic

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

import ru.ralveno.data.model.check.phones.Payer
import ru.ralveno.domain.models.Receipt
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.fundraise.R
import ru.ralveno.data.api.error.DboException
import ru.ralveno.fundraise.databinding.FragmentFundraiseBinding
import ru.ralveno.presentation.ui.fundraise.FundraiseReceiptRouteState
import ru.ralveno.presentation.ui.fundraise.FundraiseReceiptState
import ru.ralveno.presentation.ui.fundraise.main.adapter.FundraiseAdapter
import ru.ralveno.presentation.ui.fundraise.main.adapter.FundraiseRecyclerItem
import ru.ralveno.presentation.ui.fundraise.main.dialog.CreateResultDialogFragment
import ru.ralveno.presentation.ui.fundraise.main.dialog.PayerDialogFragment
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.fragmentflow.FlowManager
import ru.ralveno.ui.fragmentflow.Utils
import ru.ralveno.ui.fragmentflow.inputflowfragments.InputMoneyFlowFragment
import ru.ralveno.ui.fragmentflow.inputflowfragments.InputTextFlowFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widgets.buttons.ButtonView
import ru.ralveno.ui.widgets.textinput.TextInputView
import ru.ralveno.ui.widgets.textinput.TextInputViewMoney
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.app.AppFileProvider
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.close
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class FundraiseFragment :
    BaseMvvmFragment<FragmentFundraiseBinding>(FragmentFundraiseBinding::inflate),
    ColoredStatusBar,
    FragmentBackPressed,
    ActivityResultCaller {

    /**
     * Koin builds the view model with the values from createViewModelParams, which calls
     * requireArguments(), so arguments must be set through newInstance before the view model is
     * first accessed.
     */
    override val viewModel by viewModel<FundraiseViewModel>(parameters = ::createViewModelParams)

    private val routing by inject<Routing>()

    /**
     * Lazy, so colours are resolved on first use rather than at construction. One builder instance
     * is reused for every money string, so each caller sets its amount right before build().
     */
    private val moneyBuilder = lazy(::createMoneyBuilder)

    /**
     * Views taken from the binding in onViewCreated; they are lateinit, so reading them before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var total: TextView
    private lateinit var createButton: ButtonView
    private lateinit var fundraiseName: TextInputView
    private lateinit var fundraiseAmountView: TextInputViewMoney
    private lateinit var masterAccountAmountText: TextView
    private lateinit var payerRecycler: RecyclerView
    private lateinit var receiptRecycler: RecyclerView

    /**
     * Two instances of the same adapter class, one for payers and one for receipts. Their click
     * and remove callbacks all end in the same onItemClick and onItemRemove on the view model.
     */
    private lateinit var fundraiseAdapter: FundraiseAdapter
    private lateinit var receiptAdapter: FundraiseAdapter

    /**
     * Holds the camera-permission subscriptions. It is cleared in onDestroyView so a late
     * permission result is not handled after the view is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned in onCreate to a "fundraise" subdirectory of the app images directory. Camera files
     * are created here, and the whole directory is deleted in onDestroy.
     */
    private lateinit var imageCachePath: File

    private lateinit var receiptsTotalSumView: TextView
    private lateinit var receiptsCounterView: TextView

    private lateinit var fundraiseTypeTabLayoutView: TabLayout

    private lateinit var parentReceiptView: View

    private val flowManager = FlowManager()

    /**
     * Uri of the file handed to the camera. It is kept from launch until the result because
     * TakePicture reports only a Boolean, and it is reset to null after a successful shot.
     */
    private var photoUri: Uri? = null

    /**
     * The launchers are registered as fields, during construction. The Activity Result API
     * requires registration before the fragment is started, so they cannot be created inside click
     * handlers.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onPermissionResult(it)
    }
    private val galleryLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) {
        onPhotoPicked(it)
    }

    private val cameraLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        onPhotoTaken(it)
    }

    /**
     * Receives results from routing.openSelectorForResult. Only an OK result with a non-null
     * Intent is handled. A missing receipts extra becomes an empty list, so the view model is then
     * given an empty selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                RECEIPT_SELECTION_REQUEST -> {
                    val selectedReceipts = data.getParcelableArrayListExtra<Receipt>(ARG_SELECTED_RECEIPTS)
                        ?.toList() ?: emptyList()

                    viewModel.setReceipts(selectedReceipts)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Done in onCreate rather than in a field initializer because requireContext() needs the
        // fragment to be attached.
        val imagesDir = AppFileProvider.getImagesDir(requireContext())
        imageCachePath = File(imagesDir, "fundraise")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletion runs on the io scheduler as fire and forget. onErrorComplete swallows any
        // failure, and the subscription is not tracked, so it can finish after the fragment is
        // gone.
        Completable.fromCallable(::deleteImageCache).onErrorComplete().subscribeOn(Schedulers.io()).subscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but leaves the container usable, so a
        // recreated view can add new ones.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        total = binding.hintText
        createButton = binding.actionButton
        fundraiseName = binding.inputField
        fundraiseAmountView = binding.amountInput
        payerRecycler = binding.itemsList
        receiptRecycler = binding.secondList

        masterAccountAmountText = binding.masterAccountLayout.valueText
        receiptsTotalSumView = binding.subtitleText
        receiptsCounterView = binding.emptyText
        fundraiseTypeTabLayoutView = binding.tabLayout
        parentReceiptView = binding.listContainer

        // A debounced listener with a 500 ms delay. Each click it passes on goes through
        // onCreateClick to submitFundraise.
        createButton.setDebouncedClickListener(delay = 500L, block = ::onCreateClick)

        fundraiseAdapter = FundraiseAdapter(::onPayerClick, ::onPayerRemove)
        payerRecycler.adapter = fundraiseAdapter

        receiptAdapter = FundraiseAdapter(::onReceiptClick, ::onReceiptRemove)
        receiptRecycler.adapter = receiptAdapter

        // The name flow is always registered. The amount flow is registered or unregistered later
        // in applyFundraiseType, depending on the selected type.
        flowManager.attach(this)
        flowManager.register(
            key = "FUNDRAISE_NAME",
            factory = InputTextFlowFragment.Factory(hint = "Название")
        )


        // Flow results are observed on the view lifecycle, so they reach onFlowResult only while
        // the view exists.
        flowManager.observeData(viewLifecycleOwner, ::onFlowResult)

        // Both inputs act as buttons that open flow fragments. Their text changes only through
        // view-model state, in bindFundraiseName, bindFundraiseAmount and render.
        fundraiseName.setClickAsButton(::onFundraiseNameClick)
        fundraiseAmountView.setClickAsButton(::onFundraiseAmountClick)
        fundraiseName.isEnabled = true
        fundraiseAmountView.isEnabled = true

        // Added here. updateTabSelection removes it and adds it back around programmatic
        // selections.
        fundraiseTypeTabLayoutView.addOnTabSelectedListener(tabSelectedListener)

        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY)
        })

        // Observers are set up only after every lateinit view and adapter above has been assigned,
        // because their callbacks use them.
        observeData()

        subscribeRouteState()

        observeFundraiseType()
        observeToastMessages()
    }

    override fun statusBarColor() = R.color.fundraise_status_bar

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onHomePressed(): Boolean {
        return false
    }

    private fun handleViewState(state: FundraiseViewState) {
        render(state)
    }

    /**
     * Receipt list and sum come from receiptState, separately from dialogState. The sum view is
     * hidden only when totalSum is exactly 0.0, yet its text is still formatted and set.
     */
    private fun bindReceiptState(state: FundraiseReceiptState) {
        receiptAdapter.updateItems(state.receipts)

        receiptsTotalSumView.isVisible = state.totalSum != 0.0
        val totalText = getString(R.string.receipts_total_sum, moneyBuilder.value.setMoney(MoneyModel(state.totalSum)).build())

        receiptsTotalSumView.text = totalText
    }

    private fun bindFundraiseName(name: String?) {
        fundraiseName.setText(name)
    }

    private fun bindFundraiseAmount(amount: String?) {
        fundraiseAmountView.setText(amount)
    }

    private fun showCreateResultDialog(
        isSuccess: Boolean,
        fundraiseName: String,
        fundraiseSum: String,
        fundraiseLink: String
    ) {
        CreateResultDialogFragment
            .newInstance(
                isSuccess = isSuccess,
                fundraiseName = fundraiseName,
                fundraiseSum = fundraiseSum,
                fundraiseLink = fundraiseLink,
                repeatAction = ::onResultRetry,
                closeAction = ::onResultClose
            )
            .show(childFragmentManager, CreateResultDialogFragment::class.simpleName)
    }

    private fun showPayerDialog(payer: Payer?) {
        PayerDialogFragment
            .newInstance(payer, ::onPayerSelected)
            .show(childFragmentManager, PayerDialogFragment::class.simpleName)
    }

    /**
     * Each state updates only its own views; others keep whatever earlier states set. For example,
     * AmountLimitExceededData shows the limit error and disables the button, and the next
     * FundraiseData clears the error, restores the helper text and sets the button from
     * isCreateEnable.
     */
    private fun render(state: FundraiseViewState) {
        when (state) {
            is SuccessMasterAccount -> state.masterAccountAmount?.let(::showMasterAccountAmount)
            is FundraiseData -> {
                showTotal(state.totalSum)
                fundraiseAmountView.setText(state.fundraiseSum)
                fundraiseAmountView.setError(null)
                fundraiseAmountView.setHelperText(getString(R.string.fundraise_amount_hint))
                // filterIsInstance drops any payer entries that are not FundraiseRecyclerItem.
                fundraiseAdapter.updateItems(state.payersList.filterIsInstance<FundraiseRecyclerItem>())

                createButton.isEnabled = state.isCreateEnable
                createButton.setTitle(state.createButtonText)
            }

            is ShowCreateResultDialog -> {
                showCreateResultDialog(
                    isSuccess = state.isSuccess,
                    fundraiseName = state.fundraiseName,
                    fundraiseSum = state.fundraiseSum,
                    fundraiseLink = state.fundraiseLink.orEmpty()
                )
            }

            is ShowErrorDialog -> {
                showErrorDialog()
            }

            is AmountLimitExceededData -> {
                fundraiseAmountView.setText(state.fundraiseSum)
                fundraiseAmountView.setError(getString(R.string.fundraise_amount_limit_error, state.maxValue))
                createButton.isEnabled = false
            }

            is ShowDialogForExplanationCheckReadContacts -> {
                // The text with the link is used only when the URL is non-null and non-empty;
                // otherwise the plain explanation string is used.
                val message = state.privacyPolicyUrl?.takeIf { it.isNotEmpty() }?.let {
                    getString(R.string.contacts_explanation_with_link, it)
                } ?: getString(R.string.contacts_explanation)

                // The four positional nulls fill the remaining parameters. The trailing lambda
                // calls onContactsExplanationConfirmed, which goes on to request READ_CONTACTS.
                routing.genericError(
                    childFragmentManager = childFragmentManager,
                    title = getString(R.string.contacts_explanation_title),
                    message = message,
                    btnOkText = getString(R.string.contacts_explanation_positive),
                    btnCancelText = getString(R.string.contacts_explanation_negative),
                    imageRes = R.drawable.contacts_explanation_image,
                    hideTitle = false,
                    null,
                    null,
                    null,
                    null,
                ) { onContactsExplanationConfirmed() }
            }

            is ShowErrorScreen -> {
                // Every close, dismiss and cancel callback finishes the host activity. Only the
                // trailing retry lambda keeps the screen, by calling loadFundraise.
                routing.genericError(
                    childFragmentManager = childFragmentManager,
                    onCloseAction = ::finishHostActivity,
                    onDismissAction = ::finishHostActivityOnBack,
                    onCancelAction = ::finishHostActivityOnClose,
                    onDialogCancelAction = ::finishHostActivityOnCancel,
                ) { onErrorScreenRetry() }
            }
        }
    }

    /**
     * Called by permissionLauncher. If the permission is granted, contact selection opens; if
     * denied, a short toast is shown and nothing else happens.
     */
    private fun onPermissionResult(isGranted: Boolean) = if (isGranted) {
        routing.openContactsSelection()
    } else {
        Toast.makeText(context, getString(R.string.contacts_permission_denied), Toast.LENGTH_SHORT).show()
    }

    /**
     * Retrying from the result dialog resubmits using the data the view model currently holds.
     */
    private fun onResultRetry() = viewModel.submitFundraise()

    private fun onResultClose() {
        close()
    }

    private fun onErrorDialogDismiss(dialog: DialogInterface) = close()

    /**
     * A null payer returned by the dialog is ignored; any other payer is passed to
     * viewModel.removePayer.
     */
    private fun onPayerSelected(payer: Payer?) {
        payer ?: return

        viewModel.removePayer(payer)
    }

    private fun observeData() {
        // The value is cast to FundraiseViewState, so a value of any other type throws
        // ClassCastException here.
        viewModel.dialogState.observe(viewLifecycleOwner) { handleViewState(it as FundraiseViewState) }
        viewModel.receiptState.observe(viewLifecycleOwner, ::bindReceiptState)
        viewModel.getFundraiseNameState().observe(viewLifecycleOwner, ::bindFundraiseName)
        viewModel.getFundraiseAmountState().observe(viewLifecycleOwner, ::bindFundraiseAmount)
    }

    /**
     * An empty string hides the total. Any other value is formatted by setAmountFromString and
     * inserted into the fixed "Итог: %s" template.
     */
    private fun showTotal(totalSum: String) {
        if (totalSum.isEmpty()) {
            total.hide()
            return
        }

        total.show()
        val text = String.format(
            "Итог: %s",
            moneyBuilder.value.setAmountFromString(totalSum).build()
        )

        total.text = text
    }

    private fun showMasterAccountAmount(value: MoneyModel) {
        masterAccountAmountText.text = moneyBuilder.value.setMoney(value).build()
    }

    /**
     * Colours are applied only when a context is attached; otherwise the builder keeps its default
     * colours. Because moneyBuilder is lazy, whichever builder is made first is kept for the life
     * of the fragment.
     */
    private fun createMoneyBuilder(): MoneyUtils.MoneyStringBuilder {
        return MoneyUtils.MoneyStringBuilder().let { builder ->
            context?.let {
                val gray = ContextCompat.getColor(requireContext(), R.color.money_secondary)
                val black = ContextCompat.getColor(requireContext(), R.color.money_primary)
                builder
                    .setAccentColor(black)
                    .setPrimaryColor(black)
                    .setFractionColor(gray)
                    .setSymbolColor(gray)
            }

            builder
        }
    }

    private fun onContactsExplanationConfirmed() {
        requestContactsPermission()
    }

    /**
     * If READ_CONTACTS is already granted, the explanation is skipped and
     * requestContactsPermission opens selection. Otherwise the view model is asked to show the
     * explanation, which comes back through dialogState as
     * ShowDialogForExplanationCheckReadContacts.
     */
    private fun checkContactsPermission() {
        context?.let {
            val isPermissionGranted =
                ContextCompat.checkSelfPermission(it, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

            if (isPermissionGranted) {
                requestContactsPermission()
            } else {
                viewModel.showContactsExplanation()
            }
        }
    }

    /**
     * Checks again because the explanation dialog sits between the first check and this call. If
     * the permission is still missing, the system prompt's answer arrives in onPermissionResult.
     */
    private fun requestContactsPermission() {
        context?.let {
            val isPermissionGranted =
                ContextCompat.checkSelfPermission(it, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
            if (isPermissionGranted) {
                routing.openContactsSelection()
            } else {
                permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            }
        }
    }

    /**
     * The fragment does not record which list an item came from; payer and receipt callbacks
     * forward the item alone.
     */
    private fun onPayerClick(item: FundraiseRecyclerItem) {
        viewModel.onItemClick(item)
    }

    private fun onPayerRemove(item: FundraiseRecyclerItem) {
        viewModel.onItemRemove(item)
    }

    private fun onReceiptClick(item: FundraiseRecyclerItem) {
        viewModel.onItemClick(item)
    }

    private fun onReceiptRemove(item: FundraiseRecyclerItem) {
        viewModel.onItemRemove(item)
    }

    private fun onErrorScreenRetry() {
        viewModel.loadFundraise()
    }

    private fun observeFundraiseType() {
        viewModel.fundraiseTypeState.observe(viewLifecycleOwner) {
            applyFundraiseType(it)
        }
    }

    /**
     * When fromInput is false, the tabs are moved to match the type; when it is true, they are
     * left as they are.
     */
    private fun applyFundraiseType(value: Pair<FundraiseType, Boolean>) {
        val (type, fromInput) = value
        if (!fromInput) {
            updateTabSelection(type)
        }

        // FUNDRAISE hides the receipt section and RECEIPT_DIVISION hides the amount input, so each
        // type shows one of the two.
        parentReceiptView.isGone = type == FundraiseType.FUNDRAISE

        fundraiseAmountView.isGone = type == FundraiseType.RECEIPT_DIVISION

        // The amount flow is registered only in FUNDRAISE mode, which matches the amount input
        // being hidden in the other mode.
        when (type) {
            FundraiseType.FUNDRAISE -> {
                flowManager.register(
                    key = "FUNDRAISE_AMOUNT",
                    factory = InputMoneyFlowFragment.Factory(
                        description = getString(R.string.fundraise_amount_hint)
                    )
                )
            }

            FundraiseType.RECEIPT_DIVISION -> {
                flowManager.unregister("FUNDRAISE_AMOUNT")
            }
        }
    }

    /**
     * The listener is removed while selectTab runs so the programmatic selection does not call
     * setFundraiseType. It must be added back afterwards, or later user taps would no longer reach
     * the view model.
     */
    private fun updateTabSelection(type: FundraiseType) {
        fundraiseTypeTabLayoutView.removeOnTabSelectedListener(tabSelectedListener)

        val tab = when (type) {
            // Tab 1 is FUNDRAISE and tab 0 is RECEIPT_DIVISION, the same mapping
            // tabSelectedListener uses.
            FundraiseType.FUNDRAISE -> fundraiseTypeTabLayoutView.getTabAt(1)
            FundraiseType.RECEIPT_DIVISION -> fundraiseTypeTabLayoutView.getTabAt(0)
        }

        fundraiseTypeTabLayoutView.selectTab(tab)
        fundraiseTypeTabLayoutView.addOnTabSelectedListener(tabSelectedListener)
    }

    /**
     * The divider is made invisible, keeping its space in the layout, only when scrollY is 0; any
     * other offset shows it.
     */
    private fun onScrollChanged(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY == 0) {
            binding.dividerView.isInvisible = true
        } else {
            binding.dividerView.isVisible = true
        }
    }

    /**
     * Position 1 maps to FUNDRAISE; every other position, including 0, maps to RECEIPT_DIVISION.
     * Every selection is reported with isManual = true.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val fundraiseType = when (tab.position) {
                1 -> FundraiseType.FUNDRAISE
                else -> FundraiseType.RECEIPT_DIVISION
            }

            viewModel.setFundraiseType(fundraiseType, isManual = true)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            //NOP
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            //NOP
        }
    }

    private fun subscribeRouteState() {
        viewModel.routeState.observe(viewLifecycleOwner) { onNewRoute(it) }
    }

    /**
     * ARG_LUNCH_TYPE_ID is used as an ordinal of FundraiseType. A missing key reads as 0, and an
     * out-of-range value throws ArrayIndexOutOfBoundsException. When an event is present, the
     * category is cast to a non-null type, so it must be stored alongside it.
     */
    private fun createViewModelParams(): ParametersHolder {
        val launchType = FundraiseType.values()[requireArguments().getInt(ARG_LUNCH_TYPE_ID)]

        val receiptData = if (requireArguments().containsKey(ARG_RECEIPT_EVENT)) {
            val timelineEvent = requireArguments().getSerializable(ARG_RECEIPT_EVENT) as TimelineEventModel
            val category = requireArguments().getSerializable(ARG_RECEIPT_CATEGORY) as TimelineEventCategoryModel
            timelineEvent to category
        } else {
            null
        }

        // Three positional values: the launch type, the optional event/category pair and the
        // optional fundraise id. Their order must match what the view model's definition expects.
        return parametersOf(launchType, receiptData, arguments?.getString(ARG_FUNDRAISE_ID))
    }

    private fun onNewRoute(state: FundraiseReceiptRouteState) {
        when (state) {
            is FundraiseReceiptRouteState.ToSelectReceipts -> {
                val bundle = Bundle().apply {
                    // The current selection is passed in so the selector starts from it; the
                    // result returns to onActivityResult under RECEIPT_SELECTION_REQUEST.
                    putParcelableArrayList(ARG_SELECTED_RECEIPTS, ArrayList(state.currentSelectedReceipts))
                }

                routing.openSelectorForResult(
                    parentFragment = this,
                    requestCode = RECEIPT_SELECTION_REQUEST,
                    extras = bundle,
                )
            }

            FundraiseReceiptRouteState.ToSelectReceiptPhoto -> {
                showPhotoSourceDialog()
            }

            FundraiseReceiptRouteState.ToSelectPayers -> {
                checkContactsPermission()
            }

            is FundraiseReceiptRouteState.ToPayer -> {
                showPayerDialog(state.payer)
            }

            is FundraiseReceiptRouteState.ToReceiptPhotoView -> {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(state.uri, "image/*")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                requireContext().startActivity(intent)
            }
        }
    }

    /**
     * Item order matters: index 0 is camera and index 1 is gallery, as read by
     * onPhotoSourceSelected.
     */
    private fun showPhotoSourceDialog() {
        val title = getString(R.string.receipt_photo_source_title)

        val items = arrayOf(getString(R.string.receipt_photo_source_camera), getString(R.string.receipt_photo_source_gallery))

        val builder = AlertDialog.Builder(requireContext())
        builder.setIcon(R.drawable.receipt_photo_source_icon)
        builder.setTitle(title)
        builder.setItems(items) { dialog: DialogInterface, item: Int ->
            onPhotoSourceSelected(dialog, item)
        }

        val alert = builder.create()
        alert.setCancelable(true)
        alert.show()
    }

    /**
     * The camera path first requests the CAMERA runtime permission through RxPermissions; the
     * gallery path launches GetContent directly.
     */
    private fun onPhotoSourceSelected(dialog: DialogInterface, index: Int) {
        dialog.dismiss()
        if (index == 0) {
            val disposable = RxPermissions(requireActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe(::onCameraPermissionResult, ::ignoreError)

            disposables.add(disposable)
        } else {
            galleryLauncher.launch("image/*")
        }
    }

    /**
     * The directory and an empty file named receipt_<millis>.jpg are created first because
     * TakePicture writes into an existing file. The camera gets that file as a content Uri from
     * AppFileProvider.
     */
    private fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            imageCachePath.mkdirs()
            val file = File(imageCachePath, "receipt_${System.currentTimeMillis()}.jpg")

            file.createNewFile()

            val uri = AppFileProvider.getFileUri(requireContext(), file)

            photoUri = uri

            cameraLauncher.launch(uri)
        } else {
            Toast.makeText(context, getString(R.string.camera_permission_denied), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The Uri is null when the user leaves the picker without choosing; nothing happens then.
     */
    private fun onPhotoPicked(uri: Uri?) {
        if (uri != null) {
            viewModel.uploadPhoto(uri)
        }
    }

    /**
     * If the shot fails or is cancelled, photoUri is kept and the empty file stays in the cache
     * directory until onDestroy deletes it.
     */
    private fun onPhotoTaken(isTaken: Boolean) {
        if (isTaken) {
            val uri = photoUri
            if (uri != null) {
                viewModel.uploadPhoto(uri)
            }
            photoUri = null
        }
    }

    private fun ignoreError(throwable: Throwable) {
        // ignored
    }

    private fun deleteImageCache() = imageCachePath.deleteRecursively()

    private fun onCreateClick() {
        viewModel.submitFundraise()
    }

    private fun onFundraiseNameClick(value: View) {
        setupFlowBundles()
        flowManager.showSelected("FUNDRAISE_NAME")
    }

    private fun onFundraiseAmountClick(value: View) {
        setupFlowBundles()
        flowManager.showSelected("FUNDRAISE_AMOUNT")
    }

    /**
     * Both bundles are updated before either flow opens, so the flow fragment starts with the
     * field's current text under "TEXT". with(Utils) brings its postUpdateBundle extension into
     * scope.
     */
    private fun setupFlowBundles() {
        with(Utils) {
            flowManager.getLiveData("FUNDRAISE_NAME")
                .postUpdateBundle(::writeNameBundle)

            flowManager.getLiveData("FUNDRAISE_AMOUNT")
                .postUpdateBundle(::writeAmountBundle)
        }
    }

    private fun writeNameBundle(bundle: Bundle) {
        bundle.putString("TEXT", fundraiseName.editText.text?.toString())
    }

    private fun writeAmountBundle(bundle: Bundle) {
        bundle.putString("TEXT", fundraiseAmountView.editText.text?.toString())
    }

    private fun onFlowResult(dataMap: Map<String, Any?>) {
        applyFlowResults(dataMap)
    }

    /**
     * Each key is optional: only a present bundle with a non-null "TEXT" reaches the view model.
     * For example, a map holding only FUNDRAISE_NAME with "Trip" calls setFundraiseName("Trip")
     * and leaves the amount untouched. A value that is not a Bundle makes the cast throw.
     */
    private fun applyFlowResults(dataMap: Map<String, Any?>?) {
        var name: String? = null
        var amount: String? = null

        if (dataMap != null) {
            val nameBundle = dataMap.get("FUNDRAISE_NAME") as Bundle?
            name = nameBundle?.getString("TEXT")

            val amountBundle = dataMap.get("FUNDRAISE_AMOUNT") as Bundle?
            amount = amountBundle?.getString("TEXT")
        }

        if (name != null) {
            viewModel.setFundraiseName(name)
        }

        if (amount != null) {
            viewModel.setFundraiseAmount(amount)
        }

    }

    /**
     * All four finish handlers do the same thing; they exist to fill separate callbacks of
     * genericError.
     */
    private fun finishHostActivity() {
        activity?.finish()
    }

    private fun finishHostActivityOnBack() {
        activity?.finish()
    }

    private fun finishHostActivityOnClose() {
        activity?.finish()
    }

    private fun finishHostActivityOnCancel() {
        activity?.finish()
    }

    /**
     * Dismissing the error dialog closes the fragment through close().
     */
    private fun showErrorDialog() {
        dialogManager.showTitleMessageWithListener(
            DboException.TitleMessage(getString(R.string.error_dialog_title), getString(R.string.error_dialog_message)),
        ) { onErrorDialogDismiss(it) }
    }

    private fun observeToastMessages() {
        viewModel.messages.observe(viewLifecycleOwner) { showToast(it) }
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the receipt selector's result.
         */
        private const val RECEIPT_SELECTION_REQUEST = 234

        /**
         * Argument keys read by createViewModelParams; ARG_LUNCH_TYPE_ID holds a FundraiseType
         * ordinal.
         */
        const val ARG_LUNCH_TYPE_ID = "launchTypeId"
        const val ARG_RECEIPT_EVENT = "receiptEvent"
        const val ARG_RECEIPT_CATEGORY = "receiptCategory"
        const val ARG_FUNDRAISE_ID = "fundraiseId"

        const val ARG_SELECTED_RECEIPTS = "selected_receipts"

        /**
         * JvmStatic lets Java code call this as a static method on FundraiseFragment.
         */
        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment = newInstance(extras = extras)

        fun newInstance(extras: Bundle?): Fragment {
            return FundraiseFragment().apply { arguments = extras }
        }

        /**
         * The category may be null in the pair, but createViewModelParams casts it to a non-null
         * type whenever the event key is present.
         */
        fun buildArguments(
            launchTypeId: Int,
            receipt: Pair<TimelineEventModel, TimelineEventCategoryModel?>?
        ): Bundle {
            return Bundle().apply {
                putInt(ARG_LUNCH_TYPE_ID, launchTypeId)
                receipt?.let {
                    putSerializable(ARG_RECEIPT_EVENT, it.first)
                    putSerializable(ARG_RECEIPT_CATEGORY, it.second)
                }
            }
        }

        /**
         * Stores launch type ordinal 1 together with the id, without any receipt data.
         */
        fun buildArgumentsForId(fundraiseId: String): Bundle {
            return Bundle().apply {
                putInt(ARG_LUNCH_TYPE_ID, 1)
                putString(ARG_FUNDRAISE_ID, fundraiseId)
            }
        }
    }
}
