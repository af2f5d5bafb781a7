// Stands for: the bank's client profile services used by the more tab, profile, personal data, security and statements:
// clientprofileservice (menu/more, userInfo, userInfo/profile, applications), pfService (avatar), esia/getEsiaStatus,
// notificationservice (channel notifications), clientservice/client/shortinfo, emailService and printdocumentservice.
// Shapes from ru.ralveno.more.api.MoreScreenApiService, profile.api.UserDataServiceApi, profile.data.api.{PfServiceApi,
// ProfileServiceApi}, esia.data.network.api.EsiaApiService, loans.api.LoanApiService, statements.data.api.* and their models.
package ru.ralveno.stubserver

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.util.Base64

/** The client's profile data kept by the bank (e-mail, avatar, statements ordered, notifications), created on first use. */
private fun Call.profile(): MutableMap<String, Any?> = state.profiles.getOrPut(client.id) { mutableMapOf() }

private fun item(title: String, action: String, icon: String, subtitle: String? = null, params: List<Pair<String, String>> = emptyList()) =
    json("title" to title, "subtitle" to subtitle, "iconName" to icon, "pointEnabled" to false, "enabled" to true,
        "viewType" to "action", "actionTypeMB" to action, "parameters" to params.map { json("name" to it.first, "value" to it.second) })

private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

/** The e-mail verification screen for the client's current address: none, waiting for the link, or confirmed. */
private fun emailStatus(p: Map<String, Any?>, first: Boolean = false): JsonObject {
    val email = p["email"] as String?
    val type = when { email == null -> "emailNotFound"; p["emailConfirmed"] == true -> "emailExists"; first -> "firstSend"; else -> "waitActivations" }
    val label = when (type) { "emailNotFound" -> "No e-mail yet"; "emailExists" -> "E-mail confirmed"; else -> "We sent a link to $email" }
    return json("maxResendAttempts" to 3, "resendInterval" to 60, "resendTimerBlocked" to null, "ttl" to 86_400,
        "screenSettings" to json("buttonName" to "OK", "email" to email, "imageName" to "email", "mainLabel" to label,
            "menuActions" to emptyList<Any>(), "screenType" to type, "text" to label.removeSuffix(" $email")))
}

/** The result screen of an ordered document (ResultScreenConfiguration): its icon, header and paragraphs in order (shown run together, so each but the last ends its line). */
private fun resultScreen(icon: String, header: String, vararg paragraphs: String) = json("icon" to icon, "header" to header,
    "paragraphList" to paragraphs.mapIndexed { i, t -> json("order" to i, "text" to if (i < paragraphs.size - 1) "$t\n" else t) })

private val STATEMENTS = listOf("BALANCE_STATEMENT" to "Balance statement", "ACCOUNT_STATEMENT" to "Account statement", "DEBT_INFO" to "Debt certificate")

