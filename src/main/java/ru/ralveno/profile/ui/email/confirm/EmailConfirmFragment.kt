/*
 * Shows the email confirmation screen for a Parcelable status model passed in the fragment
 * arguments. The model reaches EmailConfirmViewModel as a Koin parameter. The fragment observes
 * the view model's mainData and viewState streams and sends both to one render method. render
 * fills the texts, switches between the action button and toolbar navigation, refreshes the action
 * list, shows a link-sending status dialog, or routes to email verification and closes the
 * activity.
 */
package ru.ralveno.profile.ui.email.confirm

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import ru.ralveno.profile.R
import ru.ralveno.profile.databinding.FragmentConfirmEmailBinding
import ru.ralveno.profile.ui.email.confirm.adapter.EmailConfirmActionsAdapter
import ru.ralveno.profile.ui.email.dialogs.EmailSendUrlStatus
import ru.ralveno.profile.ui.email.dialogs.EmailSendUrlStatusDialog
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.fromHtml
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setFragmentStatusBar
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

class EmailConfirmFragment : BaseMvvmFragment<FragmentConfirmEmailBinding>(FragmentConfirmEmailBinding::inflate),
    KoinComponent {

    companion object {
        /**
         * Shared by createArguments and the viewModel delegate; a bundle built any other way
         * leaves the view model parameter null.
         */
        private const val VERIFICATION_EMAIL_STATUS_MODEL_KEY = "verificationEmailStatusModelKey"

        @JvmStatic
        fun createFragment(args: Bundle): EmailConfirmFragment = newInstance(args = args)

        fun createArguments(verificationEmailModel: Parcelable): Bundle {
            return Bundle().apply {
                putParcelable(VERIFICATION_EMAIL_STATUS_MODEL_KEY, verificationEmailModel)
            }
        }

        fun newInstance(args: Bundle): EmailConfirmFragment {
            return EmailConfirmFragment().apply {
                arguments = args
            }
        }
    }
    /**
     * Created lazily on first access; when the arguments or the key are absent, null is passed as
     * the parameter.
     */
    override val viewModel: EmailConfirmViewModel by viewModel {
        parametersOf(
            arguments?.getParcelable<Parcelable>(VERIFICATION_EMAIL_STATUS_MODEL_KEY)
        )
    }
    private val routing by inject<Routing>()

    /**
     * Built with the fragment, but the click lambda reads viewModel only when an action is tapped.
     */
    private val actionsAdapter = EmailConfirmActionsAdapter {
        viewModel.onActionClick(it)
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the light status bar returns after coming back from another
        // screen.
        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setDebouncedClickListener { finishActivity() }
        with(binding.emailList) {
            adapter = actionsAdapter
            // The divider decoration is added only when a context is available.
            this@EmailConfirmFragment.context
                ?.let { fragmentContext ->
                    addItemDecoration(
                        SpaceDividerItemDecoration(
                            fragmentContext,
                            DividerItemDecoration.VERTICAL,
                            false
                        ).also {
                            it.setDivider(ContextCompat.getDrawable(fragmentContext, R.drawable.email_confirm_divider))
                        }
                    )
                }

        }

        observeData()
    }

    private fun observeData() {
        // Both observers are tied to viewLifecycleOwner, so they are removed with the view and
        // added again once for each new view.
        viewModel.mainData.observe(viewLifecycleOwner) {
            render(it)
        }
        viewModel.viewState.observe(viewLifecycleOwner) {
            render(it)
        }
    }

    private fun render(state: EmailConfirmViewState) {
        when (state) {
            is ShowActions -> {
                actionsAdapter.setItems(state.actions)
            }
            is ShowMainData -> {
                with(binding) {
                    // Navigation and the action button are shown in opposite states: with
                    // showActionButton true, navigation is hidden and the button is visible.
                    toolbar.setNavigationVisibility(!state.showActionButton)
                    if (state.showActionButton) {
                        actionButton.visible()
                    } else {
                        actionButton.gone()
                    }
                    actionButton.text = state.buttonName ?: getString(R.string.email_confirm_default_button)
                    descriptionText.text = state.mainLabel
                    // The title resource is formatted with text and email, then parsed as HTML.
                    titleText.text = getString(R.string.email_confirm_title, state.text, state.email).fromHtml()
                }
            }
            ShowChangeEmail -> {
                // Routing runs before finishing, so the verification screen gets the view model's
                // status model and this screen closes right after.
                routing.emailVerification(viewModel.statusModel)
                finishActivity()
            }

            ShowSendUrlFail -> {
                // Both status dialogs use the class name as tag and a 2-second close interval;
                // success also replaces the action list.
                EmailSendUrlStatusDialog
                    .newInstance(status = EmailSendUrlStatus.FAIL, closeInSecondsInterval = 2L)
                    .show(childFragmentManager, EmailSendUrlStatusDialog::class.java.simpleName)
            }

            is ShowSendUrlSuccess -> {
                EmailSendUrlStatusDialog
                    .newInstance(status = EmailSendUrlStatus.SUCCESS, closeInSecondsInterval = 2L)
                    .show(childFragmentManager, EmailSendUrlStatusDialog::class.java.simpleName)
                actionsAdapter.setItems(state.actions)
            }

            is StopResendTimer -> {
                // Stopping the resend timer shows only as a refreshed action list.
                actionsAdapter.setItems(state.actions)
            }
        }
    }

}
