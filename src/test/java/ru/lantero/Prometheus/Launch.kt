package ru.lantero.Prometheus

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.manager.SupportRequestManagerFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import ru.ralveno.coreui.databinding.LayoutErrorCatBinding
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.dialogs.GeneralErrorDialog
import ru.ralveno.utils.permission.PermissionRequestActivity

/** What the host and the user do to get from the launcher to the app's screens under Robolectric. */
internal object Launch {

    /** A second passes on the main thread, as between two taps of a user (the app throttles taps closer than 500 ms). */
    fun idle() {
        repeat(3) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** A finger's tap at the view's centre through the activity's window: whatever lies on top there takes it. */
    fun touch(activity: Activity, v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 50).forEach { (action, time) ->
            activity.dispatchTouchEvent(MotionEvent.obtain(t, time, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        }
        idle()
    }

    /** Lets seconds pass as [idle] does until [done] holds, within 60 s of wall-clock time (threads run slower on some machines). */
    fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!runCatching(done).getOrDefault(false)) { if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what"); idle() }
    }

    /** Creates the activity the app started last, as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().also { idle() }

    /**
     * The manifest's launcher; this host has no Play services, so the launcher's dialog is answered with its retry
     * button (go on without them); location asked by the app is granted. Returns the first screen.
     */
    fun toFirstScreen(app: Application, print: (String) -> Unit = {}): LeafHolderActivity {
        val launcher = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as FragmentActivity
        print(describe(launcher))
        dialog(launcher.supportFragmentManager)?.footerText?.performClick()
        idle()
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: error("no screen follows ${launcher.javaClass.name}")
            when (next.component?.className) {
                PermissionRequestActivity::class.java.name -> {
                    val prompt = start(next)
                    shadowOf(app).nextStartedActivity // the prompt's own request to the system
                    print("${prompt.javaClass.name}: location asked, granted")
                    val asked = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    shadowOf(app).grantPermissions(*asked)
                    prompt.onRequestPermissionsResult(shadowOf(prompt).lastRequestedPermission.requestCode, asked, IntArray(asked.size))
                    idle()
                }
                LeafHolderActivity::class.java.name -> return (start(next) as LeafHolderActivity).also { print(describe(it)) }
            }
        }
    }

    /** The error dialog (GeneralErrorDialog, as Routing shows it) open on this fragment manager, if any. */
    fun dialog(fm: FragmentManager): LayoutErrorCatBinding? =
        fm.fragments.filterIsInstance<GeneralErrorDialog>().lastOrNull { it.isAdded }?.let { LayoutErrorCatBinding.bind(it.requireView()) }

    /** The screen's last fragment; not a dialog over it, nor Glide's (added when the screen loads an image). */
    fun top(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.fragments.last { it !is SupportRequestManagerFragment && it !is DialogFragment }

    /** The activity, its fragments and the texts shown. */
    fun describe(activity: Activity): String {
        val out = StringBuilder("screen ${activity.javaClass.name}")
        fun texts(v: View, pad: String) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) out.append("\n$pad\"${v.text}\"")
            if (v is ViewGroup) (0 until v.childCount).forEach { texts(v.getChildAt(it), pad) }
        }
        fun fragments(fm: FragmentManager, pad: String) {
            fm.fragments.forEach {
                out.append("\n$pad${it.javaClass.name}")
                if (it is DialogFragment) it.view?.let { v -> texts(v, "$pad  ") } // a window of its own
                if (it.isAdded) fragments(it.childFragmentManager, "$pad  ")
            }
        }
        if (activity is FragmentActivity) fragments(activity.supportFragmentManager, "  ")
        texts(activity.window.decorView, "  ")
        return out.toString()
    }
}
