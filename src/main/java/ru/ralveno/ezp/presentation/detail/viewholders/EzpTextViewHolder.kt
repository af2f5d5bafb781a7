/*
 * Shows a Text item's text and applies the item's style resource as the text appearance. The
 * mapper uses it both for sub-values and for the documents title, each with its own style.
 */
package ru.ralveno.ezp.presentation.detail.viewholders

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import ru.ralveno.ezp.databinding.EzpItemDetailTextBinding
import ru.ralveno.ezp.presentation.detail.models.EzpUiItem
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class EzpTextViewHolder(
    private val binding: EzpItemDetailTextBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<EzpUiItem.Text>(binding.root) {

    private val valueView: TextView = binding.expandableText

    override fun bind(item: EzpUiItem.Text) {
        super.bind(item)
        valueView.text = item.text
        // The appearance is applied on every bind because a reused holder may still carry another
        // item's style. Each item carries its own style resource.
        TextViewCompat.setTextAppearance(valueView, item.style)

    }

    companion object {
        private fun create(
            parent: ViewGroup
        ) = EzpTextViewHolder(
            parent.createBinding(EzpItemDetailTextBinding::inflate)
        )

        /**
         * Returns the Text view type paired with a factory that inflates a new holder into the
         * given parent.
         */
        fun creator() = EzpUiItem.Text.viewType to { parent: ViewGroup ->
            create(parent)
        }
    }
}
