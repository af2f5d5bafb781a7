/*
 * Shows a list of action rows in a RecyclerView, each bound to an ActionView from
 * ItemActionViewBinding. Callers pass a list of Item through setItems and register one
 * OnActionClickListener. onCreateViewHolder inflates a row, and ActionViewHolder.bind copies the
 * title, the caption and both icons into it and wires the click.
 */
package ru.ralveno.ui.widgets.actions

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.coreui.databinding.ItemActionViewBinding
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.image.ImageResolver

class ActionsAdapter : RecyclerView.Adapter<ActionsAdapter.ActionViewHolder>() {

    /**
     * Row data. The text fields may be null, and a null resolver leaves that icon empty.
     */
    interface Item {
        val caption: CharSequence?
        val title: CharSequence?
        val endIconResolver: ImageResolver?
        val startIconResolver: ImageResolver?
    }

    fun interface OnActionClickListener {
        fun onActionClick(item: Item)
    }

    /**
     * Read when a click happens, not when a row is bound, so a listener set after binding still
     * gets clicks from existing rows. While it is null, clicks do nothing.
     */
    private var onActionClickListener: OnActionClickListener? = null

    private var items: List<Item?> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        // If the position is past the end of the list or the entry is null, the holder keeps
        // whatever it showed before.
        holder.bind(items.getOrNull(position) ?: return)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        return ActionViewHolder(parent.createBinding(ItemActionViewBinding::inflate))
    }

    fun setItems(data: List<Item>) {
        // Stores the caller's list by reference, not as a copy. notifyDataSetChanged then rebinds
        // every visible row.
        items = data
        notifyDataSetChanged()
    }

    fun setOnActionClickListener(listener: OnActionClickListener) {
        onActionClickListener = listener
    }

    inner class ActionViewHolder(
            private val binding: ItemActionViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Item) {
            binding.actionView.apply {
                setDebouncedClickListener { onActionClickListener?.onActionClick(item) }
                setTitle(item.title?.toString())
                setCaption(item.caption?.toString())
                // Icons arrive through a callback. Both icons are cleared first, so a row with no
                // resolver shows no icon.
                setStartIconDrawable(this, null)
                setEndIconDrawable(this, null)
                // The resolver calls the lambda with the drawable, and the lambda sets it on this
                // same view.
                item.startIconResolver?.getDrawable(this.context) {
                    setStartIconDrawable(this, it)
                }
                item.endIconResolver?.getDrawable(this.context) {
                    setEndIconDrawable(this, it)
                }
            }
        }

        private fun setStartIconDrawable(view: ActionView, drawable: Drawable?) {
            view.setStartIcon(drawable)
        }

        private fun setEndIconDrawable(view: ActionView, drawable: Drawable?) {
            view.setEndIcon(drawable)
        }
    }
}
