/*
 * Info row with an icon, a header and a value line, each set through its own setter on the layout
 * inflated at construction.
 */
package ru.ralveno.ui.widget.personalservices

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.ralveno.personalservices.databinding.ViewLoyaltyInfoBinding

class SimpleInfoView : ConstraintLayout {

    private val binding =
        ViewLoyaltyInfoBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Takes a drawable resource id.
     */
    fun setImageRes(res: Int) {
        binding.iconImage.setImageResource(res)
    }

    /**
     * Passing null here or to setSubHeader leaves that line empty.
     */
    fun setHeader(headerText: String?) {
        binding.titleText.text = headerText
    }

    fun setSubHeader(subHeaderText: String?) {
        binding.valueText.text = subHeaderText
    }
}
