package ru.lantero.Prometheus

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.stopKoin

/**
 * Starts the program under Robolectric as Android would: the Application that the manifest names, then the
 * launcher activity of the manifest. Run on its own: mvn -B test -Dtest=ProgramStart
 */
@RunWith(RobolectricTestRunner::class)
class ProgramStart {

    // App starts Koin; the next test's App starts it again
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("ProgramStart: application ${app.javaClass.name}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        println("ProgramStart: ${activity.javaClass.name} started, finishing=${activity.isFinishing}")
    }
}
