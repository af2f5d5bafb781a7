package ru.ralveno.ui.tutorial

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.mockito.kotlin.mock
import org.mockito.kotlin.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.lantero.Prometheus.databinding.FragmentTutorialDialogBinding
import ru.ralveno.R
import ru.ralveno.data.models.tutorial.TutorialId
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.test_utils.ProcessState

/** The address tutorials stay shown when the screen turns while they show, instead of crashing the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MacroTemplateTutorialsTest {

    @get:Rule val processState = ProcessState()

    private val settings = mock<SettingsRepository>()
    private val controller by lazy { Robolectric.buildActivity(Host::class.java).setup() }

    /** An address row with the tag the tutorials look for. */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(View(this).apply { tag = "macroTemplateItemTag" })
        }
    }

    private fun shownAfterTurn(tutorial: DialogFragment): FragmentTutorialDialogBinding {
        startKoin { modules(module { single { settings } }) }
        tutorial.show(controller.get().supportFragmentManager, "tutorial")
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val restored = controller.get().supportFragmentManager.findFragmentByTag("tutorial") as DialogFragment
        assertTrue(restored.requireDialog().isShowing)
        return FragmentTutorialDialogBinding.bind(restored.requireView())
    }

    @Test
    fun addressesTutorialStaysThroughATurnAndItsButtonMarksItShown() {
        var opened = false
        val binding = shownAfterTurn(MacroTemplateAddressesTutorialDialog { opened = true })
        assertFalse(opened) // the turn opens no address
        binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        verify(settings).setTutorialNeeded(TutorialId.MACRO_TEMPLATE_SERVICES, true)
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("tutorial"))
    }

    @Test
    fun servicesTutorialShowsTheSamePagesAfterATurn() {
        val binding = shownAfterTurn(MacroTemplateTutorialDialog(hasProviders = true, hasRecommendations = false) {})
        assertEquals(binding.root.context.getString(R.string.tutorial_macro_template_swipe_title), binding.titleText.text.toString())
    }
}
