/*
 * Shows an application form filled from a loaded draft, lets the user edit the SNILS, issued-by,
 * subdivision code and email fields, and reacts to states pushed by the view model. onViewCreated
 * starts loading the draft, wires the click listeners, locks the read-only inputs and then
 * subscribes to viewState. renderState maps each state to filling the form, opening a PDF, marking
 * one field with an error, showing a generic error screen, or moving on to the final screen. The
 * same four editable values, read in the same order, go both to submitConfirmation and to
 * createDraft.
 */
package ru.ralveno.esia.ui.application

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.esia.R
import ru.ralveno.esia.data.models.response.EsiaApplicationDraft
import ru.ralveno.esia.databinding.FragmentApplicationBinding
import ru.ralveno.esia.routing.EsiaRouting
import ru.ralveno.esia.ui.final_.EsiaFinalFragment
import ru.ralveno.esia.ui.model.ResponseType
import ru.ralveno.esia.ui.tooltip.TooltipBottomSheetDialog
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.clearErrorOnTextChange
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.parseHtml
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil

class EsiaApplicationFragment : BaseMvvmFragment<FragmentApplicationBinding>(FragmentApplicationBinding::inflate) {

    /**
     * Each dependency is resolved on first access through the getters below, not at construction,
     * so nothing is looked up before the fragment needs it.
     */
    private val viewModelLazy = viewModel<EsiaApplicationViewModel>()
    private val routingLazy = inject<Routing>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val requestFileUtilLazy = inject<IRequestFileUtil>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val esiaRoutingLazy = inject<EsiaRouting>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val esiaRouting get() = esiaRoutingLazy.value

