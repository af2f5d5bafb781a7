/*
 * Shows a list of service wrappers in a RecyclerView, drawing entries without a name as a header
 * row and named entries as service rows with a thumbnail and title. The list changes only through
 * replaceItems and appendItems, and each call rebinds every row. Row clicks go through private
 * handlers to a weakly held listener, so they do nothing once that listener is gone. Service
 * clicks pass through a debounce check; header clicks do not.
 */
package ru.ralveno.ui.macrotemplates.addservice

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import ru.ralveno.data.models.macrotemplate.MacroTemplateServiceWrapper
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemHeaderPaymentMenuListBinding
import ru.ralveno.payments.databinding.ItemPaymentMenuListBinding
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.glide.PochtaGlide
import ru.ralveno.utils.view.ViewUtils

class MacroTemplateAddServiceAdapter constructor(
    listener: Listener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onHeaderClick()

        fun onServiceClick(service: MacroTemplateServiceWrapper)
    }

    /**
     * Held weakly so the adapter does not keep the listener alive; get() then returns null and the
     * callback is skipped.
     */
    private val listenerRef = WeakReference(listener)

    /**
     * Positions in this list are the adapter positions used by getItemViewType and
     * onBindViewHolder.
     */
    private val items: MutableList<MacroTemplateServiceWrapper> = mutableListOf()

    // Entries without a name are shown as the header row.
    override fun getItemViewType(position: Int): Int {
        return if (items[position].name != null) {
            TYPE_SERVICE
        } else {
            TYPE_HEADER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SERVICE -> ServiceViewHolder(ViewUtil.createBinding(parent, ItemPaymentMenuListBinding::inflate))
            TYPE_HEADER -> HeaderViewHolder(ViewUtil.createBinding(parent, ItemHeaderPaymentMenuListBinding::inflate))
            else -> throw RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is ServiceViewHolder) {
            // The lambda captures the item bound now, and each rebind of a recycled holder sets a
            // new listener for its current item.
            holder.binding.root.setOnClickListener { handleServiceClick(item, it) }
            holder.binding.root.context.let {
                val imageName = item.imageName
                if (imageName != null) {
                    PochtaGlide.loadThumbnail(it, imageName)
                        .placeholder(R.drawable.ic_service_placeholder)
                        .into(holder.binding.avatar)
                } else {
                    // Setting the placeholder explicitly replaces any thumbnail left over from
                    // this view's earlier bind.
                    holder.binding.avatar.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_service_placeholder))
                }
            }
            holder.binding.subtitleText.text = item.name
        } else if (holder is HeaderViewHolder) {
            holder.binding.frameLayout.visibility = View.GONE
            holder.binding.constraintLayout.setOnClickListener { handleHeaderClick(it) }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The entries of data are copied into the adapter's own list, so later changes to the caller's
     * list do not reach the adapter.
     */
    fun replaceItems(data: List<MacroTemplateServiceWrapper>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * The parameter shadows the field, so this.items is the adapter list. For example, 3 items
     * plus 2 appended give 5, with the new ones at positions 3 and 4.
     */
    fun appendItems(items: List<MacroTemplateServiceWrapper>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    private fun handleServiceClick(item: MacroTemplateServiceWrapper, view: View) {
        // When debounce() returns true, the click is dropped without notifying the listener.
        if (ViewUtils.debounce()) {
            return
        }

        listenerRef.get()?.onServiceClick(item)
    }

    private fun handleHeaderClick(view: View?) {
        listenerRef.get()?.onHeaderClick()
    }

    class ServiceViewHolder(val binding: ItemPaymentMenuListBinding) : RecyclerView.ViewHolder(binding.root)
    class HeaderViewHolder(val binding: ItemHeaderPaymentMenuListBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * These values only need to differ and match the cases in onCreateViewHolder.
         */
        private const val TYPE_SERVICE = 1
        private const val TYPE_HEADER = 0
    }
}
