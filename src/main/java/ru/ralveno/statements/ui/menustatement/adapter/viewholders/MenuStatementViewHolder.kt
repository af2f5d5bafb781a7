/*
 * Fills one menu row from a Statement with a title, an optional subtitle, an icon and a debounced
 * click that hands the Statement back to the caller. Holders are recycled, so bind sets or resets
 * every view it touches each time, and nothing from a previously bound Statement stays on screen.
 */
package ru.ralveno.statements.ui.menustatement.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.statements.Statement
import ru.ralveno.statements.R
import ru.ralveno.statements.databinding.MenuStatementItemBinding
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

internal class MenuStatementViewHolder(
    private val binding: MenuStatementItemBinding,
    private val onItemClick: (Statement) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(statement: Statement) {
        // The listener is replaced on each bind, so a click reports the Statement shown now and
        // not one bound earlier to this recycled view.
        itemView.setDebouncedClickListener { onItemClick.invoke(statement) }

        // The placeholder is set first, so a Statement without an icon doesn't keep the previous
        // row's image. When an icon exists, it is loaded over the placeholder.
        binding.itemIcon.setImageResource(R.drawable.ic_statement_placeholder)
        statement.icon?.let {
            IconUtils.loadPrintDocumentSectionIcon(binding.itemIcon, it, R.drawable.ic_statement_placeholder)
        }
        binding.itemTitle.text = statement.title
        // A null subtitle hides the view. Otherwise the text is set and the view shown again,
        // since an earlier bind may have hidden it.
        statement.subTitle?.let {
            binding.itemSubtitle.text = it
            binding.itemSubtitle.show()
        } ?: binding.itemSubtitle.hide()
    }
}
