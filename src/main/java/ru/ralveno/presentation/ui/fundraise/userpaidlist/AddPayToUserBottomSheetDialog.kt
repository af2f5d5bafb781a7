/*
 * A full-screen bottom sheet that shows one user's amounts and a list of paid items, and lets the
 * user add a payment or edit an existing one through an amount dialog. The fundraise id and order
 * are read from the arguments to build the view model. The view model sends two streams back. View
 * state fills the texts and the list, with a placeholder shown while loading. Route state opens
 * the add dialog, the edit dialog or the generic error screen. Entered amounts go back through
 * addPaid or closeOrder. Views and the placeholder are set up in onViewCreated before either
 * stream is observed.
 */
package ru.ralveno.presentation.ui.fundraise.userpaidlist

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.model.Order
import ru.ralveno.fundraise.R
import ru.ralveno.fundraise.databinding.DialogBottomSheetFundraiseAddPayToUserBinding
import ru.ralveno.presentation.ui.fundraise.detailed.dialog.OrderDialogFragment
import ru.ralveno.presentation.ui.fundraise.userpaidlist.adapter.UserPaidItem
import ru.ralveno.presentation.ui.fundraise.userpaidlist.adapter.UserPayedListAdapter
import ru.ralveno.ui.base.dialog.FullScreenBaseBottomSheetDialog
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextOrHide
import ru.ralveno.utils.loadingscreen.LoadingScreen
import ru.ralveno.utils.loadingscreen.PlaceholderLoadingScreen

/**
 * Create instances through newInstance, which always sets the arguments. The public no-arg
 * constructor is kept for the fragment manager to recreate the sheet.
 */
