/*
 * Collects one service entry in a bottom sheet and hands it to the caller through a Callback. show
 * stores the callback on a new instance before display. The add button checks that the first and
 * money fields are non-blank, builds a ServiceData, passes it on and dismisses; otherwise it shows
 * a toast. The view binding exists only between onCreateView and onDestroyView, and the callback
 * is dropped in onDestroy.
 */
package ru.ralveno.selfemployed.entry.account.bill.paybycash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.ralveno.model.request.BillBodyRequest
import ru.ralveno.selfemployed.R
import ru.ralveno.selfemployed.databinding.OperationInputDialogFragmentBinding
import ru.ralveno.ui.widgets.textinput.parseAmount
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.setScaleTouchListener

class OperationInputDialog : BottomSheetDialogFragment() {

    private var _binding: OperationInputDialogFragmentBinding? = null
    /**
     * Throws if read outside the view's lifetime, when the backing field is null.
     */
    val binding
        get() = _binding!!

    /**
     * Set only through show; an instance created any other way has no callback, so its submits
     * reach no one.
     */
    private var callback: Callback? = null

    companion object {
        fun show(fragmentManager: FragmentManager, callback: Callback) {
            val ref = OperationInputDialog()
            ref.callback = callback

            ref.show(fragmentManager, "operation_input_dialog")
        }
    }

    private fun submitServiceData() {
        val firstInputText = binding.firstInput.editText.text?.toString()
        // Non-numeric or empty text yields null instead of an exception; the second field is
        // hidden in onViewCreated, so it normally stays empty.
        val secondInputText = kotlin.runCatching { binding.secondInput.editText.text?.toString()?.toInt() }.getOrNull()
        val moneyInputText = binding.moneyInput.editText.text?.toString()?.parseAmount()

        callback?.onServiceAdded(BillBodyRequest.ServiceData(firstInputText, moneyInputText, secondInputText))
    }

    private fun areFieldsFilled(): Boolean {
        val firstInputText = binding.firstInput.editText.text
        val moneyInputText = binding.moneyInput.editText.text

        // The second field is not checked here, so it may stay empty.
        return !firstInputText.isNullOrBlank() && !moneyInputText.isNullOrBlank()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = OperationInputDialogFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Clearing the callback on destroy keeps the dialog from holding the caller's listener after
     * it is gone.
     */
    override fun onDestroy() {
        callback = null

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.label.text = requireContext().getString(R.string.operation_title)
        binding.firstInput.setLabel(requireContext().getString(R.string.first_input_label))
        binding.secondInput.setLabel(requireContext().getString(R.string.second_input_label))
        binding.moneyInput.setLabel(requireContext().getString(R.string.money_input_label))
        binding.firstInput.editText.setSingleLine(true)
        binding.firstInput.editText.setImeOptions(EditorInfo.IME_ACTION_NEXT)

        val button = binding.addServiceButton
        button.setScaleTouchListener()
        button.setDebouncedClickListener { onAddServiceClicked() }

        binding.secondInput.visibility = View.GONE
    }

    private fun onAddServiceClicked() {
        // Fields are read before dismiss, while the binding is still present.
        if (areFieldsFilled()) {
            submitServiceData()
            dismiss()
        } else {
            Toast.makeText(requireContext(), "Введите данные", Toast.LENGTH_SHORT).show()
        }
    }

    interface Callback {
        fun onServiceAdded(serviceData: BillBodyRequest.ServiceData)
    }
}
