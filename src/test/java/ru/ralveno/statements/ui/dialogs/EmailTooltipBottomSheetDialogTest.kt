package ru.ralveno.statements.ui.dialogs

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
import ru.ralveno.statements.databinding.DialogEmailTooltipBinding
import ru.ralveno.test_utils.ProcessState

/** The email tooltip survives a turn of the screen and still names the address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailTooltipBottomSheetDialogTest {

    @get:Rule val processState = ProcessState()

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun emailShownAgainAfterRotation() {
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        EmailTooltipBottomSheetDialog("a@b.ru").show(controller.get().supportFragmentManager, "tip")
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val view = controller.get().supportFragmentManager.findFragmentByTag("tip")!!.requireView()
        assertEquals("We will send the documents to a@b.ru", DialogEmailTooltipBinding.bind(view).messageText.text.toString())
    }
}
