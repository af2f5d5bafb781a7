// Stands for: the bank's configuration (settings), registration/login (registrationService), OTP (otpservice)
// and session endpoints. Shapes from ru.ralveno.api.{ConfigServiceApi,UserApiService,OtpServiceApi,RegistrationServiceApi},
// ru.ralveno.data.api.AuthApiService and ru.ralveno.data.models.auth.{Template,Control,Error,TemplateId}.
package ru.ralveno.stubserver

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

private const val FLOW_COOKIE = "regflow"
private const val MAX_PASSWORD_FAILURES = 5
private const val MAX_PIN_FAILURES = 3

fun settingsDefaults(s: BankState) {
    s.settings["common"] = json("supportPhone" to "+70000000000", "otpLength" to 4, // the bank's links (ContactsConfigurationModel)
        "contacts" to json("web" to "https://my.bank.example", "vk" to "https://vk.com/bank_example", "telegram" to "https://t.me/bank_example", "email" to "help@bank.example"))
    s.settings["android"] = json("foregroundServiceEnabled" to false)
    s.settings["Chat"] = json("enabled" to true)
    s.settings["ChatV2"] = json("enabled" to true)
    s.settings["payments"] = json("maxAmount" to 60_000_000)
    s.settings["ConfirmationOtp"] = json("ttl" to 300, "attempts" to MAX_PIN_FAILURES)
    // The features (FeatureConfigModel): the sections its model can't be kept without, all off
    s.settings["features"] = json("partnersOffers" to mapOf("enabled" to false), "tokenNotification" to mapOf("enabled" to false),
        "crossSearchService" to mapOf("androidEnabled" to false), "bannerNotification" to mapOf("enabled" to false, "maxValue" to 0),
        "settingCodeWord" to mapOf("enabled" to false))
    // The post configuration (PostConfigurationModelResponse.factura), with the rules this stand-in applies
    s.settings["factura"] = json(
        "securitySettings" to mapOf("strongPasswordRegexp" to "^(?=.*[A-Za-z])(?=.*\\d).{8,}$", "weakPasswordRegexp" to "^.{8,}$",
            "loginPolicyDescription" to "4 or more characters", "passwordPolicyDescription" to "8 or more characters with letters and digits"),
        "cardholderDataDisplayTimeout" to 30,
        "otpSettings" to mapOf("otpTimeout" to 300, "otpMask" to "####", "delayBeforeNext" to 60, "attemptCount" to 3, "repeatCount" to 3),
        "contact" to mapOf("emails" to emptyList<String>(), "webUrl" to "my.bank.example", "serviceTerms" to emptyList<Any>(), "phones" to emptyList<Any>())
    )
}

/**
 * The android section announcing an app update (AndroidConfigurationModel.internalUpdate): [hard] makes it required; without
 * a [link] the settings answer the bank's own download of that version.
 */
fun announceUpdate(s: BankState, version: String, hard: Boolean, link: String = "") {
    s.settings.getValue("android").add("internalUpdate", json(
        "google" to mapOf("hard" to hard, "version" to version, "link" to link),
        "hardUpdateAvailable" to mapOf("mainLabel" to "Version $version is out", "mainSubLabel" to "Update the app to go on",
            "buttonName" to "Update", "description" to "This version of the app is no longer supported"),
        "hardUpdateDonwloading" to mapOf("mainLabel" to "Version $version is downloading", "mainSubLabel" to "Keep the app open until the download ends"),
        "hardUpdateDonwloaded" to mapOf("mainLabel" to "Version $version is downloaded", "mainSubLabel" to "Install it to go on",
            "buttonName" to "Install", "description" to ""),
        // The update's questions (AppUpdateFaqFragment); its links are the bank's, filled in as the settings are asked
        "hardUpdateError" to mapOf("mainLabel" to "Can't update?", "mainSubLabel" to "Install version $version another way",
            "description" to "", "installFromWebSite" to "", "intstallFromStore" to "")
    ))
}

