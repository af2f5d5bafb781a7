package ru.ralveno.presentation

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ralveno.fundraise.R
import ru.ralveno.fundraise.databinding.FragmentFundraiseCreatedBinding
import ru.ralveno.presentation.ui.fundraise.main.dialog.CreateResultDialogFragment
import ru.ralveno.test_utils.ProcessState

/** The fundraise result screen keeps what it shows when the screen is turned and the system makes it anew. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateResultDialogFragmentTest {

    @get:Rule val processState = ProcessState()

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun successShownAgainAfterRotation() {
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        CreateResultDialogFragment.newInstance(true, "Gift", "", "https://link/1", {}, {})
            .show(controller.get().supportFragmentManager, "result")
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = FragmentFundraiseCreatedBinding.bind(controller.get().supportFragmentManager.findFragmentByTag("result")!!.requireView())
        assertEquals(controller.get().getString(R.string.B), shown.statusText.text.toString())
        assertEquals("https://link/1", shown.numberText.text.toString())
    }
}
