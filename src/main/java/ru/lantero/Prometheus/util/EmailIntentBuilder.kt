package ru.lantero.Prometheus.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Builds an ACTION_SENDTO intent with a mailto: URI carrying the recipients, subject and body,
 * so only email clients answer it.
 */
class EmailIntentBuilder private constructor(private val context: Context) {

    private val to = mutableListOf<String>()
    private var subject: String? = null
    private var body: String? = null

    fun to(email: String) = apply { to.add(email) }

    fun subject(subject: String) = apply { this.subject = subject }

    fun body(body: String) = apply { this.body = body }

    fun build(): Intent {
        val query = listOfNotNull(
            subject?.let { "subject=" + Uri.encode(it) },
            body?.let { "body=" + Uri.encode(it) }
        ).joinToString("&")
        val mailto = "mailto:" + to.joinToString(",") { Uri.encode(it, "@") } +
            if (query.isEmpty()) "" else "?$query"
        return Intent(Intent.ACTION_SENDTO, Uri.parse(mailto))
    }

    companion object {
        @JvmStatic
        fun from(context: Context) = EmailIntentBuilder(context)
    }
}
