/*
 * Shows the details of one cashback timeline event in a bottom sheet, with a Koin view model
 * driving everything it displays or does. The event handed to createFragment becomes the view
 * model's first parameter. onViewCreated subscribes to four view model streams: view state, toast
 * messages, routing events and the inaccessibility message. Each view state goes through
 * bindState, which fills the avatar, action buttons, loyalty block, amount and text rows. Routing
 * events become calls on the injected Routing or child dialogs, and the file action menu's result
 * returns through onActivityResult to the view model.
 */
package ru.ralveno.leto_card.ui.cashbackhistory

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.max
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.timeline.PreDetailedButtonItem
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.data.models.timeline.Loyality
import ru.ralveno.leto_card.R
import ru.ralveno.leto_card.databinding.DialogBottomSheetCashbackPreDetailedBinding
import ru.ralveno.ui.base.fragment.bottomsheet.WrapContentBaseMvvmBottomSheetFragment
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.timeline.detailed.fileactionmenu.FileActionMenuDialog
import ru.ralveno.ui.timeline.detailed.fileactionmenu.FileActionType
import ru.ralveno.ui.timeline.detailed.predetail.adapter.PreDetailedButtonAdapter
import ru.ralveno.ui.timeline.detailed.predetail.adapter.PreDetailedButtonListener
import ru.ralveno.utils.FileMimeType
import ru.ralveno.utils.FileOperationUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.glide.downloadBitmap

/**
 * Inflates its layout through the generated binding passed to the base class, so binding is only
 * touched from onViewCreated onward.
 */
