/*
 * Relays a system request. It launches the Intent passed under EXTRA_INTENT for a result, then
 * broadcasts the returned data to this app's own package under "onRequestResultAction" and closes.
 */
package ru.ralveno.utils.system_requests

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class SystemRequestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val requestIntent = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        if (requestIntent != null) {
            startActivityForResult(requestIntent, LAUNCH_OPTIONS_ACTIVITY)
        } else {
            // Without a request intent there is nothing to relay, so the activity closes at once.
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != LAUNCH_OPTIONS_ACTIVITY) {
            super.onActivityResult(requestCode, resultCode, data)
            finish()
        }
        sendBroadcast(Intent("onRequestResultAction").apply {
            // With a null data intent, the receiver finds no extra and skips the callback.
            setPackage(packageName)
            putExtra(Intent.EXTRA_INTENT, data)
        })
        finish()
    }

    private companion object {
        const val LAUNCH_OPTIONS_ACTIVITY = 780
    }
}