    // Read from the fragment arguments; a missing value is not allowed
    private val fromShowCase: Boolean by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "fromShowCase"
        val defaultValue: Boolean? = null
        // The literal key must equal the property name that newInstance writes. The result is null
        // when there are no arguments or the key is absent.
        val result = thisRef.arguments?.get(key) ?: defaultValue
        if (result != null && result !is Boolean) {
            throw ClassCastException("Property $key has different class type")
        }
        // A null result fails at this cast, so building the fragment without createInstance or a
        // "fromShowCase" argument throws on first read.
        result as Boolean
    }

    override val viewModel: EsiaApplicationViewModel
        get() = viewModelLazy.value

    /**
     * Hands both the outcome and the fromShowCase flag to the final screen, then calls
     * finishActivity so the form is left behind.
     */
    fun showResult(type: ResponseType) {
        esiaRouting.openFinal(EsiaFinalFragment.createArguments(type, fromShowCase))
        finishActivity()
    }

    /**
     * Whatever request code, result code or data comes back, the host activity is marked RESULT_OK
     * and finished; the arguments only reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading starts before the observer is attached at the end of this method, and its
        // outcome is handled in renderState.
        viewModel.loadDraft()

        binding.secondText.setDebouncedClickListener {
            showTooltip(2)
        }

        binding.firstImage.setDebouncedClickListener {
            showTooltip(1)
        }

        binding.button.setDebouncedClickListener {
            // Sends the current text of the four editable fields; the view model answers with a
            // validation error state or a confirmation result.
            viewModel.submitConfirmation(
                binding.snilsInput.getText(),
                binding.fourthInput.editText.text.toString(),
                binding.sixthInput.editText.text.toString(),
                binding.eleventhInput.editText.text.toString()
            )
        }
        setupInputs()
        observeData()
    }

    companion object {

        /**
         * Despite the name, this returns only the argument Bundle; pass it to createInstance or
         * createFragment to get the fragment.
         */
        fun newInstance(fromShowCase: Boolean): Bundle =
            Bundle().apply {
                // The key is derived from the property name, so renaming the property without
                // changing the literal in the delegate breaks the lookup.
                putBoolean(EsiaApplicationFragment::fromShowCase.name, fromShowCase)
            }

        fun createInstance(arguments: Bundle): EsiaApplicationFragment =
            EsiaApplicationFragment().also {
                it.arguments = arguments
            }

        @JvmStatic
        fun createFragment(bundle: Bundle): EsiaApplicationFragment = createInstance(bundle)
    }

    private val routing get() = routingLazy.value
    private val requestFileUtil get() = requestFileUtilLazy.value

    private fun observeData() {
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    private fun renderState(state: EsiaApplicationViewState) {
        when (state) {
            is ShowClientInfo -> {
                fillClientInfo(state.clientInfo)
            }
            is ShowPdf -> {
                openPdf(state.uri)
            }
            is SuccessConfirmation -> {
                showResult(ResponseType.SUCCESS)
            }
            is FailedConfirmation -> {
                showResult(ResponseType.FAILURE)
            }
            is ShowError -> {
                // Cancel closes the screen, while retry repeats the draft load from the start.
                routing.genericError(onCancelAction = {
                    finishActivity()
                }, onRetryAction = {
                    viewModel.loadDraft()
                })
            }
            is ShowEmptyEmailError -> {
                showEmptyEmailError()
            }
            is ShowInvalidEmailError -> {
                showInvalidEmailError()
            }
            is ShowEmptyIssuedByError -> {
                showEmptyIssuedByError()
            }
            is ShowEmptySnilsError -> {
                showEmptySnilsError()
            }
            is ShowInvalidIssuedByError -> {
                showInvalidIssuedByError()
            }
            is ShowInvalidSnilsError -> {
                showInvalidSnilsError()
            }
            is ShowInvalidSubdivisionCodeError -> {
                showInvalidSubdivisionCodeError()
            }
            is ShowPdfError -> {
                // Retry calls sendApplication, which re-reads the fields, so edits made since the
                // failed attempt are sent.
                routing.genericError(message = getString(R.string.a),
                    onRetryAction = {
                        sendApplication()
                    })
            }
        }
    }

    /**
     * Each error helper below sets the message on one input and scrolls so that input's top edge
     * sits at the top of the scroll view. Empty-field errors share R.string.e with this invalid
     * subdivision code case.
     */
    private fun showInvalidSubdivisionCodeError() {
        binding.sixthInput.setError(getString(R.string.e))
        binding.scrollView.scrollTo(0, binding.sixthInput.top)
    }

    private fun showInvalidIssuedByError() {
        binding.fourthInput.setError(getString(R.string.f))
        binding.scrollView.scrollTo(0, binding.fourthInput.top)
    }

    private fun showInvalidEmailError() {
        binding.eleventhInput.setError(getString(R.string.c))
        binding.scrollView.scrollTo(0, binding.eleventhInput.top)
    }

    private fun showInvalidSnilsError() {
        binding.snilsInput.setError(getString(R.string.g))
        binding.scrollView.scrollTo(0, binding.snilsInput.top)
    }

    private fun showEmptySnilsError() {
        binding.snilsInput.setError(getString(R.string.e))
        binding.scrollView.scrollTo(0, binding.snilsInput.top)
    }

    private fun showEmptyIssuedByError() {
        binding.fourthInput.setError(getString(R.string.e))
        binding.scrollView.scrollTo(0, binding.fourthInput.top)
    }

    private fun showEmptyEmailError() {
        binding.eleventhInput.setError(getString(R.string.e))
        binding.scrollView.scrollTo(0, binding.eleventhInput.top)
    }

    /**
     * ActivityNotFoundException is caught before the general Exception and gets its own message.
     * Every other failure shows R.string.a, the same text as the PDF error screen. Nothing is
     * shown when the fragment has no context.
     */
    private fun openPdf(uri: Uri) {
        try {
            requestFileUtil.viewFile(uri)
        } catch (e: ActivityNotFoundException) {
            context?.let {
                Toast.makeText(context, getString(R.string.b), Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: Exception) {
            context?.let {
                Toast.makeText(context, getString(R.string.a), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    private fun showTooltip(type: Int) {
        // Type 1 comes from firstImage and type 2 from secondText; the dialog is tagged with its
        // class name.
        val toolTipDialog = TooltipBottomSheetDialog.createFragment(type)
        toolTipDialog.show(childFragmentManager, TooltipBottomSheetDialog::class.java.simpleName)
    }

    private fun fillClientInfo(clientInfo: EsiaApplicationDraft) {
        // Each name part is lowercased with Locale.ROOT and its first letter is then titlecased
        // with the default locale, so "SMITH" becomes "Smith". A null middle name becomes an empty
        // string, leaving a trailing space, as in "Smith John ".
        binding.seventhInput.setText(
            "${clientInfo.lastName.lowercase(Locale.ROOT)
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }} " +
                    "${clientInfo.firstName.lowercase(Locale.ROOT)
                        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }} " +
                    (clientInfo.middleName?.lowercase(Locale.ROOT)
                        ?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } ?: "")
        )
        binding.secondInput.setText(clientInfo.birthDate)
        binding.fifthInput.setText(clientInfo.gender)
        binding.firstInput.setText(clientInfo.citizenship)
        binding.ninthInput.setText(clientInfo.mobile)
        binding.snilsInput.setText(clientInfo.snils)
        binding.tenthInput.setText(clientInfo.doc.series)
        binding.eighthInput.setText(clientInfo.doc.number)
        binding.fourthInput.setText(clientInfo.doc.issuedBy)
        binding.sixthInput.setText(clientInfo.doc.issueId)
        binding.thirdInput.setText(clientInfo.doc.issueDate)
        binding.firstText.text =
            context?.getString(R.string.d, clientInfo.esiaUrl)?.parseHtml()
        binding.firstText.movementMethod = LinkMovementMethod.getInstance()
        binding.eleventhInput.setText(clientInfo.email)
        // The PDF action is wired only after a draft has been shown, so it cannot fire on an empty
        // form; each new ShowClientInfo replaces the listener.
        binding.secondImage.setDebouncedClickListener {
            sendApplication()
        }
    }

    private fun setupInputs() {
        // The eight fields filled straight from the draft are locked. Only the issued-by,
        // subdivision code and email inputs clear their error as the user types.
        binding.seventhInput.isEnabled = false
        binding.thirdInput.isEnabled = false
        binding.eighthInput.isEnabled = false
        binding.tenthInput.isEnabled = false
        binding.ninthInput.isEnabled = false
        binding.firstInput.isEnabled = false
        binding.fifthInput.isEnabled = false
        binding.secondInput.isEnabled = false
        binding.fourthInput.clearErrorOnTextChange()
        binding.sixthInput.clearErrorOnTextChange()
        binding.eleventhInput.clearErrorOnTextChange()
    }

    private fun sendApplication() {
        // Sends the same four values in the same order as the submit button, so the generated
        // document and the confirmation carry the same data.
        viewModel.createDraft(
            binding.snilsInput.getText(),
            binding.fourthInput.editText.text.toString(),
            binding.sixthInput.editText.text.toString(),
            binding.eleventhInput.editText.text.toString()
        )
    }
}
