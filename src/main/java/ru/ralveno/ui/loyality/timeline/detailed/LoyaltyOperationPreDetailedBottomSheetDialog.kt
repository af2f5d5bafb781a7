/*
 * Shows a bottom sheet with a loyalty operation's summary, driven by a view model built from the
 * event id and loyalty type stored in the fragment arguments. After the view is created, it
 * observes the view model's state. An event-not-found state shows an error message whose listener
 * dismisses the sheet, while a data state is bound onto the layout field by field. Binding sets
 * the icon, amount, texts, the from/to rows, and a status-dependent amount color and status icon.
 * Create the dialog through newInstance, since the view model reads its parameters with
 * requireArguments.
 */
package ru.ralveno.ui.loyality.timeline.detailed

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.DialogBottomSheetPreDetailedLoyaltyOperationBinding
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.OperationStatus
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.show

class LoyaltyOperationPreDetailedBottomSheetDialog :
    BaseBottomSheetDialog<DialogBottomSheetPreDetailedLoyaltyOperationBinding>(
        DialogBottomSheetPreDetailedLoyaltyOperationBinding::inflate,
    ) {
    /**
     * Arguments are read lazily when the view model is first accessed, so they must already be set
     * by then. The event id and loyalty type are passed as parameters in that order.
     */
    private val viewModel: LoyaltyOperationPreDetailedViewModel by viewModel {
        parametersOf(
            requireArguments().getString(KEY_EVENT_ID),
            requireArguments().getString(KEY_LOYALTY_TYPE)
        )
    }

    private fun bindState(state: LoyaltyOperationUiState.Data) {
        // When iconUrl is null, the placeholder gradient drawable is shown instead.
        state.iconUrl?.loadInto(binding.imgOperation) ?: binding.imgOperation.setImageResource(
            R.drawable.placeholder_gradient_active,
        )

        // Cost is the only variant of the sealed state, so its text is always written to the
        // amount view.
        when (val balance = state.balance) {
            is LoyaltyOperationCostUiState.Cost -> {
                binding.amountText.text = balance.cost
            }
        }

        binding.textTitle.text = state.title

        // The title is hidden when it is null or blank, though its text is still assigned just
        // above.
        binding.textTitle.setVisible(!state.title.isNullOrBlank())
        binding.subtitleText.text = state.description
        binding.detailText.text = state.dateTime

        // Each direction row is hidden when its party is absent. A party's icon is loaded only
        // when it has an icon source.
        binding.groupDirectionFrom.setVisible(state.from != null)
        state.from?.let { from ->
            binding.textDirectionFrom.text = from.title
            from.iconSource?.loadInto(binding.imgDirectionFrom)
        }

        binding.groupDirectionTo.setVisible(state.to != null)
        state.to?.let { to ->
            binding.textDirectionTo.text = to.title
            to.iconSource?.loadInto(binding.imgDirectionTo)
        }

        // The arrow between the two rows appears only when both parties exist; for example, an
        // operation with only a from party hides it.
        val isNeedToShowStatus = state.from != null && state.to != null
        binding.imgIconTo.setVisible(isNeedToShowStatus)

        // Maps the operation status to an amount color and toggles the status icon. DONE hides the
        // icon and yields green, WAITING shows the waiting icon with amber, and CANCELED shows the
        // error icon with red. A null status or status holder yields null.
        val color = state.status?.status?.let { operationStatus ->
            when (operationStatus) {
                OperationStatus.DONE -> {
                    val color = ContextCompat.getColor(requireContext(), R.color.green_fdc)
                    binding.imgOperationStatus.hide()
                    color
                }

                OperationStatus.WAITING -> {
                    val color = ContextCompat.getColor(requireContext(), R.color.amber)
                    binding.imgOperationStatus.setImageResource(R.drawable.ic_status_waiting)
                    binding.imgOperationStatus.show()
                    color
                }

                OperationStatus.CANCELED -> {
                    val color = ContextCompat.getColor(requireContext(), R.color.red)
                    binding.imgOperationStatus.setImageResource(R.drawable.ic_status_error)
                    binding.imgOperationStatus.show()
                    color
                }
            }
        }

        // With no status, the amount keeps its current text color.
        color?.let { binding.amountText.setTextColor(it) }
    }

    private fun subscribeViewState() {
        // Observed with the view lifecycle owner, so updates stop once the view is destroyed.
        viewModel.getState().observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoyaltyOperationUiState.EventNotFound -> {
                    // The listener dismisses the sheet with state loss allowed, so dismissal does
                    // not throw if it happens after the instance state has been saved.
                    dialogManager?.showTextMessageWithListener(
                        getString(R.string.common_something_went_wrong),
                        true,
                    ) {
                        dismissAllowingStateLoss()
                    }
                }
                is LoyaltyOperationUiState.Data -> {
                    bindState(state)
                }
            }
        }
    }

    /**
     * Asks dialogManager, when present, to dismiss its dialog whenever the sheet pauses.
     */
    override fun onPause() {
        super.onPause()
        dialogManager?.dismissDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imgClose.setOnClickListener { dismissAllowingStateLoss() }
        subscribeViewState()
    }

    companion object {
        private const val KEY_EVENT_ID = "eventId"
        private const val KEY_LOYALTY_TYPE = "loyaltyType"

        /**
         * Stores both values in the arguments the view model reads; loyaltyType may be null and is
         * stored as null.
         */
        fun newInstance(eventId: String, loyaltyType: String?): BottomSheetDialogFragment =
            LoyaltyOperationPreDetailedBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_EVENT_ID, eventId)
                    putString(KEY_LOYALTY_TYPE, loyaltyType)
                }
            }
    }
}
