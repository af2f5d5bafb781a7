/*
 * Shows a rename screen for one macro template and turns the view model's states into UI. On view
 * creation it reads the template id from its arguments, starts observing and sets up the views,
 * then asks the view model to load the template. Saving sends the id and the current field text to
 * the view model. A successful rename closes the host activity with RESULT_OK and an intent that
 * carries the action and the new name. Errors are shown as dialogs.
 */
package ru.ralveno.ui.macrotemplates.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.postbankdbo.model.macroTemplates.MacroTemplatesModel
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.FragmentMacroTemplateEditBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.view.ViewUtils

internal class MacroTemplateEditFragment : BaseMvvmFragment<FragmentMacroTemplateEditBinding>(
    FragmentMacroTemplateEditBinding::inflate
) {
    override val viewModel: MacroTemplateEditViewModel by viewModel()
    private fun finishActivity() {
        requireActivity().finish()
    }


    private fun observeState() {
        // Observing with viewLifecycleOwner ties delivery to the view's lifetime, and a new
        // observer gets the latest state, so a recreated view is bound again.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is EditMacroTemplateViewState.SetupView -> bindTemplate(state.macroTemplate)
                is EditMacroTemplateViewState.ShowError -> showErrorDialog(state.error)
                is EditMacroTemplateViewState.ShowRequestError -> showRequestErrorDialog(state.requestError)
                is EditMacroTemplateViewState.FinishWithResult -> finishWithResult(state.action, state.macroTemplateName)
            }
        }
    }

    /**
     * This runs before loadTemplate, so the listeners exist before any template state is bound.
     */
    private fun initUi() {
        binding.nameInput.editText.setSingleLine()
        binding.nameInput.setLabel(getString(R.string.macro_template_name_label))

        binding.closeButton.setDebouncedClickListener { finishActivity() }

        binding.nameInput.editText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The full current text is passed in, so clearing the field disables save and
                // typing one character enables it again.
                binding.saveButton.isEnabled = s.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable) = Unit
        })
    }

    private fun bindTemplate(macroTemplate: MacroTemplatesModel.MacroTemplate) {
        binding.subtitle.text = macroTemplate.address.orEmpty()

        binding.nameInput.setText(macroTemplate.name)

        // The listener is replaced on each SetupView and captures that template. If the template's
        // id is null, a tap does nothing.
        binding.saveButton.setDebouncedClickListener {
            macroTemplate.id?.let { macrotemplateId ->
                viewModel.updateTemplate(macrotemplateId, binding.nameInput.editText.text.toString())
            }
        }
    }

    private fun finishWithResult(action: String, macroTemplateName: String?) {
        // The let block skips everything when the fragment is not attached to an activity.
        activity?.let {
            val resultData = Intent(action)
            when (action) {
                // Only ACTION_UPDATE_TEMPLATE adds the name extra. Any other action returns an
                // intent with no extras.
                ACTION_UPDATE_TEMPLATE -> resultData.putExtra(EXTRA_UPDATE_TEMPLATE_NAME, macroTemplateName)
            }
            requireActivity().setResult(Activity.RESULT_OK, resultData)
            requireActivity().finish()
        }
    }

    private fun showErrorDialog(error: Throwable) {
        // A null or empty message falls back to the default string resource. Any other message is
        // shown as it is.
        if (error.message?.isNotEmpty() == true) {
            dialogManager.showTextMessage(error.message!!)
        } else {
            dialogManager.showMessage(R.string.error_default_message)
        }
    }

    private fun showRequestErrorDialog(error: RequestError) {
        dialogManager.showRequestError(error)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setLightStatusBarWithColor(view, requireActivity(), R.color.status_bar_color)
        // requireArguments needs a bundle, normally one built by createArguments and passed to
        // newInstance.
        val bundle = requireArguments()
        observeState()
        initUi()
        // A missing id becomes an empty string. If the repository finds no template for it, no
        // state is emitted and the fields stay unbound.
        val macrotemplateId = bundle.getString(ARGUMENT_MACRO_TEMPLATE_ID).orEmpty()
        viewModel.loadTemplate(macrotemplateId)
    }

    companion object {

        const val ACTION_UPDATE_TEMPLATE = "ACTION_UPDATE_TEMPLATE"
        const val EXTRA_UPDATE_TEMPLATE_NAME = "EXTRA_UPDATE_TEMPLATE_NAME"
        private const val ARGUMENT_MACRO_TEMPLATE_ID = "ARGUMENT_MACRO_TEMPLATE_ID"

        fun createArguments(macroTemplateId: String): Bundle {
            val bundle = Bundle()
            bundle.putString(ARGUMENT_MACRO_TEMPLATE_ID, macroTemplateId)
            return bundle
        }

        /**
         * This is a static alias of newInstance for Java callers. A null bundle leaves the
         * fragment without arguments.
         */
        @JvmStatic
        fun createFragment(arguments: Bundle?) = newInstance(arguments)

        fun newInstance(arguments: Bundle?): Fragment = MacroTemplateEditFragment().apply {
            if (arguments != null) {
                this.arguments = arguments
            }
        }
    }
}
