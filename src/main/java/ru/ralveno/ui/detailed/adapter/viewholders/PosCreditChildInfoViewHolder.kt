/*
 * Shows one child agreement of a point-of-sale credit line as a list row with two collapsible
 * sections. `bind` resets the row to a collapsed state and fills in the name, the limit and the
 * debt amounts. It shows the payment and deposit details only for opened agreements, then wires
 * the two toggle icons. Each toggle method reads the current visibility of its own section at
 * click time and flips it. So the view's visibility is the only expansion state, and it lasts only
 * until the next `bind`.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.loan.contract.poscreditline.PosCreditChildAgreementModel
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemPosCreditChildInfoBinding
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.visible

internal class PosCreditChildInfoViewHolder(
    private val binding: ItemPosCreditChildInfoBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var firstSection: ViewGroup? = binding.firstSectionContainer
    private var secondSection: ViewGroup? = binding.secondSectionContainer
    private var displayName: TextView? = binding.displayNameText
    private var limitAmount: TextView? = binding.limitAmountText
    private var openedDetails: ViewGroup? = binding.openedDetailsContainer
    private var paymentDueAmount: TextView? = binding.paymentDueAmountText
    private var paymentDueAmountCopy: TextView? = binding.paymentDueAmountCopyText
    private var paymentDueAmountSsud: TextView? = binding.paymentDueAmountSsudText
    private var paymentDueAmountPerc: TextView? = binding.paymentDueAmountPercText
    private var depositDetails: ViewGroup? = binding.depositDetailsContainer
    private var depositAmount: TextView? = binding.depositAmountText
    private var debtAmount: TextView? = binding.debtAmountText
    private var firstSectionToggle: ImageView? = binding.firstSectionToggleIcon
    private var secondSectionToggle: ImageView? = binding.secondSectionToggleIcon

    /**
     * Every call starts by collapsing both sections, so a recycled holder never shows the
     * expansion left over from a previous item.
     */
    fun bind(child: PosCreditChildAgreementModel) {
        // One builder is reused for every amount below; each value goes through `setMoney` right
        // before its own `build` call.
        val stringBuilder = MoneyUtils.MoneyStringBuilder()

        // Hide sections by default
        firstSection?.gone()
        secondSection?.gone()
        // The icon is reset along with the sections so that the icon and the section's visibility
        // stay in step; the toggle methods rely on that.
        firstSectionToggle?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_expand))
        secondSectionToggle?.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_expand))

        displayName?.text = child.displayName
        limitAmount?.text = stringBuilder.setMoney(child.limitAmount).build().toString()

        // Only the exact string "opened" shows the payment and deposit blocks. Any other value,
        // including a different letter case, hides both.
        if (child.status == "opened") {
            openedDetails?.visible()
            paymentDueAmount?.text = stringBuilder.setMoney(child.paymentDueAmount).build().toString()
            // The same payment amount is written into two separate text views.
            paymentDueAmountCopy?.text = stringBuilder.setMoney(child.paymentDueAmount).build().toString()
            paymentDueAmountSsud?.text = stringBuilder.setMoney(child.paymentDueAmountSsud).build().toString()
            paymentDueAmountPerc?.text = stringBuilder.setMoney(child.paymentDueAmountPerc).build().toString()
            depositDetails?.visible()
            depositAmount?.text = stringBuilder.setMoney(child.depositAmount).build().toString()
        } else {
            openedDetails?.gone()
            depositDetails?.gone()
        }

        // The debt amount is set whatever the status is.
        debtAmount?.text = stringBuilder.setMoney(child.debtAmount).build().toString()

        // Set click listeners for toggles
        firstSectionToggle?.let { toggle ->
            toggle.setDebouncedClickListener {
                // The listener calls the toggle at click time, so it always acts on the section's
                // visibility at that moment, not on its state during `bind`.
                toggleFirstSection(toggle)
            }
        }

        secondSectionToggle?.let { toggle ->
            toggle.setDebouncedClickListener {
                toggleSecondSection(toggle)
            }
        }
    }

    private fun toggleFirstSection(view: ImageView) {
        // For example, a section that is GONE gives `isVisible` false, so it is made visible and
        // the icon becomes `ic_collapse`. If the section is null, `isVisible` is also false, so
        // only the icon changes.
        val isVisible = firstSection?.visibility == View.VISIBLE
        val iconResId = if (isVisible) R.drawable.ic_expand else R.drawable.ic_collapse

        firstSection?.setVisible(!isVisible)
        view.setImageDrawable(ContextCompat.getDrawable(itemView.context, iconResId))
    }

    private fun toggleSecondSection(view: ImageView) {
        // Same logic as `toggleFirstSection`, applied to the second section and its icon.
        val isVisible = secondSection?.visibility == View.VISIBLE
        val iconResId = if (isVisible) R.drawable.ic_expand else R.drawable.ic_collapse

        secondSection?.setVisible(!isVisible)
        view.setImageDrawable(ContextCompat.getDrawable(itemView.context, iconResId))
    }
}
