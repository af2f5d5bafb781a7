/*
 * Shows a fragment inside a modal activity that slides up from the bottom on open and slides back
 * down on close. The companion builds launch intents aimed at `getActivityClass()`, with the
 * fragment class and its arguments stored as extras under two fixed keys. `onCreate` plays the
 * enter animation and sets the modal layout. `routeIntent` then styles the status bar and turns
 * the action bar's up button into a close button. Both the home fallback and `finish` end in the
 * exit animation.
 */
package ru.lantero.Prometheus.ui.activity.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import ru.lantero.Prometheus.R
import ru.ralveno.ui.base.activity.BaseFragmentActivity
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.ThemeUtils

open class ModalFragmentActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The enter animation is skipped when the base class or `ThemeUtils` reports a theme
        // change, so a recreate after a theme switch does not replay the slide-in.
        if (!isThemeChanged && !ThemeUtils.isThemeChanging(this)) {
            overridePendingTransition(R.anim.ba_ie_slide_in_bottom, R.anim.ba_carousel_fade_out)
        }
        setContentView(R.layout.ba_sa_modal_fragment)
    }

    override fun routeIntent(intent: Intent, extras: Bundle?, savedInstanceState: Bundle?) {
        super.routeIntent(intent, extras, savedInstanceState)

        val window = window
        // The status bar color set on the next line only takes effect while the window draws its
        // own system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The color comes from a theme attribute, so it follows whichever theme is active.
        window.statusBarColor = ThemeUtils.resolveColorAttr(this, R.attr.statusBarColor)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            // A close icon replaces the default back arrow, and the transparent icon below hides
            // the home icon.
            actionBar.setHomeAsUpIndicator(R.drawable.ba_ic_navigation_close)
            actionBar.setIcon(android.R.color.transparent)
        }
    }

    /**
     * Pressing home closes the modal instead of navigating up; returning true marks the press as
     * handled.
     */
    override fun onHomeFallback(): Boolean {
        finish()
        return true
    }

    override fun finish() {
        super.finish()
        // This runs after `super.finish()` so that the closing transition is the one where this
        // activity slides out to the bottom.
        overridePendingTransition(R.anim.ba_carousel_fade_out, R.anim.ba_ie_slide_out_bottom)
    }

    companion object {


        fun start(context : Context?, clazz : Class<*>?, arguments : Bundle?) {
            // `createIntent` returns null when the context is null, and that null is passed on as
            // is.
            ActivityUtils.startActivitySafely(context, createIntent(context, clazz, arguments))
        }

        fun createIntent(context : Context?, clazz: Class<*>?, arguments: Bundle?): Intent? {
            val intent = createBaseIntent(context)
            if (intent != null) {
                intent.putExtra("urn:mediarium:shared:extra.fragment_class", clazz)
                intent.putExtra("urn:mediarium:shared:extra.fragment_arguments", arguments)
            }
            return intent
        }

        /**
         * Every builder in the companion funnels through here, so a null context yields a null
         * intent all the way up.
         */
        fun createBaseIntent(context: Context?): Intent? {
            if (context != null) {
                val intent = Intent(context, getActivityClass())
                intent.action = Intent.ACTION_CONFIGURATION_CHANGED
                return intent
            }
            return null
        }

        fun getActivityClass() : Class<*> {
            return ModalFragmentActivity::class.java
        }
    }
}
