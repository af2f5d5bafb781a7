/*
 * Shows a bottom sheet that summarises one timeline event and turns the view model's outputs into
 * views and navigation. newInstance stores the event and its category in the arguments.
 * createKoinParameters reads them back, and they become the view model's parameters on first use.
 * onViewCreated subscribes to four LiveData streams: UI state, routing state, toast messages and
 * an inaccessibility message. Each UI state goes through renderState, which redraws the sheet's
 * sections, and each routing state opens a screen, a dialog or a file. File action menus reply
 * through onActivityResult under request code 1, and that reply is handed back to the view model.
 */
package ru.ralveno.ui.timeline.detailed.predetail

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.timeline.DirectionAdditionalInfo
import ru.ralveno.data.models.timeline.Loyality
import ru.ralveno.data.models.timeline.PreDetailedButtonItem
import ru.ralveno.data.models.timeline.TimelineEventCategoryModel
import ru.ralveno.data.models.timeline.TimelineEventModel
import ru.ralveno.timeline.R
import ru.ralveno.timeline.databinding.DialogBottomSheetPreDetailedBinding
import ru.ralveno.ui.base.fragment.bottomsheet.WrapContentBaseMvvmBottomSheetFragment
import ru.ralveno.ui.mappers.LoyaltyToPredetailLoyaltyCashbackUiModelMapper
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.timeline.detailed.fileactionmenu.FileActionMenuDialog
import ru.ralveno.ui.timeline.detailed.fileactionmenu.FileActionType
import ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedRoutingState.RouteToAntiFraudConfirm
import ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedRoutingState.RouteToCreateTemplate
import ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedRoutingState.RouteToDocumentActionSelect
import ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedRoutingState.RouteToFullDetailed
import ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedRoutingState.RouteToFullReceiptActionSelect
import ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedRoutingState.RouteToFundraise
import ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedRoutingState.RouteToOperationNotAvailable
import ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedRoutingState.RouteToPaymentOrderActionSelect
import ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedRoutingState.RouteToRepeatOperation
import ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedRoutingState.RouteToRepeatOperationP2P
import ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedRoutingState.RouteToShareDocument
import ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedRoutingState.RouteToStartOperation
import ru.ralveno.ui.timeline.detailed.predetail.adapter.PreDetailedButtonAdapter
import ru.ralveno.ui.timeline.detailed.predetail.adapter.PreDetailedButtonListener
import ru.ralveno.ui.timeline.widgets.PredetailCashbackView
import ru.ralveno.utils.FileOperationUtils
import ru.ralveno.utils.IconResourcesUtils
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.getColorCompat
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.extensions.setTextOrHide
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.setVisible

