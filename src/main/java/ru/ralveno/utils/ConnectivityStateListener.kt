/*
 * A broadcast receiver that reads the active network on each broadcast and passes its connected
 * state to a single registered callback.
 */
package ru.ralveno.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class ConnectivityStateListener : BroadcastReceiver() {

    private var listener: ConnectionStateListener? = null

    private fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfoCellular = manager.activeNetworkInfo
        // When there is no active network, the state counts as disconnected.
        return if (networkInfoCellular != null) networkInfoCellular.isConnected else false
    }

    fun setConnectionStateListener(listener: ConnectionStateListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // The intent's contents are ignored. With no listener set, the broadcast has no effect.
        listener?.onConnectionStateChanged(isConnected(context))
    }

    interface ConnectionStateListener {
        fun onConnectionStateChanged(isConnected: Boolean)
    }
}
