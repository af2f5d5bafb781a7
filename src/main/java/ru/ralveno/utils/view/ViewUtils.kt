/*
 * Gathers helpers for Android views and windows: measuring text and the screen, showing and hiding
 * the soft keyboard, styling the status bar and enabling or disabling whole view trees. Most
 * helpers read system services or theme attributes from the passed Context or Activity on each
 * call and keep nothing between calls. The one shared state is the debounce deadline, which every
 * debounce call reads and moves. attachKeyboardHider wires touch listeners that go through
 * hideKeyboardFromActivity, and applyStatusBarColor picks icon contrast through isLightColor.
 * ViewIdHierarchy records a view as a root-first chain of ids so the view can be found again
 * later, and can travel in a Parcel.
 */
package ru.ralveno.utils.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import ru.ralveno.coreui.R
import ru.ralveno.ui.widgets.SearchBarView
import ru.ralveno.ui.widgets.StyledEditText
import ru.ralveno.ui.widgets.keyboard.NumericKeyboard
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

object ViewUtils {

    /**
     * Measures the ink bounds of the whole current text with the field's own Paint, so the result
     * follows its typeface and text size; a null field gives 0.
     */
    @JvmStatic
    fun getTextWidth(view: EditText?): Int {
        if (view == null) return 0
        val bounds = Rect()
        val paint = view.paint
        paint.getTextBounds(view.text.toString(), 0, view.text.length, bounds)
        return bounds.width()
    }

    /**
     * Returns false so the touch is not consumed, and the touched view still handles it normally
     * after the keyboard is hidden.
     */
    private fun onTouchHideKeyboard(
        activity: Activity,
        view: View?,
        event: MotionEvent?
    ): Boolean {
        hideKeyboardFromActivity(activity)
        return false
    }

    private val isBlocked = AtomicBoolean(false)
    /**
     * Elapsed-realtime deadline in ms until which debounce reports blocked; starting at 0 lets the
     * first call through.
     */
    private val debounceUntil = AtomicLong(0)

    /**
     * Returns true while a previous call's window is still open. Otherwise it opens a window of
     * delayToUnblock ms and returns false; the default 500 blocks calls for half a second. The
     * window is its own, apart from the debounced click listeners' (ru.ralveno.utils.ViewUtils.isThrottled),
     * so a debounced listener's block may call it.
     */
    fun debounce(delayToUnblock: Long = 500L): Boolean {
        // Example with the default: a call at 1000 ms sets the deadline to 1500, a call at 1200
        // returns true, and a call at exactly 1500 passes because the check is strictly greater.
        if (debounceUntil.get() > SystemClock.elapsedRealtime()) return true
        debounceUntil.set(SystemClock.elapsedRealtime() + delayToUnblock)
        return false
    }

