/*
 * Shows a single-choice list in a bottom sheet and reports the chosen item once the confirm button
 * is pressed. The nested Builder collects the texts, the adapter and the callback, and build()
 * pushes them into a new sheet. In onStart the sheet wires the confirm button and subscribes to
 * the adapter's selection changes. Each selection change then toggles the bottom bar, the list
 * padding and which end view is shown.
 */
package ru.ralveno.ui.widgets.controls.selector

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import ru.ralveno.utils.extensions.ViewUtil

/**
 * Виджет для выбора одного значения из списка значений в шторке
 * Результатом работы является сообщение [onSingleConfirmed]
 * В него передаётся выбранный [ControlAdapter.Item.Control]
 */
class BottomSheetSelectorSingle(
    private val adapter: SingleControlAdapter = SingleControlAdapter()
) : BottomSheetSelector() {

    /**
     * Set only by Builder.build; it receives the adapter's selectedItem, or null when nothing is
     * selected.
     */
    private var onSingleConfirmed: ((ControlAdapter.Item.Control?) -> Unit)? = null
    /**
     * The text view is shown only while an item is selected and this value is non-empty.
     */
    private var subtitle: CharSequence? = null

    override fun getAdapter(): SingleControlAdapter = adapter

    override fun onStart() {
        super.onStart()
        getBinding.selectorTrailingIconImage.isVisible = true
        getBinding.textView.isVisible = false
        getBottomBar.button.setOnClickListener { confirm() }
        bindAdapter(getAdapter())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the text view clears the adapter's selection.
        getBinding.textView.setOnClickListener { getAdapter().clearSelection() }
    }

    private fun confirm() {
        // The sheet is dismissed first, and only then is selectedItem read and passed to the
        // callback.
        dismiss()
        notifyConfirmed()
    }

    private fun notifyConfirmed() {
        onSingleConfirmed?.invoke(getAdapter().selectedItem)
    }

    /**
     * A non-null item shows the bottom bar and sets the list's bottom padding to 90dp. Nothing in
     * this method hides the bar again once it is shown.
     */
    private fun updateEndViews(item: ControlAdapter.Item.Control?) {
        if (item != null) {
            getBottomBar.setVisible(true)
            getBinding.selectListRecyclerView.setPadding(
                getBinding.selectListRecyclerView.paddingLeft,
                getBinding.selectListRecyclerView.paddingTop,
                getBinding.selectListRecyclerView.paddingRight,
                ViewUtil.dpToPx(90)
            )
        }

        // Example: with an item selected and subtitle "x", the text view is shown and the trailing
        // icon is hidden. With a null or empty subtitle, the icon stays visible.
        if (item == null || subtitle.isNullOrEmpty()) {
            getBinding.textView.isVisible = false
            getBinding.selectorTrailingIconImage.isVisible = true
        } else {
            getBinding.textView.isVisible = true
            getBinding.selectorTrailingIconImage.isVisible = false
        }
    }

    private fun bindAdapter(adapter: SingleControlAdapter) {
        adapter.addCheckedChangeListener { updateEndViews(it) }
        // The views are synced right away, so a selection made before the sheet started is
        // reflected.
        updateEndViews(adapter.selectedItem)
    }

    class Builder(private val context: Context) {

        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var buttonText: CharSequence? = "Выбрать"
        private var subtitle: CharSequence? = null
        private var icon: Drawable? = null
        private var adapter: SingleControlAdapter = SingleControlAdapter()
        private var onSingleConfirmed: ((ControlAdapter.Item.Control?) -> Unit)? = null

        /**
         * The sheet gets this same adapter instance, so items and listeners set earlier through
         * configureAdapter or setItems stay in effect.
         */
        fun build(): BottomSheetSelectorSingle = BottomSheetSelectorSingle(adapter).apply {
            setTitle(this@Builder.title)
            setCaption(this@Builder.message)
            setButtonText(this@Builder.buttonText)
            this.subtitle = this@Builder.subtitle
            setIcon(this@Builder.icon)
            this.onSingleConfirmed = this@Builder.onSingleConfirmed
        }

        fun configureAdapter(block: SingleControlAdapter.() -> Unit): Builder = apply {
            adapter.block()
        }

        fun setTitle(title: CharSequence?): Builder = apply { this.title = title }

        fun setConfirmTextRes(text: Int): Builder = setConfirmText(context.getText(text))

        fun setConfirmText(text: CharSequence?): Builder = apply { buttonText = text }

        fun setOnConfirmed(onSingleConfirmed: (ControlAdapter.Item.Control?) -> Unit): Builder = apply {
            this.onSingleConfirmed = onSingleConfirmed
        }

        /**
         * Each string is wrapped in a ControlItem, and onChecked receives the checked item's title
         * or null.
         */
        fun setItems(list: List<CharSequence>, onChecked: ((CharSequence?) -> Unit)?): Builder = apply {
            adapter.setupSingleItems(list, onChecked)
        }
    }
}
