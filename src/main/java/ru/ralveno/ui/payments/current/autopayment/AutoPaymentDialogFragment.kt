/*
 * Shows a full-screen dialog with a transparent background for connecting an autopayment, built
 * from a SubscriptionPayment stored in its arguments Bundle and handed to the view model. Each of
 * its three clickable views logs a metric event: one asks the view model to route by result type,
 * and the other two just dismiss. The fragment then reacts to routing states from the view model's
 * LiveData. It opens the subscription screen and closes, asks the view model to submit the
 * autopayment, or opens a final-status screen for success or failure. newInstance needs a Bundle
 * from createArguments, because the view model reads that key.
 */
package ru.ralveno.ui.payments.current.autopayment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.DialogAutopaymentBinding
import ru.ralveno.data.models.payments.finalstatus.FinalStatus
import ru.ralveno.data.models.postbankdbo.model.payments.operation.SubscriptionPayment
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.dialog.BaseMvvmDialogFragment
import ru.ralveno.ui.payments.current.finalstatus.FinalStatusFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.subscriptions.subscription.SubscriptionFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
class AutoPaymentDialogFragment :
    BaseMvvmDialogFragment<DialogAutopaymentBinding>(DialogAutopaymentBinding::inflate) {

    private val routing: Routing by inject()

    /**
     * Created lazily on first access; requireArguments throws if no Bundle was set, and the cast
     * throws if the key is absent or holds another type.
     */
    override val viewModel: AutoPaymentDialogViewModel by viewModel {
        parametersOf(requireArguments().getSerializable("ARG_SUBSCRIPTION_PAYMENT") as SubscriptionPayment)
    }

    companion object {
        fun newInstance(extras: Bundle) =
            AutoPaymentDialogFragment().apply {
                this.arguments = extras
            }

        fun createArguments(subscriptionPayment: SubscriptionPayment): Bundle =
            Bundle().apply {
                putSerializable("ARG_SUBSCRIPTION_PAYMENT", subscriptionPayment)
            }
    }

    /**
     * Builds a title-less dialog with the fragment's theme; the transparent background and
     * MATCH_PARENT window size let it span the whole screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(
        requireContext(),
        theme
    ).also { dialog ->
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(
            RelativeLayout(activity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        )
        // If the dialog has no window, the styling below is skipped.
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppMetricUtils.logEvent("autopayment_dialog_created")
        setupButtons()
        observeRoutingState()
    }

    private fun setupButtons() = with(binding) {
        // The card acts as the confirm button, the message as cancel and the separator as close;
        // cancel and close differ only in the metric event they log.
        card.setDebouncedClickListener { onOkClicked() }
        message.setDebouncedClickListener { onCancelClicked() }
        separator.setDebouncedClickListener { onCloseClicked() }
    }

    private fun onOkClicked() {
        AppMetricUtils.logEvent("autopayment_button_ok_clicked")
        // Nothing navigates here; the outcome comes back as a routing state through the LiveData
        // observed in observeRoutingState.
        viewModel.routeByResultType()
    }

    private fun onCancelClicked() {
        AppMetricUtils.logEvent("autopayment_button_cancel_clicked")
        dismissAllowingStateLoss()
    }

    private fun onCloseClicked() {
        AppMetricUtils.logEvent("autopayment_dialog_closed")
        dismissAllowingStateLoss()
    }

    private fun observeRoutingState() {
        // Bound to viewLifecycleOwner, so states stop being delivered once the dialog's view is
        // destroyed.
        viewModel.getRoutingLiveData().observe(viewLifecycleOwner) { state ->
            handleRoutingState(state)
        }
    }

    private fun handleRoutingState(state: AutoPaymentDialogRoutingState) {
        // Because the state type is sealed, adding a new state requires a branch here.
        when (state) {
            is AutoPaymentDialogRoutingState.StartSubscription -> {
                openSubscription(state.subscriptionPayment)
            }
            is AutoPaymentDialogRoutingState.ShowStatus -> {
                // ShowStatus opens no screen itself; it only passes the injected routing to the
                // view model's submit call.
                viewModel.submitAutopayment(routing)
            }
            is AutoPaymentDialogRoutingState.FinalSuccess -> success()
            is AutoPaymentDialogRoutingState.FinalFail -> fail()
        }
    }

    private fun fail() {
        openFinalStatus(
            FinalStatus(
                getString(R.string.errPayment),
                FinalStatus.Status.FAIL,
                getString(R.string.txt_payment_error),
                getString(R.string.tryAgain)
            )
        )
    }

    private fun openFinalStatus(status: FinalStatus) {
        // When the fragment is detached, the status screen is simply not opened; unlike
        // openSubscription, this path leaves the dialog open.
        val context = activity ?: return
        val intent = LeafHolderActivity.IntentBuilder(context)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(FinalStatusFragment::class.java, FinalStatusFragment.createArguments(status))
        ActivityUtils.startActivitySafely(getContext(), intent)
    }

    private fun success() {
        AppMetricUtils.logEvent("autopayment_successfully_connected")

        openFinalStatus(
            FinalStatus(
                getString(R.string.errPayment),
                FinalStatus.Status.SUCCESS,
                getString(R.string.payment_success),
                getString(R.string.to_operation_list)
            )
        )
    }

    private fun openSubscription(subscriptionPayment: SubscriptionPayment) {
        // requireContext throws if the fragment is detached, unlike the early return in
        // openFinalStatus.
        val context = requireContext()
        val intent = LeafHolderActivity.IntentBuilder(context)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(
                SubscriptionFragment::class.java,
                SubscriptionFragment.createPaymentArgs(subscriptionPayment)
            )
        ActivityUtils.startActivitySafely(getContext(), intent)

        // The dialog closes right after the subscription screen is launched.
        dismissAllowingStateLoss()
    }
}
