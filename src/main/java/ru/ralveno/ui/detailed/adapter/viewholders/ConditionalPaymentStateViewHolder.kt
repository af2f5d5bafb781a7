/*
 * Renders a conditional payment progress block and a history button from a
 * ConditionalPaymentStateUiModel. bind first fills the texts and progress, then sets visibility
 * from lpNeedOborot and progress. Last, it wires the button so that onHistoryClick passes the
 * whole model to the caller.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemConditionalPaymentProgressBinding
import ru.ralveno.ui.widgets.ProgressBlock
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class ConditionalPaymentStateViewHolder(private val binding: ItemConditionalPaymentProgressBinding): RecyclerView.ViewHolder(binding.root) {
    private val historyButton: Button = binding.actionButton
    private val progressBlock: ProgressBlock = binding.progressBlock
    
    fun bind(
            item: ConditionalPaymentStateUiModel,
            itemClickListener: (ConditionalPaymentStateUiModel) -> Unit
    ) {
        progressBlock.setTitle(item.title)
        progressBlock.setCaption(item.description)
        // toInt truncates, so 99.9 shows as 99, while the completion checks below still use the
        // exact Double.
        progressBlock.setProgress(item.progress.toInt())
        // Once progress reaches 100 the bottom text is cleared, so a completed block shows no
        // progress description.
        progressBlock.setBottomText(
                if (item.progress >= 100) null else item.progressDescription
        )
    
        // A null or zero lpNeedOborot hides the caption, bar, bottom text, details and button.
        // Otherwise the details are shown, and at progress 100 or more the button and bar are
        // hidden. At progress 40 both stay visible.
        if (item.lpNeedOborot != null && item.lpNeedOborot?.toDouble() != 0.0) {
            show(progressBlock.captionView)
            show(progressBlock.bottomView)
            show(progressBlock.progressDetailsContainer)
            historyButton.visibility = if (item.progress >= 100) View.GONE else View.VISIBLE
            progressBlock.setProgressVisibility(isGone = item.progress >= 100)
        } else {
            hide(progressBlock.captionView)
            hide(progressBlock.progressBar)
            hide(progressBlock.bottomView)
            hide(progressBlock.progressDetailsContainer)
            hide(historyButton)
        }
        historyButton.setDebouncedClickListener {
            onHistoryClick(itemClickListener, item)
        }
    }
    
    private fun onHistoryClick(
            function: (ConditionalPaymentStateUiModel) -> Unit,
            model: ConditionalPaymentStateUiModel
    ) {
        function.invoke(model)
    }
}
