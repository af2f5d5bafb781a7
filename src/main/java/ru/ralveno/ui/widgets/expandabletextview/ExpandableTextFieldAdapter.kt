/*
 * Shows a list of ExpandableTextField rows. Each row is built in code under the
 * ExpandableTextField style theme and is bound to one item's title and expanded text. setItems
 * replaces the whole list and redraws every row.
 */
package ru.ralveno.ui.widgets.expandabletextview

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.coreui.R
import ru.ralveno.data.models.appwidgets.ExpandableTextViewItem
import ru.ralveno.utils.extensions.dpToPx

class ExpandableTextFieldAdapter : RecyclerView.Adapter<ExpandableTextFieldAdapter.ExpandableViewHolder>() {

    private var items: List<ExpandableTextViewItem> = emptyList()
    private var themeResId = R.style.ExpandableTextField

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ExpandableViewHolder, position: Int) {
        val item = items.getOrNull(position) ?: return
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpandableViewHolder {
        // The view is created in code rather than inflated, so the theme wrapper is what supplies
        // its style. The 8 dp value is converted to pixels for the current screen and used as a
        // bottom-only gap between rows.
        val textField = ExpandableTextField(ContextThemeWrapper(parent.context, themeResId))
        val margin = 8.dpToPx()

        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0,0,0, margin)
        }

        textField.layoutParams = layoutParams
        return ExpandableViewHolder(textField)
    }

    fun setItems(items: List<ExpandableTextViewItem>?){
        // A null list becomes empty, which clears all rows.
        this.items = items.orEmpty()
        notifyDataSetChanged()
    }

    inner class ExpandableViewHolder(
        private val textField: ExpandableTextField
    ) : RecyclerView.ViewHolder(textField) {

        /**
         * Only the texts are set here. A recycled view keeps its previous expanded state, unless
         * the new expanded text is empty, which collapses it.
         */
        fun bind(item: ExpandableTextViewItem) {
            textField.setHeader(item.title)
            textField.setExpandedText(item.expandedText)
        }
    }
}
