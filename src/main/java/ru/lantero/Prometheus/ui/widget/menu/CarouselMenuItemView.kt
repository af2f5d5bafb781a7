/*
 * Draws one carousel menu entry: a title and a round icon taken from a CarouselMenuItemWrapper.
 * Every change to the item, the selected state or a touch goes through updateContent, which
 * colours the text. It then shows either a remote icon loaded through ImageManager, when iconUrl
 * is non-empty, or one of the item's static drawables. A loaded bitmap comes back through the
 * weakly held LoadTarget and is cached by setBitmap. A failed load ends in setErrorImage, which
 * empties iconUrl so later redraws take the static path.
 */
package ru.lantero.Prometheus.ui.widget.menu

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.manager.ImageManager
import ru.lantero.Prometheus.app.manager.image.FakturaImageUri
import ru.lantero.Prometheus.app.manager.image.ILoadTarget
import ru.lantero.Prometheus.app.manager.image.RoundCornersTranformation
import ru.lantero.Prometheus.databinding.CarouselItemViewBinding
import ru.ralveno.utils.ThemeUtils

class CarouselMenuItemView(context: Context) : LinearLayout(context) {
    /**
     * The binding is declared above the init block, so it exists when init() runs. The listener
     * and item properties further down are only initialised after init() returns.
     */
    private val binding = CarouselItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This is the last loaded bitmap. While it is non-null, setIconFromUrl reuses it instead of
     * starting a new request.
     */
    private var bitmap: Bitmap? = null

    init {
        init()
    }

    /**
     * Makes the view clickable and focusable and hides both dividers. It does not restyle the
     * content, because no item is set when init() calls it.
     */
    private fun resetState() {
        setupFocusable()

        binding.firstDivider.visibility = View.GONE
        binding.secondDivider.visibility = View.GONE
    }

    private fun setupListeners() {
        // A tap on the row only fires this view's own click listener. Only a tap on firstImage
        // notifies the menu listener.
        binding.relativeLayout.setOnClickListener {
            clickItem()
        }

        binding.firstImage.setOnClickListener {
            notifyListener()
        }

        binding.contentLayout.setOnTouchListener { _, e ->
            handleTouchEvent(e)
        }
    }

    private fun loadIcon(iconUrl: String, defaultIconRes: Int) {
        // If ImageManager.getInstance() returns null, the safe-call chain leaves builder null and
        // no load starts.
        val builder = ImageManager.getInstance()?.newFakturaRequest(
            FakturaImageUri.ImageType.TEMPLATE_GROUP,
            iconUrl
        )
            ?.addTransformation(RoundCornersTranformation())

        if (defaultIconRes != 0) {
            builder?.setErrorResId(defaultIconRes)
        }

        // The result arrives later through LoadTarget, which holds this view only weakly.
        builder?.into(LoadTarget(this))
    }

    private fun init() {
        setupListeners()
        resetState()
    }

    private fun setupFocusable() {
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
    }

    private fun notifyListener() {
        listener?.onItemMenuChanged(item)
    }

    /**
     * When the view is not clickable, this returns false without restyling. DOWN shows the
     * selected look. CANCEL reverts it only if the view is not selected. UP reverts it whatever
     * isSelected is, then fires performClick. Every action except UP returns this LinearLayout's
     * own onTouchEvent result.
     */
    private fun handleTouchEvent(e: MotionEvent): Boolean {
        if (!isClickable) {
            return false
        }

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                updateContent(true)
            }

            MotionEvent.ACTION_CANCEL -> {
                if (!isSelected) {
                    updateContent(false)
                }
            }

