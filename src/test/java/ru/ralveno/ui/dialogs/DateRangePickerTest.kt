package ru.ralveno.ui.dialogs

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.squareup.timessquare.CalendarCellView
import io.reactivex.Observable
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.mockito.kotlin.mock
import org.mockito.kotlin.never
import org.mockito.kotlin.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import ru.ralveno.coreui.R
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.base.fragment.DialogFragmentManager

/** The range picker: a range within the day limit is confirmed with its bounds; a longer one can't be. The certificate-error dialog never proceeds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the plain Application, not the manifest's App
class DateRangePickerTest {

    @get:Rule val processState = ProcessState()

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @After
    fun stop() {
        ShadowChoreographer.setPaused(false)
    }

    private fun day(d: Int) = Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, d) }.time.time

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun rangeIsConfirmedOnlyWithinTheDayLimit() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        startKoin { modules(module { single<Context> { app } }) }
        // The dialog restyles the month titles on every layout pass, and each pass asks for another:
        // frames are held back and the sheet is laid out by hand.
        ShadowChoreographer.setPaused(true)
        val looper = shadowOf(Looper.getMainLooper())
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val picked = mutableListOf<Pair<Long, Long>>()
        val dialog = DateRangePickerDialog("Период", day(1), day(31), null, null, { from, to -> picked += from to to },
            buttonDoneAnimate = false, maxDaysPermitted = 7)
        dialog.show(activity.supportFragmentManager, "range")
        activity.supportFragmentManager.executePendingTransactions()
        val root = dialog.requireView()
        fun layOut() {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 2400)
        }
        layOut()
        fun tap(d: Int) {
            root.all().filterIsInstance<CalendarCellView>()
                .first { it.isCurrentMonth && it.dayOfMonthTextView.text.toString() == d.toString() }.performClick()
            looper.idle()
            layOut()
        }
        val button = root.findViewById<View>(R.ViewIds.action_button)!!
        val container = root.findViewById<View>(R.ViewIds.content_layout)!!

        tap(4); tap(20) // 16 days: over the limit
        assertTrue(container.visibility != View.VISIBLE)

        tap(5); tap(9) // a new range of 4 days
        assertEquals(View.VISIBLE, container.visibility)
        button.performClick()
        assertEquals(listOf(day(5) to day(9)), picked)
    }

    @Test
    fun certificateErrorDialogNeverProceeds() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val handler = mock<SslErrorHandler>()
        DialogFragmentManager.showSslErrorDialog(activity, handler, null)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        verify(handler, never()).proceed()
        verify(handler).cancel()
    }

    @Test
    fun confirmationObservableShowsTheDialogAndEmitsTheChoice() {
        val manager = DialogFragmentManager.of(Robolectric.buildActivity(Host::class.java).setup().get())
        val events = Observable.create(DialogFragmentManager.DialogObservable(
            DialogFragmentManager.ConfirmationTitleMessage("Удалить?", null, "Да", "Нет"),
            object : DialogFragmentManager.DialogObservable.Callback {
                override fun show(titleMessage: DialogFragmentManager.ConfirmationTitleMessage, listener: DialogFragmentManager.YesNoDialogListener) =
                    manager.showConfirmation(titleMessage, listener)
            })).test()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        events.assertNoErrors().assertComplete()
        assertEquals(listOf(true), events.values().map { it.isResult })
    }
}
