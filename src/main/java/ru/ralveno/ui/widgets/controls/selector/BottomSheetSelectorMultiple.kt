/*
 * Specializes the selector for multi-choice lists backed by a MultipleControlAdapter. A bottom
 * panel holds a confirm card and a clear card. The panel is added to the dialog's frame when the
 * dialog is shown. It is shown or hidden through a checked-change listener on the adapter. The
 * Builder collects texts, items, the callback and the initially checked names, then copies them
 * into a new instance. Confirming dismisses the sheet and passes the adapter's checked items to
 * the callback.
 */
package ru.ralveno.ui.widgets.controls.selector

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralveno.coreui.databinding.BottomSheetSelectorButtonsBinding
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx

class BottomSheetSelectorMultiple(private val adapter: MultipleControlAdapter = MultipleControlAdapter()) :
    BottomSheetSelector() {

    /**
     * The lazy binding is inflated on first use against the selector root, and it is first used in
     * setupButtons during onViewCreated.
     */
    private val buttonsBinding: BottomSheetSelectorButtonsBinding by lazy { createButtonsBinding() }
    /**
     * These are the names that were checked when the sheet opened, sorted by their string form.
     * They are compared against the current selection to decide whether confirming would change
     * anything.
     */
    private var checkedNames: List<CharSequence> = emptyList()
    private var checkedCallback: ((List<ControlAdapter.Item.Control>) -> Unit)? = null

    override fun getAdapter(): MultipleControlAdapter = adapter

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // The dialog's internal frame only holds content once the dialog is shown, so the
            // buttons are added from the show listener rather than at creation.
            setOnShowListener { attachButtonsToDialog() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupButtons()
    }

    override fun onStart() {
        super.onStart()

        // A listener is registered and the current checked state is applied straight away, so the
        // panel matches any items preselected through the adapter.
        getAdapter().observeItems()
    }

    private fun createButtonsBinding() =
        (getBinding.root as ViewGroup).createBinding(BottomSheetSelectorButtonsBinding::inflate)

    private fun attachButtonsToDialog() {
        dialog
            ?.findViewById<FrameLayout>(R.id.e)
            ?.apply {
                // The buttons fill the width at their own height and are pinned to the bottom of
                // the dialog frame, overlaying the list.
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )

                addView(buttonsBinding.root, params)
            }

        buttonsBinding.root.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                buttonsBinding.root.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun setupButtons() {
        // The list's bottom padding is set to 0, because room for the buttons is instead reserved
        // by the root padding in updateViews.
        getBinding.selectListRecyclerView.setPadding(
            getBinding.selectListRecyclerView.paddingStart,
            getBinding.selectListRecyclerView.paddingTop,
            getBinding.selectListRecyclerView.paddingEnd,
            0
        )

        buttonsBinding.root.isVisible = false

        // The single reset text of the base layout is hidden, because the second card clears the
        // selection here.
        getBinding.textView.isVisible = false

        buttonsBinding.firstCard.setOnClickListener { confirmSelection() }
        buttonsBinding.secondCard.setOnClickListener { getAdapter().clearChecked() }
    }

    private fun confirmSelection() {
        // The adapter is held by this fragment, so checkedItems can still be read after dismiss.
        dismiss()

        notifyChecked()
    }

    private fun notifyChecked() {
        checkedCallback?.invoke(getAdapter().checkedItems)
    }

    private fun MultipleControlAdapter.observeItems() {
        addCheckedChangeListener { updateViews(it) }
        updateViews(checkedItems)
    }

    private fun updateViews(checkedItems: List<ControlAdapter.Item.Control>) {
        // With any item checked, 68dp is reserved at the bottom for the overlaid buttons;
        // otherwise the base 24dp is used.
        getBinding.root.setPadding(
            0,
            0,
            0,
            if (checkedItems.isNotEmpty()) 68.dpToPx else 24.dpToPx
        )

        buttonsBinding.root.isVisible = checkedItems.isNotEmpty()

        // The confirm card shows only when the selection differs from the initial one. For
        // example, with initial names [A, B], checking B then A gives sorted titles [A, B], which
        // are equal, so the card stays hidden; adding C gives [A, B, C], so it appears.
        buttonsBinding.firstCard.isVisible =
            checkedItems.isNotEmpty() && checkedItems.map { it.title }.sortedBy { it.toString() } != checkedNames
    }

    class Builder(private val context: Context) {
        private var adapter = MultipleControlAdapter()
        private var checkedCallback: ((List<ControlAdapter.Item.Control>) -> Unit)? = null
        private var checkedNames: List<CharSequence> = emptyList()
        /**
         * The button and reset texts default to string resources, and callers can override them.
         */
        private var buttonText: CharSequence? = context.getString(ru.ralveno.coreui.R.string.c)
        private var resetText: CharSequence? = context.getString(ru.ralveno.coreui.R.string.b)
        private var title: CharSequence? = null
        private var caption: CharSequence? = null
        private var icon: Drawable? = null

        fun configure(block: MultipleControlAdapter.() -> Unit) = apply { adapter.block() }

        fun setButtonTextRes(@StringRes buttonText: Int) = setButtonText(context.getText(buttonText))

        fun setButtonText(buttonText: CharSequence?) = apply { this.buttonText = buttonText }

        fun setTitle(title: CharSequence?) = apply { this.title = title }

        fun setData(
            list: List<ControlAdapter.Item.Control>,
            checkedCallback: ((List<ControlAdapter.Item.Control>) -> Unit)? = null,
            checkedItemsNames: List<CharSequence> = emptyList()
        ) =
            apply {
                adapter.setItems(list)
                this.checkedCallback = checkedCallback
                // The names are sorted by their string form here, so that they can be compared
                // with the sorted titles in updateViews regardless of the order they were passed
                // in.
                this.checkedNames = checkedItemsNames.sortedBy { it.toString() }
            }

        fun addCheckedListener(listener: MultipleControlAdapter.MultipleCheckedChangeListener) =
            apply { adapter.addCheckedChangeListener(listener) }

        fun build(): BottomSheetSelector {
            // The configured adapter itself is handed to the new fragment, so items, configure
            // changes and listeners added to the builder all apply to the shown list.
            return BottomSheetSelectorMultiple(adapter).apply {
                setTitle(this@Builder.title)
                setCaption(this@Builder.caption)
                setButtonText(this@Builder.buttonText)
                resetText = this@Builder.resetText
                setIcon(this@Builder.icon)
                checkedCallback = this@Builder.checkedCallback
                checkedNames = this@Builder.checkedNames
            }
        }
    }

    companion object
}
