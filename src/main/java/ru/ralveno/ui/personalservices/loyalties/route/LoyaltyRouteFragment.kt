/*
 * Shows a fully transparent, undimmed dialog that acts as a router for a loyalty program. It reads
 * the loyalty code, source screen and agreement id from its arguments, hands them to
 * LoyaltyRouteViewModel and then waits. When the view model emits a route state, the dialog
 * dismisses itself and opens the matching screen through Routing. When it emits an error, a
 * generic error dialog is shown, and that dialog's dismiss, cancel and retry actions are passed
 * back into the view model.
 */
package ru.ralveno.ui.personalservices.loyalties.route

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.screens.ScreenName
import ru.ralveno.personalservices.databinding.FragmentLoyaltyRouteBinding
import ru.ralveno.ui.base.dialog.BaseMvvmDialogFragment
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.personalservices.loyalties.route.models.LoyaltyRouteError
import ru.ralveno.ui.personalservices.loyalties.route.models.LoyaltyRouteState
import ru.ralveno.ui.routing.Routing

class LoyaltyRouteFragment :
    BaseMvvmDialogFragment<FragmentLoyaltyRouteBinding>(
        FragmentLoyaltyRouteBinding::inflate
    ) {

    /**
     * Koin builds the view model with the three argument values from buildViewModelParams, and
     * their order there must match the constructor parameters loyaltyCode, fromScreenName and
     * agreeId.
     */
    override val viewModel by viewModel<LoyaltyRouteViewModel> {
        buildViewModelParams()
    }
    private val routing by inject<Routing>()

    override val progressDialogListener by lazy {
        createDialogListener()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
        // Устанавливаем полностью прозрачный фон на окно диалога.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Убираем флаг FLAG_DIM_BEHIND,
        // чтобы не было затемнения при появлении диалога.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they are removed when the fragment's view
     * is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeErrors()
        subscribeRouteState()
    }

    /**
     * Cancelling the progress dialog closes the flow through the view model, which emits ToBack.
     * Dismissing it dismisses this fragment directly.
     */
    private fun createDialogListener() = object : DialogFragmentManager.ProgressDialogListener {
        override fun onCancel(dialog: DialogInterface?) {
            viewModel.close()
        }

        override fun onDismiss(dialog: DialogInterface?) {
            dismissAllowingStateLoss()
        }
    }

    private fun observeErrors() {
        viewModel.getErrorState().observe(viewLifecycleOwner) { event ->
            showErrorDialog(event)
        }
    }

    /**
     * Only ErrorMessage carries text. For the plain Error object the safe cast yields null, so the
     * error dialog receives a null message.
     */
    private fun showErrorDialog(event: LoyaltyRouteError) {
        routing.genericError(
            childFragmentManager = childFragmentManager,
            message = (event as? LoyaltyRouteError.ErrorMessage)?.message,
            onDismissAction = ::closeOnDismiss,
            onCancelAction = ::closeOnCancel,
            onRetryAction = ::retryLoading
        )
    }

    /**
     * Both dismissing and cancelling the error dialog end in close(), which emits ToBack and so
     * dismisses this fragment through handleRouteState.
     */
    private fun closeOnDismiss() {
        viewModel.close()
    }

    private fun closeOnCancel() {
        viewModel.close()
    }

    /**
     * Retry starts a new confirmLoyalty request, and the view model disposes the previous
     * subscription before doing so.
     */
    private fun retryLoading() {
        viewModel.retry()
    }

    /**
     * This dialog and any dialog held by dialogManager are dismissed before navigating, so this
     * fragment is not left on screen under the opened destination.
     */
    private fun handleRouteState(loyaltyRouteState: LoyaltyRouteState) {
        dismissAllowingStateLoss()
        dialogManager?.dismissDialog()

        when (loyaltyRouteState) {
            is LoyaltyRouteState.ToLoyaltyPromo -> {
                routing.openLoyaltyPromo(
                    enterLoyalty = loyaltyRouteState.enterloyalty,
                    returnLoyalty = false,
                    service = null,
                    agreeId = loyaltyRouteState.agreeId
                )
            }

            is LoyaltyRouteState.ToLoyaltyHome -> {
                // agreeId comes from the fragment arguments and may be null. orEmpty substitutes
                // an empty string for it, as in the multibonus branch below.
                routing.openLoyaltyContract(
                    enterLoyalty = loyaltyRouteState.enterloyalty,
                    contractId = loyaltyRouteState.agreeId.orEmpty()
                )
            }

            is LoyaltyRouteState.ToMultibonusApplication -> {
                routing.openLoyaltyLabel(
                    label = loyaltyRouteState.label,
                    description = loyaltyRouteState.description,
                    btn = loyaltyRouteState.btn,
                    amount = loyaltyRouteState.amount,
                    loyalty = loyaltyRouteState.loyalty,
                    contractId = loyaltyRouteState.agreeId.orEmpty()
                )
            }

            is LoyaltyRouteState.ToUrl -> {
                routing.webView(loyaltyRouteState.url, loyaltyRouteState.title, false, "", false, false)
            }

            is LoyaltyRouteState.ToShopper -> routing.openShopper()
            is LoyaltyRouteState.ToPartners -> routing.openPartnerOffers()
            // This is the only branch that opens nothing, and the dismissal at the top of this
            // method has already run for it.
            LoyaltyRouteState.ToBack -> dismissAllowingStateLoss()
            is LoyaltyRouteState.ToBrowser -> routing.openBrowser(loyaltyRouteState.url)
        }
    }

    /**
     * requireArguments throws if the fragment was created without a bundle, and the cast throws if
     * the screen name is absent, so the fragment should be created with a bundle from
     * buildArguments.
     */
    private fun buildViewModelParams() = parametersOf(
        requireArguments().getString(PRM_LOYALTY_CODE),
        requireArguments().getSerializable(PRM_FROM_SCREEN_NAME) as ScreenName,
        requireArguments().getString(PRM_AGREE_ID)
    )

    private fun subscribeRouteState() {
        viewModel.routeState.observe(viewLifecycleOwner) { event ->
            handleRouteState(event)
        }
    }

    companion object {

        private const val PRM_LOYALTY_CODE = "loyaltyCode"
        private const val PRM_FROM_SCREEN_NAME = "fromScreenName"
        private const val PRM_AGREE_ID = "agreeId"

        /**
         * Packs the values under the private keys that buildViewModelParams reads back, and
         * agreeId may be stored as null.
         */
        fun buildArguments(
            loyaltyCode: String,
            fromScreenName: ScreenName,
            agreeId: String?
        ) = Bundle().apply {
            putString(PRM_LOYALTY_CODE, loyaltyCode)
            putString(PRM_AGREE_ID, agreeId)
            putSerializable(PRM_FROM_SCREEN_NAME, fromScreenName)
        }

        fun newFragment(bundle: Bundle) = LoyaltyRouteFragment().apply {
            setArguments(bundle)
        }

        /**
         * Same as newFragment, but exposed as a static method for Java callers.
         */
        @JvmStatic
        fun createFragment(bundle: Bundle) = newFragment(bundle)
    }
}
