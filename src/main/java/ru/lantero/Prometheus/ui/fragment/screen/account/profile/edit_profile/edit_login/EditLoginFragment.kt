/*
 * Lets the user change the account login: a read-only field shows the current login and a second
 * field takes the new one. Typing and submitting are passed to EditLoginViewModel, which answers
 * through three LiveData streams that all feed one renderer. The subtype of each state, not the
 * stream it arrived on, decides what is drawn. Observers are attached before the login is
 * requested. A successful change or a closed error dialog finishes the host activity, while retry
 * resubmits whatever the new-login field holds at that moment.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.edit_profile.edit_login

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.lantero.Prometheus.databinding.FragmentEditLoginBinding
import ru.ralveno.applogger.R
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.dialogs.status_dialog.DialogStatusModel
import ru.ralveno.ui.dialogs.status_dialog.StatusActionModel
import ru.ralveno.ui.dialogs.status_dialog.StatusButtonModel
import ru.ralveno.ui.dialogs.status_dialog.StatusDialog
import ru.ralveno.ui.dialogs.status_dialog.StatusType
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.addDialogFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.setFragmentStatusBar

class EditLoginFragment : BaseMvvmFragment<FragmentEditLoginBinding>(FragmentEditLoginBinding::inflate) {

    override val viewModel: EditLoginViewModel by viewModel()

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle?): EditLoginFragment {
            val fragment = EditLoginFragment()
            fragment.arguments = bundle

            return fragment
        }

        // Returns an empty Bundle; this fragment's code reads nothing from its arguments.
        fun createArguments(): Bundle {
            val bundle = Bundle()

            return bundle
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFragmentStatusBar(StatusBarType.STATUS_BAR_LIGHT)
        // The current login is display-only: it is disabled, TYPE_NULL keeps the keyboard from
        // editing it, and a long value is cut with an ellipsis on a single line.
        binding.currentLoginInput.isEnabled = false
        binding.currentLoginInput.showFilledState()
        binding.currentLoginInput.editText.maxLines = 1
        binding.currentLoginInput.editText.inputType = InputType.TYPE_NULL
        binding.currentLoginInput.editText.ellipsize = TextUtils.TruncateAt.END
        // Every edit goes to the view model, which recomputes whether the submit button is
        // enabled; a blank or cleared field disables it.
        binding.newLoginInput.addAfterTextChangedListener {
            onLoginTextChanged(it)
        }
        binding.actionButton.setDebouncedClickListener {
            onSubmitClicked()
        }

        observeViewModel()

        // Called after the observers are attached; the view model caches the fetched login and
        // publishes ShowData with the button disabled.
        viewModel.loadLogin()
    }

    private fun onSubmitClicked() {
        submitLogin()
    }

    private fun submitLogin() {
        // Sends the raw field text without trimming; the only check the view model makes is the
        // blankness check while typing.
        viewModel.changeLogin(binding.newLoginInput.editText.text.toString())
    }

    private fun onLoginTextChanged(newLogin: Editable?) {
        viewModel.onLoginInputChanged(newLogin?.toString())
    }

    private fun observeViewModel() {
        viewModel.viewData.observe(::handleViewData)
        viewModel.fieldError.observe(::handleFieldError)
        viewModel.dialogStatus.observe(::handleDialogStatus)
    }

    /**
     * All three streams carry the same sealed type, so each handler just delegates to renderState.
     */
    private fun handleViewData(state: EditLoginViewState) = renderState(state)

    private fun handleFieldError(state: EditLoginViewState) = renderState(state)

    private fun handleDialogStatus(state: EditLoginViewState) = renderState(state)

    private fun renderState(state: EditLoginViewState) {
        when (state) {
            is ShowData -> {
                // The enabled flag arrives with every ShowData, so a freshly loaded login leaves
                // the button disabled until the user types.
                binding.currentLoginInput.setText(state.login)
                binding.actionButton.isEnabled = state.isButtonEnabled
            }
            is ShowInputFieldError -> {
                binding.newLoginInput.setError(getString(R.string.profile_input_error))
            }
            is ShowDialogStatus -> showDialogStatus(state)
        }
    }

    private fun showDialogStatus(state: ShowDialogStatus) {
        when {
            // A failed change carries the RequestError extracted by the view model, and success
            // carries null.
            state.isChangeLoginSuccess -> showSuccessDialog()
            else -> showErrorDialog(state.requestError)
        }
    }

    private fun showSuccessDialog() {
        // The dialog's own callbacks need a reference to the dialog being created
        lateinit var statusDialog: StatusDialog
        statusDialog = StatusDialog.newInstance(DialogStatusModel(
            statusType = StatusType.SUCCESS.apply {
                setStatusTitle(getString(R.string.profile_edit_changed))
            },
            actions = emptyList(),
            buttonModel = StatusButtonModel(
                buttonTitle = getString(R.string.status_dialog_close_button),
                onPressAction = { onSuccessDone(statusDialog) },
            )
        ))
        statusDialog.addDialogFragment(childFragmentManager)
    }

    /**
     * Both closing paths end the whole screen by finishing the host activity, not only this
     * fragment.
     */
    private fun onSuccessDone(dialog: StatusDialog) {
        dialog.dismissAllowingStateLoss()
        finishActivity()
    }

    private fun showErrorDialog(requestError: RequestError?) {
        lateinit var statusDialog: StatusDialog
        statusDialog = StatusDialog.newInstance(DialogStatusModel(
            statusType = StatusType.FAILURE.apply {
                setStatusTitle(getString(R.string.profile_edit_changing_failed))
                // The server's message is used only when the cause is an HttpException, the
                // fragment still has a context and buildMessage returns non-null; in every other
                // case, including a null requestError, the subtitle falls back to the generic
                // internet error text.
                val httpException = requestError?.cause as? HttpException
                setStatusSubtitle(context?.let { httpException?.buildMessage(it, httpException) }
                    ?: getString(R.string.all_internet_error))
            },
            actions = listOf(StatusActionModel(
                actionIcon = R.drawable.ic_repeat,
                actionTitle = getString(R.string.status_dialog_try_again_button),
                onPressAction = { onErrorRetry(statusDialog) }
            )),
            buttonModel = StatusButtonModel(
                buttonTitle = getString(R.string.status_dialog_close_button),
                onPressAction = { onErrorClose(statusDialog) }
            )
        ))
        statusDialog.addDialogFragment(childFragmentManager)
    }

    private fun onErrorRetry(dialog: StatusDialog) {
        dialog.dismissAllowingStateLoss()
        // Reads the field again rather than reusing the failed value, then sends a new change
        // request through the view model.
        submitLogin()
    }

    private fun onErrorClose(dialog: StatusDialog) {
        dialog.dismissAllowingStateLoss()
        finishActivity()
    }
}
