/*
 * A button labelled with a signed amount that passes the amount's number to a caller-set callback
 * when tapped; setting amount relabels the button, and setOverShoot(true) disables it.
 */
package ru.ralveno.ui.widget.personalservices

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.ralveno.personalservices.databinding.ItemConverionSumBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class ConvertionSumView : FrameLayout {


    private val binding =
        ItemConverionSumBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * First is the number passed to onClickAction, second the prefix shown before it: Pair(500,
     * "+") shows +500.
     */
    var amount: Pair<Int, String> = Pair(0, "+")
        set(value) {
            field = value
            setButtonValue(value)
        }

    var onClickAction: (Int) -> Unit = { _ -> }

    private var overShoot = false

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defAttr: Int = 0
    ) : super(context, attrs, defAttr) {
    }

    init {
        // The listener reads amount at click time, so the latest value set is the one reported.
        binding.actionButton.setDebouncedClickListener { notifyAmountClick(this) }
    }

    private fun notifyAmountClick(view: ConvertionSumView) {
        view.onClickAction(view.amount.first)
    }

    private fun setButtonValue(value: Pair<Int, String>) {
        binding.actionButton.text = "${value.second}${value.first}"
    }

    fun setOverShoot(value: Boolean) {
        overShoot = value
        binding.actionButton.isEnabled = !value
    }
}
