/*
 * Contract that gives the user's phone, name and login as non-null Strings; UserRepository extends
 * it.
 */
package ru.ralveno.data.repositories

interface UserPrimaryInfoRepository {
    fun getUserPhone(): String
    fun getUserName(): String
    fun getUserLogin(): String
}
