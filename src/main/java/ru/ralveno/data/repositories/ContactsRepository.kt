package ru.ralveno.data.repositories

import io.reactivex.Single

interface ContactsRepository {

    fun loadContacts(): Single<Any>

    fun getContactAvatar(): String

    /**
     * The numbers are passed as one array, so the lookup is a single call with one Single result.
     */
    fun findContacts(numbers: Array<String>): Single<Any>

    fun saveAvatars(avatars: String)
}