/** [uid] is the device uid the app keeps for the PIN login (registrationService/auth); mobilePhone the ten digits after +7, as the SMS dialog masks it. */
fun userJson(c: Client, uid: String = c.id) = json(
    "id" to c.id, "uid" to uid, "login" to c.login, "firstName" to c.firstName, "lastName" to c.lastName,
    "secondName" to "", "name" to "${c.firstName} ${c.lastName}", "mobilePhone" to c.phone.takeLast(10), "email" to "", "clienttype" to c.clientType
)

private fun control(name: String?, type: String, title: String?, order: Int, mask: String? = null, timeCounter: Int? = null,
                    value: String? = null, buttonTitle: String? = null) =
    json("name" to name, "type" to type, "title" to title, "order" to order, "mask" to mask, "timeCounter" to timeCounter,
        "value" to value, "buttonTitle" to buttonTitle)

private fun template(id: String, header: String, controls: List<JsonObject> = emptyList(), errors: List<Pair<String, String>> = emptyList(),
                     user: Client? = null, uid: String? = null): JsonObject = json(
    "template" to id, "name" to id, "header" to header, "order" to 0, "version" to "1", "controls" to controls,
    "errors" to errors.map { mapOf("param" to it.first, "value" to it.second) }
).apply { if (user != null) add("user", userJson(user, uid ?: user.id)) }

/**
 * A chat-bot step in the app's control types (ControlType): the user's last answer echoed (label_my) unless the step
 * repeats with errors, the bot's message (label_robot), the SMS code's resend line with its timer (label_robot_otp),
 * the input and its send button (button_send, sent back as confirmation=send).
 */
private fun chatStep(message: String?, input: JsonObject?, echo: Boolean = true, resend: Boolean = false): List<JsonObject> = listOfNotNull(
    control(null, "label_my", null, 0).takeIf { echo },
    message?.let { control(null, "label_robot", it, 1) },
    control("resendOtp", "label_robot_otp", "A new code can be sent in [n] s", 2, timeCounter = 60, value = "resend", buttonTitle = "Send the code again").takeIf { resend },
    input,
    control("confirmation", "button_send", "Send", 4, value = "send").takeIf { input != null }
)

private fun phoneInput() = control("phoneNumber", "text", "Phone", 3, mask = "+7 ([000]) [000]-[00]-[00]")
private fun otpInput() = control("otp", "text", "Code", 3, mask = "[0000]")
private fun loginInput() = control("login", "text", "Login", 3)
private fun passwordInput() = control("newPassword", "password", "Password", 3)
private fun pinInput() = control("shortCode", "pin", "PIN", 3)

private fun withCookie(r: MockResponse, name: String, value: String, maxAge: Int? = null) =
    r.addHeader("Set-Cookie", "$name=$value; Path=/" + (maxAge?.let { "; Max-Age=$it" } ?: ""))

fun openSession(call: Call, client: Client, r: MockResponse): MockResponse {
    val token = call.state.token()
    call.state.sessions[token] = Session(token, client.id)
    return withCookie(r, BankServer.SESSION_COOKIE, token)
}

private fun passwordTemplate(errors: List<Pair<String, String>> = emptyList()) = template(
    "password", "Log in", listOf(control("login", "text", "Login", 0), control("password", "password", "Password", 1)), errors
)

private fun checkPassword(call: Call, login: String?, password: String?): MockResponse {
    val client = call.state.clients.values.firstOrNull { it.login.equals(login, true) || it.phone == login }
    return when {
        client == null || login.isNullOrBlank() -> ok(passwordTemplate(listOf("login" to "Wrong login or password")))
        client.blocked -> ok(passwordTemplate(listOf("login" to "Access is blocked after too many attempts")))
        client.password != password -> {
            client.failedLogins++
            if (client.failedLogins >= MAX_PASSWORD_FAILURES) client.blocked = true
            ok(passwordTemplate(listOf("password" to "Wrong login or password, attempts left: ${MAX_PASSWORD_FAILURES - client.failedLogins}")))
        }
        else -> {
            client.failedLogins = 0
            openSession(call, client, ok(template("successCheck", "Welcome", user = client)))
        }
    }
}

