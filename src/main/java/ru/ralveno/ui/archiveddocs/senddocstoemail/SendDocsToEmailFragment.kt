/*
 * Shows an email form for sending an agreement's documents and acts as the passive view for
 * SendDocsToEmailPresenter. It forwards each text change and submit click to the Listener the
 * presenter installs, and renders the validity, loading, error and toast state the presenter
 * pushes back. Its arguments bundle, built by createArguments, gives createPresenter the agreement
 * number and starting email. onViewCreated wires the watcher, filter and click handler before
 * calling presenter.bindView, so the presenter's first pushes reach a ready view.
 */
package ru.ralveno.ui.archiveddocs.senddocstoemail

import android.app.ProgressDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.Toast.LENGTH_LONG
import androidx.fragment.app.Fragment
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.FragmentSendDocsToEmailBinding
import ru.lantero.Prometheus.util.view.Toast
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.view.ViewUtils

class SendDocsToEmailFragment : BaseAuthorizedFragmentView<SendDocsToEmailView, SendDocsToEmailPresenter,
        FragmentSendDocsToEmailBinding>(FragmentSendDocsToEmailBinding::inflate), SendDocsToEmailView {

    /**
     * Created on first need and reused; nulled in onDestroyView so a new view gets a new dialog.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Set by the presenter in bindView; until then clicks and edits are dropped.
     */
    private var listener: SendDocsToEmailView.Listener? = null

    private fun setupListeners() {
        binding.sendButton.setOnClickListener { submit() }
    }

    // Rejects input that would push the field's text over 150 characters
    private fun createInputFilter(): InputFilter {
        // Measures against the field's whole current text; for 148 chars with 2 selected and 5
        // pasted, 148 - 2 + 5 = 151, so the whole insertion is dropped rather than cut short.
        return InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
            if (binding.emailInput.text.length - (dend - dstart)
                + (end - start) > 150
            ) "" else source
        }
    }

    private fun submit() {
        listener?.onSubmitClicked()
        // Focus and keyboard are cleared after the click is forwarded, so the form is not edited
        // while the request starts.
        binding.emailInput.clearFocus()
        ActivityUtils.hideKeyboard(activity, false)
    }

    override fun showGenericError() {
        showToast(getString(R.string.template_use_case_result_ok_no_json_error))
    }

    /**
     * A missing key falls back to an empty string, which the presenter's format check marks
     * invalid, keeping submit disabled.
     */
    override fun createPresenter() =
        SendDocsToEmailPresenter(
            requireArguments().getString(SendDocsToEmailFragment.KEY_AGREEMENT_NUMBER, ""),
            requireArguments().getString(SendDocsToEmailFragment.KEY_DEFAULT_EMAIL, "")
        )

    override fun close() {
        // Closes the whole host activity, not just this fragment.
        requireActivity().finish()
    }

    override fun showError(error: RequestError) {
        // The empty listener means dismissing the error dialog triggers nothing further.
        dialogManager?.showRequestError(
            error,
            object : DialogFragmentManager.SimpleDialogListener() {})
    }

    override fun showLoading(loading: Boolean) {
        if (loading) {
            if (progressDialog == null) {
                progressDialog = ProgressDialog(context).apply {
                    setMessage(
                        resources.getString(ru.lantero.Prometheus.R.string.authorized_authorizing)
                    )
                }
                // Not cancelable, so the user cannot dismiss it while the request runs.
                progressDialog?.setCancelable(false)
            }
            // The isShowing check avoids showing the same dialog twice when loading is pushed
            // repeatedly.
            if (progressDialog == null || !progressDialog!!.isShowing)
                progressDialog?.show()
        } else {
            if (progressDialog != null && progressDialog!!.isShowing) progressDialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        // Dismissed here so the dialog does not outlive the view it belongs to.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    override fun setListener(listener: SendDocsToEmailView.Listener?) {
        this.listener = listener
    }

    override fun setEmail(email: String?) = binding.emailInput.setText(email)

    override fun setFieldValid(valid: Boolean) = binding.emailInput.setFieldBg(valid)

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.sendButton.isEnabled = enabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        requireActivity().setTitle(R.string.send_docs_to_email_screen_title)
        // An empty error text is set up front; validity is shown only through setFieldValid.
        binding.emailInput.setErrorText("")
        binding.emailInput.addTextWatcher(object : AfterTextChangeWatcher() {
            override fun afterTextChanged(s: Editable) {
                this@SendDocsToEmailFragment.listener?.onEmailChanged(s.toString())
            }
        })
        // Replaces the field's filters with the 150-character limit.
        binding.emailInput.setFilters(arrayOf(createInputFilter()))
        binding.emailInput.requestFocus()
        ViewUtils.showKeyboardDelayed(activity, 100)
        presenter?.bindView()
    }

    override fun showToast(message: String) {
        val activity = requireActivity()
        Toast.makeText(activity, message, LENGTH_LONG).show()
    }

    companion object {

        private const val KEY_AGREEMENT_NUMBER = "KEY_AGREEMENT_NUMBER"
        private const val KEY_DEFAULT_EMAIL = "KEY_DEFAULT_EMAIL"

        /**
         * Use with createFragment; these keys are what createPresenter reads.
         */
        fun createArguments(agreementNumber: String, defaultEmail: String) = Bundle().apply {
            putString(KEY_AGREEMENT_NUMBER, agreementNumber)
            putString(KEY_DEFAULT_EMAIL, defaultEmail)
        }

        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment {
            return SendDocsToEmailFragment().apply {
                arguments = extras
            }
        }
    }
}
