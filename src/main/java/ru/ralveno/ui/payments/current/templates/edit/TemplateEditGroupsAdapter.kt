/*
 * Shows the groups a template belongs to, reusing TemplateGroupViewHolder with every row in
 * selected style. Tapping any row only asks the listener to open group editing. Nothing is shown
 * until setSelectedGroupIds picks rows from the full group list.
 */
package ru.ralveno.ui.payments.current.templates.edit

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.lantero.Prometheus.databinding.ItemGroupBinding
import ru.ralveno.data.models.postbankdbo.model.payments.template.TemplateGroup
import ru.ralveno.ui.payments.current.templates.adapter.TemplateGroupViewHolder
import ru.ralveno.utils.extensions.ViewUtil

class TemplateEditGroupsAdapter(
    private val templateGroups: List<TemplateGroup>,
    private val listener: GroupsEditListener,
) : RecyclerView.Adapter<TemplateGroupViewHolder>() {
    private var selectedGroupIds: List<String> = emptyList()
    private var visibleGroups: List<TemplateGroup> = emptyList()
    fun interface GroupsEditListener {
        fun onEditGroupsRequested()
    }

    override fun getItemCount(): Int = visibleGroups.size

    override fun onBindViewHolder(
        holder: TemplateGroupViewHolder,
        position: Int,
    ) {
        // The click lambda ignores both the view and the group, so every row triggers the same
        // request.
        holder.bind(
            group = visibleGroups[position],
            true,
            onSelect = TemplateGroupViewHolder.GroupSelectListener { _, _ ->
                listener.onEditGroupsRequested()
            },
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TemplateGroupViewHolder =
        TemplateGroupViewHolder(
            binding = ViewUtil.createBinding(
                parent,
                ItemGroupBinding::inflate,
            ),
        )

    fun setSelectedGroupIds(selectedGroupIds: List<String>) {
        this.selectedGroupIds = selectedGroupIds
        // Rows follow templateGroups order, not id order: groups [A, B, C] with ids [C, A] give
        // [A, C]. Ids with no matching group add nothing.
        val selected = templateGroups.filter { selectedGroupIds.contains(it.id) }
        // With no match the list holds one add-to-group placeholder, so it is never empty after
        // this call.
        visibleGroups = selected.ifEmpty {
            listOf(TemplateGroup.addToGroup())
        }
        notifyDataSetChanged()
    }
}
