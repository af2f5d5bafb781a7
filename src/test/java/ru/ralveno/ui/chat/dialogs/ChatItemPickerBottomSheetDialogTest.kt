package ru.ralveno.ui.chat.dialogs

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ralveno.chat.databinding.DialogChatItemPickerBinding
import ru.ralveno.data.models.ChatLiteBaseModelContainer
import ru.ralveno.data.models.chat.ChatLiteBaseContainer
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.widget.chat.itempicker.ChatBaseModelContainerAdapter

/** The chat's product picker, when the screen turns while it is open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatItemPickerBottomSheetDialogTest {

    @get:Rule val processState = ProcessState()

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun pickerClosesInsteadOfCrashingWhenTheScreenTurns() {
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        val card = ChatLiteBaseModelContainer(ChatLiteBaseContainer("Card", null, "1234", "card", "c1", "a1"))
        ChatItemPickerBottomSheetDialog.create("Pick a card", "Done", ChatBaseModelContainerAdapter(), card) {}
            .show(controller.get().supportFragmentManager, "picker")
        shadowOf(Looper.getMainLooper()).idle()
        val shown = controller.get().supportFragmentManager.findFragmentByTag("picker")!!.requireView()
        assertEquals("Pick a card", DialogChatItemPickerBinding.bind(shown).titleText.text.toString())
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("picker"))
    }
}
