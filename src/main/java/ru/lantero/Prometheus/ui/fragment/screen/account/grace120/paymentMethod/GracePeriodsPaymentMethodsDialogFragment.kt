/*
 * Shows a bottom sheet with two tappable layouts and reports which one was picked to a listener
 * set from outside. The layout is inflated in onCreateView, the clicks are wired in onViewCreated,
 * and the binding is dropped in onDestroyView; each click calls its callback and then dismisses
 * the sheet.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.grace120.paymentMethod

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.lantero.Prometheus.databinding.FragmentGracePeriodsSelectPayMethodBinding

class GracePeriodsPaymentMethodsDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Holds the simple class name as a constant string.
         */
        val tag: String = GracePeriodsPaymentMethodsDialogFragment::class.java.simpleName
    }

    interface GracePeriodsPaymentMethodListener {
        fun onFirstOptionSelected()
        fun onSecondOptionSelected()
    }

    private var _binding: FragmentGracePeriodsSelectPayMethodBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is only set
     * between them.
     */
    private val binding get() = _binding!!
    /**
     * Kept only in this field, so a sheet recreated by the system has no listener until
     * setListener is called again; taps then just dismiss it.
     */
    private var listener: GracePeriodsPaymentMethodListener? = null

    fun setListener(listener: GracePeriodsPaymentMethodListener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cardLayout.setOnClickListener {
            listener?.onFirstOptionSelected()
            this.dismiss()
        }
        binding.walletLayout.setOnClickListener {
            listener?.onSecondOptionSelected()
            this.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGracePeriodsSelectPayMethodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
