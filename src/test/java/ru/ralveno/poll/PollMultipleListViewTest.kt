package ru.ralveno.poll

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.poll.presentation.ui.old.poll.widget.poll.PollMultipleListView
import ru.ralveno.test_utils.ProcessState

/** The poll's bubble question with its free-text field. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PollMultipleListViewTest {

    @get:Rule val processState = ProcessState()

    @Test
    fun prefilledFreeTextIsCutToTheAllowedLength() {
        var reported = ""
        PollMultipleListView(ApplicationProvider.getApplicationContext<Application>()).apply {
            updateValueAction = { _, text -> reported = text }
            showAdditionalInputView(true, 5, "abcdefgh")
        }
        assertEquals("abcde", reported)
    }
}
