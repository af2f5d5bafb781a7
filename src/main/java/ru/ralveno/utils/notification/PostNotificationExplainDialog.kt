/*
 * Shows a full-screen explanation dialog and runs one of two caller-supplied actions: the confirm
 * button runs the accept action and the subtitle text runs the later action. newInstance stores
 * the actions in plain fields, not in fragment arguments, so a fragment the system recreates has
 * none. For that reason onViewCreated dismisses any instance restored from saved state.
 */
package ru.ralveno.utils.notification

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
import androidx.fragment.app.DialogFragment
import ru.ralveno.utils.databinding.DialogPostNotificationExplainBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class PostNotificationExplainDialog : DialogFragment() {

    private var _binding: DialogPostNotificationExplainBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * NullPointerException.
     */
    val binding: DialogPostNotificationExplainBinding get() = _binding!!

    private var acceptAction: (() -> Unit)? = null
    private var laterAction: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val relativeLayout = RelativeLayout(activity)
        relativeLayout.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(relativeLayout)

        val window = dialog.window
        if (window != null) {
            // The window is transparent, undimmed and full-size, so the inflated layout draws the
            // whole screen itself.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogPostNotificationExplainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment holds none after its view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored instance has lost its actions, so it closes instead of showing buttons that
        // do nothing.
        savedInstanceState?.let { dismissAllowingStateLoss() }

        binding.confirmButton.setDebouncedClickListener {
            acceptAction?.invoke()
        }

        binding.subtitleText.setDebouncedClickListener {
            laterAction?.invoke()
        }
    }

    companion object {

        fun newInstance(acceptAction: () -> Unit, laterAction: () -> Unit) =
            PostNotificationExplainDialog().also {
                it.acceptAction = acceptAction
                it.laterAction = laterAction
            }
    }
}
