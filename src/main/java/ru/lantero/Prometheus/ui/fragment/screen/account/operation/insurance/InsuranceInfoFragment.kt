/*
 * Shows one insurance item in a full-screen blurred dialog whose content comes from a separate
 * InsuranceInfoFragmentView. onCreate reads the item from the arguments, onCreateView builds the
 * view and registers this fragment as its close listener, and onViewCreated passes the item to the
 * view. onResume and onPause switch the view's attach state, and the view accepts clicks only
 * while attached. onDestroyView clears the view's listener before dropping the reference.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.operation.insurance

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import kotlin.jvm.JvmStatic
import ru.lantero.Prometheus.databinding.FragmentOperationInsuranceInfoBinding
import ru.ralveno.data.models.product.Insurance
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment

class InsuranceInfoFragment : BaseBlurDialogFragment<FragmentOperationInsuranceInfoBinding>(
    FragmentOperationInsuranceInfoBinding::inflate
), IInsuranceInfoFragmentView.Listener {

    private var view: IInsuranceInfoFragmentView? = null
    private var insuranceItem: Insurance.InsuranceItem? = null

    override val blurRadius: Int = 12

    override val downScaleFactor: Float = 6.0f

    override val isRenderScriptEnabled: Boolean = true

    override val keepsDimBehind: Boolean = true

    override val isActionBarBlurred: Boolean = false

    override fun onCloseClick() {
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // requireArguments throws if no arguments were set, and the cast throws if the stored
            // value has another type. In either case the dialog dismisses itself and insuranceItem
            // stays null.
            insuranceItem = requireArguments().getSerializable("INSURANCE_STRING_KEY") as Insurance.InsuranceItem?
        } catch (e: Exception) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The dialog's own content is only an empty full-screen layout. Its window is made transparent
     * and match-parent so that the fragment's view can cover the screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mask = RelativeLayout(activity)
        mask.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(mask)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The superclass result is discarded. The returned view comes from
        // InsuranceInfoFragmentView, with this fragment as its listener.
        val insuranceView = InsuranceInfoFragmentView(requireContext())
        view = insuranceView
        insuranceView.setListener(this)
        return insuranceView.view
    }

    override fun onDestroyView() {
        // refresh() clears the view's listener, so a click that arrives late no longer reaches
        // this fragment.
        view?.refresh()
        view = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        view?.detach()
    }

    override fun onResume() {
        super.onResume()
        // attach() re-enables click handling after onPause disabled it.
        view?.attach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreate has already run, so insuranceItem is set by now. If it is null, both texts end
        // up empty.
        this.view?.showInsurance(insuranceItem)
    }

    companion object {
        @JvmStatic
        fun createFragment(extras: Bundle?) = InsuranceInfoFragment().apply {
            arguments = extras ?: Bundle()
        }
    }
}