    fun createOvalDrawable(@ColorInt backgroundColor: Int): Drawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        shape.setColor(backgroundColor)
        return shape
    }

    /**
     * Reads the size of the default display through the window manager and returns its y in
     * pixels; getScreenWidth below does the same and returns x.
     */
    @Px
    fun getScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outSize = Point()
        display.getSize(outSize)
        return outSize.y
    }

    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outSize = Point()
        display.getSize(outSize)
        return outSize.x
    }

    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // Looks up the framework's own status_bar_height dimension by name; an id of 0 means it is
        // absent, so the code falls back to 25dp rounded up, e.g. density 2.75 gives ceil(68.75) =
        // 69 px.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            // fallback: 25dp
            Math.ceil((25 * resources.displayMetrics.density).toDouble()).toInt()
        }
    }

    /**
     * Hides the soft keyboard for whatever window the token belongs to, passing no extra flags.
     */
    fun hideKeyboard(c: Context, windowToken: IBinder?) {
        val imm = c.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    fun hideKeyboardFromActivity(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val focused = activity.currentFocus
        // Without a focused view there is no window token to use, so nothing happens; focus is
        // cleared after hiding so the field does not stay active.
        if (focused != null) {
            inputMethodManager.hideSoftInputFromWindow(focused.windowToken, 0)
            focused.clearFocus()
        }
    }

    fun addStatusBarPadding(view: View?) {
        if (view != null) {
            // Reads the theme's statusBarHeight attribute, giving 0 when the theme lacks it; the
            // TypedArray must be recycled once read.
            val typedArray = view.context.theme.obtainStyledAttributes(intArrayOf(R.attr.statusBarHeight))
            val statusBarHeight = typedArray.getDimension(0, 0f).toInt()
            typedArray.recycle()
            // Adds to the current top padding instead of replacing it, so each call on the same
            // view grows the padding again.
            view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
        }
    }

    /**
     * Checks the color's luminance.
     *
     * @param color the color to check.
     * @return true if the color is dark (luminance at most half of the maximum), false if it's light.
     */
    fun isLightColor(color: Int): Boolean {
        // Alpha is ignored; only the three color channels enter the weighted sum.
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        // Формула расчета яркости
        val luminance = 0.299 * red + 0.587 * green + 0.114 * blue
        // True when luminance is at most 127.5: gray 127 gives 1 - 0.498 = 0.502, so true, while
        // gray 128 gives 0.498, so false; white gives false and black true.
        return (1 - luminance / 255) >= 0.5
    }

    /**
     * Sets the status bar to light mode (dark icons/text) with a white status bar color.
     */
    fun setLightStatusBar(view: View, activity: Activity) {
        // ORs the flag into the current flags so any other system UI flags already set on the view
        // are kept.
        var flags = view.systemUiVisibility
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        view.systemUiVisibility = flags
        activity.window.statusBarColor = Color.WHITE
    }

    /**
     * Sets a custom status bar color and applies light mode (dark icons/text).
     */
    fun setLightStatusBarWithColor(view: View, activity: Activity, colorRes: Int) {
        // Same flag handling as setLightStatusBar; only the color differs, resolved from the
        // resource through the activity.
        var flags = view.systemUiVisibility
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        view.systemUiVisibility = flags
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    /**
     * Sets the status bar color from a color resource.
     */
    fun setStatusBarColor4(activity: Activity, colorRes: Int) {
        activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }

    /**
     * Apply status bar color with automatic light/dark icon detection.
     *
     * @param content Root content view
     * @param activity Activity reference
     * @param statusBarColor Status bar color
     */
    fun applyStatusBarColor(content: View?, activity: Activity?, @ColorInt statusBarColor: Int) {
        if (content == null || activity == null) return

        try {
            // A true result means a dark color by the luminance test, so that branch clears the
            // light-status-bar flag to get light icons, and the other branch sets it.
            val isLight = isLightColor(statusBarColor)

            if (isLight) {
                // Dark background → light icons
                content.systemUiVisibility = content.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                // Light background → dark icons
                content.systemUiVisibility = content.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            activity.window.statusBarColor = statusBarColor

        } catch (e: Exception) {
            // Any exception from the flags or the window is logged under this object's class name
            // and not rethrown.
            Log.e(ViewUtils::class.java.simpleName, "Failed to set status bar color to #$statusBarColor", e)
        }
    }

    /**
     * Walks the tree depth-first, setting each view before its children; a null view ends that
     * branch.
     */
    fun setViewTreeEnabled(view: View?, enabled: Boolean) {
        if (view != null) {
            view.isEnabled = enabled
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    setViewTreeEnabled(view.getChildAt(i), enabled)
                }
            }
        }
    }

    /**
     * Рекурсивно вешает OnTouchListener, скрывающий клавиатуру, на все View, кроме полей ввода,
     * кнопок и исключённых View (их дочерние View тоже пропускаются).
     */
    fun attachKeyboardHider(activity: Activity?, view: View?, excludeViews: MutableList<View>?) {
        if (view == null || activity == null) return
        // Exclusion compares by identity, so only the exact listed instances are skipped, and
        // returning here also skips their whole subtree.
        if (excludeViews != null && excludeViews.any { it === view }) return
        // Input fields, the numeric keyboard and buttons also return before the recursion, so
        // nothing inside them gets the listener.
        if (view is EditText || view is StyledEditText || view is SearchBarView || view is NumericKeyboard) return
        if (view is Button) return
        // A view holds a single touch listener, so this replaces any listener set on it earlier.
        view.setOnTouchListener { touchedView, event -> onTouchHideKeyboard(activity, touchedView, event) }

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                attachKeyboardHider(activity, view.getChildAt(i), excludeViews)
            }
        }
    }

    fun showKeyboardDelayed(activity: Activity?, delay: Long) {
        // Each call makes its own Timer, whose task runs on the timer's background thread after
        // delay ms.
        val timer = Timer()
        timer.schedule(object: TimerTask() {
            override fun run() {
                // Cancelling from inside the task lets the timer's thread end once this single run
                // finishes.
                timer.cancel()
                if (activity != null) {
                    val imm = activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    if (imm != null) {
                        // Shows the keyboard for the focused view, or toggles it when nothing has
                        // focus; a null activity or missing service does nothing.
                        val focus = activity.currentFocus
                        if (focus != null) {
                            imm.showSoftInput(focus, 0);
                        } else {
                            // no focused view: toggle the keyboard instead
                            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                        }
                    }

                }
            }
        }, delay)
    }

    /**
     * Same single-shot timer as the activity overload, but shows the keyboard for the given view
     * with SHOW_IMPLICIT.
     */
    fun showKeyboardDelayed(view: View?, delay: Long) {
        val timer = Timer()
        timer.schedule(object: TimerTask() {
            override fun run() {
                timer.cancel()
                if (view != null) {
                    (view.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }, delay)
    }

    /**
     * Holds a view's id and its ancestors' ids root-first; the custom Parceler below writes
     * exactly these two fields.
     */
    @Parcelize
    class ViewIdHierarchy(
        private var viewId: Int = 0
    ) : Parcelable {
        private var parentIds: MutableList<Int> = mutableListOf()

        companion object : Parceler<ViewIdHierarchy> {
            // Writes viewId, then the list size, then each parent id: viewId 7 with parents [3, 5]
            // becomes 7, 2, 3, 5. create reads them back in the same order, so both must change
            // together.
            override fun ViewIdHierarchy.write(parcel: Parcel, flags: Int) {
                parcel.writeInt(viewId)
                parcel.writeInt(parentIds.size)
                parentIds.forEach { parcel.writeInt(it) }
            }

            override fun create(parcel: Parcel): ViewIdHierarchy =
                ViewIdHierarchy(parcel.readInt()).apply {
                    parentIds = MutableList(parcel.readInt()) { parcel.readInt() }
                }
        }

        /**
         * Walks up the parent chain, keeping only View parents that have an id, so parents without
         * an id and the non-View root are skipped; reversing at the end puts the topmost id first.
         */
        constructor(targetView: View) : this() {
            viewId = targetView.id
            parentIds = mutableListOf()
            var parent = targetView.parent
            while (parent != null) {
                if (parent is View && parent.id != View.NO_ID) {
                    // if the view itself has no id, take the nearest parent's id
                    if (viewId == View.NO_ID) {
                        viewId = parent.id
                    }

                    parentIds.add(parent.id)
                }
                parent = parent.parent
            }
            parentIds.reverse()
        }

        /**
         * Takes ids from the front, searching each next id only inside the view found for the
         * previous one; a missing step gives null, and the passed list is emptied along the way.
         */
        private fun findViewByIds(parent: View?, ids: MutableList<Int>): View? {
            if (parent == null) return null
            if (ids.isEmpty())
                return null

            val view = parent.findViewById<View>(ids.removeAt(0))

            return if (ids.size > 0) {
                findViewByIds(view, ids)
            } else view
        }

        /**
         * Builds the path parentIds plus viewId and resolves its first id from the activity:
         * parents [3, 5] and viewId 7 find 3 in the activity, then 5 inside it, then 7 inside
         * that. The path is a fresh list, so the stored ids stay intact for later calls.
         */
        fun findView(activity: Activity?): View? {
            if (activity == null) {
                return null
            }

            val ids = mutableListOf<Int>().apply {
                addAll(parentIds)
                add(viewId)
            }
            val view = activity.findViewById<View>(ids.removeAt(0))
            return if (ids.size > 0) {
                findViewByIds(view, ids)
            } else view
        }
    }
}
