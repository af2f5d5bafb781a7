/*
 * Hosts a given child fragment inside a titled bottom sheet that opens expanded and is sized to
 * nearly the full real screen height. BottomSheetBuilder copies its settings into in-memory
 * properties of a new instance. onAttach adds the child fragment, and onViewCreated applies the
 * title, height and optional top padding. These properties are not put in a Bundle, so an instance
 * recreated from saved state dismisses itself. A stored callback runs on each dismissal before the
 * base handling.
 */
package ru.ralveno.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralveno.coreui.R as CoreR
import ru.ralveno.coreui.databinding.DialogBottomWithFragmentBinding
import ru.ralveno.ui.base.mvvm.BaseBottomSheetDialogFragment
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.extensions.getStatusBarHeight
import ru.ralveno.utils.extensions.setDebouncedClickListener

class BottomSheetDialogWithFragment : BaseBottomSheetDialogFragment<DialogBottomWithFragmentBinding>(
    DialogBottomWithFragmentBinding::inflate
) {

    private var childFragment: Fragment? = null
    private var title: String? = null
    private var titleResId: Int? = null

    private var addTopPadding: Boolean = false
    private var onDismissCallback: () -> Unit = {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs only when a child was set by the builder. After recreation childFragment is null,
        // so nothing is added.
        childFragment?.also {
            childFragmentManager.beginTransaction()
                .add(CoreR.id.W1, it)
                .commit()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before super.onCreateDialog so the dialog it builds picks up this style.
        setStyle(STYLE_NORMAL, CoreR.style.f)
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // On show, switches the behavior of the found FrameLayout to expanded so the sheet does
        // not stop at its peek height. If the view is not found, this is skipped.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(R.id.g)
            bottomSheet?.let { BottomSheetBehavior.from(it) }?.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        dialog.setDismissWithAnimation(true)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Fires for every dismissal, including the close image and dismissAllowingStateLoss after
        // recreation.
        onDismissCallback.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state means this instance lost its builder-set child, title and callback, so it is
        // closed rather than shown empty.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        binding.imageFirst.setDebouncedClickListener {
            dismiss()
        }
        adjustHeightToScreen()

        // The resource id takes priority over the plain title. If both are null, the text is set
        // to null.
        binding.titleText.text = titleResId?.let { getString(it) } ?: title

        if (addTopPadding) {
            // Replaces all padding: left, right and bottom become 0, and top becomes 58 dp
            // converted to px.
            binding.frameFirst.setPadding(
                0, CommonUtilities.dpToPx(58f, requireContext()), 0, 0
            )
        }
    }

    class BottomSheetBuilder(private val childFragment: Fragment) {
        private var title: String? = null
        private var titleResId: Int? = null
        private var expandOnShow: Boolean = false
        private var onDismissCallback: () -> Unit = {}
        private var addTopPadding: Boolean = false

        fun expand(): BottomSheetBuilder {
            this.expandOnShow = true
            return this
        }

        /**
         * Each call makes a new dialog, but every such dialog gets the same child fragment
         * instance.
         */
        fun build(): BottomSheetDialogWithFragment {
            return BottomSheetDialogWithFragment().also {
                it.childFragment = childFragment
                it.onDismissCallback = onDismissCallback
                it.title = title
                it.titleResId = titleResId
                it.addTopPadding = addTopPadding
            }
        }
    }

    private fun adjustHeightToScreen() {
        // Returns without resizing when there is no activity, window manager or display.
        val activity = activity ?: return

        val windowManager = activity.windowManager ?: return
        val defaultDisplay = windowManager.defaultDisplay ?: return
        val displayMetrics = DisplayMetrics()
        // Real metrics cover the full display including system bar areas, which is why the status
        // bar height is subtracted below.
        defaultDisplay.getRealMetrics(displayMetrics)

        val height = displayMetrics.heightPixels
        with(binding.frameFirst) {
            val layoutParams = layoutParams
            // Example: a 2400 px display, a 96 px status bar and density 3 (16 dp = 48 px) give
            // 2400 - 96 - 48 = 2256 px.
            layoutParams.height = height -
                    getStatusBarHeight(activity) -
                    CommonUtilities.dpToPx(MARGIN_TOP, requireContext())

            this.layoutParams = layoutParams
        }
    }

    companion object {
        /**
         * Given in dp and converted to px for the device density when the height is computed.
         */
        private const val MARGIN_TOP = 16f
    }
}
