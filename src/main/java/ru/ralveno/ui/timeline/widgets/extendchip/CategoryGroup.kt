/*
 * Shows one chip per category and lays them out itself in wrapping rows. When a wrap would start a
 * row past maxRow, later chips are hidden and the last visible chip becomes an overflow chip
 * showing showText and the summed amount of every category from its own position on. Clicking it
 * either passes those categories to moreClickListener or expands all chips with a collapse chip
 * that restores the limit; both paths rebuild through setChips. Child indices double as indices
 * into chips, so children must stay in setChips order.
 */
package ru.ralveno.ui.timeline.widgets.extendchip

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import com.google.android.material.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlin.math.roundToInt
import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.utils.text.CustomTypefaceSpan
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.ViewUtil

class CategoryGroup : ChipGroup {

    /**
     * When set, the overflow chip passes it the hidden categories, starting with the one the
     * overflow chip replaced, instead of expanding the group.
     */
    var moreClickListener: ((List<PfmCategoryData>) -> Unit)? = null

    @ColorInt
    private var chipColor = "#FEBB10".toColorInt()

    @ColorInt
    private var textColor = Color.WHITE

    /**
     * Categories in the same order as the chips built by setChips; child view indices are used
     * directly as indices here.
     */
    private var chips: MutableList<PfmCategoryData> = mutableListOf()

    /**
     * Title prefix of the overflow chip; visibleCategories finds the overflow chip by this prefix,
     * and onLayout makes no overflow chip when it is blank.
     */
    private var showText: String? = null
    /**
     * Text of the collapse chip added after expanding; when blank, no collapse chip is added.
     */
    private var hideText: String? = null

    fun setShowText(title: String) {
        showText = title
    }

    fun setHideText(title: String) {
        hideText = title
    }

