package ru.ralveno.ui.dialogs

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ralveno.test_utils.ProcessState

/** Sheets whose actions can't be kept: a turn of the screen closes them instead of crashing the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionBottomSheetsTest {

    @get:Rule val processState = ProcessState()

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    private fun assertClosedAfterTurn(sheet: DialogFragment) {
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        sheet.show(controller.get().supportFragmentManager, "sheet")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.requireDialog().isShowing)
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("sheet"))
    }

    @Test
    fun deleteConfirmClosesWhenTheScreenTurns() {
        assertClosedAfterTurn(DeleteConfirmBottomDialog.create("Удалить шаблон?", "Шаблон будет удалён", {}))
    }

    @Test
    fun verticalButtonsCloseWhenTheScreenTurns() {
        assertClosedAfterTurn(BottomSheetDialogWithVerticalButtons.create("Уведомления о счетах", "Добавить почту", "Отмена", posAction = {}))
    }

    @Test
    fun customSheetClosesWhenTheScreenTurns() {
        assertClosedAfterTurn(CustomBottomDialog.create("Отменить подписку?", "Подписка будет отменена", {}))
    }
}