            MotionEvent.ACTION_UP -> {
                updateContent(false)
                performClick()
                return false
            }
        }
        return super.onTouchEvent(e)
    }

    private fun clickItem() {
        performClick()
    }

    /**
     * Scales the content to 1.6x over 250 ms. A runnable posted with the same 250 ms delay then
     * scales it back to 1x over 150 ms, so a press lasts about 400 ms.
     */
    fun animatePress() {
        binding.contentLayout
            .animate()
            .scaleX(1.6f)
            .scaleY(1.6f)
            .setDuration(250)
        binding.contentLayout.postDelayed({
            binding.contentLayout
                .animate()
                .scaleY(1f)
                .scaleX(1f)
                .setDuration(150)
        }, 250)
    }

    /**
     * The text is set before the icon.
     */
    private fun updateContent(selected: Boolean) {
        setText(selected)
        setImage(selected)
    }

    private fun setImage(selected: Boolean) {
        val iconUrl = item?.iconUrl

        // An empty URL counts as no URL. This is how setErrorImage forces the static-drawable
        // path.
        if (!iconUrl.isNullOrEmpty() && iconUrl.isNotEmpty()) {
            setIconFromUrl(iconUrl, selected)
            return
        }

        setStaticImage(selected)
    }

    /**
     * Branch order: backgroundTinted, then filled, then a plain circle with either icon or cross
     * tint. If item, the drawable or its constantState is null, the image is cleared.
     */
    private fun setStaticImage(selected: Boolean) {
        var color: Int? = item?.color
        var drawable =
            if (selected) {
                // Each call builds a new drawable from the stored one's constant state. The item's
                // own drawable instance is therefore never placed in secondImage.
                item?.selectedDrawable?.constantState?.newDrawable()
            } else {
                item?.unselectedDrawable?.constantState?.newDrawable()
            }

        // The drawable is set before tinting because applyCrossTint reads its filter target back
        // from secondImage.drawable.
        binding.secondImage.setImageDrawable(drawable)
        if (item?.backgroundTinted == true) {
            if (selected) {
                drawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            } else {
                drawable?.clearColorFilter()
            }

            color?.let {
                applyHighlightBackground(selected, it)
            }
        } else if (item?.filled == true) {
            color?.let {
                applyBackgroundTint(selected, it)
            }
        } else {
            binding.frameLayout.setBackgroundResource(R.drawable.ellipse_cformcheck)

            if (item?.iconTinted == true) {
                color?.let { applyIconTint(selected, it) }
            } else {
                color?.let { applyCrossTint(selected, it) }
            }
        }
    }

    /**
     * When selected, the text uses the item color if there is one. Otherwise it uses the theme's
     * controlTextCustomColor.
     */
    private fun setText(selected: Boolean) {
        binding.titleText.text = item?.title

        // The wrapper's color is a non-null Int that defaults to 0, so color is null only when
        // item is null. A selected item whose color is 0 gets text colour 0.
        var color = item?.color
        val regularColor = ThemeUtils.resolveColorAttr(context, R.attr.controlTextCustomColor)

        binding.titleText.setTextColor(if (selected && color != null) color else regularColor)
    }

    /**
     * When selected, this removes the rounded content background and tints the circle with the
     * item colour. When unselected, it restores the rounded background and tints the circle white.
     * The circle resource is set again first, so the filter goes onto a newly set drawable.
     */
    private fun applyHighlightBackground(
        selected: Boolean,
        @ColorInt pressedColor: Int
    ) {
        binding.frameLayout.setBackgroundResource(R.drawable.ellipse_cformcheck)

        if (selected) {
            binding.contentLayout.setBackgroundResource(0)
            binding.frameLayout.background.setColorFilter(
                pressedColor,
                PorterDuff.Mode.SRC_ATOP
            )
        } else {
            binding.contentLayout.setBackgroundResource(R.drawable.rounded_content)
            binding.frameLayout.background.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Swaps the two colours. Selected shows a white circle with a coloured icon; unselected shows
     * a coloured circle with a white icon. The icon is tinted only if secondImage holds a drawable.
     */
    private fun applyCrossTint(selected: Boolean, @ColorInt pressedColor: Int) {
        if (selected) {
            binding.frameLayout.background
                .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            binding.secondImage.drawable
                ?.setColorFilter(pressedColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            binding.frameLayout.background
                .setColorFilter(pressedColor, PorterDuff.Mode.SRC_ATOP)
            binding.secondImage.drawable
                ?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Unlike the other helpers, this does not reset the frame resource, so the circle filter goes
     * onto whatever background frameLayout holds. When selected, the icon is overlaid with
     * ThemeUtils.withAlpha(color, 0.25f) and the content background is removed.
     */
    private fun applyIconTint(selected: Boolean, @ColorInt pressedColor: Int) {
        if (selected) {
            binding.secondImage.setColorFilter(
                ThemeUtils.withAlpha(pressedColor, 0.25f),
                PorterDuff.Mode.SRC_ATOP
            )
            binding.contentLayout.setBackgroundResource(0)
        } else {
            binding.secondImage.clearColorFilter()
            binding.contentLayout.setBackgroundResource(R.drawable.rounded_content)
        }
        binding.frameLayout.background
            .setColorFilter(pressedColor, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Applies the same styling as applyHighlightBackground; this is the version used for filled
     * items.
     */
    private fun applyBackgroundTint(selected: Boolean, @ColorInt pressedColor: Int) {
        binding.frameLayout.setBackgroundResource(R.drawable.ellipse_cformcheck)

        if (selected) {
            binding.contentLayout.setBackgroundResource(0)
            binding.frameLayout.background.setColorFilter(
                pressedColor,
                PorterDuff.Mode.SRC_ATOP
            )
        } else {
            binding.contentLayout.setBackgroundResource(R.drawable.rounded_content)
            binding.frameLayout.background.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        }

    }

    /**
     * Every call made before a bitmap arrives starts another request and tints the icon currently
     * shown. Once a bitmap is cached, it is shown again and tinted for the given state.
     */
    private fun setIconFromUrl(iconUrl: String, selected: Boolean) {
        if (bitmap == null) {
            item?.let {
                loadIcon(iconUrl, it.defaultIconRes)
            }
            item?.let {
                applyIconTint(selected, it.color)
            }

        } else {
            binding.secondImage.setImageBitmap(bitmap)
            item?.let {
                applyIconTint(selected, it.color)
            }
        }
    }

    /**
     * Read back from the TextView, so it is empty when no item is set.
     */
    val title: String
        get() = binding.titleText.text.toString()

    /**
     * Every redraw request also restyles the content from the current isSelected value.
     */
    override fun invalidate() {
        super.invalidate()
        updateContent(isSelected)
    }

    fun hideDividers() {
        binding.firstDivider.visibility = View.GONE
        binding.secondDivider.visibility = View.GONE
    }

    fun setAdditionalButtonVisibility(visibility: Int) {
        binding.firstImage.visibility = visibility
    }

    /**
     * Passing null clears the cache. The next redraw with a non-empty URL then starts a new load.
     */
    fun setBitmap(bitmap: Bitmap?) {
        binding.secondImage.setImageBitmap(bitmap)
        this.bitmap = bitmap

        item?.let {
            applyIconTint(isSelected, it.color)
        }
    }

    /**
     * Emptying iconUrl sends setImage to setStaticImage. The error resource becomes the unselected
     * drawable, and a copy made from its constant state becomes the selected one.
     */
    fun setErrorImage(errorIconRes: Int) {
        if (null == context) {
            return
        }

        item?.iconUrl = "";
        val drawable = ContextCompat.getDrawable(context, errorIconRes)

        item?.unselectedDrawable = drawable
        item?.selectedDrawable = drawable?.constantState?.newDrawable()
        item?.cornerRadius = 50

        setImage(isSelected)
    }

    fun setHoveredMode(hovered: Boolean) {
        applyHoverScale(hovered, true)
    }

    /**
     * Only 38 and 20 are special: the icon becomes a square of half or a third of the frame
     * height. For example, a 120 px frame gives 60 px or 40 px. Any other value keeps the current
     * size with FIT_XY. Because the raw layoutParams height is used, WRAP_CONTENT (-2) halves to
     * -1.
     */
    fun setImageSize(size: Int) {
        val originalHeightDp = binding.frameLayout.layoutParams.height

        when (size) {
            38 -> {
                val newSizePx =
                    originalHeightDp / 2
                binding.secondImage.layoutParams.height = newSizePx
                binding.secondImage.layoutParams.width = newSizePx
                binding.secondImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                binding.secondImage.requestLayout()
            }

            20 -> {
                val newSizePx =
                    originalHeightDp / 3
                binding.secondImage.layoutParams.height = newSizePx
                binding.secondImage.layoutParams.width = newSizePx
                binding.secondImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                binding.secondImage.requestLayout()
            }

            else -> {
                binding.secondImage.scaleType = ImageView.ScaleType.FIT_XY
            }
        }
    }

    fun setListener(listener: OnItemMenuChangeListener?) {
        this.listener = listener
    }

    fun setMaxLines(maxLines: Int) {
        binding.titleText.maxLines = maxLines
    }

    /**
     * super runs first, so isSelected already holds the new value during the restyle.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateContent(selected)
    }

    /**
     * Only makes a divider visible, the second one for true and the first for false. Hiding is
     * done by hideDividers and resetState.
     */
    fun setUnhoveredMode(unhovered: Boolean) {
        if (unhovered) {
            binding.secondDivider.visibility = View.VISIBLE
        } else {
            binding.firstDivider.visibility = View.VISIBLE
        }
    }

    /**
     * A null width or height keeps the current value. Reassigning the params makes the row lay out
     * again.
     */
    fun setLayoutSize(width: Int?, height: Int?) {
        val layoutParams: ViewGroup.LayoutParams? = binding.relativeLayout.layoutParams

        if (width != null && layoutParams != null) {
            layoutParams.width = width
        }

        if (height != null && layoutParams != null) {
            layoutParams.height = height
        }

        binding.relativeLayout.layoutParams = layoutParams
    }

    fun interface OnItemMenuChangeListener {
        fun onItemMenuChanged(item: CarouselMenuItemWrapper<*>?)
    }

    private var listener: OnItemMenuChangeListener? = null
    /**
     * Setting an item restyles the view immediately using the current selection state.
     */
    var item: CarouselMenuItemWrapper<*>? = null
        set(value) {
            field = value
            updateContent(isSelected)
        }

    /**
     * setHoveredMode always takes the animated path, which uses the animator's default duration.
     */
    private fun applyHoverScale(hovered: Boolean, animated: Boolean) {
        if (animated) {
            val value = if (hovered) {
                binding.contentLayout.animate()
                    .scaleY(1.3f)
                    .scaleX(1.3f)
            } else {
                binding.contentLayout.animate()
                    .scaleY(1f)
                    .scaleX(1f)
            }
        } else {
            if (hovered) {
                binding.contentLayout.scaleX = 1.3f
                binding.contentLayout.scaleY = 1.3f
            } else {
                binding.contentLayout.scaleX = 1.00f
                binding.contentLayout.scaleY = 1.00f
            }
        }
    }

    companion object

    /**
     * If the view has been collected, a late result is dropped. Fresh and cached bitmaps are
     * handled the same way. An error resource of 0 is ignored.
     */
    private class LoadTarget(obj: CarouselMenuItemView) :
        ILoadTarget.WeakReferencesLoadTarget<CarouselMenuItemView?>(obj) {

        override fun onBitmapLoaded(bitmap: Bitmap?) {
            val ref = this.ref.get()

            ref?.setBitmap(bitmap)
        }

        override fun onCachedBitmapLoaded(bitmap: Bitmap?) {
            val ref = this.ref.get()

            ref?.setBitmap(bitmap)
        }

        override fun onPlaceholderResource(resId: Int) {
        }

        override fun onErrorResource(resId: Int) {
            if (resId == 0) {
                return
            }

            val ref = this.ref.get()
            ref?.setErrorImage(resId)
        }
    }
}
