/*
 * Paints a divider drawable after each item of a linear RecyclerView and reserves matching space
 * for it. The drawable comes from the theme's listDivider attribute or, through the second
 * constructor, from a transparent ShapeDrawable of a given size, which turns the divider into
 * plain spacing. getItemOffsets widens each item's bottom or right edge by the drawable's
 * intrinsic height or width, and onDraw paints the drawable into that gap. The orientation field
 * picks the axis for both, and isShowInLastItem decides whether the final item also gets a gap.
 */
package ru.ralveno.ui.recyclerview.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.State
import kotlin.math.roundToInt

class SpaceDividerItemDecoration(
    context: Context,
    orientation: Int,
    private val isShowInLastItem: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Assigned either in init from the theme or by setDivider; as a lateinit property, reading it
     * before either assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mDivider: Drawable
    private var orientation = 0

    init {
        // Reads listDivider from the context's theme; the TypedArray is recycled right after the
        // drawable is taken out of it.
        val a = context.obtainStyledAttributes(ATTRS)
        val drawable = a.getDrawable(0)
        if (drawable == null) {
            Log.w(
                "DividerItem",
                "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()"
            )
        } else {
            mDivider = drawable
        }
        a.recycle()
        // Sends the constructor argument through setOrientation, so a value other than HORIZONTAL
        // or VERTICAL fails with IllegalArgumentException while the object is being built.
        setOrientation(orientation)
    }

    private fun drawVertical(
        c: Canvas,
        parent: RecyclerView
    ) {
        c.save()
        val left: Int
        val right: Int
        // With clipToPadding, dividers span only the area inside the padding and the canvas is
        // clipped to it; otherwise they span the full width of the parent.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }
        // When isShowInLastItem is false, the attached child with the highest index is skipped, so
        // a row of 4 visible children draws 3 dividers.
        val childCount = if (isShowInLastItem) parent.childCount else parent.childCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val layoutManager = parent.layoutManager ?: continue
            // The divider ends at the child's decorated bottom, shifted by any running
            // translation; for example, decorated bottom 200, translationY 2.6 and intrinsic
            // height 8 give bounds from 195 to 203.
            val bottom = layoutManager.getDecoratedBottom(child) + child.translationY.roundToInt()
            val top = bottom - mDivider.intrinsicHeight
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(c)
        }
        c.restore()
    }

    private fun drawHorizontal(
        c: Canvas,
        parent: RecyclerView
    ) {
        c.save()
        val top: Int
        val bottom: Int
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            c.clipRect(
                parent.paddingLeft,
                top,
                parent.width - parent.paddingRight,
                bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }
        val childCount = if (isShowInLastItem) parent.childCount else parent.childCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val layoutManager = parent.layoutManager ?: continue
            // Same as the vertical case on the x axis: the divider's right edge is the decorated
            // right plus the rounded translationX, and its left edge is intrinsicWidth before
            // that.
            val right = layoutManager.getDecoratedRight(child) + child.translationX.roundToInt()
            val left = right - mDivider.intrinsicWidth
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(c)
        }
        c.restore()
    }

    /**
     * Sets the [Drawable] for this divider.
     */
    fun setDivider(drawable: Drawable?) {
        // Rejects null with IllegalArgumentException, so mDivider is never set to null.
        if (drawable == null) {
            throw IllegalArgumentException("Drawable cannot be null.")
        }
        mDivider = drawable
    }

    /**
     * Sets the orientation for this divider. This should be called if
     * [RecyclerView.LayoutManager] changes orientation.
     * Can be RecyclerView.VERTICAL||HORISONTAL
     */
    fun setOrientation(orientation: Int) {
        // Passes only when orientation equals HORIZONTAL or VERTICAL.
        require(
            !(orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL)
        ) {
            "Invalid orientation. It should be either HORIZONTAL or VERTICAL"
        }
        this.orientation = orientation
    }

    /**
     * Creates a divider [RecyclerView.ItemDecoration] that can be used with a
     * [RecyclerView].
     *
     * @param context         Current context, it will be used to access resources.
     * @param orientation     Divider orientation. Should be [LinearLayoutManager.HORIZONTAL] or [LinearLayoutManager.VERTICAL].
     * @param isShowInLastItem Add the divider after the last item as well
     * @param size            Set the size of divider
     */
    constructor(
        context: Context, orientation: Int, isShowInLastItem: Boolean,
        size: Int
    ) : this(context, orientation, isShowInLastItem) {
        // The primary constructor runs first and may already have loaded the theme divider; this
        // transparent shape then replaces it. Only the dimension along the orientation is set, so
        // size 16 with VERTICAL gives a 16-pixel gap below each item.
        val divider = ShapeDrawable()
        divider.paint.setColor(Color.TRANSPARENT)
        if (orientation == LinearLayoutManager.VERTICAL) {
            divider.setIntrinsicHeight(size)
        } else {
            divider.setIntrinsicWidth(size)
        }
        setDivider(divider)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: State) {
        // Nothing is drawn without a layout manager, because both draw methods read decorated
        // edges from it.
        if (parent.layoutManager == null) {
            return
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(canvas, parent)
        } else {
            drawHorizontal(canvas, parent)
        }
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: State
    ) {
        // Compares the layout position with state.itemCount; for example, with 5 items and
        // isShowInLastItem false, positions 0 to 3 get the divider-sized offset and position 4
        // gets an empty rect.
        val itemPosition = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        val itemCount = state.itemCount
        if (isShowInLastItem) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, mDivider.intrinsicHeight)
            } else {
                outRect.set(0, 0, mDivider.intrinsicWidth, 0)
            }
        } else {
            if (itemPosition == itemCount - 1) {
                outRect.setEmpty()
            } else {
                if (orientation == LinearLayoutManager.VERTICAL) {
                    outRect.set(0, 0, 0, mDivider.intrinsicHeight)
                } else {
                    outRect.set(0, 0, mDivider.intrinsicWidth, 0)
                }
            }
        }
    }

    companion object {
        /**
         * android.R.attr#listDivider
         */
        private val ATTRS = intArrayOf(
            android.R.attr.listDivider
        )
    }

}