class TimelinePreDetailedBottomSheetDialog :
    WrapContentBaseMvvmBottomSheetFragment<DialogBottomSheetPreDetailedBinding>(DialogBottomSheetPreDetailedBinding::inflate) {

    /**
     * Used only by handleRoutingState to open screens and dialogs.
     */
    private val routing: Routing by inject()
    /**
     * Passed only to the loyalty mapper; renderAmount builds its own fresh money builder instead.
     */
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder by inject()

    /**
     * Created lazily on first access, so createKoinParameters runs then and relies on the
     * arguments already set by newInstance.
     */
    override val viewModel: TimelinePreDetailedViewModel by viewModel { createKoinParameters() }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onAntiFraudConfirmClicked() {
        viewModel.onAntiFraudClick()
    }

    private fun renderActionButtons(actionButtons: List<PreDetailedButtonItem>?) {
        // A null or empty list hides the row and also drops the adapter, so buttons from an
        // earlier state do not stay bound.
        if (actionButtons.isNullOrEmpty()) {
            binding.recyclerOperationButtons.gone()
            binding.recyclerOperationButtons.adapter = null
            return
        }

        // A new adapter is built on every state; each tap is forwarded to viewModel.onButtonClick
        // with the tapped item.
        val adapter = PreDetailedButtonAdapter(object : PreDetailedButtonListener {
            override fun onItemClicked(item: PreDetailedButtonItem) {
                viewModel.onButtonClick(item)
            }
        }).apply { setItems(actionButtons) }

        binding.recyclerOperationButtons.adapter = adapter
        binding.recyclerOperationButtons.show()
    }

    private fun renderAmount(event: TimelineEventModel) {
        // A zero amount hides the amount and its status icon unless the status is ERROR. An ERROR
        // with zero amount goes on to pick a color and ends with empty text further down.
        when {
            event.amount.amount == 0L
                    && event.getStatus() != TimelineEventModel.Status.ERROR -> {
                binding.textOperationAmount.text = ""
                binding.imgOperationStatus.gone()
                binding.textOperationAmount.gone()
                return
            }
        }
        // operationType is compared with exact strings. Any other value counts as neither, so it
        // gets no sign and the non-credit colors.
        val positive = event.operationType == "credit"
        val negative = event.operationType == "debit"

        var iconDrawable: Drawable? = null
        // Example: a COMPLETED credit of 1500 picks R.color.e and "+ ", and a COMPLETED debit
        // picks R.color.g and "- ". Only NEW and PROCESSING set an icon. Every other status leaves
        // it null, which clears the status image when it is applied below.
        val colorRes = when (event.getStatus()) {
            TimelineEventModel.Status.COMPLETED -> {
                when {
                    positive -> ContextCompat.getColor(requireContext(), R.color.e)
                    else -> ContextCompat.getColor(requireContext(), R.color.g)
                }
            }

            TimelineEventModel.Status.NEW, TimelineEventModel.Status.PROCESSING -> {
                iconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.t)
                ContextCompat.getColor(requireContext(), R.color.k)
            }

            TimelineEventModel.Status.ERROR, TimelineEventModel.Status.REJECTED -> {
                // REJECTED, and ERROR with zero amount, use R.color.i whatever the direction.
                // ERROR with a nonzero amount falls back to the credit or debit color.
                when {
                    event.getStatus() == TimelineEventModel.Status.ERROR
                            && event.amount.amount == 0L -> {
                        ContextCompat.getColor(requireContext(), R.color.i)
                    }

                    event.getStatus() == TimelineEventModel.Status.REJECTED -> {
                        ContextCompat.getColor(requireContext(), R.color.i)
                    }

                    positive -> ContextCompat.getColor(requireContext(), R.color.e)
                    else -> ContextCompat.getColor(requireContext(), R.color.g)
                }
            }

            else -> {
                if (positive) {
                    ContextCompat.getColor(requireContext(), R.color.e)
                } else {
                    ContextCompat.getColor(requireContext(), R.color.g)
                }
            }
        }

        if (event.amount.amount != 0L) {
            // The one chosen color is given to every part of the money string, so integer,
            // fraction and symbol all match the status.
            val amount = MoneyUtils.MoneyStringBuilder()
                .setAccentColor(colorRes)
                .setPrimaryColor(colorRes)
                .setFractionColor(colorRes)
                .setSymbolColor(colorRes)
                .setBoldInteger(true)
                .setBoldFraction(true)
                .setSuffix(
                    when {
                        positive -> "+ "
                        negative -> "- "
                        else -> ""
                    }
                )
                .setMoney(event.amount)
                .setBoldAmount(true)
                .build()
            binding.imgOperationStatus.setImageDrawable(iconDrawable)
            binding.textOperationAmount.apply {
                text = amount
            }
        } else {
            // Reached only for ERROR with zero amount, since every other zero case returned at the
            // top.
            binding.textOperationAmount.text = ""
        }
    }

    private fun renderLoyalties(loyalties: List<Loyality>?) {
        // The mapper turns each loyalty into a cashback model that PredetailCashbackView can
        // display.
        val mapper = LoyaltyToPredetailLoyaltyCashbackUiModelMapper(requireContext(), moneyBuilder)

        // Clearing first makes every render rebuild the cashback rows rather than append to those
        // from an earlier state.
        binding.actionLayout.removeAllViews()
        // forEach returns Unit, so the also branch runs for any non-null list, including an empty
        // one. Only a null list reaches run and hides the group.
        loyalties
            ?.map { mapper.map(it) }
            ?.forEach { cashback ->
                val view = PredetailCashbackView(requireContext())
                view.setCashback(cashback)
                binding.actionLayout.addView(view)
            }
            ?.also { binding.fourthGroup.visibility = View.VISIBLE }
            ?: run { binding.fourthGroup.visibility = View.GONE }
    }

    private fun renderComment(comment: String?) {
        binding.apply {
            // Null, empty and whitespace-only comments all hide the group.
            groupComment.visibility =
                if (comment.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            // Text is set only for a non-null comment. With a null comment the label keeps its old
            // text, but its group is hidden.
            labelOne.apply { comment?.let { text = it } }
        }
    }

    /**
     * Fills one direction row and is called once for the source and once for the target, each time
     * with that row's own group, text and image views.
     */
    private fun renderDirection(
        directionText: String,
        additionalDirectionInfo: DirectionAdditionalInfo?,
        groupDirection: Group,
        textDirection: AppCompatTextView,
        iconView: ImageView,
        psIconView: ImageView
    ) {
        // This visibility wins over any value renderState set for the same group just before.
        groupDirection.visibility =
            if (directionText.isNotBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        if (directionText.isNotBlank()) {
            // Example: directionText "Card" with cardNo "1234" gives the title "Card 1234". A null
            // cardNo or null extra info leaves the text alone.
            val title =
                StringBuilder(directionText).apply {
                    additionalDirectionInfo?.let {
                        val cardName = additionalDirectionInfo.cardNo

                        if (cardName != null) {
                            append(" ")
                            append(cardName)
                        }
                    }
                }
            textDirection.text = title.toString()

            // Missing extra info counts as not an alien card and passes an empty image name, so
            // applyIcon uses the product loader.
            val isAlienCard = additionalDirectionInfo?.alienCard ?: false
            applyIcon(additionalDirectionInfo?.imageName ?: "", isAlienCard, iconView)

            val psIcon = IconResourcesUtils.getCardIconResId(additionalDirectionInfo?.paymentSystem)
            // When no payment system icon id is returned, the image view keeps whatever it showed
            // before.
            psIcon?.let { psIconView.setImageResource(it) }
        }
    }

    private fun applyIcon(imageName: String, isAlien: Boolean, iconView: ImageView) {
        // Alien cards get a bank logo and all others a product image, both loaded by the same
        // image name.
        when (isAlien) {
            true -> IconUtils.loadBankLogoSvg(iconView, imageName)
            false -> IconUtils.loadProductSvg(iconView, imageName)
        }
    }

    private fun loadImage(imageName: String) {
        // Blank names, and names for which no sized URL comes back, both show R.drawable.l.
        // Otherwise Glide loads the URL as a bitmap, with that drawable as its placeholder and
        // error image.
        if (imageName.isBlank()) {
            binding.avatar.setImageResource(R.drawable.l)
        } else {
            IconUtils
                .getSizedImageUrl(imageName, 108)
                ?.run {
                    Glide
                        .with(context)
                        .load(this)
                        .asBitmap()
                        .placeholder(R.drawable.l)
                        .error(R.drawable.l)
                        .into(binding.avatar)
                }
                ?: binding.avatar.setImageResource(R.drawable.l)
        }
    }

    /**
     * Runs on every UI state emission and sets each section again, so a new state overwrites what
     * the previous one drew.
     */
    private fun renderState(state: TimelinePreDetailedUiState) {
        loadImage(state.event.imageName)
        renderActionButtons(state.actionButtons)
        renderLoyalties(state.loyalties)
        renderAmount(state.event)
        renderOperationStatus(state)
        binding.layoutAntiFraud.isVisible = state.antiFraudIsVisible
        renderComment(state.comment)
        binding.valueEight.text = state.title
        binding.valueFive.text = state.operationCategoryTitle
        // A null MCC code sets null text and empties the field; a code of 1234 shows "(MCC 1234)".
        binding.valueSeven.text = state.mccCode?.let { "(MCC $it)" }
        binding.valueSix.text = state.operationDateTime

        state.event.descriptions?.let { descriptions ->
            binding.apply {
                // renderDirection below assigns each group's visibility again from its own text,
                // and that later value is the one that stays.
                groupDirectionFrom.visibility =
                    if (descriptions.directionFrom.isBlank()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                groupDirectionTo.visibility =
                    if (!descriptions.isBothDirectionsPresent()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                val directionFrom = descriptions.directionFrom
                val directionTo = descriptions.directionTo
                val directionFromAdditionalInfo: DirectionAdditionalInfo? =
                    descriptions.directionFromAdditionalInfo
                val directionToAdditionalInfo: DirectionAdditionalInfo? =
                    descriptions.directionToAdditionalInfo

                renderDirection(
                    directionFrom,
                    directionFromAdditionalInfo,
                    groupDirectionFrom,
                    textDirectionFrom,
                    imgDirectionFrom,
                    imgPsDirectionFrom
                )
                renderDirection(
                    directionTo,
                    directionToAdditionalInfo,
                    groupDirectionTo,
                    textDirectionTo,
                    imgDirectionTo,
                    imgPsDirectionTo
                )
            }
            // Returning here leaves the code below, which hides both rows, only for events with no
            // descriptions.
            return
        }

        binding.apply {
            groupDirectionFrom.visibility = View.GONE
            groupDirectionTo.visibility = View.GONE
        }
    }

    private fun renderOperationStatus(state: TimelinePreDetailedUiState) {
        binding.apply {
            // isShowState controls only whether the card is visible; the colors and icon are still
            // applied from the event status.
            operationStatus.isVisible = state.isShowState

            val context = this.root.context
            this.statusText.setTextOrHide(state.event.getStatusDescription())

            when (state.event.getStatus()) {
                // UNKNOWN leaves background, icon and text color as an earlier state left them.
                TimelineEventModel.Status.UNKNOWN -> Unit

                TimelineEventModel.Status.NEW,
                TimelineEventModel.Status.PROCESSING -> {
                    this.operationStatus.setCardBackgroundColor(context.getColorCompat(R.color.a))
                    this.closeIcon.setImageResource(R.drawable.t)
                    this.statusText.setTextColorRes(R.color.p)
                }

                TimelineEventModel.Status.COMPLETED -> {
                    this.operationStatus.setCardBackgroundColor(context.getColorCompat(R.color.b))
                    this.closeIcon.setImageResource(R.drawable.i)
                    this.statusText.setTextColorRes(R.color.v)
                }

                TimelineEventModel.Status.ERROR,
                TimelineEventModel.Status.REJECTED -> {
                    this.operationStatus.setCardBackgroundColor(context.getColorCompat(R.color.n))
                    this.closeIcon.setImageResource(R.drawable.v)
                    this.statusText.setTextColorRes(R.color.u)
                }
            }
        }
    }

    private fun observeInaccessibilityMessage() {
        viewModel.getInaccessibilityMessage().observe(viewLifecycleOwner, ::updateInaccessibilityMessage)
    }

    private fun updateInaccessibilityMessage(message: String?) {
        // A null message hides the label; any string, including an empty one, makes it visible.
        binding.inaccessibilityMessage.text = message
        binding.inaccessibilityMessage.setVisible(message != null)
    }

    private fun observeToastMessages() {
        viewModel.getMessage().observe(viewLifecycleOwner, ::showToast)
    }

    /**
     * Each emitted string resource id is shown as a long toast.
     */
    private fun showToast(@StringRes integer: Int?) {
        Toast.makeText(requireContext(), integer!!, Toast.LENGTH_LONG).show()
    }

    private fun observeRoutingState() {
        viewModel.getRoutingState().observe(viewLifecycleOwner, ::handleRoutingState)
    }

    private fun handleRoutingState(state: TimelinePreDetailedRoutingState) {
        // Each routing state maps to exactly one navigation action.
        when (state) {
            is RouteToRepeatOperation -> {
                routing.openRepeatOperation(state.paymentGuid)
            }

            is RouteToCreateTemplate -> {
                routing.openCreateTemplate(state.paymentGuid)
            }

            is RouteToRepeatOperationP2P -> {
                routing.openAction(state.actionParameter)
            }

            is RouteToFullDetailed -> {
                routing.timelineDetailed(state.event, state.category, state.receiptType)
            }

            is RouteToStartOperation -> {
                routing.openActionParameter(state.actionParameter)
            }

            is RouteToDocumentActionSelect -> {
                // All three file action menus use request code 1 and the same R.string.m,
                // differing only in the first string and state.type. The user's choice comes back
                // through onActivityResult.
                FileActionMenuDialog
                    .newInstance(
                        1,
                        R.string.j,
                        R.string.m,
                        state.type
                    ).show(childFragmentManager, FileActionMenuDialog::class.java.name)
            }

            is RouteToFullReceiptActionSelect -> {
                FileActionMenuDialog.newInstance(
                    1,
                    R.string.k,
                    R.string.m,
                    state.type
                ).show(childFragmentManager, FileActionMenuDialog::class.java.name)
            }

            is RouteToPaymentOrderActionSelect -> {
                FileActionMenuDialog.newInstance(
                    1,
                    R.string.l,
                    R.string.m,
                    state.type
                ).show(childFragmentManager, FileActionMenuDialog::class.java.name)
            }

            is RouteToShareDocument -> {
                // Opens the prepared document at state.documentPath, with R.string.c passed along.
                FileOperationUtils(requireContext()).openFile(state.documentPath, R.string.c)
            }

            is RouteToAntiFraudConfirm -> {
                // Uses the parent fragment manager because this sheet dismisses itself right
                // after. A dialog in this sheet's child manager would be removed together with it.
                routing.paymentConfirmationTypes(
                    parentFragmentManager,
                    state.confirmationTypes,
                    state.choiceRequired,
                    state.paymentGuid.orEmpty(),
                    state.title.orEmpty(),
                    3218
                )

                // dismissAllowingStateLoss lets the sheet close even after its state was saved,
                // where dismiss would throw.
                dismissAllowingStateLoss()
            }

            is RouteToOperationNotAvailable -> {
                // Shown in the child manager, so this dialog lives only as long as the sheet does.
                routing.showDialog(
                    childFragmentManager,
                    message = getString(state.messageRes),
                    title = getString(state.titleRes),
                    primaryText = getString(state.buttonTextRes),
                    clickPrimary = state.action
                )
            }

            is RouteToFundraise -> {
                routing.openReceipt(0, state.receipt)
            }

            else -> throw UnsupportedOperationException("not yet implementation ${state::class.java.name}")
        }
    }

    private fun observeUiState() {
        // Every emission goes to handleUiState, which delegates to renderState.
        viewModel.getViewState().observe(viewLifecycleOwner, ::handleUiState)
    }

    private fun handleUiState(state: TimelinePreDetailedUiState) {
        renderState(state)
    }

    private fun createKoinParameters(): ParametersHolder {
        // Keys must match those written by newInstance, and the order, event first and then
        // category, must match what the view model takes.
        val event = arguments?.getSerializable("event") as TimelineEventModel
        val category = arguments?.getSerializable("category") as TimelineEventCategoryModel
        return parametersOf(event, category)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without an intent are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // Result of the file action menu opened with request code 1
                1 -> {
                    // SHARE asks the view model for the receipt, and VIEW opens the full detailed
                    // screen. Both use the receipt type returned by the menu, and a missing type
                    // becomes an empty string.
                    when (data.getSerializableExtra("result") as FileActionType) {
                        FileActionType.SHARE -> {
                            viewModel.requestReceipt(data.getStringExtra("receiptType") ?: "")
                        }

                        FileActionType.VIEW -> {
                            viewModel.openFullDetailed(data.getStringExtra("receiptType") ?: "")
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The divider decoration is added once per view here, while renderActionButtons only
            // swaps adapters, so decorations do not pile up across states.
            recyclerOperationButtons.addItemDecoration(
                SpaceDividerItemDecoration(requireContext(), RecyclerView.HORIZONTAL, false).apply {
                    setDivider(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.z
                        )
                    )
                }
            )
        }

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are registered again for a new view.
        observeToastMessages()
        observeUiState()
        observeRoutingState()
        observeInaccessibilityMessage()
        // Close only dismisses the sheet, and the anti-fraud button hands off to the view model,
        // which answers with RouteToAntiFraudConfirm.
        binding.imgClose.setDebouncedClickListener(block = ::onCloseClicked)
        binding.buttonAntiFraudConfirm.setDebouncedClickListener(block = ::onAntiFraudConfirmClicked)
    }

    companion object {
        /**
         * Stores event and category as Serializable under the keys that createKoinParameters later
         * reads, and returns the plain bottom sheet type.
         */
        fun newInstance(
            event: TimelineEventModel,
            category: TimelineEventCategoryModel
        ): BottomSheetDialogFragment =
            TimelinePreDetailedBottomSheetDialog().apply {
                arguments =
                    Bundle().apply {
                        putSerializable("event", event)
                        putSerializable("category", category)
                    }
            }
    }
}
