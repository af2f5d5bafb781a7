// Stands for: the bank's photo store (pfService/file, the face check's upload) and its anti-fraud verification
// (antifraud/api/updateUserAction). Shapes from ru.ralveno.biometry.data.api.BiometryApiService.uploadFile and
// ru.ralveno.antifraud: AntiFraudApiService, AntiFraudVerificationRequestModel, VerificationResultResponse,
// VerifyMethodModel. The face check's timing comes from the bank's settings (biometry.*.faceDetectTimeout, seconds).
package ru.ralveno.stubserver

/** A product whose closing the check holds: the methods to choose from, the choice required until one was taken (not retry). */
fun antifraudHold(p: Product, s: BankState) = s.antifraudHolds[p.id]?.let { app ->
    json("applicationId" to app, "choiceRequired" to (s.antifraudActions[app]?.endsWith(":retry") ?: true), "verifMethods" to
        listOf(mapOf("verificationMethod" to "photo", "primary" to true), mapOf("verificationMethod" to "visit", "primary" to false),
            mapOf("verificationMethod" to "outgoingCall", "primary" to false)))
}

fun antifraudRoutes(srv: BankServer) {
    srv.state.settings["biometry"] = json("credit" to mapOf("faceDetectTimeout" to 3), "deposit" to mapOf("faceDetectTimeout" to 3), "common" to mapOf("faceDetectTimeout" to 3))

    srv.route("POST", "pfService/file/{entityType}/{entityId}/{imageType}") { c ->
        val size = c.request.bodySize
        if (!c.bodyText.contains("name=\"multipartFile\"") || size <= 0) return@route fail(400, "multipartFile is required")
        val path = "pfService/file/${c.path["entityType"]}/${c.path["entityId"]}/${c.path["imageType"]}/${c.state.nextId("f")}"
        c.state.uploads[path] = c.client.id
        ok(json("path" to path, "size" to size))
    }

    srv.route("POST", "antifraud/api/updateUserAction") { c ->
        val id = c.str("paymentId")?.takeIf { it.isNotBlank() } ?: return@route fail(400, "paymentId is required")
        val method = c.obj.getAsJsonObject("chosenVerificationMethod")?.get("verificationMethod")?.asString
        val photo = c.obj.getAsJsonObject("verificationData")?.get("photo")?.takeIf { !it.isJsonNull }?.asString
        // A photo counts when the client uploaded it for this application; the bank's staff then check it.
        val result = when (method) {
            "photo" -> if (photo != null && c.state.uploads[photo] == c.client.id && photo.contains("/$id/")) "pending" else "retry"
            "incomingCall", "outgoingCall", "visit" -> "pending"
            else -> return@route fail(400, "Unknown verification method: $method")
        }
        c.state.antifraudActions[id] = "$method:$result"
        val required = if (result == "retry") listOf(mapOf("verificationMethod" to "photo", "primary" to true)) else emptyList()
        ok(json("verificationResult" to result, "requiredVerificationMethod" to required))
    }
}
