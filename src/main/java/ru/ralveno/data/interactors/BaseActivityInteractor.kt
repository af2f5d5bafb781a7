/*
 * Declares the activity-level contract: background state, binding a context, checks on current and
 * blocked activities by class name, activity results, pause and resume, and session state.
 */
package ru.ralveno.data.interactors

import android.content.Context
import android.content.Intent

interface BaseActivityInteractor {

    fun isAppInBackground(): Boolean

    fun attachContext(context: Context)

    fun isCurrentActivity(currentClassName: String?): Boolean

    fun isActivityBlocked(currentClassName: String?): Boolean

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun bindContext(context: Context)

    fun pauseActivity()

    fun resumeActivity()

    fun isSessionActive(): Boolean
}
