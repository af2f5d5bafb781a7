/*
 * A card container that inflates its own layout into itself, takes a fixed size and corner radius
 * from dimension resources, and sends children added later into an inner frame whose padding comes
 * from XML attributes. Its title text can scroll as a marquee, and two icon slots are switched so
 * that one shows while the other hides.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ViewPochtaCardBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class PochtaCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var binding: ViewPochtaCardBinding? = null

    // Once the layout is inflated, children go into its inner container
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // While the binding is still null, including during the inflate call in init that attaches
        // the layout's own views, children go to the card itself. After the binding is assigned,
        // children declared in XML land in the inner frame.
        binding?.frame?.addView(child, index, params) ?: super.addView(child, index, params)
    }

    init {

        binding = ViewPochtaCardBinding.inflate(LayoutInflater.from(context), this)

        // Lets children and their content draw past the card's bounds and padding.
        clipChildren = false
        clipToPadding = false
        radius = resources.getDimension(R.dimen.pochta_card_corner_radius)
        // The card gets a fixed pixel size as FrameLayout params.
        layoutParams = FrameLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.pochta_card_width),
            resources.getDimensionPixelSize(R.dimen.pochta_card_height)
        )

        // No default style is used, so each of the four paddings falls back to 0 when it is not
        // set.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PochtaCardView, 0, 0)

        val topPadding = a.getDimensionPixelSize(R.styleable.PochtaCardView_innerPaddingTop, 0)
        val leftPadding = a.getDimensionPixelSize(R.styleable.PochtaCardView_innerPaddingLeft, 0)
        val rightPadding = a.getDimensionPixelSize(R.styleable.PochtaCardView_innerPaddingRight, 0)
        val bottomPadding = a.getDimensionPixelSize(R.styleable.PochtaCardView_innerPaddingBottom, 0)

        binding?.frame?.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
        // A title set in XML is shown without scrolling, because withScroll defaults to false.
        a.getString(R.styleable.PochtaCardView_cardTitle)?.let { setScrollableText(it) }

        // Must run after all the attribute reads above.
        a.recycle()
    }

    fun getCardIcon(): ImageView? = binding?.firstIcon

    fun getContractIcon(): ImageView? = binding?.secondIcon

    /**
     * Selection is what lets a TextView marquee run, and focusability is set to match. Passing
     * false clears all three, which stops any scrolling.
     */
    fun setScrollableText(text: String, withScroll: Boolean = false) {
        binding?.titleText?.let {
            it.text = text
            it.isSelected = withScroll
            it.isFocusable = withScroll
            it.isFocusableInTouchMode = withScroll
        }
    }

    /**
     * This and showContractIconHideCard are opposite toggles over the same two icon views.
     */
    fun showCardIconHideContract() {
        binding?.firstIcon?.show()
        binding?.secondIcon?.hide()

    }

    fun showContractIconHideCard() {
        binding?.firstIcon?.hide()
        binding?.secondIcon?.show()

    }

    /**
     * Always turns scrolling off, because it relies on the default withScroll.
     */
    fun setTitle(@StringRes textRes: Int) {
        setScrollableText(context.getString(textRes))
    }
}