class AddPayToUserBottomSheetDialog :
    FullScreenBaseBottomSheetDialog<DialogBottomSheetFundraiseAddPayToUserBinding>(
        DialogBottomSheetFundraiseAddPayToUserBinding::inflate
    ) {

    companion object {

        fun newInstance(
            fundraiseId: String,
            order: Order
        ): BottomSheetDialogFragment = AddPayToUserBottomSheetDialog().apply {
            arguments = Bundle().apply {
                // These keys must match the ones read in createViewModelParams.
                putSerializable("order", order)
                putString("fundraiseId", fundraiseId)
            }
        }
    }

    /**
     * Assigned in initLoadingPlaceholder from the list view; renderViewState calls show and hide
     * on it, so it must exist before the view state is observed.
     */
    private lateinit var loadingPlaceholder: PlaceholderLoadingScreen

    private lateinit var closeView: View
    private lateinit var userNameView: TextView
    private lateinit var toBackView: View
    private lateinit var userPayNeedAmountView: TextView
    private lateinit var userPaidAmountView: TextView
    private lateinit var userPayedListView: RecyclerView

    /**
     * Resolved lazily, so the arguments are read only on first access; requireArguments throws if
     * none were set, and a missing order fails the cast to Order.
     */
    private val viewModel: AddPayToUserViewModel by viewModel { createViewModelParams() }
    private val routing: Routing by inject()

    /**
     * Item clicks are forwarded to the view model, which decides which route state to emit.
     */
    private val userPayedListAdapter = UserPayedListAdapter(::onUserPaidItemClicked)

    private fun createViewModelParams() =
        parametersOf(
            requireArguments().getString("fundraiseId"),
            requireArguments().getSerializable(
                    "order") as Order
        )

    private fun initLoadingPlaceholder() {
        this.loadingPlaceholder = LoadingScreen
            .createBuilder(userPayedListView)
            .inflatePlaceholder(R.layout.item_user_paid_placeholder)
            .build()
    }

    private fun onCloseClicked() = dismiss()

    private fun onBackClicked() = dismiss()

    /**
     * The entered amount is limited by maxAmount. Saving passes the amount to addPaid. Closing the
     * dialog dismisses the whole sheet, not just the dialog.
     */
    private fun showAddPayDialog(data: AddPayToUserRouteState.ToAddPay) {
        OrderDialogFragment.create(
            currentState = OrderDialogFragment.CurrentState(maxAmount = data.maxAmount),
            saveClickListener = this::onAddPayAmountEntered,
            closeClickListener = this::onAddPayDismissed
        ).show(
            childFragmentManager,
            OrderDialogFragment::class.simpleName
        )
    }

    private fun onAddPayAmountEntered(amount: Double) {
        viewModel.addPaid(amount)
    }

    private fun onAddPayDismissed() {
        // Allows dismissal even if the fragment state was already saved when the child dialog
        // reports its close.
        dismissAllowingStateLoss()
    }

    /**
     * The dialog starts from the current amount. The save lambda captures data so the edited order
     * id reaches closeOrder.
     */
    private fun showEditPayDialog(data: AddPayToUserRouteState.ToEditPay) {
        OrderDialogFragment.create(
            currentState = OrderDialogFragment.CurrentState(
                currentAmount = data.currentAmount,
                maxAmount = data.maxAmount
            ),
            saveClickListener = { amount -> onEditPayAmountEntered(data, amount) },
            closeClickListener = this::onEditPayDismissed
        ).show(
            childFragmentManager,
            OrderDialogFragment::class.simpleName
        )
    }

    private fun onEditPayAmountEntered(pay: AddPayToUserRouteState.ToEditPay, amount: Double) {
        viewModel.closeOrder(pay.orderId, amount)
    }

    private fun onEditPayDismissed() {
        dismissAllowingStateLoss()
    }

    /**
     * In the error route, dismissing and closing both end the sheet; retry runs the listener the
     * view model supplied.
     */
    private fun handleRouteState(state: AddPayToUserRouteState) {
        when (state) {
            is AddPayToUserRouteState.ToAddPay -> showAddPayDialog(state)
            is AddPayToUserRouteState.ToEditPay -> showEditPayDialog(state)
            is AddPayToUserRouteState.ToError -> routing.genericError(
                childFragmentManager = childFragmentManager,
                onDismissAction = this::onErrorDismissed,
                onCloseAction = this::onErrorCloseClicked,
                onRetryAction = { invokeErrorAction(state) }
            )
        }
    }

    private fun onErrorDismissed() {
        dismiss()
    }

    private fun onErrorCloseClicked() {
        dismiss()
    }

    /**
     * The safe cast yields null for non-error states and repeatListener may be null, so in those
     * cases nothing runs.
     */
    private fun invokeErrorAction(state: AddPayToUserRouteState) {
        (state as? AddPayToUserRouteState.ToError)?.repeatListener?.invoke()
    }

    private fun renderViewState(data: AddPayToUserViewStateData) {
        userNameView.text = data.title
        userPayNeedAmountView.text = data.needPayAmount

        val leftToPayAmount = data.leftToPayAmount
        // A null leftToPayAmount hides the view; otherwise the value is formatted into the string
        // resource.
        userPaidAmountView.setTextOrHide(leftToPayAmount?.let { getString(R.string.fundraise_user_paid_amount, it) })

        // Loading also clears the list so old items are not left under the placeholder; Data hides
        // it and replaces the items.
        when (val payDataState = data.payDataState) {
            is AddPayToUserPayedState.Loading -> {
                loadingPlaceholder.show()
                userPayedListAdapter.updateItems(emptyList())
            }
            is AddPayToUserPayedState.Data -> {
                loadingPlaceholder.hide()
                userPayedListAdapter.updateItems(payDataState.items)
            }
        }
    }

    private fun onUserPaidItemClicked(item: UserPaidItem) {
        viewModel.onItemClicked(item)
    }

    private fun subscribeRouteState() {
        // Bound to the view lifecycle so callbacks stop once the view is destroyed.
        viewModel.routeState.observe(viewLifecycleOwner) { handleRouteState(it) }
    }

    private fun subscribeViewState() {
        viewModel.stateLiveData.observe(viewLifecycleOwner) { renderViewState(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding ids are generic, so this mapping alone defines which layout view plays which
        // role.
        closeView = binding.firstImage
        userNameView = binding.thirdText
        toBackView = binding.thirdImage
        userPayNeedAmountView = binding.fourthText
        userPaidAmountView = binding.secondText
        userPayedListView = binding.recyclerView

        userPayedListView.adapter = userPayedListAdapter

        // Needs userPayedListView, so it must follow the assignments above.
        initLoadingPlaceholder()

        closeView.setDebouncedClickListener { onCloseClicked() }
        toBackView.setDebouncedClickListener { onBackClicked() }

        // LiveData delivers its current value as soon as the observer becomes active, so this must
        // come after all views and the placeholder are ready.
        subscribeViewState()
        subscribeRouteState()
    }
}
