/*
 * Shows a parameter's menu items as a selectable list, with its display name and an optional
 * description above it. Picking an item stores the chosen string as the wrapper value. A posted
 * Runnable then tells the listener that the wrapper changed and asks for an update. A progress bar
 * stays visible while the item list is empty.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapperholders

import ru.lantero.Prometheus.databinding.ItemFocusedMenuBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.ui.payments.current.focusedview.adapter.MenuItemAdapter
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.base.FocusedChildListener
import ru.ralveno.ui.payments.current.focusedview.wrapper.MenuSelectorFocusedWrapper
import ru.ralveno.utils.extensions.setVisible

class MenuSelectFocusedViewHolder(
    private val binding: ItemFocusedMenuBinding
) : BaseFocusedViewHolder<MenuSelectorFocusedWrapper>(binding.root) {

    override fun bind(wrapper: MenuSelectorFocusedWrapper, listener: FocusedChildListener) {
        with(binding) {
            valueText.text = wrapper.parameter.displayName
            // The description row is hidden when the description is null or empty.
            titleText.setVisible(!wrapper.parameter.description.isNullOrEmpty())
            titleText.text = wrapper.parameter.description
            // The current value is passed as a nullable String so the adapter can mark the item
            // that is already chosen.
            recyclerView.adapter = MenuItemAdapter(
                wrapper.parameter.menuItems!!,
                wrapper.value?.value as String?
            ) { selected ->
                onMenuItemSelected(wrapper, binding, listener, selected)
            }
            disabledLayout.disabledView.setVisible(wrapper.isValid)
            // The loader stays visible until menu items are available
            progressBar.setVisible(wrapper.parameter.menuItems!!.isEmpty())
        }
    }

    private fun onMenuItemSelected(
        wrapper: MenuSelectorFocusedWrapper,
        binding: ItemFocusedMenuBinding,
        listener: FocusedChildListener,
        selected: String
    ) {
        // The value is set at once, but the listener calls are posted to the list, so they run
        // after the adapter's selection callback has returned.
        wrapper.value = ValueWrapper(selected)
        binding.recyclerView.post {
            notifyMenuSelected(listener, wrapper)
        }
    }

    private fun notifyMenuSelected(listener: FocusedChildListener, wrapper: MenuSelectorFocusedWrapper) {
        // The changed wrapper is handed to the listener first, and the update is requested only
        // after that.
        listener.onWrapperChanged(wrapper)
        listener.onUpdateRequested()
    }

    override fun onFocusGained() {
        hideKeyboard()
    }
}
