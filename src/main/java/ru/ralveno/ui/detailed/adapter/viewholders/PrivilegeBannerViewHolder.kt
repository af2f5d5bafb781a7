/*
 * Fills a privilege banner from an `OperationCounter`. It shows either a positive or a negative
 * resolution block, chosen by the current status id. It also lists the benefits through a nested
 * `RecyclerView` and drives a progress block from the counter's current value.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.postbankdbo.model.counter.OperationCounter
import ru.ralveno.products.databinding.ItemPrivilegeBannerBinding
import ru.ralveno.ui.detailed.BenefitsBannerAdapter
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.ui.widgets.ProgressBlock
import ru.ralveno.utils.extensions.dpToPx

internal class PrivilegeBannerViewHolder(
    private val binding: ItemPrivilegeBannerBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The field names differ from the binding names they point to; the positive and negative trios
     * below are always shown as mutually exclusive groups.
     */
    private val boldCondition: TextView = binding.subtitleText
    private val positiveResolution: TextView = binding.titleText
    private val negativeResolution: TextView = binding.valueText
    private val benefitsList: RecyclerView = binding.recyclerView
    private val progressBlock: ProgressBlock = binding.progressBlock
    private val successIcon: ImageView = binding.iconImage
    private val attentionIcon: ImageView = binding.arrowImage
    private val positiveLayout: LinearLayout = binding.leftContainer
    private val negativeLayout: LinearLayout = binding.rightContainer

    fun bind(operationCounter: OperationCounter) {
        binding.root.context?.let { context ->
            val dividerDrawable = SpaceDividerItemDecoration(
                context,
                1,
                false,
                4.dpToPx(),
            )
            // The spacing decoration is added only when the nested list has none, so rebinding a
            // recycled holder does not stack 4dp gaps.
            if (benefitsList.itemDecorationCount == 0) {
                benefitsList.addItemDecoration(dividerDrawable)
            }
        }

        boldCondition.text = operationCounter.title

        // Only the status id "success" picks the positive group; any other id shows the negative
        // group and icon.
        if (operationCounter.currentStatus.id == "success") {
            positiveResolution.visibility = View.VISIBLE
            successIcon.visibility = View.VISIBLE
            positiveLayout.visibility = View.VISIBLE

            negativeResolution.visibility = View.GONE
            negativeLayout.visibility = View.GONE
            attentionIcon.visibility = View.GONE
            // `replace` turns each non-overlapping pair of spaces into one in a single pass. "a
            // b" becomes "a b", but "a   b" (three spaces) becomes "a  b". The negative branch
            // shows the title unchanged.
            positiveResolution.text = operationCounter
                .programStatus.title
                .replace("  ", " ")
        } else {
            positiveResolution.visibility = View.GONE
            successIcon.visibility = View.GONE
            positiveLayout.visibility = View.GONE

            negativeResolution.visibility = View.VISIBLE
            negativeLayout.visibility = View.VISIBLE
            attentionIcon.visibility = View.VISIBLE
            negativeResolution.text = operationCounter.programStatus.title
        }

        // A new adapter is created on every bind, replacing whatever list was shown before.
        benefitsList.adapter = BenefitsBannerAdapter(operationCounter.benefits)
        // At 10 000.0 or more the caption is cleared and the progress bar is shown. Below that,
        // the clarification caption is shown and the bar is hidden. For example, 9 999.5 shows the
        // caption, hides the bar and still passes 9 999 to `setProgress`.
        progressBlock.setCaption(if (operationCounter.currentValue >= 10_000.0) null else operationCounter.clarification)
        // `toInt` truncates toward zero, so a value of 12 345.9 becomes 12 345.
        progressBlock.setProgress(operationCounter.currentValue.toInt())
        progressBlock.setProgressVisibility(operationCounter.currentValue >= 10_000.0)
        progressBlock.setBottomText(operationCounter.currentStatus.text)
    }
}