fun profileRoutes(srv: BankServer) {
    // The more tab: groups of the client's menu, the profile entry named after the client.
    srv.route("GET", "clientprofileservice/api/menu/more") { c ->
        ok(json("menuItems" to listOf(
            json("groupType" to "profile", "title" to "Profile", "items" to listOf(item("${c.client.firstName} ${c.client.lastName}", "profile", "profile", c.client.login))),
            json("groupType" to "documents", "title" to "My documents", "items" to listOf(item("Statements and certificates", "statements", "statements"))),
            json("groupType" to "services", "title" to "Services", "items" to listOf(item("Self-employed", // the account once registered, else the registration
                if (c.state.taxpayer(c.client.id).status == "NEW") "selfEmployedReg" else "selfEmployedMain", "selfemployed"),
                item("Cashback card", "letoCardVirtual", "cashback"), item("Pension transfer", "openPensionTransfer", "pension"),
                item("Spare wallet", "cardReserveRegistration", "wallet", params = listOf("applicationId" to "")), item("Deposit calculator", "depositNativeCalculator", "calculator", params = listOf("nativeCalculatorUrl" to "calculator?code=SAVE")),
                item("Culture card", "cultureCard", "culture"), item("Partner offers", "partners", "partners"), item("Fundraising", "openFundraise", "fundraise"),
                item("Add a child", "openAddChild", "child")) + // a registered taxpayer's tax due (the app's taxInfo reference)
                listOfNotNull(item("Tax to pay", "taxInfo", "selfemployed").takeIf { c.state.taxpayer(c.client.id).status != "NEW" })),
            json("groupType" to "help", "title" to "Help", "items" to listOf(item("Chat with the bank", "chats", "chat"), item("Contact the bank", "call", "call"),
                item("ATMs and offices", "map", "map"), item("Security", "security", "security")))
        )))
    }

    srv.route("GET", "clientprofileservice/api/userInfo") { c ->
        val p = c.profile()
        ok(json("lastName" to c.client.lastName, "firstName" to c.client.firstName, "secondName" to "", "birthPlace" to null,
            "birthDate" to birthDate(), "phoneNumber" to c.client.phone, "email" to p["email"], "consentType" to "",
            "addresses" to listOf(json("addressStr" to "Moscow, Tverskaya st. 1", "addressType" to "Registration")),
            "documents" to listOf(json("docSeries" to "4510", "docNumber" to c.client.id.filter { it.isDigit() }.padStart(6, '0'), "docType" to "Passport",
                "docDate" to "2010-01-01", "docSubdivision" to "770-001", "docIssueWhere" to "Moscow")),
            "passportChangeAvailable" to true, "confirmationEsiaAvailable" to (c.client.clientType == "Full"), "addressLivingChangeAvailable" to true,
            "addressRegistrationChangeAvailable" to false, "phoneChangeAvailable" to true)) // a Full client (identified by passport) may confirm Gosuslugi
    }

    // The profile screen's tabs and the security screen.
    srv.route("GET", "clientprofileservice/api/userInfo/profile") { c ->
        fun items(vararg i: JsonObject) = i.toList()
        ok(json(
            "general" to json("title" to "${c.client.firstName} ${c.client.lastName}", "widget" to emptyList<Any>(),
                "actions" to json("title" to "Actions", "items" to items(item("Security", "security", "security"), item("Statements and certificates", "statements", "statements")),
                    "actionsHelp" to json("title" to "Help", "items" to items(item("Chat with the bank", "chats", "chat"))))),
            "documents" to json("title" to "Documents",
                "clientDocuments" to json("title" to "My documents", "items" to items(item("Passport", "passport", "passport"))),
                "bankDocuments" to json("title" to "Bank documents", "items" to items(item("Statements", "statements", "statements")))),
            "settings" to json("title" to "Settings", "items" to items(item("Push notifications", "Push", "push"))),
            "security" to json("title" to "Security",
                "settingsAction" to json("title" to "Access", "items" to items(item("Password", "password", "password"), item("Login", "login", "login"), item("Code word", "CodeWord", "codeword"),
                    item("Change PIN", "changeAuthPin", "pin"))),
                // the app lists the fingerprint switch (faceID) only on a device with biometrics
                "settingSwitch" to json("title" to "Sign-in", "items" to items(item("Sign-in by fingerprint", "faceID", "fingerprint"),
                    item("Push on sign-in", "switchPush", "push"))))))
    }

    srv.route("GET", "clientprofileservice/api/applications") { c ->
        @Suppress("UNCHECKED_CAST")
        ok(json("applicationList" to (c.profile()["applications"] as List<Any>? ?: emptyList())))
    }

    // The avatar: a data URI of the uploaded picture (the app keeps what follows the comma, Base64).
    srv.route("GET", "pfService/file/image/avatar/faceIB") { c ->
        val bytes = c.profile()["avatar"] as ByteArray? ?: return@route fail(404, "No avatar")
        MockResponse().setResponseCode(200).setHeader("Content-Type", "text/plain").setBody("data:image/jpeg;base64," + Base64.getEncoder().encodeToString(bytes))
    }
    srv.route("POST", "pfService/file/image/avatar/faceIB") { c ->
        val p = c.profile()
        if (p["avatar"] != null && c.query("overwrite") != "true") return@route fail(409, "An avatar exists")
        val body = c.request.body.clone().readByteArray()
        if (body.isEmpty()) return@route fail(422, "No picture")
        p["avatar"] = body; ok(json("result" to true))
    }
    srv.route("DELETE", "pfService/file/image/avatar/faceIB") { c ->
        if (c.profile().remove("avatar") == null) fail(404, "No avatar") else ok(json("result" to true))
    }

    srv.route("GET", "esia/getEsiaStatus") { c ->
        val details = c.profile()["esia"] as String? ?: "ReadyToConnect"
        ok(json("snils" to null, "title" to "Gosuslugi", "message" to if (details == "Connected") "Your account is connected" else "Connect your Gosuslugi account",
            "status" to if (details == "Connected") "trusted" else "notConnected", "details" to details, "errorText" to ""))
    }

    // Notifications (stories, banners) the bank keeps for the client on a channel.
    srv.route("GET", "notificationservice/api/notification/channel/{channel}") { c ->
        @Suppress("UNCHECKED_CAST")
        ok((c.profile()["notifications"] as List<JsonObject>? ?: emptyList()).filter { it.get("channel")?.asString == c.path["channel"] })
    }

    srv.route("GET", "clientservice/client/shortinfo") { c ->
        val p = c.profile()
        ok(json("emailAddress" to p["email"], "emailConfirmed" to (p["emailConfirmed"] == true)))
    }

    srv.route("GET", "emailService/api/emailVerificationStatus") { c -> ok(emailStatus(c.profile())) }

    // A new address waits for the link in the letter; the same address again resends it.
    srv.route("POST", "emailService/api/sendEmail") { c ->
        val email = c.obj.getAsJsonObject("parameters")?.get("email")?.asString?.trim()
        if (email == null || !EMAIL.matches(email)) return@route fail(422, "Enter a valid e-mail")
        val p = c.profile()
        val first = p["email"] != email
        if (first) { p["email"] = email; p["emailConfirmed"] = false }
        p["emailToken"] = c.state.token() // the link in the letter, sent again on each request
        ok(emailStatus(p, first))
    }

    // The link in the confirmation letter (opened in a browser, outside the app).
    srv.route("GET", "emailService/confirm/{token}", auth = false) { c ->
        val p = c.state.profiles.values.firstOrNull { it["emailToken"] == c.path["token"] } ?: return@route fail(404, "The link is not valid")
        p["emailConfirmed"] = true; p.remove("emailToken")
        ok(json("email" to p["email"], "confirmed" to true))
    }

    srv.route("GET", "printdocumentservice/api/v1/settings/availableDocuments") { c ->
        ok(json("availableDocuments" to STATEMENTS.mapIndexed { i, (code, title) ->
            json("code" to code, "order" to i, "title" to title, "subTitle" to null, "icon" to "statement", "groupCodes" to listOf("all"),
                "prefilledTerms" to if (code != "ACCOUNT_STATEMENT") null else listOf(Triple("MONTH", "1", "Month"), Triple("MONTH", "3", "3 months"),
                    Triple("YEAR", "1", "Year")).mapIndexed { o, (type, count, name) -> json("type" to type, "count" to count, "name" to name, "order" to o) }, "certificateAvailableFor" to null, "orderLimitCount" to null)
        }, "documentGroups" to listOf(json("groupCode" to "all", "groupName" to "All", "order" to 0))))
    }

    srv.route("GET", "printdocumentservice/api/v1/settings/availableAgreements") { c ->
        val type = c.query("documentType")
        val products = c.state.productsOf(c.client.id).filter { type != "DEBT_INFO" || it.type == "loan" }
        ok(json("errorMessage" to if (products.isEmpty()) "No products for this document" else null, "availableAgreements" to products.mapIndexed { i, p ->
            json("agreeId" to p.id, "cardUid" to p.cardUid, "cardNumber" to p.cardUid?.let { p.number.takeLast(4) }, "prefixDisplayName" to null,
                "displayName" to p.name, "imageName" to p.type, "paymentSystem" to "mir", "agreementType" to p.type, "openDate" to isoDate(p.opened).take(10), "order" to i)
        }))
    }

    // A statement is sent to the given e-mail (or to the chat) for one of the client's products.
    srv.route("POST", "printdocumentservice/api/v1/document/balance/send") { c ->
        val product = c.str("agreeId")?.let { c.state.products[it] }?.takeIf { it.clientId == c.client.id }
        val toChat = c.obj.get("sendToChat")?.asBoolean == true
        val email = c.str("email")?.takeIf { it.isNotBlank() } ?: c.profile()["email"] as String?
        when {
            c.str("agreeId").isNullOrEmpty().not() && product == null -> fail(404, "No such product")
            !toChat && (email == null || !EMAIL.matches(email)) -> fail(422, "Enter a valid e-mail")
            else -> {
                val id = c.state.nextId("st")
                @Suppress("UNCHECKED_CAST")
                (c.profile().getOrPut("statements") { mutableListOf<JsonObject>() } as MutableList<JsonObject>) +=
                    json("statementId" to id, "agreeId" to product?.id, "email" to email, "reportType" to c.str("reportType"), "dateFrom" to c.str("dateFrom"), "dateTo" to c.str("dateTo"))
                if (toChat) c.state.chatRooms.entries.firstOrNull { it.value.first == c.client.id }?.let { room ->
                    c.state.chatMessages += ChatMessage(c.state.nextId("m"), room.key, "AGENT", "Your statement $id is ready")
                }
                ok(json("statementId" to id, "deeplink" to null))
            }
        }
    }

    srv.route("POST", "printdocumentservice/api/v1/certificate/send") { c ->
        val product = c.str("agreementId")?.let { c.state.products[it] }?.takeIf { it.clientId == c.client.id }
        val email = c.profile()["email"] as String?
        when {
            c.str("documentType").isNullOrEmpty() -> fail(422, "documentType is required")
            c.str("agreementId") != null && product == null -> fail(404, "No such product")
            c.obj.get("sendToEmail")?.asBoolean == true && email == null -> ok(json("errorCode" to 1, "errorMessage" to "Add an e-mail in your profile first", "deeplink" to null,
                "resultScreenConfiguration" to resultScreen("error", "The document was not ordered", "Add an e-mail in your profile first")))
            else -> {
                val id = c.state.nextId("st")
                @Suppress("UNCHECKED_CAST")
                (c.profile().getOrPut("statements") { mutableListOf<JsonObject>() } as MutableList<JsonObject>) +=
                    json("statementId" to id, "agreeId" to product?.id, "email" to email, "reportType" to c.str("documentType"))
                val toChat = c.obj.get("sendToChat")?.asBoolean == true
                if (toChat) c.state.chatRooms.entries.firstOrNull { it.value.first == c.client.id }?.let { room ->
                    c.state.chatMessages += ChatMessage(c.state.nextId("m"), room.key, "AGENT", "Your document $id is ready")
                }
                val title = STATEMENTS.firstOrNull { it.first == c.str("documentType") }?.second ?: "Document"
                ok(json("errorCode" to null, "errorMessage" to null, "deeplink" to null, "resultScreenConfiguration" to resultScreen("success", "$title ordered",
                    *listOfNotNull(product?.let { "For ${it.name} *${it.number.takeLast(4)}" },
                        c.str("dateFrom")?.let { "From ${it.take(10)} to ${c.str("dateTo").orEmpty().take(10)}" },
                        if (toChat) "It will come to the chat" else email?.let { "We will send it to $it" }).toTypedArray())))
            }
        }
    }
}
