// Stands for: the bank's REST backend (one base URL ending in /dbo/) and its chat web socket (same host, /api/chat).
// A small working server on a loopback port that keeps its own state and computes every answer from the request.
// Routes are written from the app's own Retrofit interfaces and models; see the area files next to this one.
package ru.ralveno.stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.Closeable
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import ru.ralveno.stubhost.AndroidKeyStoreStub

val gson: Gson = GsonBuilder().serializeNulls().create()

fun json(vararg pairs: Pair<String, Any?>): JsonObject {
    val o = JsonObject()
    pairs.forEach { (k, v) -> o.add(k, gson.toJsonTree(v)) }
    return o
}

fun money(kopecks: Long, currency: String = "RUB") = json("amount" to kopecks, "currencyCode" to currency)

fun isoDate(millis: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
    .apply { timeZone = TimeZone.getTimeZone("Europe/Moscow") }.format(Date(millis))

fun parseDate(text: String?): Long? = text?.takeIf { it.isNotBlank() }?.let { t ->
    listOf("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "dd.MM.yyyy")
        .firstNotNullOfOrNull { f -> runCatching { SimpleDateFormat(f, Locale.US).parse(t).time }.getOrNull() }
}

/** One incoming request, with what the route matched. */
class Call(val request: RecordedRequest, val path: Map<String, String>, val session: Session?, val state: BankState) {
    val url: HttpUrl = request.requestUrl!!
    val method: String = request.method ?: "GET"
    val bodyText: String = request.body.clone().readUtf8()
    val body: JsonElement? = bodyText.takeIf { it.isNotBlank() }?.let { runCatching { JsonParser.parseString(it) }.getOrNull() }
    val obj: JsonObject get() = body?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    fun query(name: String): String? = url.queryParameter(name)
    fun queries(name: String): List<String> = url.queryParameterValues(name).filterNotNull()
    fun header(name: String): String? = request.getHeader(name)
    fun str(name: String): String? = obj.get(name)?.takeIf { !it.isJsonNull }?.asString
    fun cookie(name: String): String? = request.headers.values("Cookie").flatMap { it.split(";") }
        .map { it.trim().split("=", limit = 2) }.firstOrNull { it[0] == name }?.getOrNull(1)
    val client: Client get() = state.clients.getValue(session!!.clientId)
}

fun ok(body: Any? = JsonObject(), code: Int = 200): MockResponse = MockResponse().setResponseCode(code)
    .setHeader("Content-Type", "application/json; charset=utf-8")
    .setBody(if (body is String) body else gson.toJson(body))

/** The error body the app reads: HttpException takes errors[0].message (else msg); ErrorWrapperInterceptor/ErrorResponseModel take errorCode + clientMessage (422 warning, 423 unrecoverable). */
fun fail(code: Int, message: String, errorCode: String = code.toString()): MockResponse =
    ok(json("errorCode" to errorCode, "clientMessage" to message, "message" to message, "msg" to message, "errors" to listOf(mapOf("message" to message))), code)

/** What RestartApplicationInterceptor recognises as an ended session. */
fun unauthorized(): MockResponse = MockResponse().setResponseCode(401)
    .setHeader("Content-Type", "text/plain; charset=utf-8").setBody("Unauthorized")

class Route(val method: String, pattern: String, val auth: Boolean, val handler: (Call) -> MockResponse) {
    val parts = pattern.trim('/').split("/")
    val vars = parts.count { it.startsWith("{") }
    fun match(method: String, segs: List<String>): Map<String, String>? {
        if (method != this.method || segs.size != parts.size) return null
        val out = HashMap<String, String>()
        parts.zip(segs).forEach { (p, s) -> if (p.startsWith("{")) out[p.trim('{', '}')] = s else if (p != s) return null }
        return out
    }
}

class BankServer : Closeable {
    val state = BankState()
    private val server = MockWebServer()
    private val routes = mutableListOf<Route>()

    /** The app's base URL setting takes this (Config.baseUrl / IAppPochtaRetrofitHolder.setUrl). */
    val baseUrl: String get() = "http://127.0.0.1:${server.port}/dbo/"

    /** Every request the server has answered, as "METHOD path", oldest first. */
    val log: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    fun route(method: String, pattern: String, auth: Boolean = true, handler: (Call) -> MockResponse) {
        routes += Route(method, pattern, auth, handler)
    }

    init {
        authRoutes(this)
        productRoutes(this)
        historyRoutes(this)
        paymentRoutes(this)
        chatRoutes(this)
        pushRoutes(this)
        addressRoutes(this)
        selfEmployedRoutes(this)
        fundraiseRoutes(this)
        linkRoutes(this)
        chatExtraRoutes(this)
        profileRoutes(this)
        pushServerRoutes(this)
        widgetRoutes(this)
        antifraudRoutes(this)
        userActivityRoutes(this)
        otherProductRoutes(this)
        cardOrderRoutes(this)
        loyaltyRoutes(this)
        geoRoutes(this)
        paymentServiceRoutes(this)
        dashboardRoutes(this)
        contractRoutes(this)
        loanRoutes(this)
        cardRoutes(this)
        catalogueRoutes(this)
        liteRoutes(this)
        depositRoutes(this)
        kidsRoutes(this)
    }

    fun start(port: Int = 0): BankServer {
        AndroidKeyStoreStub.install() // the host's key store, which login needs once the bank accepts
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(state) { answer(request) }
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return this
    }

    override fun close() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return fail(400, "Bad request")
        val segs = url.pathSegments.filter { it.isNotEmpty() }
        log += "${request.method} ${url.encodedPath}"
        if (segs.firstOrNull() == "api" && segs.getOrNull(1) == "chat") return chatSocket(this, request)
        if (segs.firstOrNull() != "dbo") return fail(404, "Not found")
        val rest = segs.drop(1)
        val method = request.method ?: "GET"
        val (route, vars) = routes.sortedBy { it.vars }.firstNotNullOfOrNull { r -> r.match(method, rest)?.let { r to it } }
            ?: return fail(404, "No such endpoint: $method ${rest.joinToString("/")}")
        val session = sessionOf(request)
        if (route.auth && session == null) return unauthorized()
        session?.lastSeen = System.currentTimeMillis()
        return try {
            route.handler(Call(request, vars, session, state))
        } catch (e: Exception) {
            fail(400, "Bad request: ${e.message}")
        }
    }

    private fun sessionOf(request: RecordedRequest): Session? {
        val token = request.headers.values("Cookie").flatMap { it.split(";") }.map { it.trim().split("=", limit = 2) }
            .firstOrNull { it[0] == SESSION_COOKIE }?.getOrNull(1) ?: return null
        val s = state.sessions[token] ?: return null
        if (System.currentTimeMillis() - s.lastSeen > state.sessionTtlMillis) {
            state.sessions.remove(token); return null
        }
        return s
    }

    /** The OTP the bank last "sent by SMS" (registration or operation confirmation). */
    fun lastOtp(): String? = state.lastOtp

    companion object {
        const val SESSION_COOKIE = "JSESSIONID"

        /** Start command: prints the base URL and serves until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val s = BankServer().start(args.firstOrNull()?.toInt() ?: 0)
            println("Bank server stand-in: ${s.baseUrl}  (login ${s.state.clients.values.first().login} / ${s.state.clients.values.first().password}, PIN ${s.state.clients.values.first().pin})")
            Thread.currentThread().join()
        }
    }
}

// ---- state ----

class Client(
    val id: String, var login: String, var password: String, var pin: String?, val phone: String,
    val firstName: String, val lastName: String, var failedLogins: Int = 0, var blocked: Boolean = false,
    var clientType: String = "Full", // Dbo2LoginInfoModel.getClientType: Full or LiteIdent
    var fingerprint: Boolean = false // sign-in by fingerprint, as chosen in the registration's touchId step
)

class Session(val token: String, val clientId: String, var lastSeen: Long = System.currentTimeMillis())

class Product(
    val id: String, val clientId: String, val type: String, var name: String, val number: String,
    var balance: Long, val currency: String = "RUB", var dailyLimit: Long = 0, var spentToday: Long = 0,
    val cardUid: String? = null, var hidden: Boolean = false, val sortOrder: Int = 0,
    val rate: Double = 0.0, val termMonths: Int = 0, var opened: Long = System.currentTimeMillis(), var spentDay: String = ""
)

class Operation(
    val id: String, val clientId: String, var serviceId: String?, var productId: String? = null,
    var title: String = "", var amount: Long = 0, var fee: Long = 0, var status: String = "new",
    val attributes: MutableMap<String, String> = LinkedHashMap(), var time: Long = System.currentTimeMillis(),
    var direction: String = "debit", var category: String = "payments", var otp: String? = null, var otpAttempts: Int = 3,
    var templateId: String? = null
)

class TemplateEntry(val id: String, val clientId: String, var name: String, val serviceId: String, val attributes: Map<String, String>,
                    val amount: Long, val groupIds: List<String>, val created: Long = System.currentTimeMillis(),
                    var lastUsed: Long = created, var usageCount: Int = 0, var favorite: Boolean = false)

/** [important]: a notice the bank flags for the client's attention (shown over the dashboard until read), not a chat's own message. */
class ChatMessage(val id: String, val roomId: String, val from: String, val text: String, val time: Long = System.currentTimeMillis(), var read: Boolean = false,
                  val important: Boolean = false)

class Service(val id: String, val name: String, val parentId: String?, val folder: Boolean, val menu: String,
              val accountName: String = "account", val accountMask: String? = null, val accountRegex: String = ".+",
              val feePercent: Double = 0.0, val category: String = "payments")

class BankState {
    private val seq = AtomicLong(1000)
    fun nextId(prefix: String) = "$prefix${seq.incrementAndGet()}"
    fun token(): String = UUID.randomUUID().toString()

    var sessionTtlMillis = 15 * 60_000L
    var lastOtp: String? = null
    private val rnd = java.util.Random(7)
    fun newOtp(): String = String.format("%04d", rnd.nextInt(10000)).also { lastOtp = it }

    val clients = LinkedHashMap<String, Client>()
    val sessions = LinkedHashMap<String, Session>()
    val widgetSessions = LinkedHashMap<String, String>() // widget_session cookie -> client id
    /** Device instance id (the app's lock token / uid) -> client id, for PIN entry. */
    val devices = LinkedHashMap<String, String>()
    val pinFailures = HashMap<String, Int>()
    /** Auth flows in progress: flow cookie -> state. */
    val flows = HashMap<String, MutableMap<String, String>>()
    val products = LinkedHashMap<String, Product>()
    val operations = LinkedHashMap<String, Operation>()
    val templates = LinkedHashMap<String, TemplateEntry>()
    val services = LinkedHashMap<String, Service>()
    val settings = LinkedHashMap<String, JsonObject>()
    val chatRooms = LinkedHashMap<String, Pair<String, String>>() // externalId -> (clientId, chatType)
    val chatMessages = mutableListOf<ChatMessage>()
    val chatRatings = mutableListOf<Triple<String, Long, Int>>() // (room, time, stars)
    val profiles = HashMap<String, MutableMap<String, Any?>>() // client id -> e-mail, avatar, statements, notifications (Profile.kt)
    val pushSubscribers = LinkedHashMap<String, JsonObject>() // push SDK address -> client, device, attributes (PushServer.kt)
    val pushMessages = LinkedHashMap<String, JsonObject>() // message id -> address, text, statuses
    val loginPush = HashMap<String, Boolean>() // client id -> push on login (clientservice/api/userSettings)
    val uploads = LinkedHashMap<String, String>() // uploaded file path (pfService/file) -> client id
    val antifraudActions = LinkedHashMap<String, String>() // application/payment id -> "method:result" (antifraud)
    val antifraudHolds = LinkedHashMap<String, String>() // product id -> application id: its closing held by the anti-fraud check
    val userActivity: MutableList<JsonObject> = java.util.Collections.synchronizedList(mutableListOf()) // logged events
    val applications = mutableListOf<Triple<String, String, JsonObject>>() // client id, kind (e.g. depositApplications), application
    val appInfoDay = HashMap<String, String>() // client id -> day its app list was last taken
    val loanPayDays = HashMap<String, Int>() // loan id -> its monthly payment day, once changed
    val loanLimits = HashMap<String, Long>() // loan id -> the sum granted (its limit), in kopecks
    val blockedCards = HashSet<String>() // card uids blocked for now
    val otpConfirmed = HashMap<String, () -> Unit>() // operation id -> what the bank does once its SMS code is checked (otpservice/checkOtp)

    fun productsOf(clientId: String) = products.values.filter { it.clientId == clientId }
    fun operationsOf(clientId: String) = operations.values.filter { it.clientId == clientId && it.status != "new" }

    fun addClient(login: String, password: String, pin: String?, phone: String, first: String, last: String): Client {
        val c = Client(nextId("c"), login, password, pin, phone, first, last)
        clients[c.id] = c
        val cur = Product(nextId("a"), c.id, "current", "Current account", "40817810" + (10_000_000_000L + seq.get()), 0)
        val card = Product(nextId("a"), c.id, "card", "Debit card", "220000" + (1_000_000_000L + seq.get()), 0,
            dailyLimit = 10_000_000, cardUid = nextId("card"), sortOrder = 1)
        products[cur.id] = cur; products[card.id] = card
        chatRooms[nextId("room")] = c.id to "CHAT"
        return c
    }

    init {
        val c = addClient("demo", "Passw0rd", "1234", "+79990001122", "Ivan", "Petrov")
        productsOf(c.id).first { it.type == "card" }.balance = 15_000_000 // 150 000.00
        productsOf(c.id).first { it.type == "current" }.balance = 2_500_000
        // the demo's account and card were opened 200 days ago: a statement may cover a month or three, not a year
        productsOf(c.id).forEach { it.opened -= 200L * 86_400_000L }
        val dep = Product(nextId("a"), c.id, "deposit", "Savings deposit", "42305810" + seq.get(), 50_000_000, rate = 0.12, termMonths = 12, sortOrder = 2)
        val loan = Product(nextId("a"), c.id, "loan", "Cash loan", "45507810" + seq.get(), -30_000_000, rate = 0.18, termMonths = 24, sortOrder = 3)
        products[dep.id] = dep; products[loan.id] = loan
        loanLimits[loan.id] = 30_000_000 // 300 000.00 granted
        addClient("lite", "Passw0rd", "1234", "+79990003344", "Anna", "Smirnova").clientType = "LiteIdent"
        paymentCatalogue(this)
        settingsDefaults(this)
        chatMessages += ChatMessage(nextId("m"), chatRooms.keys.first(), "AGENT", "Hello! How can we help?")
    }
}
