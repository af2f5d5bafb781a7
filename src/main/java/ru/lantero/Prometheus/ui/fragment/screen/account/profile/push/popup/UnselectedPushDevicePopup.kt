/*
 * Shows a full-screen confirmation dialog with two actions: the icon just dismisses it, and the
 * action button reports confirmation to the hosting SelectUserPushDeviceFragment and then
 * dismisses. The window is made transparent and match-parent so the fragment's own content fills
 * the screen. The base class uses the overridden properties for its dim and blur settings.
 * Instances are built through newInstance or createFragment, which always attach an arguments
 * bundle.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.push.popup

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import ru.lantero.Prometheus.databinding.FragmentUnselectedPushDevicePopupBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.profile.push.SelectUserPushDeviceFragment
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment

class UnselectedPushDevicePopup :
    BaseBlurDialogFragment<FragmentUnselectedPushDevicePopupBinding>(FragmentUnselectedPushDevicePopupBinding::inflate) {

    override val isRenderScriptEnabled: Boolean =
        true

    override val keepsDimBehind: Boolean =
        true

    private fun confirmAndDismiss() {
        (parentFragment as? SelectUserPushDeviceFragment)?.onPushOffPopupConfirmed()
        // Dismissing with state loss allowed lets the popup close even after the host has saved
        // its state.
        dismissAllowingStateLoss()
    }

    /**
     * Consumed by the base class together with downScaleFactor; the values here are 12 and 6.0.
     */
    override val blurRadius: Int =
        12

    override val downScaleFactor: Float =
        6.0f

    override val isActionBarBlurred: Boolean =
        false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // An empty match-parent layout gives the bare dialog a content view.
        val relativeLayout = RelativeLayout(activity)
        relativeLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return Dialog(requireActivity()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(relativeLayout)
            window?.run {
                // Replaces the default window background with a transparent one and stretches the
                // window to the full screen.
                setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            icon.setOnClickListener { dismissPopup(this@UnselectedPushDevicePopup, it) }
            actionButton.setOnClickListener { onConfirmClick(this@UnselectedPushDevicePopup, it) }
        }
    }

    companion object {

        @JvmStatic
        fun createFragment(bundle: Bundle?): UnselectedPushDevicePopup =
            newInstance(bundle)

        fun newInstance(extras: Bundle?): UnselectedPushDevicePopup {
            // A null extras bundle is replaced by an empty one, so arguments are never null after
            // creation.
            val bundle = if (extras != null) {
                extras
            } else {
                Bundle()
            }
            val dialog = UnselectedPushDevicePopup()
            dialog.arguments = bundle
            return dialog
        }

        private fun dismissPopup(dialog: UnselectedPushDevicePopup, view: View) {
            dialog.dismissAllowingStateLoss()
        }

        private fun onConfirmClick(dialog: UnselectedPushDevicePopup, view: View) {
            dialog.confirmAndDismiss()
        }

    }

}
