package ru.lantero.Prometheus

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.chip.Chip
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.example.ui.DividedProductsFragment
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.stubserver.BankServer
import ru.ralveno.stubserver.Operation
import ru.ralveno.stubserver.TemplateEntry
import ru.ralveno.stubserver.oldLoggerMessages
import ru.ralveno.stubserver.paymentServices
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.payments.current.finalscreen.FinalScreenFragment
import ru.ralveno.ui.payments.current.focusedview.base.BaseFocusedViewHolder
import ru.ralveno.ui.payments.current.mainpayments.PaymentsFragment
import ru.ralveno.ui.payments.current.operationweb.OperationWebFragment
import ru.ralveno.ui.quickpay.finishscreen.FinishScreenFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.timeline.detailed.TimelineDetailedFragment
import ru.ralveno.ui.timeline.presentation.TimelinesFragment

/**
 * The payment jobs by use, each from the screen the program opens for it (the payments tab, Routing's members, the
 * history tab), against the bank stand-in, with the app's real schedulers.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer()
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val routing: Routing get() = KoinJavaComponent.get(Routing::class.java)
    private val client get() = server.state.clients.values.first { it.login == "demo" }
    private val card get() = server.state.productsOf(client.id).first { it.type == "card" }

    companion object {
        @JvmStatic @BeforeClass
        fun stopLeftoverKoin() = stopKoin()
    }

    @Before
    fun setUp() {
        server.start()
        KoinJavaComponent.get<IAppPochtaRetrofitHolder>(IAppPochtaRetrofitHolder::class.java).setUrl(server.baseUrl)
        // Logged in as the password screen does it (its flow on one thread), then the app's own schedulers.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val auth = KoinJavaComponent.get<AuthRepository>(AuthRepository::class.java)
        auth.checkFlowState("mbAuthChat").flatMap {
            auth.startAuthFlow("mbAuthChat", JSONObject().put("login", "demo").put("password", "Passw0rd").put("confirmation", "send"))
        }.blockingGet()
        RxAndroidPlugins.reset()
        RxJavaPlugins.reset()
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Up to 60 s of wall-clock time, however fast the machine; a condition that throws (a view not there yet) is asked again. */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.nanoTime() + 60_000_000_000
        var last: Throwable? = null
        while (System.nanoTime() < end) { if (runCatching(condition).onFailure { last = it }.getOrDefault(false)) return; Thread.sleep(25); idle() }
        throw AssertionError("not reached: $what; bank saw ${server.log}", last)
    }

    private fun leaf(fragment: Class<out Fragment>, args: Bundle?): Activity = Robolectric.buildActivity(LeafHolderActivity::class.java,
        LeafHolderActivity.IntentBuilder(app).build(fragment, args)).setup().get().also { idle(300) }

    /** The screen the app started last, created as Android would. */
    private fun started(): Activity {
        lateinit var next: android.content.Intent
        waitUntil("a screen started") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get().also { idle(300) }
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
    private fun View.find(id: String): View? = all().firstOrNull { it.id > 0 && runCatching { resources.getResourceEntryName(it.id) }.getOrNull() == id }
    private fun Activity.find(id: String): View = window.decorView.find(id) ?: throw AssertionError("no view $id")
    private fun View.texts(): List<String> = all().filterIsInstance<TextView>().map { it.text.toString().replace(Regex("[\u00a0\u2009\u202f]"), " ") }

    /** The row at this position, laid out. */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, measuredWidth, measuredHeight)
        return layoutManager!!.findViewByPosition(position)!!
    }

    private fun RecyclerView.rowTexts(): List<String> = (0 until adapter!!.itemCount).flatMap { row(it).texts() }

    private fun dialog(activity: Activity, tag: String): View? {
        fun find(fm: androidx.fragment.app.FragmentManager): DialogFragment? =
            fm.findFragmentByTag(tag) as? DialogFragment ?: fm.fragments.firstNotNullOfOrNull { if (it.isAdded) find(it.childFragmentManager) else null }
        return find((activity as FragmentActivity).supportFragmentManager)?.dialog?.window?.decorView
    }

    private fun press(view: View) {
        idle(600) // the app's debounced clicks take one click each half second
        view.performClick()
        idle()
    }

    /** A finger's tap on the middle of the view, through the window: what lies on top there takes it. */
    private fun touch(activity: Activity, view: View) {
        idle(600)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        idle()
    }

    /** "Home internet" as the payments menu opens it: 1 000.00 to this account from the card, the pay button pressed. */
    private fun payInternet(account: String = "12345678"): Activity {
        routing.openServiceDetails("internet")
        val form = started()
        // The form's card field tapped once the bank's operation has laid it out: its fields open one by one (the pager is
        // filled on each tap; its one fill as the screen opens may come before the bank's answer, leaving it empty)
        lateinit var tool: View
        waitUntil("the form") { form.window.decorView.find("paymentToolView")?.takeIf { it.width > 0 }?.also { tool = it } != null }
        touch(form, tool)
        val pages = form.find("recycler_view_7e6") as RecyclerView
        waitUntil("the form's fields") { pages.adapter?.itemCount == 3 }
        (pages.row(0).find("items_list") as RecyclerView).row(1).performClick() // pay from the card: the pager moves on by itself
        type(form, pages, 1, "input_field_c14", account)
        touch(form, form.find("second_text_7e4")) // Next
        type(form, pages, 2, "amount_field", "1000")
        touch(form, form.find("second_text_7e4")) // Done: the pager closes over the form
        waitUntil("the pay button") { form.find("name_text_d32").isEnabled }
        touch(form, form.find("name_text_d32"))
        return form
    }

    /**
     * Types into the field on this page of the pager once it has the focus (the form takes typing only into its focused
     * field), then waits for the form to show it before the next one.
     */
    private fun type(form: Activity, pages: RecyclerView, page: Int, id: String, text: String) {
        lateinit var field: EditText
        waitUntil("$id focused") { (pages.findViewHolderForAdapterPosition(page) as? BaseFocusedViewHolder<*>)?.takeIf { it.isFocused }?.itemView?.find(id)?.also { field = it as EditText } != null }
        field.setText(text)
        waitUntil("$id on the form") { (form.find("recycler_view_c18").find(id) as TextView).text.toString().filter { it.isDigit() } == text }
    }

    @Test
    fun formPaymentConfirmedBySmsCodeAfterAWrongOneAndSeenInHistory() {
        leaf(PaymentsFragment::class.java, null) // the payments tab
        val before = card.balance
        val form = payInternet()
        waitUntil("the SMS code asked") { dialog(form, "OtpDialogFragment") != null }
        val code = server.lastOtp()!!
        val otp = dialog(form, "OtpDialogFragment")!!
        otp.all().filterIsInstance<EditText>().single().setText(if (code == "0000") "1111" else "0000")
        press(otp.find("btnConfirmOtp")!!)
        val wrongCode = form.getString(ru.ralveno.otp.R.string.otp_code_error)
        waitUntil("the wrong code refused") { otp.texts().contains(wrongCode) }
        assertEquals(before, card.balance)

        otp.all().filterIsInstance<EditText>().single().setText(code)
        press(otp.find("btnConfirmOtp")!!)
        val result = started() as FragmentActivity
        assertTrue(result.supportFragmentManager.fragments.any { it is FinalScreenFragment })
        assertEquals(before - 100_000 - 1_000, card.balance) // 1 000.00 and the bank's 1% fee
        assertFalse(form.find("detail_text_d33").isShown) // the code dialog closed by the right code is no error

        val history = leaf(TimelinesFragment::class.java, TimelinesFragment.argsFromMain()) // the history tab
        val list = history.find("timelines_recycler") as RecyclerView
        waitUntil("the payment in history") { list.adapter!!.itemCount > 0 && list.rowTexts().contains("Home internet 12345678") }
    }

    @Test
    fun aRefusedPaymentShowsTheBanksReasonAndTheFormPaysOnASecondTry() {
        leaf(PaymentsFragment::class.java, null)
        val form = payInternet("1234") // an account the provider doesn't take: the bank refuses the step
        waitUntil("the bank's reason on the form") { form.find("detail_text_d33").let { it.isShown && (it as TextView).text.toString() == "Wrong account" } }
        touch(form, form.find("recycler_view_c18").find("input_field_c14")!!) // the account's field again, a right account
        type(form, form.find("recycler_view_7e6") as RecyclerView, 1, "input_field_c14", "12345678")
        waitUntil("the pay button") { form.find("name_text_d32").isEnabled }
        touch(form, form.find("name_text_d32"))
        waitUntil("the SMS code asked") { dialog(form, "OtpDialogFragment") != null }
    }

    @Test
    fun aTooLargeAmountCorrectedPaysWithoutTouchingAnotherField() {
        leaf(PaymentsFragment::class.java, null)
        val account = server.state.productsOf(client.id).first { it.type == "current" } // 25 000.00
        routing.openServiceDetails("electricity")
        val form = started()
        lateinit var tool: View
        waitUntil("the form") { form.window.decorView.find("paymentToolView")?.takeIf { it.width > 0 }?.also { tool = it } != null }
        touch(form, tool)
        val pages = form.find("recycler_view_7e6") as RecyclerView
        waitUntil("the form's fields") { pages.adapter?.itemCount == 3 }
        (pages.row(0).find("items_list") as RecyclerView).row(0).performClick() // from the current account
        type(form, pages, 1, "input_field_c14", "12345678")
        touch(form, form.find("second_text_7e4"))
        type(form, pages, 2, "amount_field", "30000")
        waitUntil("the bank's total and the amount's error") { form.find("recycler_view_c18").find("footer_value_text")!!.texts() == listOf("30 000 ₽") &&
            pages.texts().contains("Недостаточно средств") }
        type(form, pages, 2, "amount_field", "3000")
        touch(form, form.find("second_text_7e4"))
        waitUntil("the pay button") { form.find("name_text_d32").isEnabled }
        touch(form, form.find("name_text_d32"))
        waitUntil("the SMS code asked") { dialog(form, "OtpDialogFragment") != null }
        val otp = dialog(form, "OtpDialogFragment")!!
        otp.all().filterIsInstance<EditText>().single().setText(server.lastOtp())
        press(otp.find("btnConfirmOtp")!!)
        assertTrue((started() as FragmentActivity).supportFragmentManager.fragments.any { it is FinalScreenFragment })
        assertEquals(2_200_000L, account.balance)
    }

    @Test
    fun templatePaidOnThePagePaymentsOpenForIt() {
        server.state.templates["t1"] = TemplateEntry("t1", client.id, "Home internet", "internet",
            mapOf("account" to "12345678", "paymentTool" to card.id), 50_000, listOf("home"))
        leaf(PaymentsFragment::class.java, null)
        routing.openTemplates() // "My templates" on the payments tab
        val templates = started()
        val list = templates.find("templates_recycler_view") as RecyclerView
        waitUntil("the bank's templates listed") { list.adapter!!.itemCount == 2 }
        press(list.row(1).find("template_content")!!)

        // The template is paid on the payment page the app starts for it at the bank.
        val page = started()
        val url = shadowOf(page.window.decorView.all().filterIsInstance<WebView>().single()).lastLoadedUrl
        assertTrue(url, url.endsWith("mobile/internal/operations?templateId=t1"))
        // ... and its script pays through the operation API, as the app's own form does (here on this thread).
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val operations = KoinJavaComponent.get<ru.ralveno.data.repositories.OperationRepository>(ru.ralveno.data.repositories.OperationRepository::class.java)
        val before = card.balance
        val created = operations.createPaymentOperation(null, "t1", null).blockingGet()
        val body = com.google.gson.JsonObject().apply { addProperty("confirmationType", "next"); add("attributes", com.google.gson.JsonArray()) }
        assertTrue(runCatching { operations.confirmOperation(null, created.id, body).blockingFirst() }.isFailure) // the SMS code
        operations.confirmOperation("VerificationCode code=\"${server.lastOtp()}\"", created.id, body).blockingFirst()
        assertEquals(before - 50_000 - 500, card.balance)
        assertEquals(1, server.state.templates.getValue("t1").usageCount)
    }

    @Test
    fun myAddressesFromThePaymentsTabsServices() {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, DividedProductsFragment::class.java, null))
            .setup().get().also { idle(300) } // the main screen, on the dashboard, then its payments tab
        press(main.findViewById<View>(R.id.navigation_payments)!!)
        val tab = (main as FragmentActivity).supportFragmentManager.fragments.first { it is PaymentsFragment }.requireView()
        val list = tab.find("l2") as RecyclerView
        waitUntil("the services block") { list.adapter!!.itemCount > 0 && "My addresses" in list.rowTexts() }
        press((0 until list.adapter!!.itemCount).map { list.row(it) }.first { "My addresses" in it.texts() }.find("card_view")!!) // under its tutorial
        val addresses = started().find("recycler_view") as RecyclerView
        waitUntil("the bank's address") { addresses.adapter?.itemCount ?: 0 > 0 && "Moscow, Lenina st. 1, flat 5" in addresses.rowTexts() }
        // The address's services, as the bank keeps them, paid together: the payment page opens on them
        var row: View = addresses.all().first { it is TextView && it.text.toString() == "Moscow, Lenina st. 1, flat 5" }
        while (!row.hasOnClickListeners()) row = row.parent as View
        press(row)
        val services = started()
        waitUntil("the address's services") { "Electricity" in services.window.decorView.texts() }
        touch(services, services.find("button_pay")) // a finger on the button: its card takes the tap
        val url = shadowOf(started().window.decorView.all().filterIsInstance<WebView>().single()).lastLoadedUrl
        assertTrue(url, url.contains("operations/series?payments=[{\"serviceId\":\"electricity\""))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's screen: the tab shows its transfers above the services it scrolls to
    fun aPaymentThePaymentPageNamesOpens() {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, DividedProductsFragment::class.java, null))
            .setup().get().also { idle(300) } // the main screen, then its payments tab
        press(main.findViewById<View>(R.id.navigation_payments)!!)
        lateinit var transfer: View
        waitUntil("the tab's transfers") { main.window.decorView.all().firstOrNull { it is TextView && it.text.toString() == "Transfer to a card" }?.also { transfer = it } != null }
        var clickable = transfer
        while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
        press(clickable)
        val page = started()
        val web = page.window.decorView.all().filterIsInstance<WebView>().single()
        // The page's script names a payment: __mobileMethods.openServicePayment(json)
        val script = shadowOf(web).getJavascriptInterface("__mobileMethods")
        script.javaClass.getMethod("openServicePayment", String::class.java)
            .invoke(script, """{"serviceId":"internet","attributes":[{"key":"account","value":"12345678"}],"amount":1000}""")
        idle(300)
        assertTrue(page.isFinishing)
        val url = shadowOf(started().window.decorView.all().filterIsInstance<WebView>().single()).lastLoadedUrl
        assertTrue(url, url.endsWith("""mobile/internal/operations?serviceId=internet&attributes=[{"key":"account","value":"12345678"}]&amount=1000.0"""))
    }

    @Test
    fun templateNamedAsAnotherShowsTheRefusal() {
        server.state.templates["t1"] = TemplateEntry("t1", client.id, "Home", "internet", mapOf("account" to "1"), 1_000, emptyList())
        server.state.operations["o1"] = Operation("o1", client.id, "internet", card.id, "Home internet 123456", 150_000, 1_500, "completed",
            linkedMapOf("account" to "123456"), System.currentTimeMillis() - 3_600_000, "debit", "utilities")
        val history = leaf(TimelinesFragment::class.java, TimelinesFragment.argsFromMain()) // the history tab
        val list = history.find("timelines_recycler") as RecyclerView
        waitUntil("the operation") { list.adapter!!.itemCount > 0 && "Home internet 123456" in list.rowTexts() }
        val row = (0 until list.adapter!!.itemCount).map { list.row(it) }.first { "Home internet 123456" in it.texts() }
        press(row.find("titleText")!!.parent as View) // the operation's sheet, its Save as template
        lateinit var sheet: View
        waitUntil("the operation's sheet") { dialog(history, "ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedBottomSheetDialog")?.also { sheet = it } != null }
        val buttons = sheet.find("recycler_view") as RecyclerView
        press((0 until buttons.adapter!!.itemCount).map { buttons.row(it) }.first { "Save as template" in it.texts() })
        val edit = started() as FragmentActivity
        val form = ru.lantero.Prometheus.databinding.FragmentTemplateEditBinding.bind(
            edit.supportFragmentManager.fragments.first { it is ru.ralveno.ui.payments.current.templates.edit.TemplateEditFragment }.requireView())
        press(form.inputField) // the name, typed in the field it opens
        val name = edit.find("input_field_c14") as EditText
        name.setText("Home")
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle(300)
        press(form.errorText) // save: the bank refuses a second "Home", and its refusal stays on screen
        waitUntil("the refusal") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { it.isShowing && "Что-то пошло не так" in it.window!!.decorView.texts() } == true }
        assertTrue(server.log.contains("POST /dbo/paymentTemplate/api/v1/templates"))
    }

    @Test
    fun regularPaymentOfATemplateKeptByTheBank() {
        server.state.templates["t1"] = TemplateEntry("t1", client.id, "Home internet", "internet",
            mapOf("account" to "12345678", "paymentTool" to card.id), 50_000, listOf("home"))
        leaf(PaymentsFragment::class.java, null)
        routing.openTemplates()
        val list = started().find("templates_recycler_view") as RecyclerView
        waitUntil("the bank's templates listed") { list.adapter!!.itemCount == 2 }
        press(list.row(1).find("swipe_primary_icon")!!) // the row's edit, then its regular payment row
        val edit = started()
        waitUntil("the regular payment row") { edit.find("action_layout").isShown }
        press(edit.find("action_layout"))
        val regular = started()
        // start tomorrow, end in 40 days: each date confirmed in its picker
        for ((field, days) in listOf("amount_text_aa6" to 1, "fee_text_aa7" to 40)) {
            press(regular.find(field))
            val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
            val at = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, days) }
            (picker.find("date_picker") as android.widget.DatePicker).updateDate(at[java.util.Calendar.YEAR], at[java.util.Calendar.MONTH], at[java.util.Calendar.DAY_OF_MONTH])
            press(picker.find("positive_button_24d")!!)
        }
        press(regular.find("day_label_12")) // the 2nd of each month
        regular.find("input_edit_text").all().filterIsInstance<EditText>().first().setText("150")
        idle(300)
        press(regular.find("connected_subscription")) // Save
        val done = started()
        waitUntil("the final screen") { "Платёж по расписанию создан" in done.window.decorView.texts() }
        val kept = server.state.paymentServices.schedules.values.single().second
        assertEquals("t1", kept.get("templateId").asString)
        assertEquals(150.0, kept.get("amount").asDouble, 0.0)
        assertEquals("2", kept.getAsJsonObject("scheduleDefinition").getAsJsonArray("days").single().asString)
    }

    @Test
    fun regularPaymentKeptByTheBankSavedAgainWithItsAmount() {
        server.state.templates["t1"] = TemplateEntry("t1", client.id, "Home internet", "internet",
            mapOf("account" to "12345678", "paymentTool" to card.id), 50_000, listOf("home"))
        val format = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US)
        val at = { days: Int -> format.format(java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, days) }.time) }
        // the regular payment the bank keeps for the template: 150.45 on the 2nd of each month
        val kept = com.google.gson.JsonParser.parseString("""{"scheduleId": "sch1", "templateId": "t1", "name": "Home internet", "amount": 150.45,
            "scheduleType": "MONTHLY", "scheduleDefinition": {"days": ["2"], "notBefore": "${at(1)}", "notAfter": "${at(40)}"}, "active": true}""").asJsonObject
        server.state.paymentServices.schedules["sch1"] = client.id to kept
        val template = ru.ralveno.data.models.postbankdbo.model.payments.template.Template(com.google.gson.JsonParser.parseString(
            """{"id": "t1", "name": "Home internet", "serviceId": "internet", "amount": {"amount": 50000, "currencyCode": "RUB"}, "paymentTool": "${card.id}"}""").asJsonObject)
        val payment = com.google.gson.Gson().fromJson(kept, ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.RegularPayment::class.java)
        val regular = leaf(ru.lantero.Prometheus.ui.fragment.screen.account.operation.regularpayments.RegularPaymentsFragment::class.java,
            ru.lantero.Prometheus.ui.fragment.screen.account.operation.regularpayments.RegularPaymentsFragment.createArgsFromOperations(template, payment, false))
        press(regular.find("connected_subscription")) // Save, nothing changed
        waitUntil("the bank's regular payment saved again") { server.state.paymentServices.schedules["sch1"]!!.second !== kept }
        assertEquals(150.45, server.state.paymentServices.schedules["sch1"]!!.second.get("amount").asDouble, 0.0)
    }

    @Test
    fun autopaymentOfAMobileTemplateSetWithTheTypedSums() {
        server.state.templates["t1"] = TemplateEntry("t1", client.id, "My phone", "mobile-topup",
            mapOf("phone" to "9990001122", "paymentTool" to card.id), 50_000, listOf("home"))
        leaf(PaymentsFragment::class.java, null)
        routing.openTemplates()
        val list = started().find("templates_recycler_view") as RecyclerView
        waitUntil("the bank's templates listed") { list.adapter!!.itemCount == 2 }
        press(list.row(1).find("swipe_primary_icon")!!) // the row's edit, then its autopayment row
        val edit = started()
        waitUntil("the autopayment row") { edit.find("amount_container").isShown }
        press(edit.find("amount_container"))
        val auto = started()
        // the operator's limits shown, then the user's own sums typed over them
        waitUntil("the operator's limits") { (auto.find("text_payment_sum") as ru.ralveno.ui.widgets.StyledEditText).text.toString() == "100" }
        (auto.find("text_payment_sum") as ru.ralveno.ui.widgets.StyledEditText).editText.setText("250.50")
        (auto.find("second_edit_text") as ru.ralveno.ui.widgets.StyledEditText).editText.setText("1200")
        idle(300)
        press(auto.find("save_button"))
        waitUntil("the autopayment set by the bank") { auto.isFinishing }
        val kept = server.state.paymentServices.autopayments["t1"]!!
        assertEquals(250.5, kept.get("amount").asDouble, 0.0)
        assertEquals(1200.0, kept.get("maxMonthlyAmount").asDouble, 0.0)
    }

    @Test
    fun invoiceListed() {
        leaf(PaymentsFragment::class.java, null)
        routing.openInvoices()
        val invoices = started()
        val list = invoices.find("f1") as RecyclerView
        waitUntil("the bank's invoice listed") { list.adapter!!.itemCount > 0 && list.rowTexts().contains("1 234,56 ₽") }
        assertTrue(list.rowTexts().toString(), list.rowTexts().contains("Electricity"))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's screen: the history list shows its rows below the chart
    fun historyFilteredByCategoryAndAnOperationsDetail() {
        val now = System.currentTimeMillis()
        server.state.operations["o1"] = Operation("o1", client.id, "internet", card.id, "Home internet 123456", 150_000, 1_500, "completed",
            linkedMapOf("account" to "123456"), now - 3_600_000, "debit", "utilities")
        server.state.operations["o2"] = Operation("o2", client.id, "mobile-topup", card.id, "Mobile top-up 9990001122", 30_000, 0, "completed",
            linkedMapOf("phone" to "9990001122"), now - 7_200_000, "debit", "mobile")
        val history = leaf(TimelinesFragment::class.java, TimelinesFragment.argsFromMain())
        val list = history.find("timelines_recycler") as RecyclerView
        waitUntil("both operations") { list.adapter!!.itemCount > 0 && list.rowTexts().containsAll(listOf("Home internet 123456", "Mobile top-up 9990001122")) }

        press(history.window.decorView.all().filterIsInstance<Chip>().first { it.text.startsWith("utilities") }) // the category filter
        waitUntil("only the utilities") { list.rowTexts().let { "Home internet 123456" in it && "Mobile top-up 9990001122" !in it } }

        idle(300) // the list laid out in the window again
        touch(history, (0 until list.childCount).map { list.getChildAt(it) }.first { "Home internet 123456" in it.texts() }) // the operation: its sheet, its receipt, viewed
        lateinit var sheet: View
        waitUntil("the operation's sheet") { dialog(history, "ru.ralveno.ui.timeline.detailed.predetail.TimelinePreDetailedBottomSheetDialog")?.also { sheet = it } != null }
        press((sheet.find("recycler_view") as RecyclerView).row(0))
        lateinit var menu: View
        waitUntil("the receipt's menu") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.find("file_title_text")?.also { menu = it } != null }
        press(menu)
        val detail = started() as FragmentActivity
        assertTrue(detail.supportFragmentManager.fragments.any { it is TimelineDetailedFragment })
        val rows = detail.find("recycler_view") as RecyclerView
        waitUntil("the operation's detail from the bank") { rows.adapter!!.itemCount > 1 && rows.rowTexts().containsAll(listOf("1 500 ₽", "15 ₽", "Debit card 1003")) }
    }

    @Test
    fun lastTransferByPhoneShowsTheRecipientsNameAndInitial() {
        server.state.operations["o1"] = Operation("o1", client.id, "sbp", card.id, "Transfer by phone number", 50_000, 0, "completed",
            linkedMapOf("phone" to "9990003344"), System.currentTimeMillis() - 3_600_000, "debit", "transfers") // to Anna Smirnova
        val payments = leaf(PaymentsFragment::class.java, null) // the payments tab, its last transfers by phone
        val list = payments.find("l2") as RecyclerView
        waitUntil("the recipient") { list.adapter!!.itemCount > 0 && "Anna S." in list.rowTexts() }
    }

    @Test
    fun paymentsMenuTapReachesTheOldLogger() {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, DividedProductsFragment::class.java, null))
            .setup().get().also { idle(300) }
        press(main.findViewById<View>(R.id.navigation_payments)!!)
        val list = (main as FragmentActivity).supportFragmentManager.fragments.first { it is PaymentsFragment }.requireView().find("l2") as RecyclerView
        waitUntil("the menu") { list.adapter!!.itemCount > 0 && "Transfer to a card" in list.rowTexts() }
        var row = list.all().first { it is TextView && it.text.toString() == "Transfer to a card" }
        while (!row.hasOnClickListeners()) row = row.parent as View // the card around its text takes the tap
        press(row)
        // the tap, logged in the session the bank started for the device (log/start-session, then log/log)
        waitUntil("the tap in the bank's log") { server.state.oldLoggerMessages.any { m ->
            m.get("screenId")?.asString == "PaymentsFragment" && m.getAsJsonObject("activity")?.get("value")?.asString == "card2card" && m.get("session")?.asString?.isNotEmpty() == true } }
    }

    @Test
    fun quickPayDefaultBankChosenBySmsCode() {
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, DividedProductsFragment::class.java, null)).setup()
        routing.openSbpSettings() // no screen's button calls it
        val settings = started() as FragmentActivity
        press(settings.find("layoutChooseBill"))
        press(settings.find("layoutBillItem")) // transfers by phone allowed: this bank may be chosen
        waitUntil("the choice offered") { settings.find("layoutConnectQuickPay").isShown }
        press(settings.find("layoutConnectQuickPay"))
        press(settings.find("buttonContinue"))
        lateinit var code: TextView
        waitUntil("the SMS code asked") { dialog(settings, "QuickPayOtpDialog")?.find("code_input")?.also { code = it as TextView } != null }
        code.text = "000000" // a wrong code: the bank's message, then the code may be entered again
        lateinit var refused: androidx.appcompat.app.AlertDialog
        waitUntil("the wrong code refused") { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.also { refused = it } != null }
        assertEquals("Wrong code, 2 attempts left", refused.findViewById<TextView>(android.R.id.message)!!.text.toString())
        press(refused.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        waitUntil("the code field cleared") { code.text.isEmpty() }
        assertTrue(!settings.isFinishing)
        code.text = server.lastOtp()
        // the nav host's screen (the activity's manager also holds the progress dialog while the bank answers)
        waitUntil("the result screen") { settings.supportFragmentManager.fragments.any { it.childFragmentManager.fragments.any { f -> f is FinishScreenFragment } } }
        assertEquals(true, server.state.paymentServices.ipsDefaultBank[client.id])
    }
}