/** The registration's end: this device's uid for the PIN login, given with the client. */
private fun registered(s: BankState, client: Client, id: String, message: String): MockResponse {
    val uid = s.token()
    s.devices[uid] = client.id
    return ok(template(id, "Done", listOf(control(null, "label_my", null, 0),
        control(null, "label_robot", message, 1),
        control("goTo", "button_click", "Go to my accounts", 2, value = "Dashboard")), user = client, uid = uid))
}

/** Registration ("mbChat" and other flows): phoneNumber -> otp -> login (a new phone) -> setPassword -> shortCode -> touchId (a device with a fingerprint) -> registrationSuccess. */
private fun registrationStep(call: Call, flow: MutableMap<String, String>, step: String): MockResponse {
    val s = call.state
    val p = call.obj
    fun v(vararg names: String) = names.firstNotNullOfOrNull { p.get(it)?.takeIf { e -> !e.isJsonNull }?.asString }
    return when (step) {
        "phoneNumber" -> {
            val phone = v("phoneNumber", "phone")?.filter { it.isDigit() || it == '+' }
            if (phone == null || phone.count { it.isDigit() } != 11)
                return ok(template("phoneNumber", "Phone number", chatStep(null, phoneInput(), echo = false), listOf("phoneNumber" to "Enter a phone number of 11 digits")))
            flow["phone"] = phone; flow["otp"] = s.newOtp(); flow["step"] = "otp"; flow["attempts"] = "3"
            ok(template("otp", "Code from SMS", chatStep("We have sent a code by SMS to $phone. Enter it here", otpInput(), resend = true)))
        }
        "otp", "checkOtpUser", "wrong_otp" -> {
            if (v("resendOtp") != null) {
                flow["otp"] = s.newOtp(); flow["attempts"] = "3"
                return ok(template("otp", "Code from SMS", chatStep("A new code has been sent", otpInput(), echo = false, resend = true)))
            }
            if (v("otp", "code") != flow["otp"]) {
                val left = (flow["attempts"]?.toInt() ?: 0) - 1
                flow["attempts"] = left.toString()
                if (left <= 0) { flow["otp"] = s.newOtp(); flow["attempts"] = "3" }
                return ok(template("otp", "Code from SMS", chatStep(null, otpInput(), echo = false),
                    listOf("otp" to if (left <= 0) "The code has expired, a new one was sent" else "Wrong code, attempts left: $left")))
            }
            val existing = s.clients.values.firstOrNull { it.phone == flow["phone"] }
            if (existing != null) { flow["clientId"] = existing.id; flow["step"] = "setPassword" }
            else flow["step"] = "login"
            if (existing != null) ok(template("setPassword", "New password", chatStep("Welcome back, ${existing.firstName}! Create a new password: 8 or more characters with letters and digits", passwordInput())))
            else ok(template("login", "Choose a login", chatStep("Choose a login for the app", loginInput())))
        }
        "login" -> {
            val login = v("login")
            if (login.isNullOrBlank() || login.length < 4) return ok(template("login", "Choose a login", chatStep(null, loginInput(), echo = false), listOf("login" to "At least 4 characters")))
            if (s.clients.values.any { it.login.equals(login, true) }) return ok(template("login", "Choose a login", chatStep(null, loginInput(), echo = false), listOf("login" to "This login is taken")))
            flow["login"] = login
            ok(template("setPassword", "New password", chatStep("Create a password: 8 or more characters with letters and digits", passwordInput())))
        }
        "setPassword", "setPasswordConfirm", "password", "repeatPassword" -> {
            val pw = v("newPassword", "password", "setPassword")
            if (pw == null || pw.length < 8 || pw.none { it.isDigit() } || pw.none { it.isLetter() })
                return ok(template("setPassword", "New password", chatStep(null, passwordInput(), echo = false), listOf("newPassword" to "8 or more characters with letters and digits")))
            val client = flow["clientId"]?.let { s.clients[it] }?.also { it.password = pw; it.blocked = false; it.failedLogins = 0 }
                ?: s.addClient(flow["login"] ?: return fail(409, "Choose a login first"), pw, null, flow["phone"]!!, "New", "Client")
            flow["clientId"] = client.id
            openSession(call, client, ok(template("shortCode", "Choose a PIN", chatStep("Choose a four-digit PIN to enter the app", pinInput()), user = client)))
        }
        "shortCode", "repeatShortCode" -> {
            val pin = v("shortCode", "pin")
            if (pin == null || pin.length != 4 || !pin.all { it.isDigit() }) return ok(template("shortCode", "Choose a PIN", chatStep(null, pinInput(), echo = false), listOf("shortCode" to "Four digits")))
            val client = s.clients[flow["clientId"]] ?: return fail(409, "Set a password first")
            client.pin = pin
            // A device that reads fingerprints (the app's hasFingerprint) is asked first whether to sign in by one
            if (p.get("hasFingerprint")?.asBoolean == true) return ok(template("touchId", "Fingerprint", listOf(control(null, "label_my", null, 0),
                control(null, "label_robot_touch_id", "Sign in by fingerprint instead of the PIN?", 1),
                control("touchId", "button_click", "Use fingerprint", 2, value = "touchId"),
                control("touchId", "button_click", "Not now", 3, value = "skipoff"))))
            registered(s, client, "registrationSuccess", "Done! Your PIN is set")
        }
        "touchId" -> {
            val client = s.clients[flow["clientId"]]?.takeIf { it.pin != null } ?: return fail(409, "Choose a PIN first")
            client.fingerprint = v("touchId") != "skipoff" // the app's own rule: any answer but skipoff turns it on
            if (client.fingerprint) registered(s, client, "registrationSuccess", "Done! Sign in by fingerprint or PIN")
            else registered(s, client, "registrationSuccessNoTouchId", "Done! Your PIN is set")
        }
        else -> fail(404, "Unknown step $step")
    }
}

