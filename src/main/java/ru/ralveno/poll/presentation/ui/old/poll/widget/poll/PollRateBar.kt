/*
 * Renders a star rating row with a title in one of two modes, chosen by isQuestion. Question mode
 * has tappable 36dp stars, a start-aligned title, a subtitle and a background. Read-only mode has
 * 24dp stars under a centred title sized to the star row. bind sets container margins, builds the
 * stars and then styles the text. That order matters because the read-only title width comes from
 * starsWidth, which depends on the starCount set while building. Stars are tagged
 * starNum1..starNumN and found by tag when highlighting, and ratings go out through rateAction.
 */
package ru.ralveno.poll.presentation.ui.old.poll.widget.poll

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.setMargins
import ru.ralveno.poll.R
import ru.ralveno.poll.databinding.ViewPollRateBarBinding
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.text.FontUtils

@SuppressLint("ViewConstructor")
class PollRateBar
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPollRateBarBinding =
        ViewPollRateBarBinding.inflate(LayoutInflater.from(context), this, true)
    // Gets the chosen rating, counted from 1. It is called on star taps, and once during bind when
    // a question starts with a nonzero value.
    var rateAction: ((Int) -> Unit) = { _ -> }
    // Number of stars built by the last bind; starsWidth and highlightStars both read it.
    private var starCount = 0

    val starsWidth: Int
        get() {
            if (starCount == 0) return 0
            // Matches read-only layout: 24dp stars, a 6dp margin on each side of every gap, and
            // 16dp container margins on both sides. Five stars give 5*24 + 4*12 + 32 = 200dp.
            return starCount * CommonUtilities.dpToPx(24f, context) +
                    (starCount - 1) * CommonUtilities.dpToPx(6f, context) * 2 +
                    CommonUtilities.dpToPx(16f, context) * 2
        }

    private fun bindText(title: String?, subTitle: String?, isQuestion: Boolean) {
        binding.rateTitleView.text = title
        binding.rateLabel.text = subTitle
        if (isQuestion) {
            // With an empty subtitle, the label's visibility is left as it was rather than hidden.
            if (!subTitle.isNullOrEmpty()) binding.rateLabel.show()
            binding.rateTitleView.gravity = Gravity.START
            binding.rateTitleView.layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                    gravity = Gravity.START
                    setMargins(
                        CommonUtilities.dpToPx(16f, binding.rateTitleView.context),
                        CommonUtilities.dpToPx(16f, binding.rateTitleView.context),
                        CommonUtilities.dpToPx(16f, binding.rateTitleView.context),
                        0
                    )
                }
            binding.rateTitleView.typeface = FontUtils.titleTypeface
            binding.rateTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding.rateTitleView.setTextColor(
                ContextCompat.getColor(binding.rateTitleView.context, R.color.poll_question_title)
            )
            binding.rateBarContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_poll_rate_bar)
        } else {
            binding.rateLabel.hide()
            binding.rateTitleView.gravity = Gravity.CENTER_HORIZONTAL
            // Subtracting the two 16dp container margins leaves the width of the star row itself,
            // for example 168dp for five stars, so the title spans exactly the stars.
            binding.rateTitleView.layoutParams =
                LayoutParams(
                    starsWidth - 2 * CommonUtilities.dpToPx(16f, binding.rateTitleView.context),
                    LayoutParams.MATCH_PARENT
                ).apply { gravity = Gravity.CENTER_HORIZONTAL }
            binding.rateTitleView.typeface = FontUtils.textTypeface
            binding.rateTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            binding.rateTitleView.setTextColor(
                ContextCompat.getColor(binding.rateTitleView.context, R.color.poll_text_accent)
            )
            binding.rateBarContainer.background = null
        }
    }

    // Fills stars 1..rate and empties the rest; rate 0 empties all of them and a rate above
    // starCount fills all of them. Filled stars get 4dp elevation, and a star whose tag is not
    // found is skipped.
    private fun highlightStars(rate: Int, isQuestion: Boolean) {
        for (i in 1..starCount) {
            val star = findViewWithTag<ImageView>("starNum$i")
            star?.let {
                if (i <= rate) {
                    star.elevation = CommonUtilities.dpToPx(4f, it.context).toFloat()
                    star.setImageResource(if (isQuestion) R.drawable.ic_star_filled_large else R.drawable.ic_star_filled)
                } else {
                    star.elevation = 0f
                    star.setImageResource(if (isQuestion) R.drawable.ic_star_empty_large else R.drawable.ic_star_empty)
                }
            }
        }
    }

    private fun buildStars(starNum: Int, isQuestion: Boolean, value: Int) {
        starCount = starNum
        // starCount is stored before this check, so zero or negative starNum builds no stars, and
        // a zero count makes starsWidth return 0.
        if (starNum > 0) {
            for (i in 1..starNum) {
                val container =
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                // The tag is how highlightStars finds this star again.
                val imageView = ImageView(context).apply { tag = "starNum$i" }
                // Only question mode is clickable; tapping star i fills stars 1..i and reports i.
                if (isQuestion) imageView.setDebouncedClickListener {
                    highlightStars(i, true)
                    rateAction(i)
                }
                // The first star has no start margin and the last has no end margin, so each gap
                // is twice the margin: 16dp in question mode and 12dp read-only. A single star
                // gets no margins.
                val marginStart = if (i == 1) 0 else if (isQuestion)
                    CommonUtilities.dpToPx(8f, imageView.context)
                else
                    CommonUtilities.dpToPx(6f, imageView.context)
                val marginEnd = if (i != starNum) if (isQuestion)
                    CommonUtilities.dpToPx(8f, imageView.context)
                else
                    CommonUtilities.dpToPx(6f, imageView.context) else 0
                imageView.setImageResource(if (isQuestion) R.drawable.ic_star_empty_large else R.drawable.ic_star_empty)
                container.apply {
                    this.marginStart = marginStart
                    this.marginEnd = marginEnd
                    width = if (isQuestion) CommonUtilities.dpToPx(36f, imageView.context)
                    else CommonUtilities.dpToPx(24f, imageView.context)
                    height = if (isQuestion) CommonUtilities.dpToPx(36f, imageView.context)
                    else CommonUtilities.dpToPx(24f, imageView.context)
                }
                imageView.layoutParams = container
                binding.starsContainer.addView(imageView)
            }
            highlightStars(value, isQuestion)
            // Reported only in question mode and only when nonzero, so a preset answer reaches
            // rateAction without a tap.
            if (isQuestion && value != 0) rateAction(value)
        }
    }

    private fun setContainerMargins(isQuestion: Boolean) {
        // The casts require the current params to be LinearLayout.LayoutParams; any other type
        // throws ClassCastException.
        val barContainer = binding.rateBarContainer.layoutParams as LayoutParams
        val starContainer = binding.starsContainer.layoutParams as LayoutParams
        if (isQuestion) {
            barContainer.setMargins(
                0,
                0,
                0,
                CommonUtilities.dpToPx(8f, context)
            )
            starContainer.setMargins(
                CommonUtilities.dpToPx(16f, context),
                CommonUtilities.dpToPx(16f, context),
                CommonUtilities.dpToPx(16f, context),
                CommonUtilities.dpToPx(32f, context)
            )
        } else {
            barContainer.setMargins(0)
            starContainer.setMargins(
                CommonUtilities.dpToPx(16f, context),
                CommonUtilities.dpToPx(16f, context),
                CommonUtilities.dpToPx(16f, context),
                CommonUtilities.dpToPx(16f, context)
            )
        }
        // Reassigning the params, rather than only mutating them, makes each view request a new
        // layout with the new margins.
        binding.starsContainer.layoutParams = starContainer
        binding.rateBarContainer.layoutParams = barContainer
    }

    fun bind(
        title: String?,
        subtitle: String?,
        starNum: Int,
        isQuestion: Boolean,
        value: Int
    ) {
        setContainerMargins(isQuestion)
        buildStars(starNum, isQuestion, value)
        bindText(title, subtitle, isQuestion)
    }

    companion object
}
