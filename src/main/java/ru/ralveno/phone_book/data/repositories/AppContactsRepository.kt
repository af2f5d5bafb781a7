/*
 * Backs ContactsRepository with the device contacts and a cache. Avatar data is read and written
 * as a String under one cache key. Contact lookups are wrapped in Single, so nothing runs until
 * subscription, and then the work runs on the io scheduler. Callers observe the result on whatever
 * scheduler they choose.
 */
package ru.ralveno.phone_book.data.repositories

import android.content.Context
import android.graphics.Bitmap

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import ru.ralveno.data.models.phone.PhoneContact
import ru.ralveno.data.provider.CacheProvider
import ru.ralveno.data.repositories.ContactsRepository
import ru.ralveno.utils.extensions.getContactAvatars
import ru.ralveno.utils.extensions.getPhoneContacts

internal class AppContactsRepository(
    context: Context,
    private val cacheProvider: CacheProvider<*>
) : ContactsRepository {

    /**
     * Keeps the application context, so the repository's lifetime is not tied to the Context
     * passed in.
     */
    private val appContext = context.applicationContext

    /**
     * Returns null both when nothing is cached and when the cached value is not a String.
     */
    override fun getContactAvatar(): String? {
        return cacheProvider.get(CACHE_AVATARS) as? String
    }

    override fun saveAvatars(avatars: String) {
        cacheProvider.put(CACHE_AVATARS, avatars)
    }

    /**
     * The lookup runs only on subscription, and each subscription queries again on the io
     * scheduler.
     */
    override fun findContacts(numbers: Array<String>): Single<Map<String, Bitmap?>> =
        Single
            .fromCallable { appContext.getContactAvatars(numbers) }
            .subscribeOn(Schedulers.io())

    override fun loadContacts(): Single<List<PhoneContact>> =
        Single
            .fromCallable(::queryPhoneContacts)
            .subscribeOn(Schedulers.io())

    /**
     * Takes the first three components of each contact entry, in order, as name, phone and picture
     * URL.
     */
    private fun queryPhoneContacts(): List<PhoneContact> =
        appContext.getPhoneContacts().map { (name, phone, pictureUrl) ->
            PhoneContact(name = name, number = phone, imageUri = pictureUrl)
        }

    companion object {
        const val CACHE_AVATARS: String = "avatars"
    }
}