fun authRoutes(srv: BankServer) {
    srv.route("GET", "settings", auth = false) { c ->
        val asked = c.queries("configurationType").flatMap { it.split(",") }
        val out = JsonObject()
        c.state.settings.filterKeys { asked.isEmpty() || asked.any { a -> a.equals(it, true) } }.forEach { (k, v) -> out.add(k, v.deepCopy()) }
        // An update announced without a link is downloaded from the bank itself (appUpdate/android/{version}.apk)
        out.getAsJsonObject("android")?.getAsJsonObject("internalUpdate")?.getAsJsonObject("google")?.takeIf { it.get("link")?.asString.isNullOrEmpty() }
            ?.let { it.addProperty("link", "${srv.baseUrl}appUpdate/android/${it.get("version").asString}.apk") }
        // The children's documents lie with the bank itself (Kids.kt)
        out.getAsJsonObject("childbankingdocs")?.getAsJsonArray("parentDocuments")?.forEach { it.asJsonObject.run { addProperty("url", srv.baseUrl + get("url").asString) } }
        // The questions' links: the package from the bank's site, the store's page of the app, the bank's page of questions
        out.getAsJsonObject("android")?.getAsJsonObject("internalUpdate")?.let { u ->
            val version = u.getAsJsonObject("google")?.get("version")?.asString ?: return@let
            u.getAsJsonObject("hardUpdateError")?.run {
                if (get("installFromWebSite")?.asString.isNullOrEmpty()) addProperty("installFromWebSite", "${srv.baseUrl}appUpdate/android/$version.apk")
                if (get("intstallFromStore")?.asString.isNullOrEmpty()) addProperty("intstallFromStore", "market://details?id=ru.lantero.Prometheus")
                if (get("description")?.asString.isNullOrEmpty()) addProperty("description", "${srv.baseUrl}appUpdate/questions")
            }
        }
        ok(out)
    }
    // The announced version's package (an APK is a zip; this one holds only what it stands for).
    srv.route("GET", "appUpdate/android/{file}", auth = false) { c ->
        val version = c.state.settings["android"]?.getAsJsonObject("internalUpdate")?.getAsJsonObject("google")?.get("version")?.asString
        if (c.path["file"] != "$version.apk") return@route fail(404, "No such version")
        val bytes = java.io.ByteArrayOutputStream().also { out -> java.util.zip.ZipOutputStream(out).use { z ->
            z.putNextEntry(java.util.zip.ZipEntry("version.txt")); z.write("Bank app $version (stand-in package)\n".toByteArray()); z.closeEntry() } }
        MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive").setBody(okio.Buffer().write(bytes.toByteArray()))
    }

    srv.route("POST", "registrationService/{flow}", auth = false) { c ->
        val id = c.state.token()
        c.state.flows[id] = mutableMapOf("flow" to c.path.getValue("flow"))
        val t = if (c.path["flow"] == "mbAuthChat") passwordTemplate()
        else template("phoneNumber", "Phone number", chatStep("Hello! I will help you to register. Enter your phone number", phoneInput(), echo = false))
        withCookie(ok(t), FLOW_COOKIE, id)
    }

    srv.route("PUT", "registrationService/{flow}/{template}", auth = false) { c ->
        val step = c.path.getValue("template")
        if (c.path["flow"] == "mbAuthChat" && step in setOf("password", "login", "null")) checkPassword(c, c.str("login"), c.str("password"))
        else {
            val flow = c.cookie(FLOW_COOKIE)?.let { c.state.flows[it] } ?: return@route fail(409, "Start the flow first")
            registrationStep(c, flow, step)
        }
    }

    // Lock screen: device uid + PIN gives a new session.
    srv.route("POST", "registrationService/auth", auth = false) { c ->
        val uid = c.str("uid"); val pin = c.str("pin")
        val client = uid?.let { c.state.devices[it] }?.let { c.state.clients[it] }
            ?: return@route ok(template("password", "Log in with your password", errors = listOf("shortCode" to "This device is not registered")))
        if (client.pin != pin) {
            val n = (c.state.pinFailures[uid] ?: 0) + 1
            c.state.pinFailures[uid!!] = n
            if (n >= MAX_PIN_FAILURES) { c.state.devices.remove(uid); c.state.pinFailures.remove(uid)
                return@route ok(template("password", "Log in with your password", errors = listOf("shortCode" to "Too many wrong PINs, log in with your password"))) }
            return@route ok(template("shortCode", "PIN", errors = listOf("shortCode" to "Wrong PIN, attempts left: ${MAX_PIN_FAILURES - n}")))
        }
        c.state.pinFailures.remove(uid)
        openSession(c, client, ok(template("successCheck", "Welcome", user = client)))
    }

    srv.route("POST", "registrationService/registerDs") { c ->
        if (c.str("publicKey").isNullOrBlank() || c.str("signature").isNullOrBlank()) fail(422, "publicKey and signature are required")
        else ok(json("idPk" to c.state.nextId("pk")))
    }

    // With a session: binds the device uid to the client with this PIN. Without: logs in by uid + PIN.
    srv.route("POST", "registrationService/setPin", auth = false) { c ->
        val uid = c.str("uid"); val pin = c.str("pin")
        if (uid.isNullOrBlank() || pin == null || pin.length != 4 || !pin.all { it.isDigit() }) return@route fail(422, "uid and a four-digit pin are required")
        val s = c.session
        if (s != null) {
            c.state.devices[uid] = s.clientId; c.state.clients.getValue(s.clientId).pin = pin
            ok(json("uid" to uid))
        } else {
            val client = c.state.devices[uid]?.let { c.state.clients[it] } ?: return@route fail(404, "This device is not registered")
            if (client.pin != pin) fail(422, "Wrong PIN") else openSession(c, client, ok(json("uid" to uid, "user" to userJson(client))))
        }
    }

    srv.route("POST", "registrationService/checkPin", auth = false) { c ->
        val uid = c.str("uid") ?: return@route fail(422, "uid is required")
        val client = c.state.devices[uid]?.let { c.state.clients[it] } ?: return@route fail(404, "This device is not registered")
        if (client.pin == c.str("pin")) { c.state.pinFailures.remove(uid); return@route ok(json("result" to true)) }
        val n = (c.state.pinFailures[uid] ?: 0) + 1
        c.state.pinFailures[uid] = n
        if (n >= MAX_PIN_FAILURES) { c.state.devices.remove(uid); c.state.pinFailures.remove(uid); fail(403, "Too many wrong PINs, log in with your password") }
        else fail(422, "Wrong PIN, attempts left: ${MAX_PIN_FAILURES - n}")
    }

    srv.route("GET", "registrationService/login") { c ->
        ok(json("login" to c.client.login, "user" to userJson(c.client), "clientType" to c.client.clientType))
    }

    srv.route("POST", "registrationService/login") { c ->
        if (c.str("login").equals(c.client.login, true)) ok() else fail(422, "Login does not match")
    }

    // The new password, signed with the SMS code (VerificationCode in Authorization, as the payments take it).
    val passwordCodes = HashMap<String, String>() // client id -> the SMS code its password change waits for
    srv.route("POST", "registrationService/password") { c ->
        val pw = c.str("newPassword")
        if (pw == null || pw.length < 8) return@route fail(422, "8 or more characters")
        val code = c.header("Authorization")?.let { Regex("code=\"([^\"]*)\"").find(it)?.groupValues?.get(1) }
        if (code == null || code != passwordCodes[c.client.id]) {
            if (code == null || passwordCodes[c.client.id] == null) passwordCodes[c.client.id] = c.state.newOtp()
            return@route fail(401, if (code == null) "Confirm with the code from SMS" else "Wrong code").setHeader("www-authenticate",
                "VerificationCode ttl=\"300\" attempts=\"3\" msisdn=\"${c.client.phone}\" mask=\"${"9".repeat(passwordCodes.getValue(c.client.id).length)}\" resendattempts=\"3\" resendafter=\"60\" operationId=\"password${c.client.id}\"")
        }
        passwordCodes.remove(c.client.id)
        c.client.password = pw
        ok(json("result" to true))
    }

    // The widget session (UserRepository.awaitWidgetRefresh, as the dashboard opens): a new widget_session cookie for
    // the logged-in client, replacing the previous one; the cabinet session stays.
    srv.route("GET", "auth/widget", auth = false) { c ->
        val s = c.session ?: return@route ok("")
        c.cookie("widget_session")?.let { c.state.widgetSessions.remove(it) }
        val widget = c.state.token()
        c.state.widgetSessions[widget] = s.clientId
        withCookie(ok(""), "widget_session", widget)
    }

    srv.route("POST", "otpservice/checkOtp/", auth = false) { c ->
        val op = c.str("operationId")?.let { c.state.operations[it] }
        val flow = c.cookie(FLOW_COOKIE)?.let { c.state.flows[it] }
        val expected = op?.otp ?: flow?.get("otp") ?: return@route fail(404, "Nothing to confirm")
        if (c.str("otp") == expected) { op?.let { c.state.otpConfirmed.remove(it.id)?.invoke() }; ok(json("result" to true)) } else {
            if (op != null && --op.otpAttempts <= 0) { op.status = "rejected"; return@route fail(423, "Too many wrong codes, the operation is cancelled") }
            fail(422, "Wrong code")
        }
    }

    srv.route("POST", "otpservice/resendOtp/", auth = false) { c ->
        val op = c.str("operationId")?.let { c.state.operations[it] } ?: return@route fail(404, "No such operation")
        op.otp = c.state.newOtp(); op.otpAttempts = 3
        ok(json("ttl" to 300, "resendAfter" to 60))
    }
}
