/*
 * Shows a bottom sheet dialog that holds a fragment chosen by the caller under a title, sized to
 * nearly the full screen height and opened fully expanded. BottomSheetBuilder collects the
 * fragment, title and padding choice and copies them into plain fields of a new dialog. When the
 * dialog is shown, onAttach adds the fragment to mainContainer, onCreateDialog applies the style
 * and the expand-on-show hook, and onViewCreated sets the title, height and padding. These fields
 * live only in memory, so a dialog the system restores from saved state has none of them and
 * closes itself.
 */
package ru.ralveno.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralveno.coreui.databinding.DialogBottomWithFragmentBinding
import ru.ralveno.ui.base.dialog.WrapContentBaseBottomSheetDialog
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.extensions.getStatusBarHeight
import ru.ralveno.utils.extensions.setDebouncedClickListener

class BottomSheetDialogWithFragmentForSpareWallet :
    WrapContentBaseBottomSheetDialog<DialogBottomWithFragmentBinding>(DialogBottomWithFragmentBinding::inflate) {

    /**
     * Set only by BottomSheetBuilder.build. It is null after the system recreates the dialog, and
     * then onAttach adds nothing.
     */
    private var childFragment: Fragment? = null
    private var text: String? = null
    private var textRes: Int? = null
    private var dismissAction: () -> Unit = {}
    private var topPadding: Boolean = false

    private fun adjustSheetHeight() {
        // With no activity attached, the container keeps the height from its layout.
        activity?.windowManager?.defaultDisplay?.let { display ->
            // Get the screen height
            val displayMetrics = DisplayMetrics()
            display.getRealMetrics(displayMetrics)
            val screenHeight = displayMetrics.heightPixels

            // Stretch frameFirst to the screen height minus the status bar and a 16dp margin
            val params = binding.frameFirst.layoutParams
            // For example, a 2400 px screen, a 72 px status bar and a density of 3 (16 dp = 48 px)
            // give 2280 px. getRealMetrics measures the whole display, including any navigation
            // bar area.
            params.height =
                screenHeight - getStatusBarHeight(activity) - CommonUtilities.dpToPx(
                    16f,
                    requireContext()
                )
            binding.frameFirst.layoutParams = params
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The add is committed asynchronously, so the fragment appears once the transaction runs.
        childFragment?.let {
            childFragmentManager.beginTransaction()
                .add(
                    ru.ralveno.coreui.R.id.mainContainer,
                    it
                )
                .commit()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog builds the dialog, or it has no
        // effect.
        setStyle(
            STYLE_NORMAL,
            ru.ralveno.coreui.R.style.BottomSheetDialogStyle
        )

        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expanding on show stops the tall content from opening at the collapsed peek height.
        bottomSheetDialog.setOnShowListener { dialog -> expandSheet(dialog as BottomSheetDialog) }
        bottomSheetDialog.setDismissWithAnimation(true)

        return bottomSheetDialog
    }

    private fun expandSheet(dialog: BottomSheetDialog) {
        val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        dialog.dismiss()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A restored dialog has lost its builder fields, so it is dismissed.
        savedInstanceState?.let {
            dismissAllowingStateLoss()
        }

        with(binding) {
            imageFirst.setDebouncedClickListener {
                dismiss()
            }
            adjustSheetHeight()

            // textRes takes priority over text when set. If both are null, the title is set to
            // null, which a TextView shows as empty.
            titleText.text = textRes?.let { getString(it) } ?: text

            if (topPadding) {
                frameFirst.setPadding(0, CommonUtilities.dpToPx(58f, requireContext()), 0, 0)
            }
        }
    }

    /**
     * Each setter records one option and returns the builder for chaining. build copies the
     * collected values into a new dialog, which reads them in onAttach and onViewCreated.
     */
    class BottomSheetBuilder(
        private val childFragment: Fragment
    ) {

        private var text: String? = null
        private var textRes: Int? = null
        private var expanded: Boolean = false
        private var topPadding: Boolean = false

        private var dismissAction: () -> Unit = {}

        fun setExpanded(): BottomSheetBuilder {
            expanded = true
            return this
        }

        fun setTopPadding(): BottomSheetBuilder {
            topPadding = true
            return this
        }

        fun setTextRes(@StringRes textRes: Int): BottomSheetBuilder {
            this.textRes = textRes
            return this
        }

        fun build() = BottomSheetDialogWithFragmentForSpareWallet().apply {
            this.childFragment = this@BottomSheetBuilder.childFragment
            this.dismissAction = this@BottomSheetBuilder.dismissAction
            this.text = this@BottomSheetBuilder.text
            this.textRes = this@BottomSheetBuilder.textRes
            this.topPadding = this@BottomSheetBuilder.topPadding
        }
    }

    companion object
}
