/*
 * Shows a bottom sheet listing filter items, lets the user pick one, and on Done hands the pick
 * back to the parent fragment through onActivityResult under the stored request code before
 * dismissing. Items, the current item and the request code arrive only through the arguments that
 * newInstance writes. The adapter is built lazily from those arguments on first use in
 * onViewCreated. Its callbacks swap which of the Close and Clear buttons is visible.
 */
package ru.ralveno.ui.timeline.filter.simple.loyalities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.timeline.databinding.DialogLoyalitiesBinding
import ru.ralveno.ui.base.dialog.WrapContentBaseBottomSheetDialog
import ru.ralveno.ui.timeline.fastFilterList.ItemFilterContainer
import ru.ralveno.ui.timeline.filter.simple.loyalities.adapter.LoyalitiesAdapter
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class LoyaltiesBottomSheetDialog :
    WrapContentBaseBottomSheetDialog<DialogLoyalitiesBinding>(DialogLoyalitiesBinding::inflate) {

    /**
     * Read through RequestCodeArgument from the "requestCode" argument, falling back to -1 when it
     * is absent.
     */
    private val requestCode: Int by BundleExtractorDelegate(RequestCodeArgument("requestCode", -1))
    private val adapter: LoyalitiesAdapter by lazy { createAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.adapter = adapter
            buttonDone.setDebouncedClickListener { onDoneClick() }
            buttonClose.setDebouncedClickListener { onCloseClick() }
            buttonClear.setDebouncedClickListener { onClearClick() }

            //set initial button state
            if (adapter.selectedItem != null) {
                buttonClose.hide()
                buttonClear.show()
            } else {
                buttonClear.hide()
                buttonClose.show()
            }

            // These lambdas run inside with(binding), so the binding extension helpers act on this
            // dialog's views; clearSelection fires onSelected, which brings Close back after
            // Clear.
            adapter.onItemClick = { showClearButtonOnly() }
            adapter.onSelected = { showCloseButtonOnly() }
        }
    }

    private fun onDoneClick() {
        val parent = parentFragment

        // Without a parent fragment no result is delivered, but the dialog still closes.
        if (parent != null) {
            val requestCode = requestCode
            val intent = Intent()
            // The safe cast yields null when nothing is selected or the item is another container
            // type, so the "result" extra is then null.
            val item = adapter.selectedItem as? ItemFilterContainer
            intent.putExtra("result", item)

            parent.onActivityResult(requestCode, Activity.RESULT_OK, intent)
        }
        // Allowing state loss keeps dismissal from throwing if state was already saved.
        dismissAllowingStateLoss()
    }

    private fun onCloseClick() {
        dismissAllowingStateLoss()
    }

    private fun onClearClick() {
        adapter.clearSelection()
    }

    private fun DialogLoyalitiesBinding.showClearButtonOnly() {
        buttonClose.hide()
        buttonClear.show()
    }

    private fun DialogLoyalitiesBinding.showCloseButtonOnly() {
        buttonClear.hide()
        buttonClose.show()
    }

    private fun createAdapter(): LoyalitiesAdapter {
        val items: List<BaseModelContainer<*>> =
            arguments?.getParcelableArrayList<BaseModelContainer<*>>("items") as List<BaseModelContainer<*>>
        val currentItem: BaseModelContainer<*>? = arguments?.getParcelable("current_item")

        return LoyalitiesAdapter().apply {
            setItems(items, currentItem)
        }
    }

    companion object {
        fun newInstance(
                items: List<BaseModelContainer<*>>,
                currentItem: BaseModelContainer<*>?,
                requestCode: Int
        ): BottomSheetDialogFragment {
            return LoyaltiesBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    // The caller must pass an ArrayList; any other List implementation fails this
                    // cast.
                    putParcelableArrayList("items", items as ArrayList<BaseModelContainer<*>>)
                    putParcelable("current_item", currentItem)
                    putInt("requestCode", requestCode)
                }
            }
        }
    }
}
