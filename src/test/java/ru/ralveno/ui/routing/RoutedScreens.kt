package ru.ralveno.ui.routing

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.stubserver.BankServer

/**
 * Screens as the program opens them: the manifest's App (Koin), the bank stand-in behind the app's own base URL,
 * a password login, then a Routing member called on a current activity and the activities it starts followed.
 */
class RoutedScreens {
    val server = BankServer().start()
    val app: Application = ApplicationProvider.getApplicationContext()

    init {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        KoinJavaComponent.get<IAppPochtaRetrofitHolder>(IAppPochtaRetrofitHolder::class.java).setUrl(server.baseUrl)
        val auth = KoinJavaComponent.get<AuthRepository>(AuthRepository::class.java)
        auth.checkFlowState("mbAuthChat").blockingGet()
        auth.startAuthFlow("mbAuthChat", JSONObject().put("login", "demo").put("password", "Passw0rd").put("confirmation", "send")).blockingGet()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup() // the current activity Routing opens screens on
    }

    val routing: Routing get() = KoinJavaComponent.get(Routing::class.java)

    fun idle() = ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS) // past the debounce of clicks

    /** Runs the main looper until [done] holds, 60 s at most (a list's new items are diffed on a background thread). */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
    }

    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    /** The next activity the app started, created and shown. */
    fun next(): Activity {
        idle()
        until { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity ?: error("no screen opened")
        @Suppress("UNCHECKED_CAST")
        val c = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(c, intent).setup()
        return controller.get().also { controllers[it] = controller; idle() }
    }

    /** The activity goes to the background while another one is shown. */
    fun leave(a: Activity) {
        controllers.getValue(a).pause().stop()
    }

    /** The activity comes back to the front, as when the one started over it finishes. */
    fun comeBack(a: Activity) {
        controllers.getValue(a).restart().resume()
        idle()
    }

    fun view(a: Activity, id: String): View =
        a.findViewById(a.resources.getIdentifier(id, "id", a.packageName)) ?: error("no view $id")

    /** Clicks the view, or the child that takes its clicks (ButtonView hands them to its card). */
    fun click(a: Activity, id: String) {
        idle()
        clickable(view(a, id)).performClick()
        idle()
    }

    /** A finger's tap at the view's centre, through the activity's window: what lies on top there takes it. */
    fun touch(a: Activity, v: View) {
        idle()
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val t = SystemClock.uptimeMillis()
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    private fun clickable(v: View): View = if (v.hasOnClickListeners() || v !is ViewGroup) v
        else (0 until v.childCount).map { clickable(v.getChildAt(it)) }.firstOrNull { it.hasOnClickListeners() } ?: v

    fun text(a: Activity, id: String): String = (view(a, id) as TextView).text.toString()

    /** Clicks the row at the given position of a list (laid out on a phone-sized screen). */
    fun item(a: Activity, list: String, position: Int) {
        val r = view(a, list) as RecyclerView
        until { (r.adapter?.itemCount ?: 0) > position }
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        r.scrollToPosition(position)
        r.measure(exactly(1080), exactly(1920))
        r.layout(0, 0, 1080, 1920)
        idle()
        clickable(r.findViewHolderForAdapterPosition(position)!!.itemView).performClick()
        idle()
    }

    /** The view with the given id in the dialog on top. */
    fun inDialog(id: String): View {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        return root.findViewById(app.resources.getIdentifier(id, "id", app.packageName)) ?: error("no view $id in the dialog")
    }

    fun clickInDialog(id: String) {
        idle()
        clickable(inDialog(id)).performClick()
        idle()
    }

    /** Types into the edit field the view with this id is or holds. */
    fun typeInDialog(id: String, text: String) {
        fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        edit(inDialog(id))!!.setText(text)
        idle()
    }

    fun close() = server.close() // the rest is the test class's ProcessState rule
}
