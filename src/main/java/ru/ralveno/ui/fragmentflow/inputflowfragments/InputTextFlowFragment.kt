/*
 * Shows one labelled text field as a step of a fragment flow, configured through a Bundle of
 * string and int keys. newInstance writes the configuration into the fragment arguments. When the
 * host passes a shared MutableLiveData<Bundle> to bindData, the fragment keeps it in
 * InputTextFlowViewModel, binds the edit text to KEY_TEXT and reapplies label, regex filter, mask
 * and input type on each new bundle. Without flow data, onViewCreated applies the arguments once
 * instead. Focus and the soft keyboard are set on every resume.
 */
package ru.ralveno.ui.fragmentflow.inputflowfragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import kotlin.text.Regex
import ru.ralveno.coreui.databinding.InputTextFragmentBinding
import ru.ralveno.ui.fragmentflow.FlowFragment
import ru.ralveno.ui.fragmentflow.Utils
import ru.ralveno.ui.fragmentflow.Utils.bindFlowDataString
import ru.ralveno.ui.widgets.common.MaskedEditText
import ru.ralveno.ui.widgets.textinput.TextInputView
import ru.ralveno.ui.widgets.textinput.inputFilters.InputFilterDecorator
import ru.ralveno.ui.widgets.textinput.inputFilters.InputFilters

internal class InputTextFlowFragment : Fragment(), FlowFragment {
    /**
     * Holds one step's configuration; each create call builds a new fragment with fresh arguments.
     */
    class Factory(
        private val title: String? = null,
        private val hint: String? = null,
        private val regExp: String? = null,
        private val inputMask: String? = null,
        private val inputType: Int? = null,
    ) : FlowFragment.Factory {
        override fun create(): FlowFragment {
            // Text is always null here; the hint is stored under its own key.
            return newInstance(title, null, hint, regExp, inputMask, inputType)
        }
    }

    companion object {

        /**
         * The same keys are read from the arguments and from the flow bundle, because bindData may
         * seed the flow with the arguments themselves.
         */
        private const val KEY_TITLE = "TITLE"
        private const val KEY_TEXT = "TEXT"
        private const val KEY_HINT = "HINT"
        private const val KEY_REG_EXP = "REGEXP"
        private const val KEY_INPUT_MASK = "INPUT_MASK"
        private const val KEY_IS_REQUIRE_FOCUS = "REQUIRE_FOCUS"
        private const val KEY_INPUT_TYPE = "INPUT_TYPE"

        /**
         * Only non-null parameters are written, so an omitted value leaves its key absent and
         * applyAttributes skips that attribute.
         */
        fun newInstance(
            title: String? = null,
            text: String? = null,
            hint: String? = null,
            regExp: String? = null,
            inputMask: String? = null,
            inputType: Int? = null,
        ): InputTextFlowFragment {
            val fragment = InputTextFlowFragment()
            val arguments = Bundle()
            if (title != null) arguments.putString(KEY_TITLE, title)
            if (text != null) arguments.putString(KEY_TEXT, text)
            // The hint is kept under its own key, apart from the text value
            if (hint != null) arguments.putString(KEY_HINT, hint)
            if (regExp != null) arguments.putString(KEY_REG_EXP, regExp)
            if (inputMask != null) arguments.putString(KEY_INPUT_MASK, inputMask)
            if (inputType != null) arguments.putInt(KEY_INPUT_TYPE, inputType)
            fragment.arguments = arguments

            return fragment
        }
    }

    private lateinit var viewModel: InputTextFlowViewModel
    private var _binding: InputTextFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, which sets the backing field back to
     * null; reading it outside that span throws.
     */
    val binding: InputTextFragmentBinding
        get() = _binding!!

    private val textInputView: TextInputView
        get() = binding.textInput

    /**
     * Needs viewModel and the view to exist, as it reads the binding and viewLifecycleOwner.
     * Comparing with the stored LiveData keeps a repeated call with the same instance from adding
     * a second binding and observer.
     */
    override fun bindData(data: MutableLiveData<Bundle?>) {
        @Suppress("UNCHECKED_CAST") data as MutableLiveData<Bundle>
        if (viewModel.getFlowData() != data) {
            viewModel.setFlowData(data)
            viewModel.getFlowData()?.let(::bindFlowData)
            // An empty flow is seeded with the arguments, so the observer applies them and the
            // flow holds this step's defaults. postValue delivers them later on the main thread,
            // not within this call.
            if (data.value == null && arguments != null) {
                data.postValue(arguments)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this)[InputTextFlowViewModel::class.java]
        _binding = InputTextFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        applyFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the view is recreated while the ViewModel still holds flow data, the new views are
        // rebound to it; only a fragment never given flow data falls back to its arguments.
        viewModel.getFlowData()?.let {
            bindFlowData(it)
        } ?: applyAttributes(arguments)
    }


    private fun bindFlowData(flowData: MutableLiveData<Bundle>) {
        bindTextFlow(flowData)
        observeFlowData(flowData)
    }

    private fun observeFlowData(flowData: MutableLiveData<Bundle>) {
        // The observer is tied to the view lifecycle, so it is removed with the view, and LiveData
        // hands it the current bundle once the view becomes active.
        flowData.observe(
            viewLifecycleOwner,
            Observer(::applyAttributes)
        )
    }

    private fun bindTextFlow(flowData: MutableLiveData<Bundle>) {
        bindFlowDataString(flowData, KEY_TEXT, textInputView.editText)
    }

    private fun applyAttributes(attributes: Bundle?) {
        attributes?.run {
            getString(KEY_TITLE)?.let(textInputView::setLabel)
            arguments?.getString(KEY_HINT)?.let(textInputView::setHint)
            // Assigning a new array replaces every filter already on the field; a pattern that
            // fails to compile is skipped and the old filters stay.
            getString(KEY_REG_EXP)?.takeIf(::isValidRegex)?.let {
                textInputView.editText.filters = arrayOf(
                    InputFilterDecorator.ErrorAnimation(
                        WeakReference(textInputView.editTextContainer),
                        InputFilters.ResultRegExFilter(Regex(it))
                    )
                )
            }
            // The mask is applied only when the field is a MaskedEditText. Other fields ignore it.
            // A bracket mask ("[000]-[000]"), as TextInputViewSnils applies its own: setMask would
            // read it as a symbol mask.
            getString(KEY_INPUT_MASK)?.let {
                (textInputView.editText as? MaskedEditText)?.applyMask(true, it, true)
            }
            // getInt returns 0 for an absent key, so this check keeps a missing input type from
            // overwriting the one from the layout.
            if (containsKey(KEY_INPUT_TYPE)) {
                textInputView.editText.inputType = getInt(KEY_INPUT_TYPE)
            }
        }
    }

    private fun applyFocus() {
        val imm: InputMethodManager? =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        // newInstance never writes the focus flag, so it defaults to true; comparing with false
        // also takes the focus branch when arguments are null.
        if (arguments?.getBoolean(KEY_IS_REQUIRE_FOCUS, true) != false) {
            textInputView.editText.requestFocus()
            imm?.showSoftInput(textInputView.editText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            textInputView.editText.clearFocus()
            imm?.hideSoftInputFromWindow(textInputView.editText.windowToken, 0)
        }
    }


    /**
     * Checks the pattern with java.util.regex, the engine Kotlin's Regex uses on the JVM, so
     * building a Regex from an accepted pattern does not throw.
     */
    private fun isValidRegex(text: String?): Boolean {
        try {
            Pattern.compile(text)
            return true
        } catch (e: PatternSyntaxException) {
            return false
        }
    }

}
