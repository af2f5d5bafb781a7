/*
 * Shows a commission value in its first text and, in its second text and icon, whether the
 * commission is included. The row is inflated from CommissionLayoutBinding into this
 * ConstraintLayout. Passing null as the value hides the whole view, and any later non-null text
 * shows it again.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.CommissionLayoutBinding

class CommissionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = CommissionLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val startContainer: ConstraintLayout = binding.layoutFirst
    private val startText: TextView = binding.textFirst
    private val startIcon: ImageView = binding.iconFirst
    private val endContainer: ConstraintLayout = binding.layoutSecond
    private val endText: TextView = binding.textSecond
    private val endIcon: ImageView = binding.iconSecond
    private var commissionIncluded = false
    var currencySign: String? = "₽"

    /**
     * Switches the second text and icon between two string and drawable pairs; the first part is
     * left alone.
     */
    private fun updateInclusionState(isIncluded: Boolean) {
        if (isIncluded) {
            endText.setText(R.string.j)
            endIcon.setImageResource(R.drawable.A)
        } else {
            endText.setText(R.string.k)
            endIcon.setImageResource(R.drawable.E)
        }
    }

    /**
     * Empty text still shows the view; only null hides it and clears the old value.
     */
    fun setCommission(value: CharSequence?) {
        if (value != null) {
            startText.text = value
            visibility = View.VISIBLE
            return
        }
        startText.text = ""
        visibility = View.GONE
    }

    fun setCommissionIncluded(isIncluded: Boolean) {
        commissionIncluded = isIncluded
        updateInclusionState(isIncluded)
    }

    companion object
}
