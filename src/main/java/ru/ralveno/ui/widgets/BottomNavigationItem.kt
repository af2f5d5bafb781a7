/*
 * Single tab view with an icon, title and badge image, configured from styled attributes. The
 * parent bar sets selection, which runs through setSelected into setRaised. For raisable items,
 * setRaised swaps the badge background, lifts the icon and badge by a dimension and enlarges the
 * badge. Non-raisable items get a tinted icon and never move.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ItemTabBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class BottomNavigationItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * The order matters, because the scale type attribute is an index into this array, so only
         * values 0 to 7 are valid.
         */
        private val scaleTypes = arrayOf(
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
        )

        private fun resolveRaiseValue(context: Context): Float {
            val res = context.resources
            // getDimension returns the value in pixels for the current display density.
            return res.getDimension(R.dimen.n)
        }
    }

    /**
     * Lazy, so the dimension is read only on the first raise or lower animation.
     */
    private val iconRaiseValue: Float by lazy { resolveRaiseValue(context) }

    /**
     * -1 marks an absent resource, and setRaised swaps backgrounds only when both are present.
     */
    private var normalBackgroundRes: Int = -1
    private var raisedBackgroundRes: Int = -1

    private var raisable: Boolean = false
    private var raised: Boolean = false

    /**
     * Replaced in init by the attribute value.
     */
    private var scaleType = ImageView.ScaleType.CENTER

    private val binding: ItemTabBinding = ItemTabBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {

        orientation = VERTICAL
        gravity = Gravity.CENTER

        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.a0, 0, 0
        )

        binding.titleText.text = attributes.getText(R.styleable.g0)

        normalBackgroundRes = attributes.getResourceId(R.styleable.d0, -1)
        raisedBackgroundRes = attributes.getResourceId(R.styleable.b0, -1)
        raisable = attributes.getBoolean(R.styleable.c0, false)

        binding.iconImage.setImageDrawable(attributes.getDrawable(R.styleable.e0))

        // The default index 5 selects CENTER.
        val scaleTypeIdx = attributes.getInt(R.styleable.f0, 5)
        scaleType = scaleTypes[scaleTypeIdx]

        // Recycled after every read, because the typed array must not be used once recycled.
        attributes.recycle()

        if (raisedBackgroundRes != -1) {
            // The raised background is shown from the start, before any raise happens.
            binding.badgeImage.setBackgroundResource(raisedBackgroundRes)
        }
        if (raisable.not()) {
            // Only non-raisable items get this color state list on the icon.
            binding.iconImage.imageTintList = ContextCompat.getColorStateList(context, R.color.e)
        }

        binding.iconImage.scaleType = scaleType

        // Need to disable clip to padding so that when the icon is scaled it
        // does not get clipped
        clipChildren = false
        clipToPadding = false
    }

    fun hideBadge() {
        binding.badgeImage.hide()
    }

    fun lowerIfUnselected() {
        // Keeps the selected tab raised while lowering the others.
        if (isSelected.not()) {
            setRaised(false)
        }
    }

    fun showBadge() {
        binding.badgeImage.show()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // Forwarding selection lets the icon and title switch to their selected drawable and color
        // states.
        binding.iconImage.isSelected = selected
        binding.titleText.isSelected = selected

        setRaised(selected)
    }

    fun setRaised(raise: Boolean) {
        // Non-raisable items keep their position, scale and background through every selection
        // change.
        if (raisable.not()) {
            return
        }

        raised = raise

        if (normalBackgroundRes != -1 && raisedBackgroundRes != -1) {
            binding.badgeImage.setBackgroundResource(if (raise) raisedBackgroundRes else normalBackgroundRes)
        }

        // Only the badge grows, to 1.7 times its size; the icon stays at scale 1 and only moves.
        val scale = if (raise) 1.7f else 1f

        // The icon and badge shift by the same offset, so the badge stays aligned with the icon,
        // and lowering animates both back to 0.
        binding.iconImage.animate()
            .setInterpolator(DecelerateInterpolator())
            .scaleX(1f)
            .scaleY(1f)
            .translationY(if (raise) iconRaiseValue else 0f)

        binding.badgeImage.animate()
            .translationY(if (raise) iconRaiseValue else 0f)
            .setInterpolator(DecelerateInterpolator())
            .scaleX(scale)
            .scaleY(scale)

        binding.badgeImage.animate()
            .translationY(if (raise) iconRaiseValue else 0f)
            .setInterpolator(DecelerateInterpolator())

        (binding.badgeImage.background as? AnimationDrawable)?.let {
            // This runs only when the badge background is an AnimationDrawable; the fade durations
            // are in milliseconds, 10 in and 350 out.
            it.setEnterFadeDuration(10)
            it.setExitFadeDuration(350)
            it.start()
        }
    }
}
