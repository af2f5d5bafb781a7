package ru.ralveno.utils.permission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Asks the runtime permissions of one request and hands the answer to its waiting callback. */
class PermissionRequestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        if (permissions.isNullOrEmpty()) finishWith(false)
        else if (savedInstanceState == null) requestPermissions(permissions, REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        finishWith(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }

    private fun finishWith(granted: Boolean) {
        callbacks.remove(intent.getIntExtra(EXTRA_ID, -1))?.invoke(granted)
        finish()
    }

    companion object {
        const val EXTRA_ID = "permission_request_id"
        const val EXTRA_PERMISSIONS = "permission_request_permissions"
        private const val REQUEST_CODE = 781
        private val nextId = AtomicInteger()
        private val callbacks = ConcurrentHashMap<Int, (Boolean) -> Unit>()

        fun register(callback: (Boolean) -> Unit): Int =
            nextId.incrementAndGet().also { callbacks[it] = callback }
    }
}
