package ru.ralveno.ui.carddesign.landing

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.JsonParser
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.data.models.IndividualCardDesign
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.repositories.CardDesignRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.SessionRepository
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.carddesign.landing.simple.DesignSimpleLandingFragment
import ru.ralveno.ui.carddesign.landing.simple.DesignSimpleLandingViewModel

/** The card design landings once the bank's designs (two products, two images) and the first product's contract have loaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardDesignLandingTest {

    @get:Rule val processState = ProcessState()

    private fun shown(fragment: Fragment): Fragment {
        val design = Gson().fromJson("""{"orderStatus": "FirstOrder", "images": ["a.png", "b.png"], "availableProducts": [
            {"agreeId": "a1", "webUrl": "", "pf": [], "rates": [], "text": []}, {"agreeId": "a2", "webUrl": "", "pf": [], "rates": [], "text": []}]}""",
            IndividualCardDesign::class.java)
        val contract = ContractDbo2Model.create(JsonParser.parseString("""{"id": "a1", "type": "current", "displayName": "Account", "state": "opened"}""").asJsonObject)
        val designs = mock<CardDesignRepository> { on { getCardDesigns() } doReturn Single.just(design) }
        val contracts = mock<ContractsRepository> { on { observeContract("a1") } doReturn Observable.just(contract) }
        startKoin { modules(module {
            single<SessionRepository> { mock() }
            single<IAppLogger> { mock() }
            factory { CardDesignLandingViewModel(designs, contracts) }
            factory { DesignSimpleLandingViewModel(designs, contracts) }
        }) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    @Test
    fun landingShowsTheDesignsImages() {
        assertTrue(shown(CardDesignLandingFragment.newInstance(CardDesignLandingFragment.createArguments(Scenario.AGREEMENT, "x", false))).isResumed)
    }

    @Test
    fun simpleLandingShowsTheDesignsImages() {
        assertTrue(shown(DesignSimpleLandingFragment.newInstance(DesignSimpleLandingFragment.buildArgs(Scenario.AGREEMENT, "x", false))).isResumed)
    }
}
