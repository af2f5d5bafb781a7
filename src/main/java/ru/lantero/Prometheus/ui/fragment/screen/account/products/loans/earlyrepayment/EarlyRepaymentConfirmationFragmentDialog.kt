/*
 * A full-screen, transparent confirmation dialog that shows an amount taken from its arguments and
 * reports the user's choice to an optional listener. Callers build the arguments with
 * createArguments, pass them to newInstance and attach a listener with setListener. onCreate reads
 * the amount before onViewCreated writes it into the message view. The negative button notifies
 * the listener and dismisses the dialog, while the positive button only notifies the listener and
 * does not dismiss here.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.earlyrepayment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout

import ru.lantero.Prometheus.databinding.FragmentDialogEarlyRepaymentConfirmationBinding
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment

class EarlyRepaymentConfirmationFragmentDialog :
    BaseBlurDialogFragment<FragmentDialogEarlyRepaymentConfirmationBinding>(FragmentDialogEarlyRepaymentConfirmationBinding::inflate) {
    private var listener: Listener? = null
    private var amount: CharSequence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments were never set. A bundle without the key leaves amount null, so
        // the message view shows no text.
        amount = arguments!!.getCharSequence(KEY_AMOUNT)
    }

    /**
     * The transparent window background and MATCH_PARENT window layout make the dialog cover the
     * whole screen without a title bar.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = RelativeLayout(activity)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val dialog: Dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    /**
     * The listener is dropped together with the view, so after the view is recreated setListener
     * must be called again or button clicks reach no one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        binding.messageView.text = amount
    }

    private fun bindClickListeners() {
        binding.negativeButton.setOnClickListener { onButtonClick(it) }
        binding.positiveButton.setOnClickListener { onButtonClick(it) }
    }

    /**
     * Dispatches on the clicked view's id. Any id other than the two buttons is ignored.
     */
    fun onButtonClick(view: View) {
        when (view.id) {
            binding.negativeButton.id -> {
                listener?.onCancel()
                dismissAllowingStateLoss()
            }
            binding.positiveButton.id -> listener?.onConfirm()
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    companion object {
        private const val KEY_AMOUNT = "KEY_AMOUNT"

        fun newInstance(extras: Bundle?) =
            EarlyRepaymentConfirmationFragmentDialog()
                .also { it.arguments = extras }

        fun createArguments(amount: CharSequence?) =
            Bundle().also { it.putCharSequence(KEY_AMOUNT, amount) }
    }

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }
}
