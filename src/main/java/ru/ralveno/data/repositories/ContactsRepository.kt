/*
 * Declares phone contact access: contacts load as a Single list, and findContacts takes an array
 * of number strings and emits a map from String to nullable Bitmap.
 */
package ru.ralveno.data.repositories

import android.graphics.Bitmap
import io.reactivex.Single
import ru.ralveno.data.models.phone.PhoneContact

interface ContactsRepository {

    fun loadContacts(): Single<List<PhoneContact>>

    fun getContactAvatar(): String?

    fun findContacts(numbers: Array<String>): Single<Map<String, Bitmap?>>

    fun saveAvatars(avatars: String)
}
