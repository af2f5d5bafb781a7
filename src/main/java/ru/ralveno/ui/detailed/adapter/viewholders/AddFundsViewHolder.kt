/*
 * Binds a turnover progress card. bind fills the main text, an animated progress bar, the current
 * and target amounts and a footer, all from the item's turnOver data. It shows the tooltip icon
 * only when a benefits description exists. The icon's debounced click hands the whole item back to
 * the caller. Amounts are formatted through MoneyUtils.MoneyStringBuilder. The
 * {targetTurnoverValue} placeholder is filled in both the main and secondary texts.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.animation.ValueAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.data.models.products.PromotionStatus
import ru.ralveno.products.databinding.ItemAddFundsBinding
import ru.ralveno.ui.detailed.model.holders.AddFundsItem
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextOrHide

class AddFundsViewHolder(private val binding: ItemAddFundsBinding) : RecyclerView.ViewHolder(binding.root){
    fun bind(addFundsItem: AddFundsItem, tooltipClick:(item: AddFundsItem)-> Unit) {
        //Verstka
        bindMainText(addFundsItem)
        bindProgress(addFundsItem)
        bindCurrentTurnover(addFundsItem)
        bindTargetTurnover(addFundsItem)
        bindFooter(addFundsItem)

        //tooltip
        binding.iconImage.visibility = if (addFundsItem.turnOver.benefitsDescription != null) View.VISIBLE else View.GONE
        binding.iconImage.setDebouncedClickListener {
            tooltipClick.invoke(addFundsItem)
        }
    }

    private fun bindFooter(item: AddFundsItem) {
        // The footer gets the target as a plain whole number, not a money string as in
        // bindMainText. toInt drops any fraction, so a target of 5000.75 is inserted as 5000.
        val secondary = item.turnOver.secondaryText?.replace(
            "{targetTurnoverValue}",
            item.turnOver.targetTurnoverValue.toInt().toString()
        )
        // The content layout shows only when the promotion is FULFILLED, secondary text exists and
        // the current turnover has reached the target. Otherwise it is GONE.
        val isCompleted =
            item.turnOver.turnStatus == PromotionStatus.FULFILLED && secondary != null && item.turnOver.currentTurnoverValue >= item.turnOver.targetTurnoverValue

        binding.contentLayout.visibility = if (isCompleted) View.VISIBLE else View.GONE
        // The subtitle is set from the secondary text whether or not the footer layout is visible.
        binding.subtitleText.setTextOrHide(secondary)
    }

    private fun bindCurrentTurnover(item: AddFundsItem) {
        binding.amountText.text = MoneyUtils.MoneyStringBuilder()
            .setMoney(
                MoneyModel(
                    item.turnOver.currentTurnoverValue,
                )
            )
            .build()
            .toString()
    }

    private fun bindMainText(item: AddFundsItem) {
        val target = MoneyUtils.MoneyStringBuilder()
                .setMoney(
            MoneyModel(
                item.turnOver.targetTurnoverValue,
                null
            )
        )
            .build()
            .toString()
        // The main text gets the target as a formatted money string in place of the placeholder.
        binding.balanceText.text =
            item.turnOver.mainText.replace(
                "{targetTurnoverValue}",
                target
            )
    }

    private fun bindTargetTurnover(item: AddFundsItem) {
        binding.dateText.text = MoneyUtils.MoneyStringBuilder()
            .setMoney(
                MoneyModel(
                    item.turnOver.targetTurnoverValue,
                )
            )
            .build()
            .toString()
    }

    private fun bindProgress(item: AddFundsItem) {
        // The bar's maximum is the target cut to an Int, so progress counts whole units of the
        // target.
        binding.progressBar.max = item.turnOver.targetTurnoverValue.toInt()

        // Current turnover is clamped to the target. For example, 7000 against a target of 5000
        // fills the bar to 5000 instead of overshooting.
        val value =
            if (item.turnOver.currentTurnoverValue >= item.turnOver.targetTurnoverValue) item.turnOver.targetTurnoverValue.toInt() else item.turnOver.currentTurnoverValue.toInt()
        // Each bind starts a new animator that runs for 250 ms and writes every animated value
        // into the bar's progress.
        val anim = ValueAnimator.ofInt(value)
        anim.addUpdateListener { animation ->
            val progress: Int = animation.animatedValue as Int
            binding.progressBar.progress = progress
        }
        anim.duration = 250
        anim.start()
    }
}
