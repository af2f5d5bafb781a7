/*
 * Lets a screen pick a device contact and get back a PhoneContact. createIntent saves the Context
 * and opens the contact picker. parseResult then uses that Context to read the chosen contact row.
 * If the contact has a phone number, it looks up that contact's first phone row. Any missing piece
 * along the way gives null.
 */
package ru.ralveno.phone_book.utils.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract

import androidx.activity.result.contract.ActivityResultContract

import ru.ralveno.data.models.phone.PhoneContact

internal class PickPhoneContact : ActivityResultContract<Unit, PhoneContact?>() {

    /**
     * Set only in createIntent, so parseResult depends on createIntent having run earlier on this
     * same instance.
     */
    private lateinit var context: Context

    override fun createIntent(context: Context, input: Unit): Intent {
        this.context = context

        return Intent(Intent.ACTION_PICK)
            .setType("vnd.android.cursor.dir/contact")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PhoneContact? {
        // Cancelled or failed picks give null before any query runs.
        if (resultCode != Activity.RESULT_OK) return null
        if (intent == null || intent.data == null) return null
        // After recreation this instance may not have run createIntent, so no context is held.
        if (!::context.isInitialized) return null

        // The picked contact URI gives one row, and only the first row is read.
        context.contentResolver.query(
            requireNotNull(intent.data),
            null,
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // A null HAS_PHONE_NUMBER becomes null, which fails the check below just as 0
                // does.
                val hasPhones = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
                    .let { if (cursor.isNull(it)) null else cursor.getInt(it) }
                // Only contacts flagged with exactly 1 go on to the phone lookup.
                if (hasPhones == 1) {
                    val contactId = cursor
                        .getColumnIndex(ContactsContract.Contacts._ID)
                        .let { id -> if (cursor.isNull(id)) null else cursor.getString(id) }
                    val nameOnCard = cursor
                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                        .let { id -> if (cursor.isNull(id)) null else cursor.getString(id) }
                    val imageUrl = cursor
                        .getColumnIndex(ContactsContract.Contacts.PHOTO_URI)
                        .let { uriIndex -> if (cursor.isNull(uriIndex)) null else cursor.getString(uriIndex) }

                    // Selects the phone data rows whose CONTACT_ID equals the picked contact's id.
                    context.contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID}=?",
                        arrayOf(contactId.toString()),
                        null
                    )?.use { phonesCursor ->
                        if (phonesCursor.moveToFirst()) {
                            // Only the first phone row is used, even when a contact has several
                            // numbers.
                            val phoneNumber = phonesCursor
                                // data4 - ключ с номером телефона контакта
                                .getColumnIndex("data4")
                                .let { phoneIdx ->
                                    if (phonesCursor.isNull(phoneIdx)) {
                                        null
                                    } else {
                                        phonesCursor.getString(phoneIdx)
                                    }
                                }
                            // If the display name is null, the phone number is used in its place.
                            // For example, name null and phone "555" gives PhoneContact("555",
                            // "555", imageUrl). A null phone number gives null.
                            return PhoneContact(nameOnCard ?: phoneNumber ?: return null, phoneNumber ?: return null, imageUrl)
                        }
                    }
                }
            }
        }

        // Reached when a cursor is null or empty, or when the contact has no phone flag.
        return null
    }
}
