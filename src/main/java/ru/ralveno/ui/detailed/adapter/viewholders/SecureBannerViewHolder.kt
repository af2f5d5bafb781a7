/*
 * Binds a banner that always shows a title and can show an underlined, clickable link line. The
 * action that a click reports depends on the secure type.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.config.ContractScreenText
import ru.ralveno.products.databinding.ItemSecureBannerBinding
import ru.ralveno.ui.detailed.model.DetailedAction

internal class SecureBannerViewHolder(private val binding: ItemSecureBannerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(screen: ContractScreenText, secureType: String, onAction: (DetailedAction) -> Unit) {
        // Only the exact value "securitization" maps to `SECURE_DIALOG`; every other value,
        // including an empty one, maps to `BUYBACK_CONTRACT`.
        val action = if (secureType == "securitization") {
            DetailedAction.SECURE_DIALOG
        } else {
            DetailedAction.BUYBACK_CONTRACT
        }

        binding.descriptionText.setText(screen.infoBlockTitle)
        // The link line is shown only when the description has text; when it is null or empty, the
        // line is hidden and no click listener is attached by this call.
        if (!screen.infoBlockDescription.isNullOrEmpty()) {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = screen.infoBlockDescription
            binding.titleText.paint.isUnderlineText = true
            // The click passes the action chosen above to the caller's callback.
            binding.titleText.setOnClickListener { onActionClick(onAction, action, it) }
        } else {
            binding.titleText.visibility = View.GONE
        }
    }

    private fun onActionClick(
        onAction: (DetailedAction) -> Unit,
        action: DetailedAction,
        v: View
    ) {
        onAction.invoke(action)
    }
}
