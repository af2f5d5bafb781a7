/*
 * A row of star ImageViews, built in code from XML attributes and laid out as a horizontal
 * ConstraintLayout chain. Clicking a star makes the rating equal to that star's 1-based number,
 * repaints only the stars whose state changes, then calls rateSelected. computeStarMargin must run
 * before buildStars, because the margins are baked into each star's layout params. setStars resets
 * both rate and filledStars and rebuilds the row.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ru.ralveno.coreui.R
import ru.ralveno.utils.extensions.setDebouncedClickListener

class PochtaRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Must be assigned before any star is clicked, since updateStars invokes it without a check
     * and an unset lateinit throws.
     */
    lateinit var rateSelected: (() -> Unit)

    /**
     * Changed only by star clicks or setStars.
     */
    var rate = 0
        private set

    private var starCount: Int = 5

    /**
     * Used as both the width and the height of every star.
     */
    private var starSize: Int = 0
    /**
     * Used as the gap between stars when the width is wrap_content.
     */
    private var emptyStarSize: Int = 0

    private var filledStars: Int = 0

    private var layoutWidth: Int = 0
    private var starMargin: Int = 0

    init {
        // Resource values serve as defaults, and attributes may override them.
        emptyStarSize = context.resources.getDimensionPixelSize(R.dimen.rating_star_spacing)
        starSize = context.resources.getDimensionPixelSize(R.dimen.rating_star_size)

        context.obtainStyledAttributes(attrs, R.styleable.PochtaRatingBar, 0, 0)?.let {
            emptyStarSize =
                it.getDimensionPixelSize(R.styleable.PochtaCardView_innerPaddingTop, emptyStarSize)
            starSize = it.getDimensionPixelSize(R.styleable.PochtaCardView_innerPaddingTop, starSize)

            // Math.abs turns negative values positive, so -3 becomes 3.
            starCount = Math.abs(it.getInteger(R.styleable.PochtaRatingBar_starsCount, starCount))
            filledStars = Math.abs(it.getInteger(R.styleable.PochtaRatingBar_filledStars, filledStars))

            // This raw value can be the WRAP_CONTENT or MATCH_PARENT constant, or a pixel size.
            layoutWidth = it.getLayoutDimension(R.styleable.PochtaRatingBar_android_layout_width, layoutWidth)

            rate = filledStars

            computeStarMargin()
            buildStars()
            it.recycle()
        }

    }

    // Margin between stars depends on the declared layout width
    private fun computeStarMargin() {
        // Example: a width of 300 px with 5 stars of 40 px gives (300 - 200) / 4 = 25 px per gap. A
        // negative result becomes 0.
        starMargin = when (layoutWidth) {
            // Wrap_content gets a fixed gap.
            ViewGroup.LayoutParams.WRAP_CONTENT -> emptyStarSize
            // With match_parent or no width, the margin is 0 and the spread chain spaces the
            // stars. A single star has its divisor coerced to 1.
            ViewGroup.LayoutParams.MATCH_PARENT, 0 -> 0
            else -> ((layoutWidth - (starCount * starSize)) / (starCount - 1).coerceAtLeast(1)).let { startMargin ->
                if (startMargin < 0) 0 else startMargin
            }
        }
    }

    private fun buildStars() {
        // Clears the old stars, so a rebuild from setStars does not add duplicates.
        removeAllViews()
        val ids =
            (1..starCount).map { starNumber ->
                ImageView(context).also { imageView ->
                    imageView.id = View.generateViewId()

                    imageView.setImageResource(
                        if (starNumber <= filledStars)
                            R.drawable.ic_star_filled
                        else
                            R.drawable.ic_star_empty
                    )

                    imageView.layoutParams = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).also {
                        // The last star has no end margin, so the chain ends flush with the
                        // parent.
                        it.marginEnd = if (starNumber == starCount) 0 else starMargin
                        it.height = starSize
                        it.width = starSize
                    }

                    imageView.setDebouncedClickListener {
                        // starNumber is captured per star and is 1-based.
                        updateStars(starNumber)
                    }

                    addView(
                        imageView
                    )
                }
            }.map { imageView -> imageView.id }.toIntArray()
        // Cloning picks up the new children. SPREAD_INSIDE pins the first and last stars to the
        // parent's edges and shares the free space between the stars.
        ConstraintSet().also { set ->
            set.clone(this)
            set.createHorizontalChain(
                ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
                ids,
                null,
                ConstraintSet.CHAIN_SPREAD_INSIDE
            )
            set.applyTo(this)
        }
    }

    private fun updateStars(clickedStarNum: Int) {
        // For example, rate 4 and a click on star 2 empty stars 3 and 4 (children 2 and 3). Rate 1
        // and a click on star 3 fill stars 2 and 3. A click on the current star leaves an empty
        // range, yet the callback still fires. minOf with childCount caps the loop when rate was
        // set above the number of stars.
        if (rate > clickedStarNum) {
            for (starNumber in clickedStarNum + 1..minOf(rate, childCount)) {
                (getChildAt(starNumber - 1) as ImageView).setImageResource(R.drawable.ic_star_empty)
            }
        } else {
            for (starNumber in rate + 1..clickedStarNum) {
                (getChildAt(starNumber - 1) as ImageView).setImageResource(R.drawable.ic_star_filled)
            }
        }
        rate = clickedStarNum
        rateSelected.invoke()
    }

    /**
     * Rebuilds every star instead of repainting, and does not call rateSelected.
     */
    fun setStars(value: Int) {
        filledStars = value
        rate = value
        buildStars()
    }
}
