/*
 * Full-screen dialog that lets the user edit a money amount and hands the result back through
 * callbacks. create is the only way to build it, and it stores the starting state and both
 * callbacks. onViewCreated then prefills the input and wires the controls. Confirming parses the
 * text, passes the Double to the save callback and dismisses. Back only dismisses, and the close
 * controls call the close callback.
 */
package ru.ralveno.presentation.ui.fundraise.detailed.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ru.ralveno.fundraise.R
import ru.ralveno.fundraise.databinding.DialogOrderAmountBinding
import ru.ralveno.utils.extensions.hasFirstChar
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class OrderDialogFragment private constructor() : DialogFragment() {

    private var _binding: DialogOrderAmountBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    val binding get() = _binding!!

    private val moneyInput get() = binding.amountInput
    private val confirmButton get() = binding.submitButton
    private val closeButton get() = binding.firstImage
    private val closeBar get() = binding.secondImage
    private val backButton get() = binding.thirdImage

    /**
     * Assigned only by create; these are lateinit, so using any of the three before create sets
     * them throws.
     */
    private lateinit var currentState: CurrentState
    private lateinit var saveClickListener: (Double) -> Unit
    private lateinit var closeClickListener: () -> Unit

    companion object {

        internal fun create(
            currentState: CurrentState,
            saveClickListener: (Double) -> Unit,
            closeClickListener: () -> Unit
        ): DialogFragment = OrderDialogFragment().apply {

            this.currentState = currentState
            this.saveClickListener = saveClickListener
            this.closeClickListener = closeClickListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = DialogOrderAmountBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {

        super.onDestroyView()

        // Drops the binding so the fragment no longer holds the destroyed view hierarchy.
        this._binding = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so this is where its size is forced to fill the
        // screen in both dimensions.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        confirmButton.setDebouncedClickListener(block = ::submitAmount)
        closeBar.setDebouncedClickListener(block = ::onCloseBarClick)
        closeButton.setDebouncedClickListener(block = ::onCloseButtonClick)
        backButton.setDebouncedClickListener(block = ::onBackButtonClick)
        closeButton.setDebouncedClickListener(block = ::onCloseButtonDismiss)

        // Uses Double.toString, so the default 0.0 shows as "0.0" and 1500.0 shows as "1500.0".
        moneyInput.setText(currentState.currentAmount.toString())
    }

    private fun submitAmount() {

        val amount = moneyInput.editText.text.toString()
                .replace(" ", "")
                .replace(",", ".")

        if (amount.isNotBlank() && amount.hasFirstChar()) {

            saveClickListener.invoke(amount.toDouble())
            dismiss()
        }
    }


    private fun onCloseBarClick() {

        closeClickListener()
    }

    private fun onCloseButtonClick() {

        closeClickListener()
    }

    private fun onBackButtonClick() {

        // Closes without calling either callback, so the caller gets no notice from this path.
        dismissAllowingStateLoss()
    }

    private fun onCloseButtonDismiss() {

        closeClickListener()
        dismissAllowingStateLoss()
    }

    data class CurrentState(
        val currentAmount: Double = 0.0,
        val maxAmount: Double = Double.MAX_VALUE
    )
}
