/*
 * A compound row that inflates its layout into itself and fills an icon, title, optional value
 * text and optional trailing icon from XML attributes when it is built. The value text is hidden
 * when its attribute is empty, and the trailing icon shows only when showShevrone is true.
 * setHeader and setSubHeader overwrite the texts later, but neither changes visibility.
 */
package ru.ralveno.ui.sparewallet1000.sparewallet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.ralveno.sparewallet1000.R
import ru.ralveno.sparewallet1000.databinding.ViewWalletInfoBinding
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.visible

internal class SimpleInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated children belong directly to this view.
     */
    private val binding: ViewWalletInfoBinding = ViewWalletInfoBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        val styledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.SimpleInfoView, 0, 0)
        binding.firstIcon.setImageDrawable(styledAttributes.getDrawable(R.styleable.SimpleInfoView_icon))
        binding.titleText.text = styledAttributes.getText(R.styleable.SimpleInfoView_headerText)
        if (styledAttributes.getText(R.styleable.SimpleInfoView_subHeaderText).isNullOrEmpty().not())
            binding.valueText.text = styledAttributes.getText(R.styleable.SimpleInfoView_subHeaderText)
        else
            binding.valueText.gone()
        if (styledAttributes.getBoolean(R.styleable.SimpleInfoView_showShevrone, false))
            binding.secondIcon.visible()
        else
            binding.secondIcon.gone()
        // Recycled only after every attribute is read; the array must not be used after this.
        styledAttributes.recycle()
    }

    fun setHeader(headerText: String) {
        binding.titleText.text = headerText
    }

    fun setSubHeader(subHeaderText: String) {
        binding.valueText.text = subHeaderText
    }
}