internal class CashbackHistoryDetailedBottomSheetDialog :
    WrapContentBaseMvvmBottomSheetFragment<DialogBottomSheetCashbackPreDetailedBinding>(
        DialogBottomSheetCashbackPreDetailedBinding::inflate
    ) {

    /**
     * Resolved lazily from Koin, so the lookup happens the first time a routing event needs it.
     */
    private val routing by inject<Routing>()

    companion object {

        @JvmStatic
        fun createFragment(event: CashbackEventItem.TimeLineEvent): BottomSheetDialogFragment {
            val fragment = CashbackHistoryDetailedBottomSheetDialog()
            fragment.timeLineEvent = event
            return fragment
        }
    }

    /**
     * Stays null unless createFragment set it, in which case the view model receives null as its
     * event parameter.
     */
    private var timeLineEvent: CashbackEventItem.TimeLineEvent? = null
    /**
     * The parameter lambda runs only on first access of viewModel, which is why timeLineEvent has
     * to be assigned before the view is created.
     */
    override val viewModel: CashbackHistoryDetailedViewModel by viewModel { createParametersHolder() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Horizontal spacing decoration drawn between the operation buttons in the horizontal
        // list.
        val dividerItemDecoration =
            SpaceDividerItemDecoration(requireContext(), RecyclerView.HORIZONTAL, false).apply {
                setDivider(ContextCompat.getDrawable(requireContext(), R.drawable.r))
            }
        binding.recyclerOperationButtons.addItemDecoration(dividerItemDecoration)
        // Every observer is bound to viewLifecycleOwner, so callbacks stop once the view is
        // destroyed even if the fragment lives on.
        observeToastMessage()
        observeUiState()
        observeRoutingState()
        observeInaccessibilityMessage()

        ViewUtil.setOnClick(binding.imgClose) { dismissDialog() }
        ViewUtil.setOnClick(binding.buttonAntiFraudConfirm) { onConfirmClick() }
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun onConfirmClick() {
        viewModel.routeToAntiFraudConfirm()
    }

    /**
     * A blank name skips the chain and shows the fallback avatar; otherwise a sized image URL is
     * built and the bitmap is downloaded, with setIconBitmap receiving the result later.
     */
    fun loadImage(imageName: String) {
        imageName.takeIf { it.isNotBlank() }
            ?.let { IconUtils.getSizedImageUrl(it, 108) }
            ?.let { requireContext().downloadBitmap(it, ::setIconBitmap) }
            ?: binding.avatar.setImageResource(R.drawable.g)
    }

    /**
     * Null or empty lists hide the row and drop the adapter so no old buttons linger. Otherwise a
     * fresh adapter is built on each render, and its clicks go to viewModel.onButtonClick.
     */
    private fun showActionButtons(actionButtons: List<PreDetailedButtonItem>?) = with(binding) {
        if (actionButtons.isNullOrEmpty()) {
            ViewUtil.hide(binding.recyclerOperationButtons)
            binding.recyclerOperationButtons.adapter = null
        } else {
            ViewUtil.show(binding.recyclerOperationButtons)
            val actionButtonsAdapter = PreDetailedButtonAdapter(
                object : PreDetailedButtonListener {
                    override fun onItemClicked(item: PreDetailedButtonItem) {
                        viewModel.onButtonClick(item)
                    }
                }
            )
            actionButtonsAdapter.setItems(actionButtons)
            binding.recyclerOperationButtons.adapter = actionButtonsAdapter
        }
    }

    /**
     * A missing amount or a zero minor amount hides both the status icon and the amount text and
     * returns early, so nothing stale from a previous state stays on screen.
     */
    private fun showAmount(event: TimelineEventModel): Unit = with(binding) {
        if (event.amount == null || event.amount?.amount == 0L) {
            binding.textOperationAmount.text = ""
            ViewUtil.hide(binding.imgOperationStatus)
            ViewUtil.hide(binding.textOperationAmount)
            return
        }
        // operationType is compared as an exact string; any other value counts as neither credit
        // nor debit, giving an empty prefix and the non-credit colours.
        val credit = event.operationType == "credit"
        val debit = event.operationType == "debit"

        val primaryColor: Int
        val accentColor: Int
        val icon: Drawable?

        when (event.getStatus()) {
            TimelineEventModel.Status.NEW,
            TimelineEventModel.Status.PROCESSING -> {
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.o)
                accentColor = ContextCompat.getColor(requireContext(), R.color.h)
                primaryColor = ContextCompat.getColor(requireContext(), R.color.i)
            }
            TimelineEventModel.Status.REJECTED -> {
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.p)
                accentColor = ContextCompat.getColor(requireContext(), R.color.f)
                primaryColor = ContextCompat.getColor(requireContext(), R.color.g)
            }
            TimelineEventModel.Status.COMPLETED -> {
                icon = null
                if (credit) {
                    primaryColor = ContextCompat.getColor(requireContext(), R.color.c)
                    accentColor = ContextCompat.getColor(requireContext(), R.color.b)
                } else {
                    primaryColor = ContextCompat.getColor(requireContext(), R.color.e)
                    accentColor = ContextCompat.getColor(requireContext(), R.color.d)
                }
            }
            else -> {
                icon = null
                if (credit) {
                    primaryColor = ContextCompat.getColor(requireContext(), R.color.c)
                    accentColor = ContextCompat.getColor(requireContext(), R.color.b)
                } else {
                    primaryColor = ContextCompat.getColor(requireContext(), R.color.e)
                    accentColor = ContextCompat.getColor(requireContext(), R.color.d)
                }
            }
        }

        // For example, a completed credit event gets the "+ " prefix in front of its formatted
        // money, a debit gets "- ", and other types get no sign.
        val suffix = when {
            credit -> "+ "
            debit -> "- "
            else -> ""
        }
        // Only primaryColor is passed to the builder, so integer, fraction and symbol are all
        // drawn in the same status colour.
        val amount = MoneyUtils.MoneyStringBuilder()
            .setAccentColor(primaryColor)
            .setPrimaryColor(primaryColor)
            .setFractionColor(primaryColor)
            .setSymbolColor(primaryColor)
            .setBoldInteger(true)
            .setBoldFraction(true)
            .setSuffix(suffix)
            .setMoney(event.amount)
            .setBoldAmount(true)
            .build()
        // A null icon here clears any icon left by an earlier state while the view itself is still
        // shown.
        binding.imgOperationStatus.setImageDrawable(icon)
        binding.textOperationAmount.text = amount
        ViewUtil.show(binding.imgOperationStatus)
        ViewUtil.show(binding.textOperationAmount)
    }

    /**
     * Only the first loyalty entry is used; a null or empty list hides the whole fourth group.
     */
    private fun showLoyalty(loyalties: List<Loyality>?) = with(binding.layoutLoyalty) {
        val loyality = loyalties?.firstOrNull()
        if (loyality == null) {
            binding.groupFourth.visibility = View.GONE
        } else {
            binding.groupFourth.visibility = View.VISIBLE
            // The larger of the two amounts is shown, e.g. cashback 30 and bonus 50 gives 50, and
            // the same number picks the plural form so the unit word agrees with it.
            val calculatedCashback = max(loyality.cashbackAmount, loyality.bonusAmount)
            val amount = MoneyUtils.MoneyStringBuilder()
                .setAmountFromMinor(calculatedCashback.toLong())
                .setBoldCurrency(true)
                .build()
            val precision =
                requireContext().resources.getQuantityString(R.plurals.a, calculatedCashback)
            val fivePrecision =
                requireContext().resources.getQuantityString(R.plurals.b, calculatedCashback)
            // An unknown loyalty code leaves the group visible with whatever texts it held before.
            // Only the "cashback" branch sets cashbackTitle. "cashback" and "multibonus" print the
            // raw number with the first plural. "five" prints the built money string with the
            // second plural.
            when (loyality.loyalityCode) {
                "cashback" -> {
                    binding.cashbackTitle.text = "\u041a\u044d\u0448\u0431\u044d\u043a"
                    textLoyalty.text = "\u0417\u0430 \u0431\u0438\u043b\u0435\u0442\u044b"
                    textLoyalty.setCompoundDrawablesWithIntrinsicBounds(R.drawable.l, 0, 0, 0)
                    this.amount.text = String.format(
                        "+ %s " + precision,
                        calculatedCashback
                    )
                }
                "five" -> {
                    textLoyalty.text = "\u041f\u044f\u0442\u0451\u0440\u043e\u0447\u043a\u0430"
                    textLoyalty.setCompoundDrawablesWithIntrinsicBounds(R.drawable.n, 0, 0, 0)
                    this.amount.text = String.format(
                        "+ %s " + fivePrecision,
                        amount
                    )
                }
                "multibonus" -> {
                    textLoyalty.text = "\u041c\u0443\u043b\u044c\u0442\u0438\u0431\u043e\u043d\u0443\u0441"
                    textLoyalty.setCompoundDrawablesWithIntrinsicBounds(R.drawable.i, 0, 0, 0)
                    this.amount.text = String.format(
                        "+ %s " + precision,
                        calculatedCashback
                    )
                }
            }
        }
    }

    /**
     * The fragment's resources are passed so the drawable is scaled for the screen density.
     */
    private fun setIconBitmap(bitmap: Bitmap?) {
        binding.avatar.setImageDrawable(BitmapDrawable(resources, bitmap))
    }

    /**
     * Each helper sets visibility in both directions, so a later state can hide rows an earlier
     * state showed.
     */
    private fun bindState(state: CashbackTimelinePreDetailedUiState) {
        loadImage(state.event.imageName)
        showActionButtons(state.actionButtons)
        showLoyalty(state.loyalties)
        showAmount(state.event)
        if (state.antiFraudIsVisible) {
            ViewUtil.show(binding.layoutAntiFraud)
        } else {
            ViewUtil.hide(binding.layoutAntiFraud)
        }

        // A blank comment hides the first group instead of showing an empty row.
        state.comment.takeIf { it.isNotBlank() }
            ?.let {
                binding.groupFirst.visibility = View.VISIBLE
                binding.valueFirst.text = it
            }
            ?: kotlin.run {
                binding.groupFirst.visibility = View.GONE
            }

        binding.labelFifth.text = state.title
        binding.valueFourth.text = state.operationCategoryTitle
        // A null MCC sets the text to null, which leaves the view empty; a code of 1234 shows
        // "(MCC 1234)".
        binding.valueSixth.text = state.mccCode?.let { "(MCC $it)" }
        binding.valueFifth.text = state.operationDateTime

        val directionFrom = state.event.descriptions?.directionFrom
        val directionTo = state.event.descriptions?.directionTo
        // The arrow icon between the two direction rows appears only when both directionFrom and
        // directionTo are non-blank.
        if (state.event.descriptions != null && !directionFrom.isNullOrBlank() && !directionTo.isNullOrBlank()) {
            ViewUtil.show(binding.imgIconTo)
        } else {
            ViewUtil.hide(binding.imgIconTo)
        }

        // takeIf runs on the nullable value, so both null descriptions and a blank directionFrom
        // fall through to hiding the second group.
        state.event.descriptions?.directionFrom.takeIf { !it.isNullOrBlank() }
            ?.let {
                binding.groupSecond.visibility = View.VISIBLE
                binding.labelSecond.text = it
            }
            ?: kotlin.run {
                binding.groupSecond.visibility = View.GONE
            }

        // Same rule as directionFrom, applied to the third group.
        state.event.descriptions?.directionTo.takeIf { !it.isNullOrBlank() }
            ?.let {
                binding.groupThird.visibility = View.VISIBLE
                binding.labelThird.text = it
            }
            ?: kotlin.run {
                binding.groupThird.visibility = View.GONE
            }
    }

    private fun observeInaccessibilityMessage() {
        viewModel.getInaccessibilityMessage().observe(viewLifecycleOwner) {
            showInaccessibilityMessage(it)
        }
    }

    /**
     * Only null hides the message; an empty string still leaves the view visible.
     */
    private fun showInaccessibilityMessage(message: String?) {
        binding.inaccessibilityMessage.text = message
        ViewUtil.setVisible(binding.inaccessibilityMessage, message != null)
    }

    private fun observeToastMessage() {
        viewModel.getMessageEvent().observe(viewLifecycleOwner) { messageResId ->
            showToast(messageResId)
        }
    }

    /**
     * The value is a string resource id, resolved by Toast itself.
     */
    private fun showToast(messageResId: Int) {
        Toast.makeText(requireContext(), messageResId, Toast.LENGTH_LONG).show()
    }

    private fun observeRoutingState() {
        viewModel.getRoutingEvent().observe(viewLifecycleOwner) { routingState ->
            handleRoutingState(routingState)
        }
    }

    /**
     * Each routing state maps to exactly one navigation action; the view model decides which state
     * to emit.
     */
    private fun handleRoutingState(routingState: CashbackTimelinePreDetailedRoutingState) {
        when (routingState) {
            is CashbackTimelinePreDetailedRoutingState.RouteToFullDetailed -> {
                routing.timelineDetailed(
                    event = routingState.event,
                    category = routingState.category
                )
            }
            is CashbackTimelinePreDetailedRoutingState.RouteToDocumentActionSelect -> {
                // request code 1 is handled in onActivityResult
                FileActionMenuDialog.newInstance(
                    1
                ).show(childFragmentManager, FileActionMenuDialog::class.java.name)
            }
            is CashbackTimelinePreDetailedRoutingState.RouteToShareDocument -> {
                // The file at documentPath is shared as a PDF with a chooser titled from a string
                // resource.
                FileOperationUtils(requireContext()).shareFile(
                    filePath = routingState.documentPath,
                    fileMimeType = FileMimeType.PDF,
                    titleResId = R.string.a
                )
            }
            is CashbackTimelinePreDetailedRoutingState.RouteToOperationNotAvailable -> {
                // Optional resource ids are resolved to strings only when present, so null ids
                // stay null, and a missing retry action becomes a no-op lambda.
                routing.genericError(
                    childFragmentManager = childFragmentManager,
                    title = routingState.titleResId?.let(::getString),
                    message = routingState.messageResId?.let(::getString),
                    btnOkText = routingState.btnOkTextResId?.let(::getString),
                    imageRes = routingState.imageResId,
                    onRetryAction = routingState.onRetryAction ?: {}
                )
            }
            is CashbackTimelinePreDetailedRoutingState.RouteToAntiFraudConfirm -> {
                // Shown on parentFragmentManager because this sheet dismisses itself right after,
                // and a dialog in its child manager would be removed with it.
                routing.paymentConfirmationTypes(
                    fragmentManager = parentFragmentManager,
                    confirmationTypes = routingState.confirmationTypes,
                    choiceRequired = routingState.choiceRequired,
                    paymentGuid = routingState.paymentGuid.orEmpty(),
                    title = routingState.title.orEmpty(),
                    requestCode = 3218
                )
                // Allowing state loss lets the dismissal go through even if the host has already
                // saved its state.
                dismissAllowingStateLoss()
            }
            is CashbackTimelinePreDetailedRoutingState.RouteToRepeatOperation -> {
                routing.openRepeatOperation(routingState.paymentGuid)
            }
            is CashbackTimelinePreDetailedRoutingState.RouteToRepeatOperationP2P -> {
                routing.openAction(
                    actionParameter = routingState.actionParameter
                )
            }
            is CashbackTimelinePreDetailedRoutingState.RouteToCreateTemplate -> {
                routing.openCreateTemplate(
                    operationGuid = routingState.paymentGuid
                )
            }
            is CashbackTimelinePreDetailedRoutingState.RouteToStartOperation -> {
                routing.openActionParameter(
                    actionParameter = routingState.actionParameter
                )
            }
            else -> {
                // Any routing subtype without a branch above throws, so adding a new state
                // requires adding its handling here.
                val message = "not yet implementation ${routingState::class.java.name}"
                throw UnsupportedOperationException(message)
            }
        }
    }

    private fun observeUiState() {
        viewModel.getViewState().observe(viewLifecycleOwner) { state ->
            renderUiState(state)
        }
    }

    private fun renderUiState(state: CashbackTimelinePreDetailedUiState) {
        bindState(state)
    }

    private fun createParametersHolder(): ParametersHolder {
        // Koin hands these over by position: the event first, then a category built from two empty
        // strings.
        return parametersOf(timeLineEvent, TimelineEventCategoryModel("", ""))
    }

    /**
     * Results are acted on only when they are RESULT_OK and carry data; other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // result of the file action menu
                1 -> {
                    // The menu returns its choice under the "result" extra; VIEW and SHARE are
                    // delegated to the view model, whose follow-up arrives through the routing
                    // observer.
                    when (data.getSerializableExtra("result") as FileActionType) {
                        FileActionType.VIEW -> viewModel.routeToFullDetails()
                        FileActionType.SHARE -> viewModel.shareDocument()
                    }
                }
            }
        }
    }
}
