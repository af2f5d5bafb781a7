/*
 * Shows each document item's name in a RecyclerView row and reports taps on that text to one
 * optional listener. Both binding and taps look items up through getItem, and addItems and
 * clearItems change the list and rebind every row.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.birthcert.documents.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.lantero.Prometheus.databinding.ItemDocumentBinding
import ru.ralveno.data.models.postbankdbo.model.kidsbank.documents.DocumentItem
import ru.ralveno.utils.extensions.ViewUtil

class DocumentAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<DocumentItem>()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var listener: OnDocumentItemClickListener? = null

    inner class ViewHolder(private val binding: ItemDocumentBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Set once per holder, so each tap reads the holder's current position rather than a
            // captured item.
            binding.text.setOnClickListener { handleClick() }
        }

        fun bind(item: DocumentItem?) {
            if (item == null) return
            binding.text.text = item.name
        }

        /**
         * With no listener nothing happens; a position outside the list, such as -1 for an unbound
         * holder, yields null and the tap is dropped.
         */
        fun handleClick() {
            listener?.also { listener ->
                val item: DocumentItem = this@DocumentAdapter.getItem(adapterPosition) ?: return
                listener.onItemClick(item)
            }
        }
    }

    interface OnDocumentItemClickListener {
        fun onItemClick(item: DocumentItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ViewUtil.createBinding(parent, ItemDocumentBinding::inflate))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(this@DocumentAdapter.getItem(position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Appends rather than replaces; call clearItems first to show a new list.
     */
    fun addItems(list: List<DocumentItem>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): DocumentItem? {
        // With three items, positions 0 to 2 return an item; 3 or -1 return null.
        return when (position >= 0 && position < itemCount) {
            true -> items[position]
            else -> null
        }
    }

    fun setOnDocumentItemClickListener(listener: OnDocumentItemClickListener?) {
        this.listener = listener
    }
}
