package ru.lantero.Prometheus.ui.fragment.screen.account.tariffActive

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.lantero.Prometheus.R
import ru.ralveno.test_utils.ProcessState

/** The rate sheet keeps its two rates when the screen is turned and the system makes it anew. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActiveInterestRateDialogTest {

    @get:Rule val processState = ProcessState()

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun ratesShownAgainAfterRotation() {
        startKoin { modules(module { single<Context> { ApplicationProvider.getApplicationContext() } }) }
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        ActiveInterestRateDialog.newInstance("5%", "8%").show(controller.get().supportFragmentManager, "rate")
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val view = controller.get().supportFragmentManager.findFragmentByTag("rate")!!.requireView()
        assertEquals("5%", view.findViewById<TextView>(R.id.rateLowText)!!.text.toString())
        assertEquals("8%", view.findViewById<TextView>(R.id.rateHighText)!!.text.toString())
    }
}
