/*
 * Contract for launching a system intent and receiving its result.
 */
package ru.ralveno.utils.system_requests

import android.content.Intent

interface ISystemRequestUtil {
    fun startSystemRequest(requestIntent: Intent, requestResult: (Intent) -> Unit)
}
