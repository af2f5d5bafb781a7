/*
 * Screen that confirms closing an account. The arguments bundle carries an account key and a
 * message, and both are passed to the Koin-provided view model. Once the view exists, the fragment
 * observes two streams: view data fills the texts or shows an error, and routing state opens a
 * success or failure end dialog. The handlers are companion functions that take the fragment
 * explicitly. The cancel button goes back, and the confirm button asks the view model to check the
 * closure.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeAccount

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentCloseAccountBinding
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.CustomDialogEnd
import ru.ralveno.ui.dialogs.DialogItem
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDebouncedClickListener
class CloseAccountFragment : BaseMvvmFragment<FragmentCloseAccountBinding>(
    FragmentCloseAccountBinding::inflate
) {

    companion object {

        /**
         * createArguments writes these keys and the property delegates read them, so a change must
         * stay in step on both sides.
         */
        private const val ACCOUNT_KEY = "ACCOUNT_KEY"
        private const val ACCOUNT_MESSAGE = "ACCOUNT_MESSAGE"

        @JvmStatic
        fun createFragment(bundle: Bundle) = fromBundle(bundle)

        /**
         * Only the container's accountKey is stored, not the container itself, so the fragment
         * never sees the rest of the contract.
         */
        fun createArguments(
            message: String,
            baseContractContainer: BaseContractContainer<*>
        ) = Bundle().apply {
            putParcelable(ACCOUNT_KEY, baseContractContainer.accountKey)
            putString(ACCOUNT_MESSAGE, message)
        }

        fun fromBundle(bundle: Bundle) = CloseAccountFragment().apply {
            arguments = bundle
        }

        /**
         * The expression body makes this when exhaustive over the sealed state, so a new subtype
         * will not compile until it gets a branch here.
         */
        private fun handleUiState(
            binding: FragmentCloseAccountBinding,
            fragment: CloseAccountFragment,
            state: CloseAccountUiState
        ) = when (state) {
            is CloseAccountUiState.ShowData ->
                binding.apply {
                    titleText.text = state.title
                    messageText.text = state.message
                }

            CloseAccountUiState.DefaultError ->
                fragment.showErrorDialog()
        }

        /**
         * Both dialogs use childFragmentManager, so they belong to this fragment rather than to
         * the activity.
         */
        private fun handleRoutingState(
            fragment: CloseAccountFragment,
            state: CloseAccountRoutingState
        ) = when (state) {
            is CloseAccountRoutingState.ShowCloseAccountAccess ->
                DialogItem(
                    title = fragment.getString(R.string.products_service_close_account_access_dialog_title),
                    description = state.message,
                    button = R.string.products_service_close_account_access_dialog_button,
                    state = DialogItem.State.ACCESS
                ).run { CustomDialogEnd.show(fragment.childFragmentManager, this) }

            is CloseAccountRoutingState.ShowCloseAccountFailure ->
                DialogItem(
                    title = fragment.getString(R.string.error_dialog_title),
                    description = state.message,
                    button = R.string.error_dialog_button,
                    state = DialogItem.State.FAILURE
                ).run { CustomDialogEnd.show(fragment.childFragmentManager, this) }
        }

        private fun onCancelClicked(fragment: CloseAccountFragment) {
            // When the fragment is detached, activity is null and the tap does nothing.
            fragment.activity?.onBackPressed()
        }

        private fun onCloseAccountClicked(fragment: CloseAccountFragment) {
            // This only starts the check; the fragment reacts solely through the states it
            // observes.
            fragment.viewModel.checkCloseAccount()
        }

        /**
         * parametersOf is positional, so this order (key first, then message) must match the view
         * model's definition.
         */
        private fun createParametersHolder(fragment: CloseAccountFragment) =
            parametersOf(
                fragment.accountKey,
                fragment.message
            )
    }

    // Reads the argument from the fragment bundle; a missing or mistyped value fails on access
    private val accountKey: AccountKey by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(ACCOUNT_KEY)
        // A null value passes this check and then fails at the non-null cast below, without the
        // named message.
        if (value != null && value !is AccountKey) {
            throw ClassCastException("Property $ACCOUNT_KEY has different class type")
        }
        value as AccountKey
    }

    /**
     * Same pattern as accountKey: with no arguments bundle at all, the cast of null fails.
     */
    private val message: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(ACCOUNT_MESSAGE)
        if (value != null && value !is String) {
            throw ClassCastException("Property $ACCOUNT_MESSAGE has different class type")
        }
        value as String
    }

    /**
     * The delegate creates the view model lazily, and that first access reads both argument
     * properties, so arguments must already be set.
     */
    override val viewModel by viewModel<CloseAccountViewModel> { createParametersHolder(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers bind to viewLifecycleOwner, so they detach with the view and attach again when
        // a new view is created.
        observeViewData()
        observeRoutingState()
        setupClickListeners()
    }

    private fun observeRoutingState() {
        viewModel.getRoutingState().observe(viewLifecycleOwner) { state ->
            handleRoutingState(this, state)
        }
    }

    private fun observeViewData() {
        // The binding is read once and reused for every emission within this view's lifecycle.
        val viewBinding = binding
        viewModel.getViewData().observe(viewLifecycleOwner) { state ->
            handleUiState(viewBinding, this, state)
        }
    }

    private fun setupClickListeners() = binding.run {
        secondaryButton.setDebouncedClickListener { onCancelClicked(this@CloseAccountFragment) }
        // The secondary button cancels and the primary button confirms.
        primaryButton.setDebouncedClickListener { onCloseAccountClicked(this@CloseAccountFragment) }
    }

    private fun showErrorDialog() {
        // Always shows the generic title, whatever caused the error state.
        dialogManager.showTextMessage(getString(R.string.default_error_title), true)
    }

}
