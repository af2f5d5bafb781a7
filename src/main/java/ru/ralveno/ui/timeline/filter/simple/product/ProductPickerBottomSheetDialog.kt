/*
 * Shows a bottom sheet list of products built from fragment arguments and hands the chosen item
 * back to the parent fragment. newInstance packs the title, button text, items, current item and a
 * request code into the arguments. The delegated properties and the lazily built adapter read them
 * once the view exists. Adapter callbacks swap the close and clear buttons, and Done sends the
 * adapter's selection through onActivityResult with that request code before dismissing.
 */
package ru.ralveno.ui.timeline.filter.simple.product

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.timeline.databinding.DialogProductPickerBinding
import ru.ralveno.ui.base.dialog.BaseBottomSheetDialog
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class ProductPickerBottomSheetDialog :
    BaseBottomSheetDialog<DialogProductPickerBinding>(DialogProductPickerBinding::inflate) {

    // Reads the argument, falling back to the default when it is absent
    private val requestCodeProperty = BundleExtractorDelegate { thisRef: Fragment ->
        val key = KEY_REQUEST_CODE
        // A missing arguments bundle or missing key both yield -1, and any non-Int value throws.
        val value = thisRef.arguments?.get(key) ?: -1
        if (value !is Int) {
            throw ClassCastException("Property $key has different class type")
        }
        value
    }
    private val titleProperty = BundleExtractorDelegate { thisRef: Fragment ->
        val key = KEY_TITLE
        val value: Any? = thisRef.arguments?.get(key)
        // An absent title passes this check but still fails at the cast below, so the arguments
        // must hold a string here.
        if (value != null && value !is String) {
            throw ClassCastException("Property $key has different class type")
        }
        value as String
    }
    private val buttonTextProperty = BundleExtractorDelegate { thisRef: Fragment ->
        val key = KEY_BUTTON_TEXT
        val value: Any? = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property $key has different class type")
        }
        value as String
    }

    private val requestCode: Int by requestCodeProperty
    private val title: String by titleProperty
    private val buttonText: String by buttonTextProperty

    /**
     * Built on first access, which happens in onViewCreated after the arguments are set.
     */
    private val adapterLazy = lazy { createAdapter() }

    private val adapter: ProductsAdapter by adapterLazy


    private fun createAdapter(): ProductsAdapter {
        // newInstance always stores a list here, empty when no items were given; without arguments
        // the cast throws.
        val items =
            arguments?.getParcelableArrayList<BaseModelContainer<*>>(KEY_ARRAY_ITEMS) as List<BaseModelContainer<*>>
        val currentItem =
            arguments?.getParcelable<BaseModelContainer<*>>(KEY_CURRENT_ITEMS)
        return ProductsAdapter().apply { setItems(items, currentItem) }
    }

    private fun selectAction() {
        binding.buttonClose.hide()
        binding.buttonClear.show()
    }

    private fun unSelectAction() {
        binding.buttonClear.hide()
        binding.buttonClose.show()
    }

    /**
     * Results go to the parent fragment, not the activity; with no parent the dialog just closes.
     * The extra holds the adapter's selection, which may be null.
     */
    private fun onDoneClicked() {
        parentFragment?.onActivityResult(
            requestCode,
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("result", adapter.selectedItem)
            }
        )
        // Allows dismissal even if the state has already been saved.
        dismissAllowingStateLoss()
    }


    private fun onCloseClicked() {
        dismissAllowingStateLoss()
    }

    private fun onClearClicked() {
        adapter.clearSelection()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.subtitleText.text = title
        binding.buttonDone.text = buttonText

        binding.buttonDone.setDebouncedClickListener { onDoneClicked() }
        binding.buttonClose.setDebouncedClickListener { onCloseClicked() }
        binding.buttonClear.setDebouncedClickListener { onClearClicked() }
        // Callbacks are set before the adapter is attached: a click shows Clear, and onSelected
        // restores Close.
        adapter.run {
            onItemClick = {
                selectAction()
            }
            onSelected = {
                unSelectAction()
            }
        }
        binding.recyclerView.adapter = adapter
        // The initial button state repeats selectAction or unSelectAction depending on whether the
        // adapter already has a selection, for example from the current item.
        if (adapter.selectedItem != null) {
            binding.buttonClose.hide()
            binding.buttonClear.show()
        } else {
            binding.buttonClear.hide()
            binding.buttonClose.show()
        }
    }

    companion object {

        private const val KEY_TITLE = "title"
        private const val KEY_BUTTON_TEXT = "btn_text"
        private const val KEY_ARRAY_ITEMS = "items"
        private const val KEY_CURRENT_ITEMS = "current_item"
        private const val KEY_REQUEST_CODE = "requestCode"

        fun newInstance(
            title: String,
            buttonText: String,
            items: List<BaseModelContainer<*>>,
            currentItem: BaseModelContainer<*>?,
            requestCode: Int
        ): BottomSheetDialogFragment {
            // Copied into an ArrayList because putParcelableArrayList takes that type.
            val itemsArrayList = ArrayList<BaseModelContainer<*>>()
            if (items.isNotEmpty()) {
                itemsArrayList.addAll(items)
            }
            return ProductPickerBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_BUTTON_TEXT, buttonText)
                    putParcelableArrayList(KEY_ARRAY_ITEMS, itemsArrayList)
                    // A null current item is stored as null and read back as null in
                    // createAdapter.
                    putParcelable(KEY_CURRENT_ITEMS, currentItem)
                    putInt(KEY_REQUEST_CODE, requestCode)
                }
            }
        }
    }
}
