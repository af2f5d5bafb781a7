/*
 * Feeds the holder from activity lifecycle callbacks. An activity is pushed to the front when it
 * starts and removed when it stops, so the holder's active activity is the most recently started
 * one that has not stopped. All other callbacks are ignored.
 */
package ru.ralveno.ui.routing

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleHandler(private val contextHolder: ActiveContextHolder) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityStarted(activity: Activity) {
        contextHolder.push(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        contextHolder.remove(activity)
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
