/*
 * Shows a full-screen, transparent, title-less dialog for a failed code word change, whose two
 * buttons run callbacks handed in through create. The callbacks live only in fields, not in
 * arguments. For that reason, an instance restored from saved state dismisses itself as soon as
 * its view is created. The view binding exists only between onCreateView and onDestroyView, and
 * reading binding outside that window throws.
 */
package ru.ralveno.profile.ui.codeword.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import ru.ralveno.profile.R
import ru.ralveno.profile.databinding.DialogCodeWordChangeFailedBinding
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.setDialogStatusBar

class ChangeCodeWordFailDialog : DialogFragment() {

    /**
     * Set only by create; if they stay null, the first button does nothing and the second button
     * only dismisses the dialog.
     */
    private var closeAction: (() -> Unit)? = null
    private var buttonAction: (() -> Unit)? = null

    private var _binding: DialogCodeWordChangeFailedBinding? = null

    /**
     * requireNotNull throws IllegalArgumentException when this is read before onCreateView or
     * after onDestroyView.
     */
    val binding: DialogCodeWordChangeFailedBinding
        get() = requireNotNull(_binding)

    /**
     * Unlike onCloseClick, this leaves the dialog open, so buttonAction is responsible for any
     * dismissal.
     */
    private fun onButtonClick() {
        if (activity != null) {
            buttonAction?.invoke()
        }
    }

    private fun onCloseClick() {
        if (activity != null) {
            // Dismissal comes before the callback and tolerates state loss, so it does not throw
            // if the host state was already saved.
            dismissAllowingStateLoss()
            closeAction?.invoke()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An empty full-size layout is the dialog's initial content; DialogFragment then puts the
        // view from onCreateView into the dialog.
        val view = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return super.onCreateDialog(savedInstanceState).apply {
            // Must run before setContentView, because a window feature cannot be requested once
            // content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(view)
            window?.apply {
                // Together, the clear background, the removed dim and the full-size window let the
                // inflated layout paint the whole screen itself.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            // The status bar is left untouched when the fragment has no context.
            this@ChangeCodeWordFailDialog.context?.let {
                setDialogStatusBar(
                    StatusBarType.STATUS_BAR_LIGHT,
                    ContextCompat.getColor(it, R.color.e)
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogCodeWordChangeFailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated instance has null callbacks, so it is closed right away instead of being
        // shown without actions.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        ViewUtil.setOnClick(binding.firstButton) { onButtonClick() }
        ViewUtil.setOnClick(binding.secondButton) { onCloseClick() }
    }

    companion object {
        fun create(buttonAction: () -> Unit, closeAction: () -> Unit) = ChangeCodeWordFailDialog().apply {
            this.closeAction = closeAction
            this.buttonAction = buttonAction
        }
    }
}
