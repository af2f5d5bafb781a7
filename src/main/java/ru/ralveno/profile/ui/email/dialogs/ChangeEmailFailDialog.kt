/*
 * Full-screen, undimmed dialog reporting a failed email change and offering a retry. The caller
 * passes the retry callback through newInstance, which keeps it only in a field, so it is lost
 * when the fragment is recreated; onViewCreated therefore dismisses any recreated instance. The
 * layout lives in a nullable binding between onCreateView and onDestroyView. One clickable view
 * runs the callback and then dismisses, and the other only dismisses.
 */
package ru.ralveno.profile.ui.email.dialogs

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
import ru.ralveno.profile.databinding.DialogEmailAddingFailedBinding
import ru.ralveno.utils.extensions.StatusBarType
import ru.ralveno.utils.extensions.setDialogStatusBar
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class ChangeEmailFailDialog : DialogFragment() {

    //region Setup

    private var binding: DialogEmailAddingFailedBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while binding is null.
     */
    val requiredBinding get() = requireNotNull(binding)

    companion object {
        fun newInstance(retryAction: () -> Unit): ChangeEmailFailDialog = ChangeEmailFailDialog().apply {
            this.retryAction = retryAction
        }
    }

    /**
     * Null when the dialog is built without newInstance, and then the action button only
     * dismisses.
     */
    private var retryAction: (() -> Unit)? = null

    //endregion


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogWrapper = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return super.onCreateDialog(savedInstanceState).apply {
            // Window features must be requested before content is set, so this call comes before
            // setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogWrapper)

            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Removes dimming behind the dialog, so together with the transparent background
                // and full-size layout nothing is drawn around the content.
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            }

            // Status bar styling is skipped when the fragment has no context.
            this@ChangeEmailFailDialog.context?.let { fragmentContext ->
                setDialogStatusBar(
                    StatusBarType.STATUS_BAR_LIGHT,
                    ContextCompat.getColor(fragmentContext, R.color.e)
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogEmailAddingFailedBinding.inflate(inflater, container, false)
        return requiredBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }

        requiredBinding.actionButton.setDebouncedClickListener { retryAndDismiss() }
        requiredBinding.buttonContainer.setDebouncedClickListener { dismissDialog() }
    }

    private fun retryAndDismiss() {
        // Runs the retry before dismissing, and dismisses only while the fragment is attached to
        // an activity.
        retryAction?.invoke()
        if (activity != null) {
            dismissAllowingStateLoss()
        }
    }

    private fun dismissDialog() {
        if (activity != null) dismissAllowingStateLoss()
    }
}
