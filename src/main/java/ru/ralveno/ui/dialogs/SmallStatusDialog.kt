/*
 * Shows a short message on a transparent window, with one of two drawables chosen by a success
 * flag, and closes itself three seconds after each resume. newInstance keeps the message and flag
 * in fields. The view binding exists only between onCreateView and onDestroyView, and the
 * statusImage and statusTitle getters read through it.
 */
package ru.ralveno.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.DialogStatusSmallBinding

class SmallStatusDialog : DialogFragment() {

    private lateinit var message: String
    private var success: Boolean = true
    private var binding: DialogStatusSmallBinding? = null

    /**
     * These getters dereference binding with !!, so they must be used only while the view exists.
     */
    private val statusImage: ImageView
        get() = binding!!.imageView

    private val statusTitle: TextView
        get() = binding!!.textView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogStatusSmallBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The delayed check dismisses only if the dialog is still showing, so there is nothing to
        // do if it was already closed by hand.
        Handler(Looper.getMainLooper()).postDelayed({
            if (dialog?.isShowing == true) {
                dismissAllowingStateLoss()
            }
        }, 3000)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // message is lateinit and never saved, so a restored instance closes instead of reading
        // it.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val res = if (success) R.drawable.R else R.drawable.N
        statusImage.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources, res,
                activity?.theme
            )
        )

        statusTitle.text = message
    }

    companion object {
        fun newInstance(message: String, success: Boolean?): SmallStatusDialog {
            val dialog = SmallStatusDialog()
            dialog.message = message
            // A null flag counts as success.
            dialog.success = success ?: true
            return dialog
        }
    }
}
