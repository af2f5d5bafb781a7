/*
 * Stores a theme number and a theme-changing flag in a private SharedPreferences file and applies
 * them to activities, alongside color, theme-attribute and screen-size helpers. applyTheme saves
 * the number and restarts the activity. applyActivityTheme reads the number back and maps it to a
 * style; setTheme only affects views inflated after it runs.
 */
package ru.ralveno.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import ru.ralveno.coreui.R
import kotlin.math.min
import kotlin.math.roundToInt

object ThemeUtils {
    fun applyActivityTheme(activity: Activity) {
        val theme = getSavedTheme(activity)
        // Only 1 and 2 have their own styles; 0, the default when nothing is saved, and any other
        // number use the else style.
        when (theme) {
            1 -> activity.setTheme(R.style.c)
            2 -> activity.setTheme(R.style.b)
            else -> activity.setTheme(R.style.d)
        }
    }

    fun getSavedTheme(activity: Activity) = getPrefs(activity).getInt("theme", 0)

    fun applyTheme(activity: Activity, theme: Int) {
        // apply() updates the in-memory preferences at once, so the restarted activity reads the
        // new number before the disk write finishes.
        saveTheme(activity, theme)
        setThemeChanging(activity, true)
        // Finishing and relaunching with the same intent rebuilds the screen under the new theme,
        // using the same animation for enter and exit.
        activity.finish()
        activity.startActivity(activity.intent)
        activity.overridePendingTransition(R.anim.c, R.anim.c)
    }

    fun setThemeChanging(activity: Activity, isThemeChanging: Boolean) {
        getPrefs(activity).edit().putBoolean("themeChanging", isThemeChanging).apply()
    }

    fun isThemeChanging(activity: Activity) = getPrefs(activity).getBoolean("themeChanging", false)

    @JvmStatic
    fun parseColorOrDefault(color: String?, defaultColor: Int): Int {
        return try {
            // Null or empty input returns defaultColor early. A missing '#' is added, so "ff0000"
            // parses as "#ff0000", and anything Color.parseColor rejects also gives defaultColor.
            if (color.isNullOrEmpty()) return defaultColor
            if (color[0] == '#') Color.parseColor(color)
            else Color.parseColor("#$color")
        } catch (e: Exception) {
            defaultColor
        }
    }

    fun withAlpha(color: Int, alpha: Float): Int {
        // alpha scales the color's current alpha: 255 × 0.5 = 127.5 rounds to 128.
        val alphaInt = (Color.alpha(color) * alpha).roundToInt()
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alphaInt, red, green, blue)
    }

    private fun saveTheme(activity: Activity, theme: Int) {
        getPrefs(activity).edit().putInt("theme", theme).apply()
    }

    private fun getPrefs(activity: Activity): SharedPreferences {
        return activity.getSharedPreferences("ThemeUtils", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun resolveColorAttr(context: Context, colorAttr: Int): Int {
        val resolvedAttr = TypedValue()
        val theme = context.theme
        if (theme != null) {
            // References are followed, so data holds the final value; without a theme the result
            // is 0.
            theme.resolveAttribute(colorAttr, resolvedAttr, true)
            return resolvedAttr.data
        }
        return 0
    }

    /**
     * The resource id a theme attribute points to, e.g. a drawable set by ?attr/bgWhite; 0 when
     * the theme does not resolve it.
     */
    fun getResourceIdFromAttr(context: Context, attr: Int): Int {
        val resolvedAttr = TypedValue()
        context.theme?.resolveAttribute(attr, resolvedAttr, true)
        return resolvedAttr.resourceId
    }

    fun getScreenSizeString(context: Context): String {
        val size = getRealScreenSize(context)
        return "${size.x}x${size.y}"
    }

    @JvmStatic
    fun getRealScreenSize(context: Context): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getRealSize(size)
        return size
    }

    @JvmStatic
    fun resolveAttrValue(context: Context, resAttr: Int): Int {
        val value = TypedValue()
        // References are not followed, so an attribute that points at a resource yields that
        // resource's id in data, not its value.
        context.theme.resolveAttribute(resAttr, value, false)
        return value.data
    }

    fun getScreenType(context: Context): ScreenType {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        val size = getRealScreenSize(context)
        val density = metrics.density
        // Smallest width in dp from the full real display size: 1200 × 1920 px at density 2.0
        // gives 600, which is TABLET_7.
        val sw = min(size.x / density, size.y / density)
        return when {
            sw >= 720 -> ScreenType.TABLET_10
            sw >= 600 -> ScreenType.TABLET_7
            else -> ScreenType.SMARTPHONE
        }
    }

    @JvmStatic
    fun tintDrawable(icon: Drawable?, color: Int): Drawable? {
        if (icon == null) return null
        // Transparent removes any filter from the drawable as it is. Other colors are applied
        // after mutate(), so drawables from the same resource are not tinted too.
        if (color == Color.TRANSPARENT) {
            icon.clearColorFilter()
            return icon
        } else {
            return icon.mutate().also {
                it.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    enum class ScreenType { SMARTPHONE, TABLET_7, TABLET_10 }
}