    // Categories hidden behind the overflow chip are merged into a single "more" entry
    private val visibleCategories: List<PfmCategoryData>
        get() {
            val moreText = showText ?: "more"
            // Null when no child's text begins with the prefix (case ignored), meaning nothing is
            // collapsed.
            val moreItemIndex = (0 until childCount)
                .firstOrNull { (getChildAt(it) as Chip).text.startsWith(moreText, ignoreCase = true) }

            return if (moreItemIndex != null) {
                // Example: amounts 100, 50, 30, 20 with the overflow chip at child 2 keep the
                // first two categories and add one More entry with amount 50 and the last two
                // percents summed.
                chips.take(moreItemIndex).toMutableList().apply {
                    val otherChips = chips.drop(moreItemIndex)
                    val otherPercent = otherChips.map { it.categoryPercent }.sum()
                    val otherAmount = otherChips.map { it.amount }.sum()
                    add(
                        PfmCategoryData(
                            color = chipColor,
                            title = showText ?: "Unknown",
                            description = MoneyUtils.MoneyStringBuilder()
                                .setMoney(MoneyModel(otherAmount.toFloat())).build().toString(),
                            amount = otherAmount,
                            categoryPercent = otherPercent,
                            type = PfmCategoryType.More
                        )
                    )
                }
            } else {
                // No overflow chip, so the backing list itself is returned.
                chips
            }
        }

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        R.attr.h
    )

    private val defStyleRes = R.style.F
    /**
     * Row limit onLayout enforces; Integer.MAX_VALUE while expanded, so nothing is hidden.
     */
    private var maxRow = Integer.MAX_VALUE

    /**
     * Configured limit, kept so onCollapseChipClick can restore it after expanding.
     */
    var maxRowDef = Integer.MAX_VALUE

    /**
     * Sets both limits but requests no layout, so the change applies from the next onLayout.
     */
    fun setMaxRow(max: Int) {
        maxRow = max
        maxRowDef = max
    }

    private var rowSpacing = 0
    private var chipSpacing = 0

    var row = 0

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typeface = Typeface.create(
            ResourcesCompat.getFont(
                getContext(),
                ru.ralveno.timeline.R.font.a
            ), Typeface.NORMAL
        )
        typefaceSpan = CustomTypefaceSpan(null, typeface = typeface)
        // Hash of the last reported list; starting at -1 makes the first global layout report in
        // practice.
        var chipWas = -1
        viewTreeObserver.addOnGlobalLayoutListener {
            val categories = visibleCategories
            // PfmCategoryData is a data class, so lists hash by content and re-layouts with
            // unchanged categories do not re-notify.
            if (categories.hashCode() != chipWas) {
                chipWas = categories.hashCode()
                visibleCategoriesChangeListener?.invoke(categories)
            }
        }
        // Any exception while reading attributes is swallowed, leaving the field defaults.
        try {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                ru.ralveno.timeline.R.styleable.U,
                defStyleAttr,
                defStyleRes
            )
            maxRowDef = typedArray.getColor(ru.ralveno.timeline.R.styleable.W, maxRow)
            // onLayout wraps only when not single line, so a positive limit needs multi-line mode.
            if (maxRowDef>0)setSingleLine(false)
            this.maxRow = maxRowDef
            showText = typedArray.getString(ru.ralveno.timeline.R.styleable.Y).toString()
            hideText = typedArray.getString(ru.ralveno.timeline.R.styleable.V).toString()
            chipColor = typedArray.getColor(ru.ralveno.timeline.R.styleable.X, chipColor)
            textColor = typedArray.getColor(ru.ralveno.timeline.R.styleable.Z, textColor)
            val themeArray =
                context.theme.obtainStyledAttributes(attrs, ru.ralveno.timeline.R.styleable.W0, 0, 0)
            rowSpacing = themeArray.getDimensionPixelSize(R.styleable.f3, 0)
            chipSpacing =
                themeArray.getDimensionPixelSize(ru.ralveno.timeline.R.styleable.X0, 0)
            typedArray.recycle()
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Receives visibleCategories after global layouts when the hash changes, and an empty list
     * when setChips gets null or empty data.
     */
    var visibleCategoriesChangeListener: ((List<PfmCategoryData>) -> Unit)? = null

    /**
     * Restyles an existing chip in place: overStartIndex is the first hidden child, so the amount
     * covers this chip's own category at overStartIndex - 1 and everything after. The new click
     * listener replaces the category's select listener.
     */
    private fun bindOverflowChip(chip: Chip, overStartIndex: Int) {
        chip.run {
            setChipBackgroundColor(ColorStateList.valueOf(chipColor))
            setChipStrokeWidth(0f)
            setTextColor(textColor)
            text = buildChipTitle(
                title = showText ?: "Unknown",
                description = formatOverflowAmount(overStartIndex - 1).toString()
            )
            isCheckable = false
            isSelected = false
            setOnClickListener {
                onOverflowChipClick(overStartIndex)
            }
        }
    }

    private fun onOverflowChipClick(overStartIndex: Int) {
        if (moreClickListener != null) {
            // Example: six chips with the first hidden at index 4 pass takeLast(3), the categories
            // at 3, 4 and 5.
            moreClickListener?.invoke(chips.takeLast(chips.size-overStartIndex + 1))
            return
        }
        maxRow = Integer.MAX_VALUE
        // The copy matters: setChips clears chips before iterating its argument.
        setChips(chips.toList())
        val actualHideText = hideText
        // The collapse chip goes after the rebuilt chips and has no entry in chips.
        if (!actualHideText.isNullOrBlank()) {
            val chip = createChip()
            chip.run {
                text = actualHideText
                setChipBackgroundColor(ColorStateList.valueOf(Color.WHITE))
                chipStrokeColor = ColorStateList.valueOf(Color.parseColor("#DDE1E6"))
                chipStrokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    resources.displayMetrics
                ).roundToInt().toFloat()

                closeIcon = ContextCompat.getDrawable(
                    context,
                    ru.ralveno.timeline.R.drawable.x
                )
                closeIconTint = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        ru.ralveno.timeline.R.color.c
                    )
                )
                isCloseIconVisible = true
            }
            chip.setOnClickListener { onCollapseChipClick() }
            addView(chip)
        }
    }

    /**
     * Rebuilding with the configured limit also drops the collapse chip, since setChips removes
     * all views.
     */
    private fun onCollapseChipClick() {
        maxRow = maxRowDef
        setChips(chips.toList())
    }

    private fun createChip() =
        LayoutInflater.from(context).inflate(ru.ralveno.timeline.R.layout.L, this, false)
            .let { it as Chip }
            .apply { closeIconStartPadding = ViewUtil.dpToPx(4).toFloat() }

    private val typefaceSpan: TypefaceSpan

    /**
     * Applies typefaceSpan to the description only: "Food 500" gets the span from 5 to 8. Without
     * a description the title is returned plain.
     */
    private fun buildChipTitle(title: String, description: String?): CharSequence {
        if (description != null) {
            return SpannableStringBuilder("$title $description").apply {
                setSpan(
                    typefaceSpan,
                    title.length + 1,
                    length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
        return title
    }

    /**
     * Sums amounts from the given index to the end and formats the total with currency code RUR.
     */
    private fun formatOverflowAmount(overStartIndex: Int): CharSequence {
        return chips.map { it.amount }.drop(overStartIndex)
            .let { items ->
                MoneyUtils.MoneyStringBuilder()
                    .setCurrencyCode("RUR")
                    .setMoney(MoneyModel(items.sum().toFloat()))
                    .build()
            }
    }

    var selectCategoryListener: ((PfmCategoryData) -> Unit)? = null
    var unselectCategoryListener: ((PfmCategoryData) -> Unit)? = null


    private fun onChipSelected(category: PfmCategoryData) {
        selectCategoryListener?.invoke(category)
    }

    private fun onChipUnselected(category: PfmCategoryData) {
        unselectCategoryListener?.invoke(category)
    }


    /**
     * Flow layout: each visible chip goes at the current start offset and wraps below the current
     * row when its start, margin and width would pass the end limit. Example: width 300, start 250
     * and an 80-wide chip without margin give 330 > 300, so it wraps.
     */
    override fun onLayout(sizeChanged: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (childCount == 0) {
            row = 0
            return
        }
        row = 1
        val isRtl =
            ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL
        val paddingStart = if (isRtl) paddingRight else paddingLeft
        val paddingEnd = if (isRtl) paddingLeft else paddingRight
        val paddingTop = paddingTop
        val width = right - left - paddingEnd
        var startCur = paddingStart
        var topCur = paddingTop
        var bottomCur = paddingTop
        for (i in 0 until childCount) {
            if (getChildAt(i) == null) continue
            val child = getChildAt(i) as Chip
            // Chips hidden by an earlier pass are skipped and take no space.
            if (child.visibility == GONE) {
                continue
            }
            var lpLeft = 0
            var lpRight = 0
            val lp = child.layoutParams
            if (lp is MarginLayoutParams) {
                lpLeft = MarginLayoutParamsCompat.getMarginStart(lp)
                lpRight = MarginLayoutParamsCompat.getMarginEnd(lp)
            }
            if (!isSingleLine() && startCur + lpLeft + child.measuredWidth > width) {
                topCur = bottomCur + rowSpacing
                startCur = paddingStart
                row++
                if (row > maxRow) {
                    val overIndex = i - 1
                    if (overIndex > 0 && !showText.isNullOrBlank()) {
                        getChildAt(i).visibility = View.GONE

                        val overflowChip = getChildAt(overIndex) as Chip
                        bindOverflowChip(overflowChip, i)

                    }
                }
            }
            // Every chip on a row past maxRow is hidden, whether or not an overflow chip was made.
            child.visibility = if (row<=maxRow) View.VISIBLE else View.GONE
            bottomCur = topCur + child.measuredHeight
            // In RTL the offset is mirrored from the end limit.
            if (isRtl) {
                child.layout(
                    width - startCur - child.measuredWidth - lpLeft,
                    topCur,
                    width - startCur - lpLeft,
                    topCur + child.measuredHeight
                )
            } else {
                child.layout(
                    startCur + lpLeft,
                    topCur,
                    startCur + lpLeft + child.measuredWidth,
                    topCur + child.measuredHeight
                )
            }
            startCur = startCur + lpLeft + lpRight + child.measuredWidth + chipSpacing
        }
    }


    /**
     * Rebuilds from scratch in data order. A chip click reports select; its close icon, shown only
     * when isCancelable, reports unselect. Text is white regardless of textColor.
     */
    fun setChips(data: List<PfmCategoryData>?) {
        row = 0
        removeAllViews()
        chips.clear()
        if (data.isNullOrEmpty()) {
            visibleCategoriesChangeListener?.invoke(emptyList())
            return
        }
        for (category in data) {
            val chip = createChip()
            chip.setOnClickListener { onChipSelected(category) }
            chip.setOnCloseIconClickListener { onChipUnselected(category) }
            chip.text = buildChipTitle(category.title, category.description)
            chip.setChipBackgroundColor(ColorStateList.valueOf(category.color))
            chip.setTextColor(Color.WHITE)
            chip.isCloseIconVisible = category.isCancelable
            chips.add(category)
            addView(chip)
        }
    }


}
