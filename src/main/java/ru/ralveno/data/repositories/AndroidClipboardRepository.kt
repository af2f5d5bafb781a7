package ru.ralveno.data.repositories

import android.content.Context
import ru.ralveno.utils.extensions.getClipboardText

class AndroidClipboardRepository(private val context: Context) : ClipboardRepository {
    // The clipboard may hold the literal text "null", which is treated as empty
    override fun getClipboardText(): String? = context.getClipboardText().takeUnless { it == "null" || it == null }
}
