package ru.lantero.Prometheus

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.elletra.push.sdk.storage.LocalCache
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.ralveno.chat.databinding.ViewChatMessageInputBinding
import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.data.interactors.PushInteractor
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.data.repositories.ChatRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.PushRepository
import ru.ralveno.data.models.auth.Template
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.push.notification.NotificationActivity
import ru.ralveno.push.service.PochtaFcmService
import ru.ralveno.stubserver.BankServer
import ru.ralveno.stubserver.pushTo
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.appwidgets.chat.ChatAppWidget
import ru.ralveno.ui.appwidgets.chat.ListViewRemoteViewsFactory
import ru.ralveno.ui.appwidgets.products.ProductsAppWidget
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.chat.main.ChatFragment
import ru.ralveno.ui.detailed.ContractDetailedFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widget.chat.ChatMessageInputLayout

/**
 * Chat, the more tab and profile, push messages and the products widget, through the program as it joins itself
 * (App's Koin graph, the screens as Routing opens them, the system's service and broadcasts) against the bank stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ClientServicesJobsTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer()
    private val app: Application = ApplicationProvider.getApplicationContext()

    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Before
    fun setUp() {
        server.start()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        koin<IAppPochtaRetrofitHolder>().setUrl(server.baseUrl)
        // The chat socket and the push server take their address from the configuration's base URL (README).
        val config = koin<ConfigRepository>()
        loadKoinModules(module { single<ConfigRepository> { object : ConfigRepository by config { override fun getConfigBaseUrl() = server.baseUrl } } })
        // A validated network (WorkManager, which the manifest's provider started, runs work that needs one).
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // Login by password as the password screen does it (main-thread steps in place).
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val auth = koin<AuthRepository>()
        val template = auth.checkFlowState("mbAuthChat").flatMap {
            auth.startAuthFlow("mbAuthChat", JSONObject().put("login", "demo").put("password", "Passw0rd").put("confirmation", "send"))
        }.blockingGet() as Template
        koin<UserRepository>().setLoginInfo(Dbo2LoginInfoModel(template.user, template.fakturaSettings)) // what the login's end keeps (a Full client)
        RxAndroidPlugins.reset()
    }

    @After
    fun tearDown() {
        server.close()
    }

    companion object {
        @JvmStatic @BeforeClass
        fun stopLeftoverKoin() = stopKoin()
    }

    /** Runs the main looper until [done] holds (WorkManager's work, the chat's socket run on their own threads), 60 s at most. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) idle(100)
        assertTrue(done())
    }

    /** Runs the main looper with the clock moving (layout passes, debounced clicks, posted work). */
    private fun idle(ms: Long = 1000) {
        repeat((ms / 50).toInt()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(10) }
    }

    /** The screens the test opened, so that it can close the app (every screen stopped, as when the user leaves it). */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    private fun leaf(clazz: Class<out Fragment>): Activity =
        Robolectric.buildActivity(LeafHolderActivity::class.java, LeafHolderActivity.IntentBuilder(app).build(clazz, null)).setup().also { opened += it }.get()

    /** Starts the activity the app asked the system for. */
    private fun next(): Activity {
        until { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().also { opened += it }.get().also { idle() }
    }

    private fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /** The texts on screen, each list's rows brought into view in turn. */
    private fun texts(a: Activity): List<String> {
        val shown = views(a.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }.toMutableList()
        views(a.window.decorView).filterIsInstance<RecyclerView>().toList().forEach { list ->
            repeat(list.adapter?.itemCount ?: 0) { list.scrollToPosition(it); idle(100); shown += views(list).filterIsInstance<TextView>().map { v -> v.text.toString() } }
            list.scrollToPosition(0); idle(100)
        }
        return shown
    }

    private fun click(a: Activity, text: String) {
        var v: View? = views(a.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        idle(600)
        v!!.performClick()
        idle()
    }

    @Test
    fun chatMessageIsAnswered() {
        leaf(Fragment::class.java) // the screen the app is on; Routing opens the next one over it
        koin<Routing>().openChatList()
        val rooms = next()
        val list = views(rooms.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter?.itemCount == 1 }
        idle(600)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val chat = next()
        val input = ViewChatMessageInputBinding.bind(views(chat.window.decorView).filterIsInstance<ChatMessageInputLayout>().first().getChildAt(0))
        input.messageInput.setText("What is my balance?")
        input.actionButton.performClick()
        until { texts(chat).any { it.contains("Debit card: 150000.00 RUB") } }
        // The bank's agent answers from the client's balances; the answer shows in the chat.
        assertTrue((chat as LeafHolderActivity).supportFragmentManager.fragments.any { it is ChatFragment })
        assertTrue(texts(chat).any { it.contains("Debit card: 150000.00 RUB") })
        assertTrue(server.state.chatMessages.any { it.from == "CLIENT" && it.text == "What is my balance?" })
    }

    @Test
    fun moreTabAndProfileShowTheClient() {
        @Suppress("UNCHECKED_CAST")
        val more = leaf(Class.forName("ru.ralveno.more.ui.MoreScreenFragment") as Class<Fragment>)
        idle()
        // The bank's menu names the client in the profile section.
        assertTrue(texts(more).contains("Ivan Petrov"))
        click(more, "Ivan Petrov")
        val profile = next()
        idle(600)
        profile.findViewById<View>(R.id.buttonSmall)!!.performClick()
        idle()
        val personalData = next()
        // The personal data the bank keeps for the client: the phone number.
        assertTrue(texts(personalData).contains("+79990001122"))
        // An address the bank took after the list loaded: its row opens the screen that waits for the link.
        server.state.profiles.getOrPut(server.state.clients.values.first().id) { mutableMapOf() }["email"] = "ivan@example.org"
        click(personalData, "E-mail")
        assertTrue(texts(next()).contains("We sent a link to ivan@example.org"))
    }

    @Test
    fun newPasswordPutIntoBothFieldsIsSaved() {
        // The bank's password rules, as the start keeps them (its post configuration).
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        koin<ConfigRepository>().loadConfigAsync { }
        RxAndroidPlugins.reset()
        // The password screen, as Routing's openPasswordChange opens it.
        val screen = leaf(ru.lantero.Prometheus.ui.fragment.screen.account.profile.EditPasswordFragment::class.java) as FragmentActivity
        idle()
        val form = ru.lantero.Prometheus.databinding.FragmentEditPasswordBinding.bind(screen.supportFragmentManager.fragments
            .first { it is ru.lantero.Prometheus.ui.fragment.screen.account.profile.EditPasswordFragment }.requireView())
        // A strong password put into both fields one after the other (as pasted), then Save: it goes to the bank.
        form.editText1.setText("Newpassw0rd")
        form.editText2.setText("Newpassw0rd")
        idle()
        assertTrue(form.saveButton.isEnabled)
        form.saveButton.performClick()
        until { server.log.contains("POST /dbo/registrationService/password") }
    }

    @Test
    fun pushIsStoredDeliveredShownAndOpened() {
        // After login the app registers for pushes: the device is subscribed as the signed-in client.
        runCatching { koin<PushInteractor>().registerPush(false).blockingGet() }
        idle()
        val client = server.state.clients.values.first { it.login == "demo" }.id
        val payload = server.pushTo(client, "Bank", "Your card was topped up").single()
        // FCM hands the push to the app's messaging service, which the system starts.
        val service = Robolectric.buildService(PochtaFcmService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setMessageId(payload.getValue("message_id")).setData(payload).build())
        val id = payload.getValue("message_id")
        // WorkManager's workers store it and tell the push server it was delivered, on their own threads.
        until { server.state.pushMessages.getValue(id).getAsJsonArray("statuses").any { it.asString == "Delivered" } }
        until { LocalCache.getInstance(app).messageDao().getAllMessages().blockingGet().isNotEmpty() }

        assertEquals("Bank", LocalCache.getInstance(app).messageDao().findById(id).blockingGet().title)
        assertTrue(server.state.pushMessages.getValue(id).getAsJsonArray("statuses").any { it.asString == "Delivered" })
        until { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() }
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your card was topped up", notification.extras.getCharSequence("android.text").toString())
        // Tapping it opens the push in the app: with no screen of the app under it, the app's start, whose first screen
        // (the lock screen) reads the opened push.
        val intent = shadowOf(notification.contentIntent).savedIntent
        shadowOf(app).clearNextStartedActivities()
        Robolectric.buildActivity(NotificationActivity::class.java, intent).setup()
        idle()
        assertEquals(id, (koin<PushRepository>().getPushById(id).blockingGet() as ru.ralveno.data.models.push.PushNotificationModel).id)
        assertEquals(InitialActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(id, (koin<PushRepository>().observePushes().blockingFirst() as ru.ralveno.data.models.push.PushNotificationModel).id)
    }

    @Test
    fun chatWidgetShowsTheGreetingAtTheChatsTime() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = widgets.createWidget(ChatAppWidget::class.java, R.layout.widget_chat_list_view)
        koin<UserRepository>().awaitWidgetRefresh().blockingAwait()
        leaf(Fragment::class.java)
        koin<Routing>().refreshWidget()
        until { koin<ChatRepository>().getChatItems().isNotEmpty() && widgets.getViewFor(widgetId).findViewById<View>(R.id.messages_list)!!.visibility == View.VISIBLE }
        // The home screen fills the list's row from the widget's service on its own thread (the row's icon loads there).
        var row: android.widget.RemoteViews? = null
        val host = Thread { row = ListViewRemoteViewsFactory(app, android.content.Intent()).run { onDataSetChanged(); getViewAt(0) } }.apply { start() }
        until { !host.isAlive }
        val time = row!!.apply(app, android.widget.FrameLayout(app)).findViewById<TextView>(R.id.tvChatRoomTimeStamp)!!.text.toString()
        // The bank's greeting at the time the chat shows it, in the device's zone.
        assertEquals(java.text.SimpleDateFormat("HH:mm").format(java.util.Date(server.state.chatMessages.first().time)), time)
    }

    @Test
    fun productsWidgetShowsTheBalances() {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val widgetId = widgets.createWidget(ProductsAppWidget::class.java, R.layout.widget_product_light)
        // As the dashboard does after login: the widget session is saved, then the widgets are refreshed.
        koin<UserRepository>().awaitWidgetRefresh().blockingAwait()
        leaf(Fragment::class.java)
        koin<Routing>().refreshWidget()
        until { widgets.getViewFor(widgetId).let { it.findViewById<TextView>(R.id.card_description)!!.text.toString() == "Total" && it.findViewById<View>(R.id.body)!!.visibility == View.VISIBLE } }

        val view = widgets.getViewFor(widgetId)
        val total = server.state.products.values.filter { it.type != "loan" }.sumOf { it.balance } / 100
        assertEquals(total.toString(), view.findViewById<TextView>(R.id.card_amount)!!.text.filter { it.isDigit() }.toString())
        // The data came: the body shows, the loading view does not.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.body)!!.visibility)
        assertTrue(view.findViewById<View>(R.id.progress_view)!!.visibility != View.VISIBLE)

        // The widget's settings: all products (as offered), saved; the next product, then a tap on it opens its page in the app.
        shadowOf(app).clearNextStartedActivities()
        view.findViewById<View>(R.id.iv_settings)!!.performClick()
        val settings = next()
        idle(600)
        settings.findViewById<View>(app.resources.getIdentifier("secondButton", "id", app.packageName))!!.performClick()
        idle()
        widgets.getViewFor(widgetId).findViewById<View>(R.id.iv_next)!!.performClick()
        until { widgets.getViewFor(widgetId).findViewById<TextView>(R.id.card_description)!!.text.toString() == "Current account" }
        val product = widgets.getViewFor(widgetId)
        assertEquals("Current account", product.findViewById<TextView>(R.id.card_description)!!.text.toString())
        shadowOf(app).clearNextStartedActivities()
        product.findViewById<View>(R.id.layout_body)!!.performClick()
        next() // NotificationActivity, which hands the product to the main screen
        val main = next()
        val page = next() as LeafHolderActivity
        assertTrue(page.supportFragmentManager.fragments.any { it is ContractDetailedFragment })
        assertTrue(texts(page).contains("Current account"))
        assertTrue(server.log.contains("GET /dbo/dashboardservice/contract/" + server.state.products.values.first { it.name == "Current account" }.id))
        assertNull(Launch.dialog((main as FragmentActivity).supportFragmentManager))

        // With the app closed (no screen of it started) the tap starts the app first; the product waits for the dashboard.
        opened.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(app).clearNextStartedActivities()
        widgets.getViewFor(widgetId).findViewById<View>(R.id.layout_body)!!.performClick()
        next()
        assertEquals(InitialActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
