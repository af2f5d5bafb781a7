/*
 * Captures VerifyNativeRequest as a Gson type token so the verification handler can parse the
 * page's JSON request.
 */
package ru.ralveno.ui.payments.current.operationweb

import com.google.gson.reflect.TypeToken
import ru.ralveno.data.models.biometry.VerifyNativeRequest

class VerifyNativeRequestTypeToken internal constructor() : TypeToken<VerifyNativeRequest>()
