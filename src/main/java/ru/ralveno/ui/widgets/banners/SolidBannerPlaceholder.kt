/*
 * Draws a shimmering placeholder from three bar images and two icon images, then rearranges them
 * for an appearance code. Construction sets the shimmer colour and duration and applies the
 * default text arrangement. setAppearance picks one of four private routines. Each routine
 * rewrites the visibility of all five images and the size of the three bars and the start icon, so
 * the result does not depend on the previous appearance. Visibility changes turn the shimmer
 * animation on and off.
 */
package ru.ralveno.ui.widgets.banners

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import io.supercharge.shimmerlayout.ShimmerLayout
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.SolidBannerPlaceholderLayoutBinding
import ru.ralveno.utils.extensions.ViewUtil

class SolidBannerPlaceholder constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShimmerLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this ShimmerLayout
     * itself.
     */
    private val binding =
        SolidBannerPlaceholderLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These image handles are public, so callers can change them, but the next setAppearance call
     * rewrites their visibility.
     */
    val iconEnd: ImageView = binding.imageTopRight

    val iconStart: ImageView = binding.imageTopLeft

    val placeholder1: ImageView = binding.imageCenter

    val placeholder2: ImageView = binding.imageBottomLeft

    val placeholder3: ImageView = binding.imageBottomRight

    /**
     * This block must stay below the property initializers. Kotlin runs initializers and init
     * blocks in declaration order, and applyTextDefault would otherwise read image fields that are
     * not yet set.
     */
    init {
        setShimmerColor(ContextCompat.getColor(context, R.color.shimmer_color))
        setShimmerAnimationDuration(SHIMMER_ANIMATION_DURATION)
        applyTextDefault()
    }

    /**
     * Switches the placeholder layout for the given banner appearance.
     * */
    fun setAppearance(appearance: Int) {
        // Only codes 8 to 11 choose a routine. Any other value, such as 0 or a negative number,
        // falls back to the same layout as 9.
        when (appearance) {
            8 -> applyTextWithStartIcon()
            9 -> applyTextDefault()
            10 -> applyIconSmall()
            11 -> applyIconWide()
            else -> applyTextDefault()
        }
    }

    /**
     * Shimmer starts only for VISIBLE. INVISIBLE and GONE both stop it, so a hidden placeholder
     * does not keep animating.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            startShimmerAnimation()
        } else {
            stopShimmerAnimation()
        }
    }

    /**
     * Shows the two upper bars and a 36 by 36 dp round start icon, and hides the third bar and the
     * end icon. Sizes are still assigned to hidden views, so every routine leaves all three bars
     * and the start icon in a known state.
     */
    private fun applyIconSmall() {
        placeholder1.visibility = VISIBLE
        placeholder2.visibility = VISIBLE
        placeholder3.visibility = GONE
        iconEnd.visibility = GONE
        iconStart.visibility = VISIBLE

        placeholder1.updateLayoutParams {
            width = 0
            height = ViewUtil.dpToPx(16)
        }
        placeholder2.updateLayoutParams {
            width = 0
            height = ViewUtil.dpToPx(16)
        }
        placeholder3.updateLayoutParams {
            width = 0
            height = ViewUtil.dpToPx(16)
        }
        iconStart.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.placeholder_icon_round
            )
        )
        iconStart.updateLayoutParams {
            width = ViewUtil.dpToPx(36)
            height = ViewUtil.dpToPx(36)
        }
    }

    /**
     * Uses the same visibility as applyIconSmall. It differs only in the wide drawable and the 48
     * by 32 dp start icon.
     */
    private fun applyIconWide() {
        placeholder1.visibility = VISIBLE
        placeholder2.visibility = VISIBLE
        placeholder3.visibility = GONE
        iconEnd.visibility = GONE
        iconStart.visibility = VISIBLE

        placeholder1.updateLayoutParams {
            width = 0
            height = ViewUtil.dpToPx(16)
        }
        placeholder2.updateLayoutParams {
            width = 0
            height = ViewUtil.dpToPx(16)
        }
        placeholder3.updateLayoutParams {
            width = 0
            height = ViewUtil.dpToPx(16)
        }
        iconStart.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.placeholder_icon_wide
            )
        )
        iconStart.updateLayoutParams {
            width = ViewUtil.dpToPx(48)
            height = ViewUtil.dpToPx(32)
        }
    }

    /**
     * Shows the end icon and hides the start icon and the third bar. The start icon's drawable and
     * size are still reset to the round 36 dp form, the same as in applyTextDefault.
     */
    private fun applyTextWithStartIcon() {
        placeholder1.visibility = VISIBLE
        placeholder2.visibility = VISIBLE
        iconEnd.visibility = VISIBLE
        placeholder3.visibility = GONE
        iconStart.visibility = GONE

        placeholder1.updateLayoutParams {
            width = ViewUtil.dpToPx(200)
            height = ViewUtil.dpToPx(12)
        }
        placeholder2.updateLayoutParams {
            width = ViewUtil.dpToPx(200)
            height = ViewUtil.dpToPx(12)
        }
        placeholder3.updateLayoutParams {
            width = ViewUtil.dpToPx(200)
            height = ViewUtil.dpToPx(12)
        }
        iconStart.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.placeholder_icon_round
            )
        )
        iconStart.updateLayoutParams {
            width = ViewUtil.dpToPx(36)
            height = ViewUtil.dpToPx(36)
        }
    }

    /**
     * Shows three 200 by 12 dp bars with both icons hidden. This runs at construction and as the
     * fallback for unknown codes.
     */
    private fun applyTextDefault() {
        placeholder1.visibility = VISIBLE
        placeholder2.visibility = VISIBLE
        placeholder3.visibility = VISIBLE
        iconEnd.visibility = GONE
        iconStart.visibility = GONE

        placeholder1.updateLayoutParams {
            width = ViewUtil.dpToPx(200)
            height = ViewUtil.dpToPx(12)
        }
        placeholder2.updateLayoutParams {
            width = ViewUtil.dpToPx(200)
            height = ViewUtil.dpToPx(12)
        }
        placeholder3.updateLayoutParams {
            width = ViewUtil.dpToPx(200)
            height = ViewUtil.dpToPx(12)
        }
        iconStart.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.placeholder_icon_round
            )
        )
        iconStart.updateLayoutParams {
            width = ViewUtil.dpToPx(36)
            height = ViewUtil.dpToPx(36)
        }
    }

    companion object {
        /**
         * Passed to setShimmerAnimationDuration in init, so changing it affects every instance.
         */
        private const val SHIMMER_ANIMATION_DURATION = 1000
    }
}
