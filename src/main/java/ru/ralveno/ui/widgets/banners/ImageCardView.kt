/*
 * A CardView that layers an optional background image under a content frame. Children added
 * through addView and content padding both go to contentFrame, while the card itself holds that
 * frame and, once a non-null image is set, imageBackground beneath it at index 0. Gradients are
 * GradientDrawables put into that same image view, so a gradient and an image replace each other.
 * Dimming tints imageBackground through ImageViewExt.applyDimming. XML attributes are read once in
 * init: image first, then gradient, then padding.
 */
package ru.ralveno.ui.widgets.banners

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.imageview.ShapeableImageView
import ru.ralveno.coreui.R
import ru.ralveno.ui.widgets.banners.ImageViewExt.applyDimming

open class ImageCardView
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : CardView(context, attrs, defStyleAttr) {

        // Lazy, but first touched in init, so the frame exists before any child or padding is
        // routed to it.
        private val contentFrame: FrameLayout by lazy { createContentFrame(context) }
        private val imageBackground: ShapeableImageView by lazy { createImageBackground(context) }

        // Last dimming color and amount, kept so setDimming and setDimmingColor can each change
        // one while reusing the other.
        private var dimmingColor = ColorStateList.valueOf(Color.BLACK)
        private var dimAmount = 0F

        init {
            attachToContentFrame(contentFrame)
            initDefaults()
            // defStyleAttr and defStyleRes are passed as 0, so only values from attrs apply;
            // recycle in finally frees the TypedArray even if parsing throws.
            val array = context.theme.obtainStyledAttributes(attrs, R.styleable.V3, 0, 0)
            try {
                setupAttributes(array)
            } finally {
                array.recycle()
            }
        }

        private fun attachToContentFrame(view: ViewGroup) {
            // super.addView is needed because the overridden addView would push the frame into
            // itself; the index check stops a second attach of a view that already has a parent.
            if (indexOfChild(view) != -1) return
            super.addView(
                view,
                0,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }

        private fun attachImageBackground(view: View) {
            if (indexOfChild(view) != -1) return
            // Index 0 puts the image under contentFrame so children draw above it; it is attached
            // on the first non-null image and stays attached if the image is later cleared.
            super.addView(
                view,
                0,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }

        private fun initDefaults() {
        }

        private fun createContentFrame(context: Context): FrameLayout {
            return FrameLayout(context)
        }

        private fun createImageBackground(context: Context): ShapeableImageView {
            return ShapeableImageView(context).apply {
                id = View.generateViewId()
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        private fun orientationFromAttr(orientationAttr: Int): GradientDrawable.Orientation {
            // Maps the int from R.styleable.g4 to a direction in the order 0 to 7 listed here; any
            // other value falls back to TOP_BOTTOM.
            return when (orientationAttr) {
                0 -> GradientDrawable.Orientation.TOP_BOTTOM
                1 -> GradientDrawable.Orientation.TR_BL
                2 -> GradientDrawable.Orientation.RIGHT_LEFT
                3 -> GradientDrawable.Orientation.BR_TL
                4 -> GradientDrawable.Orientation.BOTTOM_TOP
                5 -> GradientDrawable.Orientation.BL_TR
                6 -> GradientDrawable.Orientation.LEFT_RIGHT
                7 -> GradientDrawable.Orientation.TL_BR
                else -> GradientDrawable.Orientation.TOP_BOTTOM
            }
        }

        private fun setGradientAttributes(attrs: TypedArray) {
            val topColor =
                if (attrs.hasValue(R.styleable.e4)) {
                    attrs.getColor(R.styleable.e4, Color.BLACK)
                } else {
                    null
                }
            val botColor =
                if (attrs.hasValue(R.styleable.f4)) {
                    attrs.getColor(R.styleable.f4, Color.BLACK)
                } else {
                    null
                }

            // With neither color set, any image from setImageBackgroundAttributes is left in
            // place.
            if (topColor == null && botColor == null) return

            val orientationAttr = attrs.getInt(R.styleable.g4, 4)

            // Two colors give a two-stop gradient; a single one goes through
            // setGradientBackgroundColor, which derives a lighter second stop. Either gradient
            // replaces a drawable from R.styleable.b4.
            when {
                topColor != null && botColor != null -> applyGradientColors(
                    orientationFromAttr(orientationAttr), intArrayOf(topColor, botColor)
                )
                topColor != null -> setGradientBackgroundColor(
                    orientationFromAttr(orientationAttr), topColor
                )
                botColor != null -> setGradientBackgroundColor(
                    orientationFromAttr(orientationAttr), botColor
                )
            }
        }

        private fun setImageBackgroundAttributes(attrs: TypedArray) {
            attrs.getDrawable(R.styleable.b4)?.let { setImageBackground(it) }
            // Without R.styleable.d4 the amount uses the stored color, black by default; the tint
            // is applied even with no image, so it also covers a later one.
            val dimming = attrs.getFloat(R.styleable.c4, 0F)
            val dimmingColor = attrs.getColorStateList(R.styleable.d4)
            if (dimmingColor != null) {
                updateDimming(dimmingColor, dimming)
            } else {
                setDimming(dimming)
            }
        }

        private fun setPaddingAttributes(attrs: TypedArray) {
            // R.styleable.W3 pads all four sides and wins over the per-side values; otherwise Y3,
            // a4, Z3, X3 go in left, top, right, bottom order, each defaulting to 0.
            val padding =
                if (attrs.hasValue(R.styleable.W3)) {
                    attrs.getDimensionPixelSize(R.styleable.W3, 0)
                } else {
                    null
                }

            if (padding != null) {
                setContentPadding(padding, padding, padding, padding)
            } else {
                setContentPadding(
                    attrs.getDimensionPixelSize(R.styleable.Y3, 0),
                    attrs.getDimensionPixelSize(R.styleable.a4, 0),
                    attrs.getDimensionPixelSize(R.styleable.Z3, 0),
                    attrs.getDimensionPixelSize(R.styleable.X3, 0)
                )
            }
        }

        private fun setupAttributes(attrs: TypedArray) {
            // Order matters: image and gradient both write to imageBackground, so a gradient from
            // attributes overrides an image from attributes.
            setImageBackgroundAttributes(attrs)
            setGradientAttributes(attrs)
            setPaddingAttributes(attrs)
        }

        // Children are placed into the inner content frame, above the background image
        override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
            // ViewGroup's shorter addView overloads funnel into this one, so XML and code-added
            // children all reach contentFrame; addViewDirect places a view on the card itself.
            contentFrame.addView(child, index, params)
        }

        fun getGradientBackground(): GradientDrawable? {
            // Returns null when the image view holds a non-gradient drawable, such as one from
            // R.styleable.b4, or nothing.
            return imageBackground.drawable as? GradientDrawable
        }

        fun setGradientBackground(gradient: GradientDrawable?) {
            setImageBackground(gradient)
        }

        // Content padding is applied to the inner frame instead of the card itself
        override fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
            contentFrame.setPadding(left, top, right, bottom)
        }

        protected fun addViewDirect(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
            // Bypasses the override, adding straight to the card beside contentFrame and
            // imageBackground.
            super.addView(child, index, params)
        }

        override fun onFinishInflate() {
            super.onFinishInflate()
            // super is needed because the override would pad contentFrame instead; the frame keeps
            // its padding from attributes.
            super.setContentPadding(0, 0, 0, 0)
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.H))
        }

        fun setBackgroundScaleType(type: ImageView.ScaleType) {
            imageBackground.scaleType = type
        }

        fun setDimming(dimAmount: Float) {
            updateDimming(dimmingColor, dimAmount)
        }

        fun setDimmingColor(color: ColorStateList) {
            updateDimming(color, dimAmount)
        }

        override fun setRadius(radius: Float) {
            super.setRadius(radius)
            setImageViewCornerSize(radius)
        }

        private fun setImageViewCornerSize(size: Float) {
        }

        fun updateDimming(dimmingColor: ColorStateList, dimAmount: Float) {
            // Both values are stored before tinting so later single-value setters start from them.
            this.dimmingColor = dimmingColor
            this.dimAmount = dimAmount
            with(imageBackground) { applyDimming(dimmingColor, dimAmount) }
        }

        fun setGradientBackgroundColor(orientation: GradientDrawable.Orientation, @ColorInt color: Int) {
            // The second stop is the color blended 30% toward white; for opaque black each channel
            // becomes (int)(0 × 0.7 + 255 × 0.3) = 76, giving 0xFF4C4C4C.
            val colors = intArrayOf(color, ColorUtils.blendARGB(color, Color.WHITE, 0.3f))
            applyGradientColors(orientation, colors)
        }

        fun applyGradientColors(orientation: GradientDrawable.Orientation, @ColorInt colors: IntArray) {
            setGradientBackground(
                GradientDrawable(orientation, colors)
            )
        }

        // A single color runs bottom to top, while the IntArray overload below runs top to bottom.
        fun setGradientBackground(@ColorInt color: Int) {
            setGradientBackgroundColor(GradientDrawable.Orientation.BOTTOM_TOP, color)
        }

        fun setGradientBackground(@ColorInt colors: IntArray) {
            applyGradientColors(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        }

        fun setImageBackground(image: Drawable?) {
            imageBackground.setImageDrawable(image)
            // Attaching only on non-null keeps an unused image view out of the hierarchy until
            // something is shown.
            if (image != null) {
                attachImageBackground(imageBackground)
            }
        }

        fun setImageBackground(@DrawableRes image: Int) {
            val drawable = ContextCompat.getDrawable(context, image)
            setImageBackground(drawable)
        }
    }
