/*
 * Shows a fixed list of numbered instruction steps in a RecyclerView, one row per item. Each row
 * has an icon, its step number in the footer, a header parsed as HTML with tappable links, and a
 * plain-text description.
 */
package ru.lantero.Prometheus.ui.fragment.screen.chat.gosuslugi

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemGosuslugiInstructionBinding
import ru.ralveno.utils.extensions.createBinding

class GosuslugiInstructionAdapter(private val items: List<InstructionItem>?) : RecyclerView.Adapter<GosuslugiInstructionAdapter.InstructionViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
        return InstructionViewHolder(parent.createBinding<ItemGosuslugiInstructionBinding>(ItemGosuslugiInstructionBinding::inflate))
    }

    override fun onBindViewHolder(holder: InstructionViewHolder, position: Int) {
        // A null list binds nothing. Positions always stay within bounds because getItemCount
        // reports the same list's size.
        items?.get(position)?.let {
            holder.binding.icon.setImageResource(it.icon)
            holder.binding.footerText.text = it.index.toString()
            holder.binding.textHeader.apply {
                isClickable = true
                setLinksClickable(true)
                // Without LinkMovementMethod, the links that Html.fromHtml builds in the header
                // would be drawn but would not respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
                text = Html.fromHtml(it.header)
            }
            holder.binding.descriptionText.text = it.description
        }
    }

    /**
     * A null list counts as zero rows, so the list stays empty instead of failing.
     */
    override fun getItemCount() = items?.size ?: 0

    inner class InstructionViewHolder(val binding: ItemGosuslugiInstructionBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The icon is a drawable id passed straight to setImageResource, and index is shown as text.
     */
    class InstructionItem(@DrawableRes val icon: Int, val index: Int, val header: String, val description: String)
}
