package ru.lantero.Prometheus

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import ru.lantero.Prometheus.databinding.FragmentCardDesignActivationBinding
import ru.lantero.Prometheus.databinding.FragmentCyberCardStatusBinding
import ru.lantero.Prometheus.databinding.FragmentInvoicesNotificationsBinding
import ru.lantero.Prometheus.databinding.FragmentOperationInsuranceInfoBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.insurance.InsuranceInfoFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.profile.invoicesnotifications.InvoicesNotificationsFragment
import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.data.models.CardApplication
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.contract.antifraud.VerifyMethodModel
import ru.ralveno.data.models.contract.antifraud.VerifyMethodModel.VerifyMethod
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.StatementRepository
import ru.ralveno.stubserver.BankServer
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.carddesign.activation.CardDesignActivationFragment
import ru.ralveno.ui.cybercard.status.CyberCardStatusFragment
import ru.ralveno.ui.routing.Routing

/** Routing members that now open their screens, each showing what the bank stand-in holds for the client. */
@RunWith(RobolectricTestRunner::class)
class RoutingScreensTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: FragmentActivity

    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Before
    fun setUp() {
        server.start()
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        koin<IAppPochtaRetrofitHolder>().setUrl(server.baseUrl)
        val auth = koin<AuthRepository>()
        auth.checkFlowState("mbAuthChat").flatMap {
            auth.startAuthFlow("mbAuthChat", JSONObject().put("login", "demo").put("password", "Passw0rd").put("confirmation", "send"))
        }.blockingGet()
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.close()
    }

    companion object {
        @JvmStatic @BeforeClass
        fun stopLeftoverKoin() = stopKoin()
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }

    /** Follows the screen the member started, as Android would start it. */
    private fun started(): Activity {
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        idle()
        return activity
    }

    @Test
    fun joinedScreensShowTheBanksData() {
        val routing = koin<Routing>()
        val client = server.state.clients.values.first { it.login == "demo" }.id
        val account = server.state.productsOf(client).first { it.type == "current" }
        val card = server.state.productsOf(client).first { it.type == "card" }

        // A master account's details: the account's screen with the balance the bank keeps.
        routing.masterDetails(account.id)
        val details = texts(started().window.decorView)
        assertTrue(details.toString(), details.any { it.filter(Char::isDigit) == (account.balance / 100).toString() })

        // A card chosen for a result: the bank's cards are listed, and the chosen one goes back to the caller.
        koin<ContractsRepository>().observeContracts().blockingFirst()
        val caller = Fragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, caller).commitNow()
        routing.openCardSelectForResult(caller, 7)
        val selector = started()
        views(selector.window.decorView).single { it is TextView && it.text.toString() == card.name }.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(selector).resultCode)
        val chosen = shadowOf(selector).resultIntent.getParcelableExtra<BaseContractContainer<*>>("KEY_CONTRACT_CONTAINER")!!
        assertEquals(card.id, chosen.contractId)

        // A payment's confirmation types: the client picks a call, the bank takes it and the screen shows its answer.
        routing.paymentConfirmationTypes(caller.childFragmentManager, listOf(VerifyMethodModel(VerifyMethod.OUTGOING_CALL, true)),
            true, "op7", "Transfer", 3)
        idle()
        val buttons = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(app.resources.getIdentifier("content", "id", app.packageName))!!
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)) // past a debounce window an earlier test left open
        buttons.getChildAt(0).performClick()
        idle()
        assertEquals("incomingCall:pending", server.state.antifraudActions["op7"])
        assertEquals(1, buttons.childCount) // the bank asks for nothing more: only "close" is left
    }

    @Test
    fun cardActivationTakesTheCardsFourDigits() {
        // A card application as the bank lists it: no debit card application goes with it.
        val application = CardApplication.fromJson(JsonObject().apply { addProperty("applicationId", "ca1"); addProperty("statusId", "NeedActivate"); addProperty("statusName", "Activate the card"); addProperty("currentAgreeId", "a1") })
        koin<Routing>().openCardActivation(application)
        val screen = started() as FragmentActivity
        val binding = FragmentCardDesignActivationBinding.bind(screen.supportFragmentManager.fragments.first { it is CardDesignActivationFragment }.requireView())
        binding.code.setText("1234")
        assertTrue(binding.title.isEnabled)
    }

    @Test
    fun failedCyberCardApplicationIsNotShownAsReady() {
        koin<Routing>().cardApplicationStatus(CardApplication.errorApplication())
        val screen = started() as FragmentActivity
        val status = FragmentCyberCardStatusBinding.bind(screen.supportFragmentManager.fragments.first { it is CyberCardStatusFragment }.requireView()).cardStatus
        assertEquals(app.getString(R.string.default_error_title), status.text.toString())
    }

    @Test
    fun insuranceDialogClosesOnItsButton() {
        koin<Routing>().openInsurance()
        idle()
        val dialog = host.supportFragmentManager.fragments.single { it is InsuranceInfoFragment }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)) // past a debounce window an earlier test left open
        FragmentOperationInsuranceInfoBinding.bind(dialog.requireView()).actionButton.performClick() // its close button
        idle()
        assertTrue(host.supportFragmentManager.fragments.none { it is InsuranceInfoFragment })
    }

    @Test
    fun invoicesNotificationsOfferNoSaveWhenTheSettingsFailToLoad() {
        koin<Routing>().openBillNotifications()
        val screen = started()
        val settings = (screen as FragmentActivity).supportFragmentManager.fragments.single { it is InvoicesNotificationsFragment }
        val binding = FragmentInvoicesNotificationsBinding.bind(settings.requireView())
        assertTrue(binding.bannerSomethingWentWrong.root.isShown) // the stand-in keeps no such settings: the load fails
        assertFalse(binding.buttonView.isShown) // no save of the placeholder settings over the bank's
    }

    @Test
    fun cardStatementOpensWithoutAnAccountStatementOnOffer() {
        val documents = koin<StatementRepository>().getStatements().blockingGet()
        documents.availableDocuments.removeAll { it.code == "ACCOUNT_STATEMENT" } // the bank offers the other documents only
        koin<Routing>().cardStatement(documents) // as a link to the statements opens it for several documents
        val form = texts(started().window.decorView)
        assertTrue(form.toString(), form.contains(app.getString(ru.ralveno.statements.R.string.title_statement)))
    }
}
