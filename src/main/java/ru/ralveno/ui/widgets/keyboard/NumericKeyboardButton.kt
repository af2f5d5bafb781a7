/*
 * A single keypad key that inflates its own label, icon and background views and takes over touch
 * handling to animate and report clicks. init reads the styled attributes into fields.
 * onFinishInflate then caches the child views and copies those values onto them; setBackground,
 * setImage and text rely on that caching. dispatchTouchEvent consumes every event, scales the
 * inner layout up on press and back down on release, and calls the stored listener on ACTION_UP.
 */
package ru.ralveno.ui.widgets.keyboard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import java.util.Locale
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.NumericKeyboardButtonLayoutBinding

class NumericKeyboardButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private lateinit var pressTarget: View
    private lateinit var textView: TextView
    private lateinit var imageView: ImageView
    private lateinit var backgroundView: ImageView

    /**
     * Becomes true on ACTION_DOWN and goes back to false when the press animation ends or is
     * canceled. While it is true, a release is deferred through releasePending.
     */
    private var pressed = false
    private var releasePending = false
    private var pendingAction = 0

    private var clickListener: OnClickListener? = null
    private var labelValue: CharSequence? = null
    private var textColor = 0
    private var textSize = 0F
    private var backgroundDrawable: Drawable? = null
    private var iconDrawable: Drawable? = null

    /**
     * Chosen each time the accessibility node is built by comparing the display name of the
     * default locale's language. This way the label follows the current device locale.
     */
    private val activateLabel: String
        get() = if (Locale.getDefault().displayLanguage == "русский") "активировать" else "activate"

    /**
     * Created with attachToParent true, so the key's child views live inside this layout from
     * construction onward.
     */
    private val binding: NumericKeyboardButtonLayoutBinding = NumericKeyboardButtonLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    val text: String
        get() = textView.text.toString()

    /**
     * Grows the target to 120% over 50 ms. When that ends or is canceled, any release that arrived
     * in the meantime is played, so a quick tap still reaches full size before shrinking.
     */
    private fun animatePress(view: View) {
        view.isSelected = true
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(50L)
            .setListener(object : AnimatorListenerAdapter() {
                private fun resetPressState() {
                    if (releasePending) {
                        animateRelease(view)
                    }
                    pressed = false
                    releasePending = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    resetPressState()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    resetPressState()
                }
            })
    }

    /**
     * Brings the scale back to 100% over 150 ms. The selected state is cleared whether the
     * animation finishes or is canceled.
     */
    private fun animateRelease(view: View) {
        view.isSelected = true

        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150)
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


    /**
     * Returning true for every event keeps touches away from children and bypasses View's own
     * click handling; the listener is invoked here instead.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                pressed = true
                animatePress(pressTarget)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // While the press animation is running, the release animation is deferred until it ends
                if (!pressed) {
                    animateRelease(pressTarget)
                } else {
                    releasePending = true
                    pendingAction = ev!!.action
                }
                // The click fires on any ACTION_UP, wherever the finger is lifted. ACTION_CANCEL
                // only runs the release animation.
                if (ev!!.action == MotionEvent.ACTION_UP) {
                    clickListener?.onClick(this)
                }
            }
        }

        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Caches the children of the binding built during construction, then applies the attribute
        // values read in init.
        pressTarget = binding.buttonLayout
        textView = binding.labelText
        imageView = binding.badgeImage
        backgroundView = binding.iconImage

        textView.text = labelValue
        // The size already comes in pixels from getDimensionPixelSize, so PX avoids scaling it
        // twice. For example, 20sp at scale 2 arrives as 40 and is set as 40 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.setTextColor(textColor)
        backgroundView.setImageDrawable(backgroundDrawable)
        imageView.setImageDrawable(iconDrawable)

        // Adds a click action with the localized label to the label view's accessibility node.
        textView.accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                info.addAction(AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, activateLabel))
            }
        }
    }

    fun setBackground(@DrawableRes res: Int?) {
        // A null resource clears the background image.
        val drawable = res?.let { ResourcesCompat.getDrawable(resources, it, null) }
        backgroundView.setImageDrawable(drawable)
    }

    fun setImage(@DrawableRes image: Int) {
        imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, image, null))
    }

    /**
     * Only stores the listener, so dispatchTouchEvent is the single place that calls it.
     */
    override fun setOnClickListener(clickListener: OnClickListener?) {
        this.clickListener = clickListener
    }

    init {
        // Missing attributes give a null label, color 0, text size 0 and null drawables.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumericKeyboardButton, 0, 0)
        labelValue = typedArray.getText(R.styleable.NumericKeyboardButton_buttonText)
        textColor = typedArray.getColor(R.styleable.NumericKeyboardButton_buttonTextColor, textColor)
        textSize = typedArray.getDimensionPixelSize(R.styleable.NumericKeyboardButton_buttonTextSize, 0).toFloat()
        backgroundDrawable = typedArray.getDrawable(R.styleable.NumericKeyboardButton_buttonBackground)
        iconDrawable = typedArray.getDrawable(R.styleable.NumericKeyboardButton_buttonImage)
        typedArray.recycle()
    }
}
