/*
 * Shows a list of `Item` values as rows, each one an `ActionView` built in code, with the title
 * taken from `name` and the start icon loaded through `ImageResolver`. Tapping a row passes the
 * item bound to that row to the listener set with `setClickListener`. The listener is looked up at
 * click time, so replacing it also affects rows that are already bound. `items` is a plain
 * property, read both by `getItemCount` and by `onBindViewHolder`.
 */
package ru.ralveno.ui.widgets.lists

import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.coreui.R
import ru.ralveno.ui.widgets.actions.ActionView
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.image.ImageResolver

class DocumentsListAdapter: RecyclerView.Adapter<DocumentsListAdapter.DocumentViewHolder>() {

    interface Item {
        val name: CharSequence?
        val icon: ImageResolver?
    }

    interface OnClickListener {
        fun onClick(document: Item)
    }

    /**
     * Assigning a new list does not refresh the RecyclerView by itself; the count and the binds
     * simply read whatever list is current.
     */
    var items: List<Item> = listOf()

    /**
     * Read when a click happens rather than when a row is bound, so clearing it to null turns
     * clicks into no-ops for every row.
     */
    private var listener: OnClickListener? = null

    fun setClickListener(listener: OnClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder =
        createDocumentViewHolder(parent)

    /**
     * `getOrNull` turns an out-of-range position into a null bind instead of an exception.
     */
    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) =
        holder.bind(items.getOrNull(position))

    private fun createDocumentViewHolder(parent: ViewGroup): DocumentViewHolder {
        // Every row uses the same view, an `ActionView` whose context is wrapped in
        // `DocumentActionViewTheme` so its styling comes from that theme, sized full width with
        // wrapped height.
        return DocumentViewHolder(
            documentView = ActionView(
                ContextThemeWrapper(parent.context, R.style.DocumentActionViewTheme)
            ).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )
    }

    inner class DocumentViewHolder(
        private val documentView: ActionView
    ) : RecyclerView.ViewHolder(documentView) {

        /**
         * Identity key checked by the asynchronous icon callback; for example, if the holder is
         * bound to A and then rebound to B before A's drawable arrives, `boundDocument === A` is
         * false and A's icon is dropped.
         */
        private var boundDocument: Item? = null

        fun bind(document: Item?) {
            // Stored before the null check, so a callback still pending from the previous document
            // is also ignored when null is bound.
            boundDocument = document
            document ?: return
            // The lambda captures this document, so a tap reports the item that was bound when the
            // listener was set.
            documentView.setDebouncedClickListener { onDocumentClicked(document) }
            // A null name shows an empty title.
            documentView.setTitle(document.name?.toString() ?: "")
            // The previous icon is cleared; the drawable arrives through a callback and is set only
            // when an ImageResolver is present and the row still shows this document.
            documentView.setStartIcon(null)
            document.icon?.getDrawable(documentView.context) { drawable ->
                if (boundDocument === document) drawable?.let(::setStartIcon)
            }
        }

        private fun setStartIcon(icon: Drawable) {
            documentView.setStartIcon(icon)
        }

        private fun onDocumentClicked(document: Item) {
            listener?.onClick(document)
        }
    }
}
