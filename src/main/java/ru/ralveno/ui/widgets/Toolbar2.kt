/*
 * Replaces the standard toolbar title and subtitle with two of its own text views, stacked in a
 * vertical LinearLayout that is added as a child of the toolbar. Construction reads the styled
 * attributes once: gravity, text appearances, colours, title line count and the navigation icon
 * and its tint are applied to these views. The title and subtitle setters and getters are
 * overridden so that the built-in text stays empty and all text goes through the custom views. The
 * navigation icon finishes the hosting Activity, and the icon read from the attributes is kept so
 * it can later be hidden and shown again.
 */
package ru.ralveno.ui.widgets

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import ru.ralveno.coreui.R
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.view.ViewUtils

class Toolbar2 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.Toolbar(context, attrs, defStyleAttr) {

    private var mTitleTextView: TextView? = null
    private var mSubTitleTextView: TextView? = null
    private var navigationIcon: Drawable? = null

    init {
        // The listener is set before the attributes are read, so a navigation icon from the
        // attributes already finishes the Activity when clicked.
        setNavigationOnClickListener { v -> finishActivity(context, v) }
        readAttributes(context, attrs, defStyleAttr)
    }

    /**
     * The hosting context must be an Activity or wrap one. The navigation click finds that
     * Activity and finishes it.
     */
    private fun finishActivity(context: Context, v: View) {
        var c = context
        // Walks down the chain of base contexts until it reaches an Activity or a context that
        // wraps nothing more; if no Activity is found, the click does nothing.
        while (c !is Activity && c is ContextWrapper) c = c.baseContext
        (c as? Activity)?.finish()
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // The layout is built even when attrs is null, so the text views are always attached, just
        // without any styling from the attributes.
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL
        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.Toolbar2, defStyleAttr, 0)
            val secondArray = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.Toolbar2Title, defStyleAttr, 0)
            try {
                val title = array.getText(androidx.appcompat.R.styleable.Toolbar_title) ?: ""
                val subTitle = array.getText(androidx.appcompat.R.styleable.Toolbar_subtitle) ?: ""
                // Gravity.CENTER is the default when titleGravity is not set. The same value
                // places the block inside the toolbar through the layout params, aligns the two
                // children inside the block and aligns the text inside each view.
                val gravity = array.getInt(R.styleable.Toolbar2_titleGravity, Gravity.CENTER)
                val titleTextAppearance = array.getResourceId(
                        androidx.appcompat.R.styleable.Toolbar_titleTextAppearance, 0
                )
                // This is the first use of titleTextView, so the lazy getter creates the view
                // here. A resource id of 0 is passed on unchanged when no appearance is set.
                setTitleTextAppearance(context, titleTextAppearance)
                val subTitleTextAppearance = array.getResourceId(
                        androidx.appcompat.R.styleable.Toolbar_subtitleTextAppearance, 0
                )
                setSubtitleTextAppearance(context, subTitleTextAppearance)
                val layoutParams = androidx.appcompat.widget.Toolbar.LayoutParams(
                        WRAP_CONTENT, WRAP_CONTENT
                )
                layoutParams.gravity = gravity
                linearLayout.gravity = gravity
                linearLayout.layoutParams = layoutParams
                linearLayout.orientation = LinearLayout.VERTICAL
                setTextViewGravity(gravity)
                if (array.hasValue(R.styleable.Toolbar2_navigationIcon)) {
                    // Kept in a field so that setNavigationVisibility(true) can restore it; when
                    // this attribute is missing the field stays null and showing the icon again
                    // clears it.
                    navigationIcon = array.getDrawable(R.styleable.Toolbar2_navigationIcon)
                    setNavigationIcon(navigationIcon)
                }
                if (array.hasValue(R.styleable.Toolbar2_navigationIconTint)) {
                    // The fallback colour is only read when the attribute exists but getColor
                    // cannot resolve it.
                    val navigationIconColor = array.getColor(
                            R.styleable.Toolbar2_navigationIconTint,
                            ContextCompat.getColor(context, R.color.toolbar_icon_tint)
                    )
                    getNavigationIcon()?.let {
                        // mutate() stops the tint from spreading to other drawables that share the
                        // same constant state.
                        val wrapped = DrawableCompat.wrap(it).mutate()
                        DrawableCompat.setTint(wrapped, navigationIconColor)
                    }
                }
                if (array.hasValue(androidx.appcompat.R.styleable.Toolbar_titleTextColor)) {
                    val titleTextColor = array.getColor(
                            androidx.appcompat.R.styleable.Toolbar_titleTextColor, 0
                    )
                    setTitleTextColor(titleTextColor)
                }
                if (array.hasValue(androidx.appcompat.R.styleable.Toolbar_subtitleTextColor)) {
                    val subTitleTextColor = array.getColor(
                            androidx.appcompat.R.styleable.Toolbar_subtitleTextColor, 0
                    )
                    setSubtitleTextColor(subTitleTextColor)
                }
                if (secondArray.hasValue(R.styleable.Toolbar2Title_titleMaxLines)) {
                    // Only the title takes this value; the subtitle always stays at one line.
                    val titleMaxLines = secondArray.getInteger(R.styleable.Toolbar2Title_titleMaxLines, 1)
                    setTitleMaxLines(titleMaxLines)
                }
                // These assignments go through the overridden setters. A missing subtitle becomes
                // "", so the subtitle view is set to GONE.
                this.title = title
                subtitle = subTitle
            } finally {
                // Both arrays are recycled even if reading an attribute throws.
                array.recycle()
                secondArray.recycle()
            }
        }
        linearLayout.addView(titleTextView)
        linearLayout.addView(subTitleTextView)
        addView(linearLayout)
    }

    private val subTitleTextView: TextView
        get() {
            if (mSubTitleTextView == null) {
                mSubTitleTextView = TextView(context)
                val layoutParams = androidx.appcompat.widget.Toolbar.LayoutParams(
                        WRAP_CONTENT, WRAP_CONTENT
                )
                // The width left after subtracting dpToPx(100) becomes the upper limit. For
                // example, 1080 from getScreenWidth minus 300 from dpToPx gives a maxWidth of 780.
                // If the result is 0 or less, the TextView keeps its default width.
                val screenWidth = ViewUtils.getScreenWidth(mSubTitleTextView!!.context) - dpToPx(
                        100
                )
                if (screenWidth > 0) {
                    mSubTitleTextView!!.maxWidth = screenWidth
                }
                mSubTitleTextView!!.layoutParams = layoutParams
                mSubTitleTextView!!.maxLines = 1
                // One line with an end ellipsis; a longer subtitle is cut off with "…".
                mSubTitleTextView!!.ellipsize = TextUtils.TruncateAt.END
            }
            return mSubTitleTextView!!
        }

    private val titleTextView: TextView
        get() {
            // Created on first access, whichever setter or getter comes first, and then reused, so
            // every path styles the same instance.
            if (mTitleTextView == null) {
                mTitleTextView = TextView(context)
                val layoutParams = androidx.appcompat.widget.Toolbar.LayoutParams(
                        WRAP_CONTENT, WRAP_CONTENT
                )
                val screenWidth = ViewUtils.getScreenWidth(mTitleTextView!!.context) - dpToPx(
                        100
                )
                if (screenWidth > 0) {
                    mTitleTextView!!.maxWidth = screenWidth
                }
                mTitleTextView!!.layoutParams = layoutParams
                // readAttributes may later raise this limit through titleMaxLines.
                mTitleTextView!!.maxLines = 1
                mTitleTextView!!.ellipsize = TextUtils.TruncateAt.END
            }
            return mTitleTextView!!
        }

    private fun setTextViewGravity(gravity: Int) {
        titleTextView.gravity = gravity
        subTitleTextView.gravity = gravity
    }

    private fun setTitleMaxLines(maxLines: Int) {
        titleTextView.maxLines = maxLines
    }

    override fun setSubtitleTextAppearance(context: Context, resId: Int) {
        // The context parameter is not used; the text view applies the appearance with its own
        // context.
        TextViewCompat.setTextAppearance(subTitleTextView, resId)
    }

    override fun setTitleTextAppearance(context: Context, resId: Int) {
        TextViewCompat.setTextAppearance(titleTextView, resId)
    }

    override fun getSubtitle(): CharSequence {
        // Reads from the custom view, because the setters leave the built-in subtitle empty.
        return subTitleTextView.text
    }

    override fun getTitle(): CharSequence {
        return titleTextView.text
    }

    fun setNavigationVisibility(visible: Boolean) {
        // Restores only the icon read from the attributes. An icon set later by other code is
        // dropped when the navigation is hidden and is not restored.
        setNavigationIcon(if (visible) navigationIcon else null)
    }

    // The built-in toolbar text is cleared; the custom text views show it instead.
    override fun setSubtitle(resId: Int) {
        super.setSubtitle("")
        // Unlike the CharSequence overload, this one leaves the subtitle view's visibility
        // unchanged.
        subTitleTextView.text = this.context.getString(resId)
    }

    override fun setSubtitleTextColor(subtitleTextColor: Int) {
        subTitleTextView.setTextColor(subtitleTextColor)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle("")
        titleTextView.text = title
    }

    override fun setTitleTextColor(titleTextColor: Int) {
        titleTextView.setTextColor(titleTextColor)
    }

    override fun setSubtitle(subtitle: CharSequence?) {
        super.setSubtitle("")
        subTitleTextView.text = subtitle
        // Hides the view for null, empty or whitespace-only text, so an empty subtitle takes no
        // vertical space.
        subTitleTextView.visibility = if (subtitle.isNullOrBlank()) GONE else VISIBLE
    }

    override fun setTitle(resId: Int) {
        super.setTitle("")
        titleTextView.text = this.context.getString(resId)
    }
}
