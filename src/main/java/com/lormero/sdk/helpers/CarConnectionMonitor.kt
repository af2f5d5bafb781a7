/*
 * Tracks the UI mode type and whether the device is connected to a car, and reports only changes
 * as JSON. Each updateState call first makes sure a broadcast receiver is registered. It then
 * detects the car connection: automotive hardware counts as connected, and otherwise the
 * car-connection content provider is queried. It also reads the UI mode type. The new pair is
 * swapped into a state flow, and a diff is built through UiModeStateJson only when the pair
 * differs from the stored one. stop unregisters the receiver, and platform failures become null or
 * DISCONNECTED instead of exceptions.
 */
package com.lormero.sdk.helpers

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import org.json.JSONObject

internal class CarConnectionMonitor {

    /**
     * Holds the last reported state. It is null until the first updateState, so the first call
     * always yields a payload.
     */
    private val modeStateFlow = MutableStateFlow<UiModeState?>(null)
    /**
     * Holds the registered receiver, or null when none is registered. stop clears it, so a later
     * updateState registers a new one.
     */
    private val receiverFlow = MutableStateFlow<BroadcastReceiver?>(null)
    private val contentUri = lazy { buildContentUri() }

    fun updateState(context: Context): JSONObject? {
        try {
            // The receiver is registered only once. If registration throws, the slot stays null
            // and the next call tries again.
            if (receiverFlow.value == null) receiverFlow.value = registerReceiver(context)
        } catch (_: Throwable) { }

        val autoType = detectCarConnection(context)
        val current = UiModeState(getUiModeType(context), autoType)
        // getAndUpdate stores the new state and returns the old one, which data-class equality
        // below compares field by field.
        val previous = modeStateFlow.getAndUpdate { current }

        if (previous == current) return null

        return UiModeStateJson.modeDiffToJson(current, previous)
    }

    private fun getUiModeType(context: Context): Int? {
        return try {
            val manager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            manager.currentModeType
        } catch (_: Throwable) {
            null
        }
    }

    private fun detectCarConnection(context: Context): Int? {
        return try {
            // Automotive devices report CONNECTED without asking the provider.
            if (isAutomotive(context)) {
                CONNECTED
            } else {
                queryConnectionState(context)
            }
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Returns DISCONNECTED when the provider is missing or the query gives no cursor, but null
     * when reading the cursor fails, so null means unknown rather than disconnected.
     */
    @SuppressLint("Recycle")
    private fun queryConnectionState(context: Context): Int? {
        val hasProvider = try {
            context.packageManager.resolveContentProvider(contentUri.value.authority ?: "", 0) != null
        } catch (_: Throwable) {
            false
        }

        if (!hasProvider) return DISCONNECTED

        val cursor = try {
            context.contentResolver.query(
                contentUri.value,
                arrayOf(CONNECTION_STATE_COLUMN, CONNECTION_STATE_KEY),
                null,
                null,
                null
            )
        } catch (_: Throwable) {
            null
        }

        if (cursor == null) return DISCONNECTED

        return try {
            // use closes the cursor even if reading throws.
            cursor.use { readConnectionState(it) }
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Reads the first row only. Columns are tried in order: the plain state name, then the full
     * key, then any column whose name ends with the state suffix (case-insensitive), then the sole
     * column of a one-column result. An empty cursor gives DISCONNECTED, and any other shape gives
     * null.
     */
    private fun readConnectionState(cursor: Cursor): Int? {
        if (cursor.columnCount <= 0 || !cursor.moveToNext()) return DISCONNECTED

        val stateColIndex = cursor.getColumnIndex(CONNECTION_STATE_COLUMN)
        if (stateColIndex >= 0) return cursor.getInt(stateColIndex)

        val stateKeyIndex = cursor.getColumnIndex(CONNECTION_STATE_KEY)
        if (stateKeyIndex >= 0) return cursor.getInt(stateKeyIndex)

        val endsWithKeyColName = cursor.columnNames
            .firstOrNull { name -> name.endsWith("CAR_CONNECTION_STATE", ignoreCase = true) }

        if (endsWithKeyColName != null)
            return cursor.getInt(cursor.getColumnIndex(endsWithKeyColName))

        return if (cursor.columnCount == 1)
            cursor.getInt(0)
        else null
    }

    private fun isAutomotive(context: Context): Boolean {
        return try {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)
        } catch (_: Throwable) {
            false
        }
    }

    private fun registerReceiver(context: Context): BroadcastReceiver {
        val receiver = CarConnectionReceiver()
        val filter = IntentFilter(CONNECTION_UPDATED_ACTION)

        // API 33 added the overload that takes export flags, and RECEIVER_EXPORTED lets broadcasts
        // from other apps reach the receiver.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            receiver
        } else {
            context.registerReceiver(receiver, filter)
            receiver
        }
    }

    fun stop(context: Context) {
        try {
            // Swapping the slot to null means a second stop call finds null and does not
            // unregister twice.
            val receiver = receiverFlow.getAndUpdate { null }
            if (receiver != null) context.unregisterReceiver(receiver)
        } catch (_: Throwable) { }
    }

    private fun buildContentUri(): Uri {
        return Uri
            .Builder()
            .scheme("content")
            .authority("androidx.car.app.connection")
            .build()
    }

    /**
     * Ignores the connection-updated broadcast, because the state is read by polling in
     * updateState.
     */
    class CarConnectionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) { }
    }

    /**
     * DISCONNECTED and CONNECTED are the values returned for the cases this class decides itself.
     * The other constants name the provider columns and the broadcast action.
     */
    companion object {
        @Deprecated("Deprecated in Java")
        private const val DISCONNECTED = 0
        @Deprecated("Deprecated in Java")
        private const val CONNECTED = 1
        @Deprecated("Deprecated in Java")
        private const val CONNECTION_STATE_COLUMN = "CarConnectionState"
        @Deprecated("Deprecated in Java")
        private const val CONNECTION_STATE_KEY = "androidx.car.app.connection.CAR_CONNECTION_STATE"
        @Deprecated("Deprecated in Java")
        private const val CONNECTION_UPDATED_ACTION = "androidx.car.app.connection.action.CAR_CONNECTION_UPDATED"
    }
}
