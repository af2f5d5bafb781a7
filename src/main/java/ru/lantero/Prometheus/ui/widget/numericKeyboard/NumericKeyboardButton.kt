/*
 * A square keypad button that shows either an image or a text child, chosen by a styled boolean
 * attribute and inflated into itself when constructed. Construction reads the attributes, inflates
 * the matching layout, looks up the children and pushes the stored image or text into them.
 * dispatchTouchEvent takes every touch: it grows the child on press and shrinks it on release. If
 * the finger lifts before the press animation ends, the shrink waits until it finishes. The
 * measured size comes from a dimension resource, and the child is inset by 10% of the shorter
 * side.
 */
package ru.lantero.Prometheus.ui.widget.numericKeyboard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.facebook.stetho.R

import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.utils.ThemeUtils

/**
 * Устаревший класс.
 */
@Deprecated("")
class NumericKeyboardButton(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Kept here because setOnClickListener is overridden; it is invoked from dispatchTouchEvent,
     * not by View's own click handling.
     */
    private var clickListener: View.OnClickListener? = null
    /**
     * Fixed in applyAttributes; it selects which child is animated, sized and filled.
     */
    private var imageMode = false
    private var imageView: ImageView? = null
    private var image: Drawable? = null
    /**
     * Set when a release arrives while the press animation is still running; the press animation's
     * finish reads it and clears it.
     */
    private var pendingClick = false
    private var pendingAction = 0
    /**
     * True from ACTION_DOWN until the press animation ends or is cancelled, not until the finger
     * lifts.
     */
    private var pressed = false
    private var text: CharSequence? = null
    private var textColor = 0
    private var textView: TextView? = null
    /**
     * Zero means keep the layout's text size, just as a zero textColor means no colour or tint is
     * applied.
     */
    private var textSize = 0f
    private var textAlpha = 1f

    /**
     * Eases the child back to scale 1 over 150 ms and clears the selected state on end or cancel.
     */
    private fun animateTouchUp(view: View) {
        view.isSelected = true
        view.animate().scaleX(1f).scaleY(1f).setDuration(150)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    view.isSelected = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    view.isSelected = false
                }
            })
    }

    protected fun animateTouchDown(view: View) {
        view.isSelected = true
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(50)
            .setListener(object : AnimatorListenerAdapter() {
                // отпускание во время анимации нажатия обрабатывается после её окончания
                private fun onFinished() {
                    // A lift 20 ms into the 50 ms press sets pendingClick, so the shrink starts at
                    // 50 ms. A lift after 50 ms finds pressed false and shrinks at once.
                    if (pendingClick) {
                        animateTouchUp(view)
                    }
                    pressed = false
                    pendingClick = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    onFinished()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    onFinished()
                }
            })
    }

    private fun findViews() {
        imageView = findViewById<ImageView>(R.id.image)
        textView = findViewById<TextView>(R.id.text)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Before inflation there are no children yet, so this lookup finds nothing; the second
        // call binds them.
        findViews()
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, ru.lantero.Prometheus.R.styleable.NumericKeyboardButton)
            // Image mode reads the colour too, so setImage can tint the drawable.
            imageMode = a.getBoolean(6, imageMode)
            if (imageMode) {
                image = a.getDrawable(2)
                textColor = a.getColor(5, textColor)
            } else {
                textColor = a.getColor(5, textColor)
                text = a.getText(3)
                // A default of 0 leaves the text size unset, as explained at textSize.
                textSize = a.getDimensionPixelSize(0, 0).toFloat()
                textAlpha = a.getFloat(7, 1f)
            }
            a.recycle()
        }
        // The inflated layout must contain the children with the ids findViews looks up; otherwise
        // they stay null.
        if (imageMode) {
            LayoutInflater.from(context).inflate(2131558993, this, true)
        } else {
            LayoutInflater.from(context).inflate(2131558994, this, true)
        }
        findViews()
        if (imageMode) {
            setImage(image)
        } else {
            this.setText(text)
        }
    }

    private fun updateContentSize(w: Int, h: Int) {
        // For 80×80, the padding is 8 and the child becomes 64×64; a non-square 100×60 gives 6, so
        // the child is 88×48.
        val contentPadding = (Math.min(w, h) * 0.1f).toInt()
        val lp: ViewGroup.LayoutParams?
        if (imageMode) {
            lp = imageView?.layoutParams
        } else {
            lp = textView?.layoutParams
        }
        // With no child found, nothing is resized.
        if (lp != null) {
            lp.width = w - contentPadding * 2
            lp.height = h - contentPadding * 2
            if (imageMode) {
                imageView!!.layoutParams = lp
            } else {
                textView!!.layoutParams = lp
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val view: View?
        if (imageMode) {
            view = imageView
        } else {
            view = textView
        }
        // Without a child, the normal dispatch handles the event and nothing is animated.
        if (view == null) {
            return super.dispatchTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressed = true
                animateTouchDown(view)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!pressed) {
                    animateTouchUp(view)
                } else {
                    pendingClick = true
                    pendingAction = event.action
                }
                // Any ACTION_UP clicks, wherever the finger lifts; ACTION_CANCEL never clicks.
                if (event.action == MotionEvent.ACTION_UP && clickListener != null) {
                    clickListener!!.onClick(this)
                }
            }
        }
        // Returning true without calling super claims the whole gesture, so neither the children
        // nor this view's onTouchEvent receive events.
        return true
    }

    fun getText(): CharSequence? {
        return if (textView != null) textView!!.text else null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's specs are overridden; the size is always square and independent of them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var size: Int
        try {
            // Resources.NotFoundException is a RuntimeException, so a missing dimension falls back
            // to 80dp.
            size = resources.getDimensionPixelOffset(2131166111)
        } catch (ex: RuntimeException) {
            // при ошибке берём размер 80dp
            size = CommonUtils.dpToPx(80f, getContext())
        }
        setMeasuredDimension(size, size)
        // The children are resized here too, because a measure alone need not be followed by
        // onSizeChanged.
        updateContentSize(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateContentSize(w, h)
    }

    /**
     * In text mode, the resource becomes the text child's background; in image mode, it replaces
     * the image content.
     */
    fun setBackground(resId: Int) {
        if (textView != null) {
            textView!!.setBackgroundResource(resId)
        } else if (imageView != null) {
            imageView!!.setImageResource(resId)
        }
    }

    fun setImage(drawable: Drawable?) {
        image = drawable
        var drawable = drawable
        // The stored image stays as passed; only the displayed drawable is tinted, and only when
        // textColor is non-zero.
        if (textColor != 0) {
            drawable = ThemeUtils.tintDrawable(drawable, textColor)
        }
        if (imageView != null) {
            imageView!!.setImageDrawable(drawable)
        }
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    fun setText(text: CharSequence?) {
        this.text = text
        if (textView != null) {
            // Colour, size and alpha are reapplied on every call, so later text keeps the styled
            // look.
            if (textColor != 0) {
                textView!!.setTextColor(textColor)
            }
            textView!!.text = text
            if (textSize != 0f) {
                textView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
            textView!!.alpha = textAlpha
        }
    }

    fun setTextColor(color: Int) {
        // Image mode is not re-tinted here; the new colour affects only later setImage calls.
        textColor = color
        if (textView != null) {
            textView!!.setTextColor(color)
        }
    }

    fun setTypeFace(typeface: Typeface?) {
        if (textView != null) {
            textView!!.setTypeface(typeface)
        }
    }

    /**
     * Runs after the property initializers above, so the defaults are in place before the
     * attributes override them.
     */
    init {
        applyAttributes(context, attrs)
    }
}
