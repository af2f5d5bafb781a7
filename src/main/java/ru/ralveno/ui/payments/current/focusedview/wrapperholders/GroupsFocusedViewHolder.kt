/*
 * Shows the editable template groups from the templates repository as a four-column grid, where
 * tapping a group adds it to or removes it from the selection. Every bind builds a fresh private
 * adapter and seeds it with the wrapper's selected group ids. Each toggle sends the adapter's
 * whole id list to selectGroups, which stores it as the wrapper value and reports the change to
 * the listener. The grid's selection lives in the adapter, so on the next bind it starts again
 * from the wrapper.
 */
package ru.ralveno.ui.payments.current.focusedview.wrapperholders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.databinding.FragmentFocusedTemplateGroupsBinding
import ru.lantero.Prometheus.databinding.ItemGroupBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.ValueWrapper
import ru.ralveno.data.models.postbankdbo.model.payments.template.TemplateGroup
import ru.ralveno.data.repositories.TemplatesRepository
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedViewHolder
import ru.ralveno.ui.payments.current.focusedview.base.FocusedChildListener
import ru.ralveno.ui.payments.current.focusedview.wrapper.TemplateGroupFocusedWrapper
import ru.ralveno.ui.payments.current.templates.adapter.TemplateGroupViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setVisible

class GroupsFocusedViewHolder(
    private val binding: FragmentFocusedTemplateGroupsBinding
) : BaseFocusedViewHolder<TemplateGroupFocusedWrapper>(binding.root), KoinComponent {

    /**
     * Resolved lazily through Koin on first access, which happens in bind.
     */
    private val repository: TemplatesRepository by inject()

    private fun selectGroups(
        wrapper: TemplateGroupFocusedWrapper,
        listener: FocusedChildListener,
        groups: List<String>
    ) {
        // The whole selection replaces the earlier value, so the wrapper holds the full id list
        // rather than a single change.
        wrapper.value = ValueWrapper(groups)
        listener.onWrapperChanged(wrapper)
    }

    override fun bind(wrapper: TemplateGroupFocusedWrapper, listener: FocusedChildListener) {
        with(binding) {
            groupsList.layoutManager = GridLayoutManager(itemView.context, 4)
            // Null and non-editable groups are dropped before the adapter gets the list, so
            // adapter positions count only the groups that are shown.
            groupsList.adapter = GroupsAdapter(
                repository.getSelectedGroups().filterNotNull().filter { it.isEditable },
                wrapper.selectedGroupIds
            ) { ids ->
                selectGroups(wrapper, listener, ids)
            }
            disabledLayout.disabledView.setVisible(wrapper.isValid)
        }
    }

    override fun onFocusGained() {
        hideKeyboard()
    }

    private class GroupsAdapter(
        private val templateGroups: List<TemplateGroup>,
        initialSelectedIds: List<String>,
        private val listener: (List<String>) -> Unit
    ) : RecyclerView.Adapter<TemplateGroupViewHolder>() {

        /**
         * Copied from the initial ids, so toggling does not modify the list the wrapper passed in.
         */
        private val selectedIds: MutableList<String> = ArrayList(initialSelectedIds)
        private fun toggleSelection(view: View, group: TemplateGroup?) {
            // Tapping a selected group removes its id, and tapping any other group adds it. For
            // example, with ids [a, b], tapping b leaves [a] and tapping c gives [a, c].
            if (group?.id in selectedIds) {
                selectedIds.remove(group?.id)
            } else {
                selectedIds.add(group?.id!!)
            }
            // Rebinds every row so each one redraws its checked state from selectedIds before the
            // listener is told.
            notifyDataSetChanged()
            listener(selectedIds)
        }

        override fun getItemCount(): Int = templateGroups.size

        override fun onBindViewHolder(holder: TemplateGroupViewHolder, position: Int) {
            holder.bind(templateGroups[position], selectedIds.contains(templateGroups[position].id), ::toggleSelection)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateGroupViewHolder {
            val binding = parent.createBinding(ItemGroupBinding::inflate)
            return TemplateGroupViewHolder(binding)
        }

    }


}
