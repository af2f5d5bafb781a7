/*
 * Full-screen transparent dialog showing a status built from a DialogStatusModel. onCreateDialog
 * configures the window and onCreateView inflates the binding. onViewCreated fills a RecyclerView
 * through StatusDialogAdapter and sets up the bottom button. The binding lives from onCreateView
 * to onDestroyView. Pressing the button runs its optional callback and then dismisses the dialog.
 */
package ru.ralveno.ui.dialogs.status_dialog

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
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.coreui.databinding.DialogStatusBinding
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTransparentStatusBar

class StatusDialog() : DialogFragment() {

    /**
     * Set only by the one-argument constructor. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialogStatusModel: DialogStatusModel

    constructor(dialogStatusModel: DialogStatusModel) : this() {
        this.dialogStatusModel = dialogStatusModel
    }

    private var binding: DialogStatusBinding? = null
    /**
     * Throws if called before onCreateView or after onDestroyView, while binding is null.
     */
    protected fun getBinding() = binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Empty full-size container used as the dialog's initial content.
        val view = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(view)
            // A transparent background, no dim behind and a MATCH_PARENT layout let the window
            // cover the screen without a default frame or shade.
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setTransparentStatusBar()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogStatusBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The model is not saved to the Bundle, so a restored instance closes itself here before
        // the uninitialized model could be read.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }

        with(getBinding()) {
            recyclerView.addItemDecoration(
                SpaceDividerItemDecoration(
                    recyclerView.context,
                    RecyclerView.VERTICAL,
                    false,
                    8.dpToPx()
                )
            )

            recyclerView.adapter = StatusDialogAdapter().apply {
                setStatusModel(dialogStatusModel)
            }

            buttonView.apply {
                setTitleOrGone(dialogStatusModel.buttonModel.buttonTitle)
                setDebouncedClickListener { onDoneClicked() }
            }
        }
    }

    private fun onDoneClicked() {
        dialogStatusModel.buttonModel.onPressAction?.invoke()
        // Dismissal is skipped once the fragment has no activity. Allowing state loss avoids a
        // failure if state was already saved.
        if (activity != null) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(dialogStatusModel: DialogStatusModel) = StatusDialog(dialogStatusModel)
    }
}
