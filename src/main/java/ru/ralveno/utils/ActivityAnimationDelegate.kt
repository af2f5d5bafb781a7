/*
 * Sets an activity's opening and closing animations according to an AnimationType by observing
 * that activity's lifecycle. The constructor registers the observer, so building the delegate is
 * enough: the lifecycle then calls onCreate and onPause here. On API 34 (UPSIDE_DOWN_CAKE) and
 * later, both directions are registered once in onCreate through overrideActivityTransition. On
 * older versions the opening animation is set with overridePendingTransition in onCreate, and the
 * closing animation is set in onPause when the activity is finishing. Opening animations are
 * skipped while either theme flag is set.
 */
package ru.ralveno.utils

import android.app.Activity
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ru.ralveno.coreui.R
import ru.ralveno.ui.base.activity.BaseActivity
import ru.ralveno.ui.base.activity.LeafHolderActivity

class ActivityAnimationDelegate(
    private val activity: BaseActivity,
    private val animationType: LeafHolderActivity.AnimationType
) :
    DefaultLifecycleObserver {

    /**
     * If the activity is already past CREATED, the lifecycle replays the missed events to this new
     * observer, so onCreate still runs.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * API 34+ path. The override stays registered for the activity, so the CLOSE entry set here
     * also covers its finish. NONE clears both earlier overrides. Arguments are enter animation,
     * exit animation and background color, with 0 meaning none.
     */
    private fun applyOverrideTransition() {
        // While the activity or ThemeUtils reports a theme change, nothing is set or cleared.
        if (!activity.isThemeChanged && !ThemeUtils.isThemeChanging(activity)) {
            when (animationType) {
                LeafHolderActivity.AnimationType.NONE -> {
                    activity.clearOverrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE)
                    activity.clearOverrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN)
                }
                LeafHolderActivity.AnimationType.MODAL -> {
                    activity.overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_OPEN,
                        R.anim.d,
                        0,
                        0
                    )
                    activity.overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_CLOSE,
                        0,
                        R.anim.f,
                        0
                    )
                }
                LeafHolderActivity.AnimationType.LEAF -> {
                    activity.overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_OPEN,
                        R.anim.e,
                        0,
                        0
                    )
                    activity.overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_CLOSE,
                        0,
                        R.anim.g,
                        0
                    )
                }
            }
        }
    }

    /**
     * Pre-API-34 opening path. For every type, R.anim.c is passed as the exit animation, and NONE
     * also uses it as the enter animation.
     */
    @Suppress("DEPRECATION")
    private fun applyPendingTransition() {
        if (!activity.isThemeChanged && !ThemeUtils.isThemeChanging(activity)) {
            when (animationType) {
                LeafHolderActivity.AnimationType.NONE -> activity.overridePendingTransition(
                    R.anim.c,
                    R.anim.c
                )
                LeafHolderActivity.AnimationType.MODAL -> activity.overridePendingTransition(
                    R.anim.d,
                    R.anim.c
                )
                LeafHolderActivity.AnimationType.LEAF -> activity.overridePendingTransition(
                    R.anim.e,
                    R.anim.c
                )
            }
        }
    }

    /**
     * Pre-API-34 closing path. Unlike the opening paths, it ignores the theme flags. R.anim.c is
     * the enter animation of the screen underneath for every type.
     */
    @Suppress("DEPRECATION")
    private fun applyFinishTransition() {
        when (animationType) {
            LeafHolderActivity.AnimationType.NONE -> activity.overridePendingTransition(
                R.anim.c,
                R.anim.c
            )
            LeafHolderActivity.AnimationType.MODAL -> activity.overridePendingTransition(
                R.anim.c,
                R.anim.f
            )
            LeafHolderActivity.AnimationType.LEAF -> activity.overridePendingTransition(
                R.anim.c,
                R.anim.g
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            applyOverrideTransition()
        } else {
            applyPendingTransition()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // On API 34+ the CLOSE override from onCreate already applies, so only older versions set
        // the finish animation here, and only when the pause comes from finishing.
        if (activity.isFinishing && Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            applyFinishTransition()
        }
        super.onPause(owner)
    }
}
