/*
 * Hosts the notification explanation dialog. Accepting opens this app's details page in system
 * settings, identified by a package URI, and choosing later does nothing more; both paths then
 * finish the activity.
 */
package ru.ralveno.utils.notification

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.appcompat.app.AppCompatActivity

class NotificationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PostNotificationExplainDialog.newInstance(
            {
                startActivity(Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                })
                finish()
            },
            { finish() }
        ).show(supportFragmentManager, PostNotificationExplainDialog::class.java.simpleName)
    }
}
