package ru.ralveno.esia

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.esia.ui.final_.EsiaFinalFragment
import ru.ralveno.esia.ui.model.ResponseType
import ru.ralveno.test_utils.ProcessState

/** The state-services account application's result screen: a failure offers the second action (apply again), a success doesn't. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EsiaFinalFragmentTest {

    @get:Rule val processState = ProcessState()

    private fun secondAction(type: ResponseType): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = EsiaFinalFragment.newFragment(EsiaFinalFragment.createArguments(type, false))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView().findViewById<View>(R.ViewIds.response_second_layout)!!
    }

    @Test
    fun onlyFailureOffersTheSecondAction() {
        val failure = secondAction(ResponseType.FAILURE)
        assertEquals(View.VISIBLE, failure.visibility)
        assertEquals(failure.context.getString(ResponseType.FAILURE.secondAction), failure.findViewById<TextView>(R.id.response_second_action)!!.text.toString())
        assertEquals(View.GONE, secondAction(ResponseType.SUCCESS).visibility)
    }
}
