/*
 * Shows a full-screen progress dialog on a transparent window, setting its blur options through
 * overridden properties of its base class. Cancel and dismiss events go to an optional listener,
 * which is set with setProgressDialogListener. The onCancel and onDismiss overrides call the base
 * class first and then the listener.
 */
package ru.ralveno.ui.base.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import ru.ralveno.coreui.databinding.DialogProgressBinding

open class ProgressDialogBlur : BaseBlurDialogFragment<DialogProgressBinding>(DialogProgressBinding::inflate) {
    /**
     * Nullable; when no listener is set, cancel and dismiss events reach only the base class.
     */
    private var progressListener: DialogFragmentManager.ProgressDialogListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null

    override val blurRadius: Int get() = 20
    override val downScaleFactor: Float get() = 2.0f
    override val isRenderScriptEnabled: Boolean get() = true
    override val keepsDimBehind: Boolean get() = false
    override val isActionBarBlurred: Boolean get() = false

    fun setProgressDialogListener(listener: DialogFragmentManager.ProgressDialogListener?) {
        progressListener = listener
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        progressListener?.onCancel(dialog)
    }

    /**
     * Builds a bare dialog with no title and a transparent background, stretched to match the
     * parent in both directions, so the window adds no frame of its own. The RelativeLayout is
     * only a placeholder content view.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dummyView = RelativeLayout(activity)
        dummyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dummyView)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        progressListener?.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

}
