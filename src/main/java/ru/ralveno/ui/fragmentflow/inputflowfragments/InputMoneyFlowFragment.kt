/*
 * Fragment of a step flow that shows a money input with a label, hint, description and optional
 * input mask, all taken from string arguments. Until a flow bundle arrives, it draws those
 * arguments directly. Once bindData hands it a MutableLiveData, the view model keeps that LiveData
 * and bindFlowDataStringForMoney ties TEXT to the edit text. Every bundle the LiveData then
 * delivers is applied again as attributes, and if the LiveData is still empty the fragment
 * arguments are posted as its first value. On each resume, the REQUIRE_FOCUS flag decides whether
 * the keyboard is shown or hidden.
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
import ru.ralveno.coreui.databinding.InputMoneyFragmentBinding
import ru.ralveno.ui.fragmentflow.FlowFragment
import ru.ralveno.ui.fragmentflow.Utils
import ru.ralveno.ui.fragmentflow.Utils.bindFlowDataStringForMoney
import ru.ralveno.ui.widgets.common.MaskedEditText

class InputMoneyFlowFragment : Fragment(), FlowFragment {

    companion object {
        /**
         * Only non-null values are stored, so a missing key later reads back as null and the
         * matching attribute keeps whatever the layout set.
         */
        fun newInstance(title: String?, text: String?, description: String?, hint: String?, inputMask: String?): InputMoneyFlowFragment {
            val fragment = InputMoneyFlowFragment()
            val bundle = Bundle()
            title?.let { bundle.putString("TITLE", it) }
            text?.let { bundle.putString("TEXT", it) }
            description?.let { bundle.putString("DESCRIPTION", it) }
            // the hint is stored under its own key and leaves the text as given
            hint?.let { bundle.putString("HINT", it) }
            inputMask?.let { bundle.putString("INPUT_MASK", it) }

            fragment.arguments = bundle
            return fragment
        }
    }


    private var _binding: InputMoneyFragmentBinding? = null
    private lateinit var viewModel: InputTextFlowViewModel


    /**
     * Valid only between onCreateView and onDestroyView, and the !! throws outside that window.
     */
    val binding: InputMoneyFragmentBinding
        get() = _binding!!

    /**
     * Must run after onCreateView, because viewModel is lateinit and observeViewModel needs
     * binding and viewLifecycleOwner. Passing the same LiveData again is skipped, so it is not
     * bound or observed twice.
     */
    override fun bindData(data: MutableLiveData<Bundle?>) {
        @Suppress("UNCHECKED_CAST") data as MutableLiveData<Bundle>
        if (viewModel.getFlowData() != data) {
            viewModel.setFlowData(data)
            viewModel.getFlowData()?.let { observeViewModel() }

            arguments?.let {
                // postValue delivers later on the main thread, so the new observer receives the
                // arguments as its first bundle. A LiveData that already holds a bundle keeps it.
                if (data.value == null) {
                    data.postValue(it)
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.getFlowData()?.let {
            bindFlowData(it)
            observeFlowData(it)
        }
    }

    private fun bindFlowData(flowData: MutableLiveData<Bundle>) {
        bindFlowDataStringForMoney(flowData, "TEXT", binding.moneyInput.editText)
    }

    private fun observeFlowData(flowData: MutableLiveData<Bundle>) {
        flowData.observe(viewLifecycleOwner, Observer { startData ->
            applyAttributes(startData)
        })
    }

    private fun applyAttributes(attributes: Bundle?) {
        attributes?.apply {
            getString("TITLE")?.let { binding.moneyInput.setLabel(it) }
            // HINT and DESCRIPTION are read from the fragment arguments whatever bundle is passed,
            // while TITLE and INPUT_MASK come from the bundle itself.
            arguments?.getString("HINT")?.let {
                binding.moneyInput.setHint(it)
            }
            arguments?.getString("DESCRIPTION")?.let {
                binding.labelText.text = it
            }
            // If the edit text is not a MaskedEditText, the as? cast yields null and the mask is
            // skipped.
            getString("INPUT_MASK")?.let { mask ->
                (binding.moneyInput.editText as? MaskedEditText)?.setMask(
                    mask, true
                )
            }
        }
    }

    class Factory(private val title: String? = null, private val description: String? = null, private val hint: String? = null, private val inputMask: String? = null) : FlowFragment.Factory {
        override fun create(): FlowFragment {
            // Text starts empty. A non-null hint is kept under its own key.
            return newInstance(title, "", description, hint, inputMask)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProvider(this).get(InputTextFlowViewModel::class.java)
        _binding = InputMoneyFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, since the fragment and its view model can outlive the view.
        _binding = null
    }

    private fun updateFocus() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        // Null arguments and a missing key both focus the input: null != false is true, and so is
        // the default. Only an explicit false clears focus and hides the keyboard.
        if (arguments?.getBoolean("REQUIRE_FOCUS", true) != false) {
            binding.moneyInput.editText.requestFocus()
            imm?.showSoftInput(binding.moneyInput.editText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            binding.moneyInput.editText.clearFocus()
            imm?.hideSoftInputFromWindow(binding.moneyInput.editText.windowToken, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        updateFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model survives view recreation, so a LiveData stored earlier is observed again
        // under the new view lifecycle. Without one, the raw arguments are applied once.
        if(viewModel.getFlowData() != null){
            observeViewModel()
        } else {
            applyAttributes(arguments)
        }

    }
}
