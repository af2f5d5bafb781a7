package ru.ralveno.ui.fragmentflow.inputflowfragments.inputselector

import android.app.Application
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.coreui.databinding.SelectorFragmentBinding
import ru.ralveno.test_utils.ProcessState

/** A flow's selector step, as the culture card application shows its gender step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectorFragmentTest {

    @get:Rule val processState = ProcessState()

    @Test
    fun titleOnTopCaptionBelow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SelectorFragmentSingle.newInstance("Gender", "As in the passport", null, null, arrayListOf())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = SelectorFragmentBinding.bind(fragment.requireView())
        assertEquals("Gender", binding.titleText.text.toString())
        assertEquals("As in the passport", binding.subtitleText.text.toString())
    }
}
