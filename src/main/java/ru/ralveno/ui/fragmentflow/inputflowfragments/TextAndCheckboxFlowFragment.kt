/*
 * Shows a text field with a checkbox as a step of a fragment flow, following the same pattern as
 * InputTextFlowFragment and sharing its InputTextFlowViewModel. bindData stores the shared
 * MutableLiveData<Bundle>, binds the edit text to KEY_TEXT and the checkbox control to
 * KEY_IS_CHECKED, and observes the bundle to apply label, checkbox title, regex filter and input
 * type. Without flow data, the arguments are applied once in onViewCreated. Checking the box
 * empties and disables the field.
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
import ru.ralveno.coreui.databinding.TextAndCheckboxFragmentBinding
import ru.ralveno.ui.fragmentflow.FlowFragment
import ru.ralveno.ui.fragmentflow.Utils
import ru.ralveno.ui.fragmentflow.Utils.bindFlowDataCheckbox
import ru.ralveno.ui.fragmentflow.Utils.bindFlowDataString
import ru.ralveno.ui.widgets.textinput.inputFilters.InputFilterDecorator
import ru.ralveno.ui.widgets.textinput.inputFilters.InputFilters

internal class TextAndCheckboxFlowFragment : Fragment(), FlowFragment {
    /**
     * Title, pattern and checkbox description are required here; create leaves text and checked
     * state out of the arguments, so both start unset.
     */
    class Factory(
        private val title: String,
        private val regExp: String,
        private val checkboxDescription: String,
        private val inputType: Int? = null,
    ) : FlowFragment.Factory {
        override fun create(): FlowFragment {
            return newInstance(title, null, regExp, null, checkboxDescription, inputType)
        }

    }

    companion object {

        private const val KEY_TITLE = "TITLE"
        private const val KEY_TEXT = "TEXT"
        private const val KEY_REG_EXP = "REGEXP"
        private const val KEY_IS_CHECKED = "IS_CHECKED"
        private const val KEY_IS_REQUIRE_FOCUS = "REQUIRE_FOCUS"
        private const val KEY_CHECKBOX_DESCRIPTION = "CHECKBOX_DESCRIPTION"
        private const val KEY_INPUT_TYPE = "INPUT_TYPE"

        /**
         * Only non-null values are written, so an omitted parameter leaves its key absent;
         * isChecked is stored as a Boolean under KEY_IS_CHECKED.
         */
        fun newInstance(
            title: String? = null,
            text: String? = null,
            regExp: String? = null,
            isChecked: Boolean? = null,
            checkboxDescription: String? = null,
            inputType: Int? = null,
        ): TextAndCheckboxFlowFragment {
            val fragment = TextAndCheckboxFlowFragment()
            val arguments = Bundle()

            if (title != null) arguments.putString(KEY_TITLE, title)
            if (text != null) arguments.putString(KEY_TEXT, text)
            if (regExp != null) arguments.putString(KEY_REG_EXP, regExp)
            if (isChecked != null) arguments.putBoolean(KEY_IS_CHECKED, isChecked)
            if (checkboxDescription != null) arguments.putString(
                KEY_CHECKBOX_DESCRIPTION,
                checkboxDescription
            )
            if (inputType != null) arguments.putInt(KEY_INPUT_TYPE, inputType)

            fragment.arguments = arguments

            return fragment
        }
    }

    private lateinit var viewModel: InputTextFlowViewModel
    private var _binding: TextAndCheckboxFragmentBinding? = null
    /**
     * Valid only from onCreateView until onDestroyView, where the backing field is set back to
     * null.
     */
    val binding: TextAndCheckboxFragmentBinding
        get() = _binding!!

    /**
     * Same contract as in InputTextFlowFragment: it needs the view to exist, ignores a repeated
     * call with the same LiveData, and seeds an empty flow with the arguments through postValue,
     * which applies them asynchronously.
     */
    override fun bindData(data: MutableLiveData<Bundle?>) {
        @Suppress("UNCHECKED_CAST") data as MutableLiveData<Bundle>
        if (viewModel.getFlowData() != data) {
            viewModel.setFlowData(data)
            viewModel.getFlowData()?.let(::bindFlowData)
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
        // ViewModelProvider(this) scopes the instance to this fragment, so it shares the class but
        // never the flow data with InputTextFlowFragment.
        viewModel = ViewModelProvider(this)[InputTextFlowViewModel::class.java]
        _binding = TextAndCheckboxFragmentBinding.inflate(inflater, container, false)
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
        // On view recreation the flow data kept by the ViewModel is rebound; otherwise the
        // arguments are applied once.
        viewModel.getFlowData()?.let {
            bindFlowData(it)
        } ?: applyAttributes(arguments)
        // Checking the box clears and disables the text input
        binding.controlView.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.inputView.setText(null)
            // Unchecking re-enables the field but leaves it empty; the text cleared when the box
            // was checked is not restored.
            binding.inputView.setEnabled(!isChecked)
        }
    }

    /**
     * Connects the input to KEY_TEXT and the checkbox control to KEY_IS_CHECKED in the shared
     * bundle.
     */
    private fun bindViews(flowData: MutableLiveData<Bundle>) {
        bindFlowDataString(flowData, KEY_TEXT, binding.inputView.editText)
        bindFlowDataCheckbox(flowData, KEY_IS_CHECKED, binding.controlView)
    }

    private fun bindFlowData(flowData: MutableLiveData<Bundle>) {
        bindViews(flowData)
        observeFlowData(flowData)
    }

    /**
     * A null flow registers nothing; the observer follows the view lifecycle and is removed with
     * the view.
     */
    private fun observeFlowData(flowData: MutableLiveData<Bundle>?) {
        flowData?.observe(
            viewLifecycleOwner,
            Observer(::applyAttributes)
        )
    }

    private fun applyAttributes(attributes: Bundle?) {
        attributes?.run {
            arguments?.getString(KEY_TITLE)?.let(binding.inputView::setLabel)
            arguments?.getString(KEY_CHECKBOX_DESCRIPTION)
                ?.let(binding.controlView::setTitle)
            // Assigning a new array replaces every filter on the field; a pattern that does not
            // compile is skipped.
            arguments?.getString(KEY_REG_EXP)?.takeIf(::isValidRegex)?.let {
                binding.inputView.editText.filters = arrayOf(
                    InputFilterDecorator.ErrorAnimation(
                        WeakReference(binding.inputView.editTextContainer),
                        InputFilters.ResultRegExFilter(Regex(it))
                    )
                )
            }
            // getInt gives 0 for an absent key, so this check keeps a missing input type from
            // replacing the one from the layout.
            if (containsKey(KEY_INPUT_TYPE)) {
                binding.inputView.editText.inputType = getInt(KEY_INPUT_TYPE)
            }
        }
    }

    private fun applyFocus() {
        val imm: InputMethodManager? =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        // newInstance never writes the focus flag, so it defaults to true and the field takes
        // focus with the keyboard; null arguments also lead here.
        if (arguments?.getBoolean(KEY_IS_REQUIRE_FOCUS, true) != false) {
            binding.inputView.editText.requestFocus()
            imm?.showSoftInput(binding.inputView.editText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            binding.inputView.editText.clearFocus()
            imm?.hideSoftInputFromWindow(binding.inputView.editText.windowToken, 0)
        }
    }

    /**
     * Uses java.util.regex, the engine behind Kotlin's Regex on the JVM, so an accepted pattern
     * builds the Regex without throwing.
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
