/*
 * Extends the AppCompat toolbar with its own title TextView, which is created on the first
 * non-blank title and follows the stored text appearance and color. The constructor reads styled
 * attributes to tint the navigation icon, store the title style and color, and set the title and
 * its gravity. It also makes the navigation button finish the hosting Activity. The style and
 * color setters store their values, so a title view created later still picks them up.
 */
package ru.ralveno.ui.widgets

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import ru.ralveno.coreui.R
import ru.ralveno.utils.text.FontUtils

class Toolbar : androidx.appcompat.widget.Toolbar {
    private var viewTitle: TextView? = null

    @ColorInt
    private var titleTextColor: Int = 0

    @StyleRes
    private var titleAppearance: Int = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleAttr: Int = androidx.appcompat.R.attr.L0) : super(context, attrs, defStyleAttr) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.za,
            defStyleAttr,
            defStyle,
        ).run {
            try {
                // Only tints an icon that is already present at this point; mutate keeps the tint
                // from reaching other drawables that share the same resource state.
                setNavigationIconColor(getColor(R.styleable.Ba, ContextCompat.getColor(context, R.color.v)))
                titleAppearance = getResourceId(androidx.appcompat.R.styleable.y3, 0)
                setTitleTextAppearance(context, titleAppearance)
                if (hasValue(androidx.appcompat.R.styleable.z3)) {
                    setTitleTextColor(getColor(androidx.appcompat.R.styleable.z3, 0))
                }
                // Must run before setTextViewGravity, which only updates a title view that already
                // exists; with no non-blank title, the gravity is not applied.
                title = getText(androidx.appcompat.R.styleable.r3)
                setTextViewGravity(getInt(R.styleable.Ca, Gravity.CENTER))
            } finally {
                recycle()
            }
        }
        // The navigation button finishes the hosting screen, so the context is expected to be or
        // wrap an Activity.
        setNavigationOnClickListener { view -> finishActivity(context, view) }
    }

    private val tvTitle: TextView
        get() {
            if (viewTitle == null) {
                viewTitle = TextView(context).apply {
                    maxLines = 1
                }
                viewTitle?.ellipsize = TextUtils.TruncateAt.END
                viewTitle?.gravity = Gravity.CENTER

                if (titleAppearance != 0) {
                    viewTitle?.setTextAppearance(context, titleAppearance)
                }

                // 0 means no color was stored, matching the initial value of titleTextColor.
                if (titleTextColor != 0) {
                    viewTitle?.setTextColor(titleTextColor)
                }
                addView(viewTitle)
                viewTitle?.typeface = FontUtils.titleTypeface
            }
            return viewTitle!!
        }

    override fun setTitle(@StringRes textId: Int) {
        title = resources.getString(textId)
    }

    private fun setNavigationIconColor(@ColorInt color: Int) {
        navigationIcon?.let {
            DrawableCompat.setTint(DrawableCompat.wrap(it).mutate(), color)
        }
    }

    private fun setTextViewGravity(layoutGravity: Int) {
        val layoutParams = androidx.appcompat.widget.Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = layoutGravity
        viewTitle?.layoutParams = layoutParams
    }

    override fun setTitleTextAppearance(context: Context, resId: Int) {
        // Stored even when there is no title view yet, so tvTitle can apply it when it creates the
        // view.
        titleAppearance = resId
        viewTitle?.setTextAppearance(context, resId)
        viewTitle?.typeface = FontUtils.titleTypeface
    }

    override fun setTitleTextColor(@ColorInt color: Int) {
        titleTextColor = color
        viewTitle?.setTextColor(color)
    }

    override fun setTitle(title: CharSequence?) {
        // Null, empty and blank titles are ignored and leave any previous text in place.
        title?.takeIf { it.isNotEmpty() && !it.isBlank() }?.let {
            tvTitle.text = it
        }
    }

    companion object {
        /**
         * Walks the ContextWrapper chain to the first Activity; if none is found, nothing is
         * finished.
         */
        private fun finishActivity(context: Context, view: View) {
            var current: Context? = context
            while (current is ContextWrapper && current !is Activity) {
                current = current.baseContext
            }
            (current as? Activity)?.finish()
        }
    }
}
