/*
 * Fragment of a step flow that shows a SNILS input with a label, plus a hint view that opens
 * AboutSnilsDialog. Once bindData supplies the flow's Bundle LiveData, bindFlowDataString links
 * the entered text to it under TEXT. The view model holds that LiveData, so a recreated view binds
 * it again, and without one the TEXT argument is set once. Unlike the money input, this fragment
 * does not post its arguments into the LiveData or observe it for attributes. On each resume,
 * REQUIRE_FOCUS decides whether the keyboard is shown.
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
import androidx.lifecycle.ViewModelProvider
import ru.ralveno.coreui.databinding.FragmentSnilsInputBinding
import ru.ralveno.ui.fragmentflow.FlowFragment
import ru.ralveno.ui.fragmentflow.Utils
import ru.ralveno.ui.fragmentflow.Utils.bindFlowDataString
import ru.ralveno.utils.extensions.ViewUtil

class InputSnilsFlowFragment : Fragment(), FlowFragment {

    companion object {
        fun newInstance(title: String?, text: String?): InputSnilsFlowFragment {
            val fragment = InputSnilsFlowFragment()
            val bundle = Bundle()
            title?.let { bundle.putString("TITLE", it) }
            text?.let { bundle.putString("TEXT", it) }

            fragment.arguments = bundle
            return fragment
        }
    }


    private var _binding: FragmentSnilsInputBinding? = null
    private lateinit var viewModel: InputTextFlowViewModel


    private val binding: FragmentSnilsInputBinding
        get() = _binding!!

    /**
     * Needs onCreateView to have run, since both viewModel and binding are set there. The same
     * LiveData passed twice is bound only once.
     */
    override fun bindData(data: MutableLiveData<Bundle?>) {
        @Suppress("UNCHECKED_CAST") data as MutableLiveData<Bundle>
        if (viewModel.getFlowData() != data) {
            viewModel.setFlowData(data)
            viewModel.getFlowData()?.let { bindFlowDataString(it, "TEXT", binding.snilsInput.editText) }
        }
    }

    /**
     * Passes null text, so TEXT is absent from the arguments and onViewCreated sets no text when
     * there is no flow data.
     */
    class Factory(private val title: String?) : FlowFragment.Factory {
        override fun create(): FlowFragment {
            return newInstance(title, null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProvider(this).get(InputTextFlowViewModel::class.java)
        _binding = FragmentSnilsInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun updateFocus() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        // Null arguments and a missing key both lead to focusing the input. Only an explicit false
        // clears focus and hides the keyboard.
        if (arguments?.getBoolean("REQUIRE_FOCUS", true) != false) {
            binding.snilsInput.editText.requestFocus()
            imm?.showSoftInput(binding.snilsInput.editText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            binding.snilsInput.editText.clearFocus()
            imm?.hideSoftInputFromWindow(binding.snilsInput.editText.windowToken, 0)
        }


    }

    override fun onResume() {
        super.onResume()
        updateFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val flowData = viewModel.getFlowData()
        if (flowData != null) {
            bindFlowDataString(flowData, "TEXT", binding.snilsInput.editText)
        } else {
            arguments?.getString("TEXT")?.let {
                binding.snilsInput.setText(it)
            }
        }

        // The label comes from the arguments in both branches above.
        arguments?.getString("TITLE")?.let {
            binding.snilsInput.setLabel(it)
        }

        ViewUtil.setSafeOnClickListener(binding.hintView) { showAboutDialog() }

    }

    /**
     * Shown through childFragmentManager so the sheet belongs to this fragment, and tagged with
     * the dialog's simple class name.
     */
    private fun showAboutDialog() {
        val dialog = AboutSnilsDialog.newInstance()
        dialog.show(childFragmentManager, AboutSnilsDialog::class.java.simpleName)
    }
}
