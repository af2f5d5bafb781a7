/*
 * Binds a suggested reply row. It shows the suggestion text, and a tap on the whole row passes
 * that same text to clickListener.
 */
package ru.ralveno.ui.chat.holders

import android.view.ViewGroup
import ru.ralveno.chat.databinding.ItemPredictMessageBinding
import ru.ralveno.data.models.PredictMessage
import ru.ralveno.ui.chat.adapter.other.ViewHolder
import ru.ralveno.utils.extensions.ViewUtil

internal class PredictMessageViewHolder(
    val binding: ItemPredictMessageBinding,
    group: ViewGroup,
    var clickListener: (value: String) -> Unit
) : ViewHolder<PredictMessage>(binding.root, group) {
    override fun performBind(data: PredictMessage) {
        super.performBind(data)

        binding.predictText.setText(data.text)

        // The tap passes the text bound in this call, so it is the same text that is shown.
        ViewUtil.setOnSafeClickListener(itemView) { clickListener(data.text) }
    }
}
