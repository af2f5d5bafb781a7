/*
 * Shows loan repayment progress as a count caption, two amount texts and a progress bar whose
 * maximum is the total payment count.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemLoanStatisticsCardBinding

class LoanStatisticsViewHolder(private val binding: ItemLoanStatisticsCardBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private fun updateProgress(binding: ItemLoanStatisticsCardBinding, animation: ValueAnimator) {
        binding.progressBar.progress = animation.animatedValue as Int
    }

    fun bind(
        paymentsCompletedCount: Int,
        totalPaymentsCount: Int,
        payedAmount: CharSequence,
        remainAmount: CharSequence
    ) {
        binding.captionText.text = "$paymentsCompletedCount / $totalPaymentsCount"
        binding.progressBar.max = totalPaymentsCount
        binding.valueText.text = payedAmount
        binding.percentValueText.text = remainAmount
        // Given a single value, the animator runs from zero to the completed count over 250 ms,
        // and each frame writes its value to the bar via updateProgress.
        ValueAnimator.ofInt(paymentsCompletedCount).apply {
            addUpdateListener { this@LoanStatisticsViewHolder.updateProgress(binding, it) }
            duration = 250L
        }.start()
    }
}
